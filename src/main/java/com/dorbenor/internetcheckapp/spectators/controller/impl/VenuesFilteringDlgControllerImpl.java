package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesFilteringDlgController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringDlgView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringDlgModel;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

/**
 * Implementation of Venues Filtering Dialog Controller.
 *
 */
public class VenuesFilteringDlgControllerImpl extends AbstractControllerImpl<VenuesFilteringDlgView, VenuesFilteringDlgModel> implements VenuesFilteringDlgController {

    public VenuesFilteringDlgControllerImpl() {
        super(new VenuesFilteringDlgModel());
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {

    }

    @Override
    public void onPostCreate(boolean firstTime, VenuesFilteringParameters parameters, VenuesFilteringData filterData, String venuesFilteringFragmentClassName) {
        // Stored before initFiltering, which reads the class name back from the model. It also
        // survives in the saved model.
        this.model.setListFilterFragmentClassName(venuesFilteringFragmentClassName);
        initFiltering(firstTime, parameters, filterData);
    }

    @Override
    public void onResume(boolean isPortrait) {
        // Outside portrait the dialog is closed.
        if (!isPortrait) {
            // This goes through the cancel path, so no selection is reported.
            this.view.dismissAndNotiftyFilterCanceled();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isPortrait) {
        // Outside portrait the dialog is dismissed.
        if (!isPortrait) {
            this.view.dismissAndNotiftyFilterCanceled();
        }
    }

    @Override
    public void onCancel() {
        // A dialog cancel and the cancel option end the same way. Only onFilteringOptionClick
        // reports a selection.
        this.view.dismissAndNotiftyFilterCanceled();
    }

    @Override
    public void onCancelOptionClick() {
        this.view.dismissAndNotiftyFilterCanceled();
    }

    @Override
    public void onFilteringOptionClick(VenueFilteringType filteringType, String filteringSelection) {
        // This is the only exit that delivers a selection. Every other path reports a cancel.
        this.view.dismissAndNotiftyFilterSelection(filteringType, filteringSelection);
    }


    /**
     * Initializes the filtering view, according to the given parameters.
     * @param firstTime {@code true} on the first creation, {@code false} after a recreation.
     * @param parameters the parameters provided.
     * @param filterData the filter data.
     */
    private void initFiltering(final boolean firstTime, final VenuesFilteringParameters parameters, final VenuesFilteringData filterData) {

        // Bindings must be set before initFragment and the title calls use the view.
        this.view.setAllViewBindinds();

        //Init filtering list view
        this.view.initFragment(firstTime, parameters, filterData, this.model.getListFilterFragmentClassName());

        //Configure properly the dialog title depending on the filtering type
        if (parameters.getFilteringType() == VenueFilteringType.SPORT_MODALITY) {
            this.view.showTitleForSportModalityFiltering();
        } else {
            // Every filtering type other than SPORT_MODALITY gets the location title.
            this.view.showTitleForLocationFiltering();
        }
    }

}
