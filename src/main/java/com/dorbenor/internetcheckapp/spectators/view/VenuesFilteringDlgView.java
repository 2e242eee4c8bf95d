/*
 * Runs the venue filtering dialog: binds views, titles it for sport modality or location
 * filtering, loads the filter fragment by class name, and dismisses it while telling a
 * VenuesFilteringDialogListener about a cancel or a selection.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringDlgView.VenuesFilteringDialogListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

/**
 * View contract of VenuesFilteringDialog, called by its controller.
 */
public interface VenuesFilteringDlgView extends AbstractView {

    void setAllViewBindinds();

    void initFragment(boolean firstTimeCreation, VenuesFilteringParameters filteringParams, VenuesFilteringData data, String filterFragClass);

    void setFilteringDialogListener(VenuesFilteringDialogListener listener);

    void showTitleForSportModalityFiltering();

    void showTitleForLocationFiltering();

    void dismissAndNotiftyFilterCanceled();

    void dismissAndNotiftyFilterSelection(VenueFilteringType type, String filteringValue);

    /**
     * Unlike DialogFragment.show, which takes a tag, this takes the listener to notify.
     */
    void show(FragmentManager manager, VenuesFilteringDialogListener listener);

    /**
     * Matches Fragment.setArguments(Bundle), so a support Fragment implementing this interface
     * already has it.
     */
    void setArguments(Bundle args);

    interface VenuesFilteringDialogListener {
        void onCancelOptionClick();

        void onFilteringOptionClick(VenueFilteringType type, String option);
    }
}
