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

    void onInitializeView(final boolean firstCreation, final VenueListItemsParameters venueItemsParameters,
                          final VenuesFilteringParameters venuesFilteringParameters, final List<Cluster> clusters);

    /**
     * Receives the scroll offset as a plain int, with no type to restrict its values.
     */
    void onListScrollStateChanged(final int offset);

    /**
     * Unlike the VenueListFilterController version, this one takes the smartphone flag.
     */
    void onSportFilteringButtonClick(final boolean isSmartPhone);

    void onClusterFilteringButtonClick(final boolean isSmartPhone);

    /**
     * Both values are plain strings, so swapping the type and the option compiles unnoticed.
     */
    void onVenueFilteringResult(final String filteringType, final String optionName);

    void onNotifyFilteringOptionClick(final VenueFilteringType venueFilteringType, final String filterOptionName);

    /**
     * Returns the same VenuesFilteringParameters type that onInitializeView receives.
     */
    VenuesFilteringParameters onFilteringParametersRequested();

    void onVenueItemClick(final Venue venueItem);

    void onVenueTraceRouteClick(final Venue venueItem);

    void onConfigurationChanged();
}
