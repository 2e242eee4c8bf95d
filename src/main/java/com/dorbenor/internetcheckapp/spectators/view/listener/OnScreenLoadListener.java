package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The listener interface for receiving onScreenLoad events.
 */
public interface OnScreenLoadListener {
    
    /**
     * This method is called when the given screen has been loaded.
     *
     * @param done the done
     */
    void onScreenLoaded(boolean done);
}
