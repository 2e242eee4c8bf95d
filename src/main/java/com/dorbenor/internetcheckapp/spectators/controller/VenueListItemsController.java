package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

import java.util.List;

/**
 * Definition methods for controlling the venue list content.
 */
public interface VenueListItemsController extends AbstractController {

    void onInitializeView(final boolean orientationChanged, final VenueListItemsParameters listItemsParameters,
                          final VenuesFilteringParameters filteringParameters, final List<Cluster> clusterList);

    /**
     * Receives the scroll state as a plain int, with no type to restrict its values.
     */
    void onListScrollStateChanged(final int newState);

    /**
     * Unlike the VenueListFilterController version, this one takes the orientation flag.
     */
    void onSportFilteringButtonClick(final boolean orientationChanged);

    void onClusterFilteringButtonClick(final boolean orientationChanged);

    /**
     * Both values are plain strings, so swapping cluster and sport compiles unnoticed.
     */
    void onVenueFilteringResult(final String newCluster, final String newSport);

    void onNotifyFilteringOptionClick(final VenueFilteringType leftColumn, final String code);

    /**
     * Returns the same VenuesFilteringParameters type that onInitializeView receives.
     */
    VenuesFilteringParameters onFilteringParametersRequested();

    void onVenueItemClick(final Venue venueItem);

    void onVenueTraceRouteClick(final Venue venueItem);

    void onConfigurationChanged();
}
