package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

/**
 * Definition methods for controlling the filtering options for venues.
 */
public interface VenuesFilteringController extends AbstractController {

    /**
     * Matches VenuesFilteringDlgController.onPostCreate, except that no filter fragment class name
     * is passed.
     */
    void onPostCreate(boolean firstTime, VenuesFilteringParameters filteringParameters,
                      VenuesFilteringData filteringData);

    void onFilteringOptionClick(final VenueFilteringType filteringType, String filteringSelection);

    void onCancelOptionClick();

    /**
     * Takes the orientation flag on resume; AbstractController has no resume hook.
     */
    void onResume(final boolean isPortrait);
}
