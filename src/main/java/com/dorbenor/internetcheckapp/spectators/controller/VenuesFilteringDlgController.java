/*
 * Declares the controller of the venue filtering dialog: setup with parameters, data and a
 * fragment class name, option picks, cancellation, and orientation-aware resume and configuration
 * changes.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

/**
 * Definition methods for controlling the filtering options for venues.
 */
public interface VenuesFilteringDlgController extends AbstractController {

    void onPostCreate(boolean firstTime, VenuesFilteringParameters filteringParameters,
                      VenuesFilteringData filteringData, String venuesFilteringFragmentClassName);

    void onFilteringOptionClick(final VenueFilteringType filteringType, String filteringSelection);

    void onCancelOptionClick();

    /**
     * Declared apart from onCancelOptionClick, so implementers handle the two cancel paths
     * separately.
     */
    void onCancel();

    void onResume(final boolean isPortrait);

    /**
     * Like onResume, this gets the portrait state as a boolean.
     */
    void onConfigurationChanged(final boolean isPortrait);
}
