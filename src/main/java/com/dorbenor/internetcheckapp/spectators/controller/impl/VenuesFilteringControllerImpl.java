package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesFilteringController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringModel;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

/**
 * Implementation of Venues Filtering Controller.
 *
 */
public class VenuesFilteringControllerImpl extends AbstractControllerImpl<VenuesFilteringView, VenuesFilteringModel> implements VenuesFilteringController {

    public VenuesFilteringControllerImpl() {
        super(new VenuesFilteringModel());
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {

    }

    @Override
    public void onPostCreate(boolean firstTime, VenuesFilteringParameters parameters, VenuesFilteringData filterData) {
        initFiltering(firstTime, parameters, filterData);
    }

    @Override
    public void onResume(boolean isPortrait) {
        if (!isPortrait) {
            // Outside portrait the view is hidden with null type and selection, the same as a
            // cancel.
            this.view.hideView(true, null, null);
        }
    }

    @Override
    public void onCancelOptionClick() {
        this.view.hideView(true, null, null);
    }

    @Override
    public void onFilteringOptionClick(final VenueFilteringType filteringType, final String filteringSelection) {
        // false marks a real selection. Both cancel paths pass true with nulls.
        this.view.hideView(false, filteringType.toString(), filteringSelection);
    }


    /**
     * Initializes the filtering view, according to the given parameters.
     * @param firstTime {@code true} on the first creation, {@code false} after a recreation.
     * @param parameters the parameters provided.
     * @param filterData the filter data.
     */
    private void initFiltering(final boolean firstTime, final VenuesFilteringParameters parameters, final VenuesFilteringData filterData) {

        //Initialize view bindings
        this.view.setAllViewBindings();

        //Init filtering view
        this.view.initFragment(firstTime, parameters, filterData);

        //Configure properly the toolbar depending on the filtering type
        if (parameters.getFilteringType() == VenueFilteringType.SPORT_MODALITY) {
            // Only SPORT_MODALITY gets the sport toolbar.
            this.view.initToolbarForSportModalityFiltering();
        } else {
            // Every other filtering type gets the cluster toolbar.
            this.view.initToolbarForClusterFiltering();
        }
    }

}
