/*
 * Declares the outdoor sport details controller: view preparation, retry, loading results of the
 * schedule and KML map views, and back navigation.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Outdoor Sport Details.
 */
public interface OutdoorSportDetailsController extends AbstractController {

    /**
     * Overloads the inherited onViewPrepared(boolean) by adding the sport modality id and the
     * title as strings.
     */
    void onViewPrepared(final boolean isFirstTime, final String sportModalityId, final String title);

    void onRetryClick();

    void onScheduleViewLoaded(final boolean hasLoaded);

    void onKMLMapViewLoaded(final boolean hasLoaded);

    void onIconBackClicked();

    void onBackPressed();
}
