package com.dorbenor.internetcheckapp.spectators.view.listener;

import com.dorbenor.internetcheckapp.spectators.model.Guide;

/**
 * The listener interface for receiving guideClick events.
 */
public interface OnGuideClickListener {
    
    /**
     * Handles guide click events.
     *
     * @param guide the guide
     */
    void onGuideClicked(Guide guide);
}
