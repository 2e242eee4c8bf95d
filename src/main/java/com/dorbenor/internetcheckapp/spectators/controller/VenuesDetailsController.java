package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Venue Detail view.
 */
public interface VenuesDetailsController extends AbstractController {

    /**
     * Coordinates arrive as strings, not doubles, so any numeric use has to parse them first.
     */
    void onPostCreate(final boolean orientationChanged,
                      final String venueTitle,
                      final String latitudeStr,
                      final String longitudeStr);

    void onPageSelected(final int position);

    void onResume();

    int getLastTabSelected();

    void stopCarouselAnimation();

    void onScheduleViewLoaded(final boolean error);

    void onDestroy();

    void onCreatedOptionMenu();

    void prepareShare();
}
