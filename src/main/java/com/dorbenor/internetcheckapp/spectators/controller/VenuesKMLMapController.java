package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesKMLMapModel;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

/**
 * Definition methods for controlling the Venue KML map.
 */
public interface VenuesKMLMapController {

    /**
     * minimap is a boxed Boolean, so null is possible; unboxing it without a check throws
     * NullPointerException.
     */
    void onViewPrepared(final boolean firstTime, final String disciplineCode, final String disciplineName,
                        final Boolean minimap, final VenuesKMLMapView view,
                        final VenuesKMLMapModel model);

    /**
     * The bounds use the Google Maps LatLngBounds type, and pointsCount is a plain int.
     */
    void onKMLLayerBuildingSuccess(final LatLngBounds bounds, final int pointsCount);

    void onKMLLayerDisplayingSuccess();

    void onKMLLayerError();

    void onTimeoutExpired();

    void onRetryButtonClick();

    void onMapReady();

    void onMapLoaded();

    void onMapClick(double latitude, double longitude);

    void onMarkerClick(Marker marker);

    Serializable onSaveInstanceState();

}
