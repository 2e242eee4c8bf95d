package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.google.android.gms.maps.model.Marker;

/**
 * Definition methods for controlling the map, these methods are applied for Streetview and KML maps options.
 */
public interface DetailsMapController extends AbstractController {

    /**
     * Overloads the inherited onViewPrepared(boolean). Implementations must provide both, since
     * AbstractController still declares the single-argument form.
     */
    void onViewPrepared(boolean viewFirstTimeCreated, DetailsMapParameters parameters);

    /**
     * Receives only the request code, with no result code.
     */
    void onActivityResult(int requestCode);

    void onLocationSettingsSuccess();

    void onStreetViewReady();

    void onRetryLoadingRequested();

    void onTimeoutExpired();

    void onMapReady();

    void onMapLoaded();

    void onCameraChange();

    void onMapClick(double latitude, double longitude);

    void onMarkerClick(Marker marker);

    void onLocationButtonClick();

    void onRouteButtonClick();

    void onMyLocationButtonClick();

    void onTryAgainButtonClick();

    void onDestroyView();

    void onPause();

    void onResume();

}
