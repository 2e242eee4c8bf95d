/*
 * Declares the controller for the venues map fragment. Setup takes the clusters and a map-loaded
 * callback, or a static map click listener for the static variant. The remaining methods cover
 * venue card and route taps, location and Street View actions, map and marker clicks, per-item and
 * per-cluster rendering hooks, hiding and showing, and lifecycle events. It extends
 * AbstractController.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.VenueItem;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;

import java.util.List;

/**
 * Definition methods for controlling the fragment map list items.
 */
public interface VenuesMapController extends AbstractController {

    /**
     * mapNeedsMove is a plain flag passed with the cluster list and the OnMapLoadedCallback.
     */
    void onInitializeView(final boolean mapNeedsMove, final List<Cluster> clusterList,
                          final OnMapLoadedCallback mapLoadedCallback);

    void onConfigurationChanged();

    void onVenueCardClick(String venueId);

    void onVenueTraceRouteClick(String venueId);

    void onMyLocationButtonClick();

    /**
     * Declared alongside onMyLocationButtonClick as a separate callback.
     */
    void onMyLocationClicked();

    void onStreetViewClicked();

    void onMapClick();

    void onMarkerTextClick();

    void onLocationSettingsSuccess();

    void onActivityResult(int requestCode);

    void onDestroyView();

    void onHideView();

    void onShowView();

    /**
     * Venues and clusters are identified by plain strings, a venue id and a cluster unique name.
     */
    void onBeforeClusterItemRendered(String venueId, String clusterUniqueName);

    /**
     * Parameters are clusterName then clusterUniqueName, unlike venueId then clusterUniqueName in
     * onBeforeClusterItemRendered. All are strings, so swaps compile silently.
     */
    void onBeforeClusterRendered(String clusterName, String clusterUniqueName);

    void onClusterItemRendered(String venueId);

    /**
     * Passes the venue items of the clicked cluster as a List of VenueItem.
     */
    void onClusterClick(String clusterName, String clusterUniqueName, List<VenueItem> venueItemList);

    void onClusterItemClick(String venueId);

    void onPause();

    void onResume();

    void onStart();

    /**
     * Takes a StaticMapClickListener instead of the cluster list and callback that
     * onInitializeView uses.
     */
    void onInitializeStaticView(final StaticMapClickListener staticMapClickListener);
}
