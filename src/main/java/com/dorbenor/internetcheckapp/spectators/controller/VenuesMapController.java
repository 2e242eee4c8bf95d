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

    void onInitializeView(final boolean orientationChanged, final List<Cluster> clustersList,
                          final OnMapLoadedCallback listener);

    void onConfigurationChanged();

    void onVenueCardClick(String sportCode);

    void onVenueTraceRouteClick(String sportCode);

    void onMyLocationButtonClick();

    /**
     * Exists next to onMyLocationButtonClick; the two are separate callbacks.
     */
    void onMyLocationClicked();

    void onStreetViewClicked();

    void onMapClick();

    void onMarkerTextClick();

    void onLocationSettingsSuccess();

    void onActivityResult(int controllerId);

    void onDestroyView();

    void onHideView();

    void onShowView();

    void onBeforeClusterItemRendered(String clusterName, String clusterId);

    /**
     * Parameters are clusterCode then sportCode, unlike clusterName then clusterId in
     * onBeforeClusterItemRendered. All are strings, so swaps compile silently.
     */
    void onBeforeClusterRendered(String clusterCode, String sportCode);

    void onClusterItemRendered(String clusterName);

    void onClusterClick(String clusterName, String clusterCode, List<VenueItem> stadiumsList);

    void onClusterItemClick(String clusterName);

    void onPause();

    void onResume();

    void onStart();

    /**
     * An alternative to onInitializeView that takes a StaticMapClickListener instead of a cluster
     * list.
     */
    void onInitializeStaticView(final StaticMapClickListener staticMapClickListener);
}
