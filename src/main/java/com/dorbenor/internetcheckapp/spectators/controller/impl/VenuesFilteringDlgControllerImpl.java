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
    public void onViewPrepared(boolean restoreState) {

    }

    @Override
    public void onPostCreate(boolean isTablet, VenuesFilteringParameters parameters, VenuesFilteringData filterData, String venuesFilteringFragmentClassName) {
        // Stored before initFiltering, which reads the class name back from the model. It also
        // survives in the saved model.
        this.model.setListFilterFragmentClassName(venuesFilteringFragmentClassName);
        initFiltering(isTablet, parameters, filterData);
    }

    @Override
    public void onResume(boolean isLargeScreenDevice) {
        // On a small screen device the dialog is closed.
        if (!isLargeScreenDevice) {
            // This goes through the cancel path, so no selection is reported.
            this.view.dismissAndNotiftyFilterCanceled();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isTablet) {
        // If the device is not a tablet, the dialog is dismissed.
        if (!isTablet) {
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
    public void onFilteringOptionClick(VenueFilteringType filteringType, String sportModalityCode) {
        // This is the only exit that delivers a selection. Every other path reports a cancel.
        this.view.dismissAndNotiftyFilterSelection(filteringType, sportModalityCode);
    }


    /**
     * Initializes the filtering view, according to the given parameters.
     * @param isTablet {@code true} if the device is a tablet, {@code false} if is a smartphone.
     * @param parameters the parameters provided.
     * @param filterData the filter data.
     */
    private void initFiltering(final boolean isTablet, final VenuesFilteringParameters parameters, final VenuesFilteringData filterData) {

        // Bindings must be set before initFragment and the title calls use the view.
        this.view.setAllViewBindinds();

        //Init filtering list view
        this.view.initFragment(isTablet, parameters, filterData, this.model.getListFilterFragmentClassName());

        //Configure properly the dialog title depending on the filtering type
        if (parameters.getFilteringType() == VenueFilteringType.SPORT_MODALITY) {
            this.view.showTitleForSportModalityFiltering();
        } else {
            // Every filtering type other than SPORT_MODALITY gets the location title.
            this.view.showTitleForLocationFiltering();
        }
    }

}
