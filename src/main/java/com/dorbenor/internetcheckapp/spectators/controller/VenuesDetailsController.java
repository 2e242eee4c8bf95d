package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Venue Detail view.
 */
public interface VenuesDetailsController extends AbstractController {

    /**
     * The venue code, the image size asked of the CMS and the venues and maps properties JSON all
     * arrive as strings.
     */
    void onPostCreate(final boolean firstTime,
                      final String venueCode,
                      final String imageSize,
                      final String propertiesJson);

    void onPageSelected(final int position);

    void onResume();

    int getLastTabSelected();

    void stopCarouselAnimation();

    void onScheduleViewLoaded(final boolean loaded);

    void onDestroy();

    void onCreatedOptionMenu();

    void prepareShare();
}
