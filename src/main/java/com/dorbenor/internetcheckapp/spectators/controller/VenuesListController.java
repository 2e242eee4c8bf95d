package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;

import java.util.List;

/**
 * Definition methods for controlling Venue list fragment.
 */
public interface VenuesListController extends AbstractController {

    void onInitializeView(boolean orientationChanged, List<Cluster> clusters, boolean restoredView);

    void onNotifyFilteringOptionClick(VenueFilteringType leftColumn, String value);
    
    /**
     * Has the same parameter list as onNotifyFilteringOptionClick; only the method name separates
     * the two notifications.
     */
    void onNotifyItemFilteringOptionClick(VenueFilteringType leftColumn, String value);

    void onHideView();

    void onShowView();

    /**
     * Receives the landscape state directly rather than an orientation-changed flag.
     */
    void onConfigurationChanged(boolean inLandscape);
}
