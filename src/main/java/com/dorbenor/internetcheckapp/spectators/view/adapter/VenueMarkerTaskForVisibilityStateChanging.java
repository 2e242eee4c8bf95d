/*
 * Marker task that sets a marker to the visibility requested at construction.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler.MarkerTask;
import com.google.android.gms.maps.model.Marker;

/**
 * A helper task for visibility state changing.
 */
public class VenueMarkerTaskForVisibilityStateChanging implements MarkerTask {

    private final Marker marker;

    private boolean requestedVisible;

    public VenueMarkerTaskForVisibilityStateChanging(Marker marker, boolean visible) {
        this.marker = marker;
        this.requestedVisible = visible;
    }

    @Override
    public boolean execute() {
        // Calls setVisible only when the current state differs from the requested one, and always
        // reports success.
        if (!requestedVisible && marker.isVisible() || requestedVisible && !marker.isVisible()) {
            marker.setVisible(requestedVisible);
        }
        return true;
    }

}
