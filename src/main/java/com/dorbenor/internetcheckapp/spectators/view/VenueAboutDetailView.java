/*
 * Fills a venue's about page: description and address, a Google map with API client, camera and
 * marker that can open full screen, and an illustrated map downloaded from a URL, with
 * placeholder, container visibility and a failure callback.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.google.android.gms.maps.model.LatLng;

/**
 * View contract of VenuesAboutDetailsFragment, called by its controller.
 */
public interface VenueAboutDetailView extends AbstractView {

    void bindViews();

    void initDescriptionAndAddress(String description, String address);

    void initGoogleApiClient();

    void initMap();

    /**
     * Camera position and zoom come separately from the marker position given to
     * configureMarkerGoogleMap.
     */
    void initCameraPosition(LatLng cameraLocation, float cameraZoom);

    void configureGoogleMap();

    void configureMarkerGoogleMap(LatLng markerLatLng);

    void openFullScreenMap(Venue venue);

    void showFailedToLoadVenueMessage();

    void showMapContainer();

    void hideMapContainer();

    void showIllustratedMapContainer();

    void hideIllustratedMapContainer();

    void showIllustratedMapPlaceHolder();

    void hideIllustratedMapPlaceHolder();

    void showIllustrated();

    void hideIllustratedMap();

    void onIllustratedMapFail();

    void downloadIllustratedMap(String venueImageUrl);
}
