/*
 * Shows a map with a KML layer: sets up the map instance, toolbar and fragment, moves the camera
 * to bounds or a default position, builds and shows the layer or a failure message, opens it full
 * screen, and reports timeout, map load and retry to a KMLMapViewListener.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView.KMLMapViewListener;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * View contract of VenuesKMLMapFragment, called by its controller.
 */
public interface VenuesKMLMapView extends AbstractView {

    void setKMLMapViewListener(KMLMapViewListener kmlMapViewListener);

    void retryViewInstance();

    int getCustomTryAgainMessageId();

    void initFragment(DetailsMapParameters detailsMapParams);

    void initMapViewInstance(boolean allGesturesEnabled, boolean mapToolbarEnabled);

    void notifyTimeouExpired();

    /**
     * The bounds come with the number of points behind them.
     */
    void moveMapCamera(LatLngBounds latLngBounds, int pointsCount);

    void initToolbar(String title);

    void goToDefaultMapCameraPosition(double latPosition, double lngPosition, float zoomLevel);

    void buildKMLLayer();

    void showKMLLayer();

    void showKMLFullscreenMapView(String discipline, String contentName);

    void showKMLLayerFailureMessage();

    interface KMLMapViewListener {
        void onTimeoutExpired();

        void onMapLoaded();

        void onTryAgainCalled();
    }
}
