package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Outdoor Sport Details.
 */
public interface OutdoorSportDetailsController extends AbstractController {

    /**
     * Overloads the inherited onViewPrepared(boolean), so both forms must be implemented.
     */
    void onViewPrepared(final boolean orientationChanged, final String title, final String subtitle);

    void onRetryClick();

    void onScheduleViewLoaded(final boolean hasError);

    void onKMLMapViewLoaded(final boolean hasError);

    void onIconBackClicked();

    /**
     * Distinct from onIconBackClicked; both must be implemented.
     */
    void onBackPressed();
}
