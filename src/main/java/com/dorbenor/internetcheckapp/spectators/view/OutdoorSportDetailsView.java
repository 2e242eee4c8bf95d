/*
 * Builds and updates the outdoor sport details screen: views, listeners, toolbar and progress
 * dialog, a retry message for connection errors, and a map fragment and schedule fragment for one
 * discipline, with the map container and its default background image shown or hidden.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import android.content.Context;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import java.util.List;

/**
 * View contract of OutdoorSportsDetailsActivity, called by its controller.
 */
public interface OutdoorSportDetailsView extends AbstractView {

    void defineActivityResult();

    void bindAllViews();

    void defineAllListeners();

    void updateContentView();

    void finishView();

    void configToolBar(String toolBarTitle);

    boolean isValidActivity();

    void initProgressDialog();

    void showProgressDialog();

    void hideProgressDialog();

    /**
     * Takes a list, so several connection errors can be reported in one call.
     */
    void showRetryMessage(List<TimeoutFragment.ConnectionError> connectionError);

    void hideRetryMessage();

    void updateSportName(String disciplineName);

    Context getContext();

    void initMapFragment(String disciplineCode, String disciplineName, boolean isNavigateBack);

    void initScheduleFragment(String disciplineCode, boolean isNavigateBack);

    void hideMapContainerView();

    void showMapContainerView();

    void hideKMLMapDefaultBackgroundImage();

    void showKMLMapDefaultBackgroundImage();
}
