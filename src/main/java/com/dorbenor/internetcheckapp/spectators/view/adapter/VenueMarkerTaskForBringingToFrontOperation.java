/*
 * Marker task that raises one marker above the others through MarkerUtility when the task handler
 * runs it.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler.MarkerTask;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.google.android.gms.maps.model.Marker;

/**
 * A helper for bringing a marker to front.
 */
public class VenueMarkerTaskForBringingToFrontOperation implements MarkerTask {

    private final Marker marker;

    public VenueMarkerTaskForBringingToFrontOperation(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean execute() {
        MarkerUtility.bringMarkerToFront(marker);
        // Always reports success; any exception from the utility propagates to the caller.
        return true;
    }

}
