/*
 * Runs the venue filtering screen: binds views, titles the toolbar for cluster or sport modality
 * filtering, loads the filter fragment, and closes with whether it was cancelled plus the chosen
 * type and option as strings.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

/**
 * View contract of VenuesFilteringActivity, called by its controller.
 */
public interface VenuesFilteringView extends AbstractView {

    void setAllViewBindings();

    void initToolbarForClusterFiltering();

    void initToolbarForSportModalityFiltering();

    void initFragment(boolean initial, VenuesFilteringParameters parameters, VenuesFilteringData data);

    void hideView(boolean cancelled, String filteringType, String filteringOption);
}
