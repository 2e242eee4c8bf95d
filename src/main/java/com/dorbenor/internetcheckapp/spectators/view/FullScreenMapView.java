/*
 * Sets up a full-screen venue map: a Google map at a venue position and zoom with a marker and
 * default camera, or a static image from a URL or a try-again fragment, plus toolbar text and a
 * failure message.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.google.android.gms.maps.model.LatLng;

/**
 * View contract of FullScreenMapActivity, called by its controller.
 */
public interface FullScreenMapView extends AbstractView {

    void configureGoogleMap(LatLng venue, float zoom);

    void goToDefaultMapCameraPosition(LatLng venue, float zoom);

    void setupGoogleMarker(LatLng venue, float zoom);

    void showFailedToLoadVenueMessage();

    void configureToolbar(String textToDisplay);

    void initMapFragment(DetailsMapParameters mapParameters);

    void initStaticMapImage(String staticMapImageURL);

    void initTryAgainFragment();
}
