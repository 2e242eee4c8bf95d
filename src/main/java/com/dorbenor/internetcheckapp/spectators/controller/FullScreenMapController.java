/*
 * Declares what a full-screen map controller reacts to: the venue to show, map and Street View
 * readiness and loading, timeout, retry and map or marker taps. It extends AbstractController, so
 * implementers also handle onCreate, saving state and onViewPrepared.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.google.android.gms.maps.model.Marker;

/**
 * Definition methods for controlling the Full Screen Map.
 */
public interface FullScreenMapController extends AbstractController {

    /**
     * Besides the Venue, this takes a toUpperCase flag and the properties as a raw JSON string.
     */
    void onVenueDefined(Venue venue, boolean toUpperCase, String propertiesJson);

    void onTimeoutExpired();

    void onMapReady();

    void onStreetViewReady();

    void onMapLoaded();

    void onStreetViewLoaded();

    void onRetryButtonClick();

    void onMapClick(double latitude, double longitude);

    void onMarkerClick(Marker placeMarker);

    void onTryAgainClicked();

}
