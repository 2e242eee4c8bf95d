/*
 * Marker task that swaps a marker's icon and then raises or lowers the marker in drawing order,
 * depending on the flag set at construction.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler.MarkerTask;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

/**
 * A helper task for highlighting a marker.
 */
public class VenueMarkerTaskForHighlightProcessing implements MarkerTask {

    private final Marker marker;

    private final BitmapDescriptor icon;

    private boolean succeeded = true;

    private boolean bringToFront;

    public VenueMarkerTaskForHighlightProcessing(Marker marker, BitmapDescriptor icon, boolean bringToFront) {
        this.marker = marker;
        this.icon = icon;
        this.bringToFront = bringToFront;
    }

    @Override
    public boolean execute() {
        // Reset on each run, so a task that failed once can report success when it is executed
        // again.
        succeeded = true;
        try {
            marker.setIcon(icon);
            if (bringToFront) {
                MarkerUtility.bringMarkerToFront(marker);
            } else {
                MarkerUtility.sendMarkerToBack(marker);
            }
        } catch (IllegalArgumentException ex) {
            succeeded = false;
        }
        return succeeded;
    }

}
