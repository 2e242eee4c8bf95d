/*
 * Creates and caches one text marker per code, tracks which markers are currently shown, and
 * schedules the overlap pass that decides their alignment and visibility. The show methods put
 * handlers into activeTextMarkers and hide any marker they replace. checkMarkerOverlapping waits
 * 300 ms after the last request and then hands the active handlers to a
 * VenueMarkerOverlappingTask, which applies its results to the map markers when it finishes.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerOverlappingTask.OverlappingTaskListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.dorbenor.internetcheckapp.spectators.view.util.IconCreator;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;

import java.util.HashMap;
import java.util.Map;

/**
 * Overlapping calculation logic for venue text markers and icons.
 */
public class VenueMarkerManager {

    private final GoogleMap map;

    private final Handler handler;

    private final View view;

    private final IconCreator iconCreator;

    /**
     * Nothing in this class removes entries, so each code keeps one map marker and its measured
     * sizes for the life of the manager.
     */
    private final Map<String, VenueMarkerHandler> handlerCache = new HashMap<>();

    /**
     * Holds the handlers meant to be shown, keyed by item id or cluster marker code. Its live
     * values view is what the overlap task reads.
     */
    private final Map<String, VenueMarkerHandler> activeTextMarkers = new HashMap<>();

    /**
     * Maps a cluster item id to the code of the cluster marker that last took its place, so
     * showing the item alone can hide that cluster marker.
     */
    private final Map<String, String> itemMarkerKeys = new HashMap<>();

    /**
     * Copied into each handler when it is created, so it must be set before the first marker is
     * built; later changes do not reach cached handlers.
     */
    private int iconWidth;

    private int iconHeight;

    private Float zoom;

    private Float bearing;

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    private VenueMarkerOverlappingTask overlappingTask;

    public VenueMarkerManager(GoogleMap map, Handler handler, View view,
                              IconCreator iconCreator) {
        this.map = map;
        this.handler = handler;
        this.view = view;
        this.iconCreator = iconCreator;
    }
  /**
     * Creates and returns marker options, which will be used to create a text marker.
     *
     * @param position the marker position
     * @param icon the marker icon
     *
     * @return The MarkerOptions for the Text Marker.
     */
   public MarkerOptions buildTextMarkerOptions(LatLng position, Bitmap icon) {
        MarkerOptions options = new MarkerOptions();
        // Starts hidden, and appears only once an overlap pass calls updateMarker on its handler.
        options.visible(false);
        options.position(position);
        options.title("text-marker");
        options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        return options;
    }

    public VenueMarkerHandler getCachedTextMarkerHandlers(String markerCode, String venueName, LatLng position) {

        VenueMarkerHandler venueMarkerHandler = handlerCache.get(markerCode);
        if (venueMarkerHandler == null) {
            // Create a new one
            venueMarkerHandler = createTextMarkerHandler(map, view, iconCreator, markerCode, venueName, position);
            handlerCache.put(markerCode, venueMarkerHandler);
        }
        return venueMarkerHandler;
    }

    public boolean showClusterItemTextMarker(String itemId, String clusterItemLocationCode, LatLng position) {
        boolean added;
        // An id that is already active returns false and changes nothing.
        added = activeTextMarkers.get(itemId) == null;

        if (added) {
            VenueMarkerHandler textMarkerHandler = getCachedTextMarkerHandlers(itemId, clusterItemLocationCode, position);
            // If the item was last shown inside a cluster whose marker is still active, that
            // cluster marker is hidden at once and dropped from the active set. The mapping itself
            // stays.
            String changeMarkerKey = itemMarkerKeys.get(itemId);
            if (changeMarkerKey != null && activeTextMarkers.get(changeMarkerKey) != null) {
                activeTextMarkers.get(changeMarkerKey).setVisible(false);
                activeTextMarkers.get(changeMarkerKey).updateMarker();
                activeTextMarkers.remove(changeMarkerKey);
            }
            activeTextMarkers.put(itemId, textMarkerHandler);
        }
        return added;
    }

    public boolean showClusterTextMarker(Cluster<VenueClusterItem> cluster, String markerCode,
                                         String clusterItemLocationCode, LatLng position) {
        boolean added;
        added = activeTextMarkers.get(markerCode) == null;
        if (added) {
            VenueMarkerHandler textMarkerHandler = getCachedTextMarkerHandlers(markerCode, clusterItemLocationCode, position);
            // Each member item's own text marker is hidden and removed, and the item is linked to
            // this cluster code so a later showClusterItemTextMarker can reverse it.
            for (VenueClusterItem clusterItem : cluster.getItems()) {
                if (activeTextMarkers.get(clusterItem.getId()) != null) {
                    activeTextMarkers.get(clusterItem.getId()).setVisible(false);
                    activeTextMarkers.get(clusterItem.getId()).updateMarker();
                    activeTextMarkers.remove(clusterItem.getId());
                }
                itemMarkerKeys.put(clusterItem.getId(), markerCode);
            }
            activeTextMarkers.put(markerCode, textMarkerHandler);
        }
        return added;
    }

    private VenueMarkerHandler createTextMarkerHandler(GoogleMap map, View v, IconCreator iconCreator, String code, String name, LatLng position) {
        int padding = v.getContext().getResources().getDimensionPixelSize(R.dimen.pin_name_left_right_padding);
        MarkerUtility.prepareMarkerLayout(v, name, 0, true, false, false);
        Bitmap icon = iconCreator.makeIcon();

        Marker marker = map.addMarker(buildTextMarkerOptions(position, icon));
        // The rendered bitmap's width and height become the text size used for the overlap
        // rectangles.
        return new VenueMarkerHandler(marker, code, icon.getWidth(), icon.getHeight(), getIconWidth(), getIconHeight(), padding);
    }


    public void cancelOverlapChecking() {
        // Clears every pending callback and message on this Handler, not only the debounced check.
        handler.removeCallbacksAndMessages(null);
        if (overlappingTask != null && overlappingTask.isTaskRunning()) {
            overlappingTask.cancel();
        }
    }


    public void checkMarkerOverlapping(final Projection projection, final OverlappingTaskListener overlappingTaskListener) {
        // Runs only when no check has run yet or when the camera zoom or bearing differs from the
        // last recorded values. A pan at the same zoom and bearing schedules nothing.
        if (zoom == null || bearing == null || zoom != map.getCameraPosition().zoom || bearing != map.getCameraPosition().bearing) {
            // Only the last request within the delay is run
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Values are recorded when the delayed check actually runs, so requests within
                    // the 300 ms window are compared against the last run, not the last request.
                    zoom = map.getCameraPosition().zoom;
                    bearing = map.getCameraPosition().bearing;
                    runOverlapChecking(projection, overlappingTaskListener);
                }
            }, 300);
        }
    }

    private void runOverlapChecking(Projection projection, OverlappingTaskListener overlappingTaskListener) {
        // The running task is cancelled so that its older results are not applied over the newer
        // pass.
        if (overlappingTask != null && overlappingTask.isTaskRunning()) {
            overlappingTask.cancel();
        }
        overlappingTask = new VenueMarkerOverlappingTask(true, projection, activeTextMarkers.values(), overlappingTaskListener);
        overlappingTask.execute();
    }

}
