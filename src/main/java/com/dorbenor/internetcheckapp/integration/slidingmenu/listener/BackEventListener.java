package com.dorbenor.internetcheckapp.integration.slidingmenu.listener;

/**
 * Views and Fragments can implement this interface in order to handle
 * back button events.
 */
public interface BackEventListener {

    /**
     * This event will be called when the user clicks the hardware back button.
     *
     * @return true if this event was consumed
     */
    boolean onBackPressed();
}
