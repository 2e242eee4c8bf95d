package com.dorbenor.internetcheckapp.spectators.controller.callback;

/**
 * Callbacks that will be triggered when the events happens
 *
 */
public interface OnMapLoadedCallback {
    /**
     * Triggered when a map is created
     */
    void onMapCreated(boolean isExternalMap);

    /**
     * Triggered when the map is fully loaded
     */
    void onMapLoaded(boolean isExternalMap);
}
