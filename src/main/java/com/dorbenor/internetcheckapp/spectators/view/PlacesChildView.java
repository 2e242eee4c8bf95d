/*
 * Drives one child page of the places screen: binds views, takes the parent's listener, reports
 * that it is prepared, receives new place content, and switches among content, try-again, no-info
 * and empty views or scrolls to the top.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.model.Place;

/**
 * View contract of PlacesChildFragment, called by its controller.
 */
public interface PlacesChildView extends AbstractView {

    void bindViews();

    void prepare(PlacesView.PlacesFragmentListener fragmentListener);

    void notifyViewPrepared();

    void notifyPlacesContentChanged(Place place);

    void showTryAgainView(TimeoutFragment.ConnectionError connectionError);

    void showPlacesChildDataContentView();

    void showNoInfoView();

    void showEmptyScreenView();

    void scrollViewToTop();
}
