package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The listener interface for receiving staticMapClick events.
 */
public interface StaticMapClickListener {
    
    /**
     * This method will be invoked when a static map is clicked.
     */
    void onStaticMapClicked();
}
