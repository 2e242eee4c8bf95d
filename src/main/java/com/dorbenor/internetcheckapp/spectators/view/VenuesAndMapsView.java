/*
 * Switches the venues screen between a list fragment and a map fragment, with toolbar icon,
 * progress and a retry view, and can fall back from the live map to a static image; activity
 * results are forwarded to the map and list fragments by request and result code.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;
import java.util.List;

/**
 * View contract of VenuesAndMapsFragment, called by its controller.
 */
public interface VenuesAndMapsView extends AbstractView {

    boolean isInternetConnected();

    void notifyActivityResultToMapFragment(int requestCode, int resultCode);

    void notifyActivityResultToListFragment(int requestCode, int resultCode);

    void initProgressDialog();

    void showProgress();

    void hideProgress();

    void initToolbar();

    void initFragments();

    void prepareFragments(boolean isFirstTime, List<Cluster> clusters, OnMapLoadedCallback callBack);

    /**
     * Static-map form of prepareFragments: a click handler takes the place of the map-loaded
     * callback.
     */
    void prepareStaticMapAndListFragments(boolean isFirstTime, List<Cluster> clusters, StaticMapClickListener clickHandler);

    void showListFragment();

    void showMapFragment();

    void hideToolbarIcon();

    void showToolbarIcon();

    void updateToolbarIconForMapView();

    void updateToolbarIconForListView();

    void showRetryMessageView(VenuesAndMapsView.RetryClickListener clickHandler, TimeoutFragment.ConnectionError error);

    void hideRetryMessageView();

    void hideMapView();

    void showMapView();

    void showImageView();

    void hideBlankView();

    void hideImageView();

    /**
     * Passed to showRetryMessageView along with the connection error.
     */
    interface RetryClickListener {
        void onRetryClick();
    }
}
