/*
 * Declares the controller behind the venue filtering options fragment. It is initialised with the
 * filtering parameters and cached clusters, then reacts to option picks, cancel, configuration
 * changes and the cluster and sport filter buttons. It extends AbstractController, so it also gets
 * the inherited lifecycle callbacks.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

import java.util.List;

/**
 * Definition methods for controlling the venue filtering options fragment.
 */
public interface VenueListFilterController extends AbstractController {

    /**
     * The cached clusters arrive as a List of Cluster, together with the first-creation flag and
     * the current filtering parameters.
     */
    void onInitializeView(final boolean firstCreation, final VenuesFilteringParameters filteringParameters,
                          final List<Cluster> cachedClusters);

    /**
     * Receives only the option, while onNotifyFilteringOptionClick also carries the
     * VenueFilteringType.
     */
    void onFilteringOptionClick(final String optionSelected);

    void onCancelOptionClick();

    void onConfigurationChanged();

    void onClusterFilteringButtonClick();

    void onSportFilteringButtonClick();

    void onNotifyFilteringOptionClick(final VenueFilteringType filteringType, final String option);
}
