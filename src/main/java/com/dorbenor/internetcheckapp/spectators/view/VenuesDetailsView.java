/*
 * Drives the venue details screen: action bar and header, progress, share menu and sharing, header
 * scroll animation, and one of three tab sets for a venue: full details, empty, or no connection
 * with its error.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;

/**
 * View contract of VenuesDetailsActivity, called by its controller.
 */
public interface VenuesDetailsView extends AbstractView {

    void configureActionBar();

    void configureHeaderView();

    void restoreTryAgainListeners();

    void showProgress();

    void hideProgress();

    void showShareMenu();

    void hideShareMenu();

    boolean isInternetConnected();

    void sharePlace(String text, String imageUrl);

    void shouldStartScrollAnimation();

    void shouldStopAnimation();

    void showVenueDetailsScreen(Venue venue);

    void showVenueDetailEmptyScreen(Venue venue);

    void showNoDataConnectionScreen(Venue venue, TimeoutFragment.ConnectionError connectionError);

    /**
     * Drops the tab pages currently shown.
     */
    void clearCachedFragments();
}
