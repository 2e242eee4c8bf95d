package com.dorbenor.internetcheckapp.spectators.view.util;

/**
 * Interface to follow for all view-layers that handles free entrance related functionality.
 */
public interface FreeEntranceView {

    /**
     * Setup necessary tabs for free entrance tickets.
     */
    void setupTabs();

    /**
     * Binds controls and data into the view.
     */
    void bindView();
}
