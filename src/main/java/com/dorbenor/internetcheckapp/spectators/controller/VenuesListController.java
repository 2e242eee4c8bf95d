package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;

import java.util.List;

/**
 * Definition methods for controlling Venue list fragment.
 */
public interface VenuesListController extends AbstractController {

    void onInitializeView(boolean firstCreation, List<Cluster> clusterList, boolean isPortrait);

    void onNotifyFilteringOptionClick(VenueFilteringType type, String value);
    
    /**
     * Has the same parameter list as onNotifyFilteringOptionClick; only the method name separates
     * the two notifications.
     */
    void onNotifyItemFilteringOptionClick(VenueFilteringType type, String value);

    void onHideView();

    void onShowView();

    /**
     * Receives the portrait state directly rather than an orientation-changed flag.
     */
    void onConfigurationChanged(boolean isPortrait);
}
