package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The listener interface for receiving spectatorInfo events.
 */
public interface SpectatorInfoListener {
    
    /**
     * This method is invoked when the item at the given position is clicked by the user.
     *
     * @param position the position
     */
    void onSpectatorInfoItemClicked(int position);
}
