/*
 * Shows a dialog that embeds a child venue-filter fragment and reports the chosen filter, or a
 * cancellation, to a listener. onCreateView builds the controller, the base onViewCreated hands it
 * this view, and then the arguments bundle is read and passed to the controller's onPostCreate.
 * The current orientation goes to the controller on resume and on configuration changes, and
 * cancellation is forwarded to it as well. The view methods bind the title, add or reuse the child
 * fragment, set titles, and dismiss after notifying the listener.
 */
package com.dorbenor.internetcheckapp.spectators.view.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesFilteringDlgController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesFilteringDlgControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView.VenueListFilterListener;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringDlgView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringDlgView.VenuesFilteringDialogListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import unnamed.FilteringDialogDismissListener;

/**
 * Venues Filtering Dialog Fragment
 */
public class VenuesFilteringDialog extends AbstractDialogFragment implements VenuesFilteringDlgView {

    /**
     * Created in onCreateView and null before then; onResume, onCancel and the static accessor all
     * read it.
     */
    transient private VenuesFilteringDlgController controller;

    private TextView titleView;

    /**
     * Set by show or setFilteringDialogListener. When it is null, dismissal happens without any
     * notification, and a recreated fragment starts with it null.
     */
    transient private VenuesFilteringDialogListener filteringListener;

    /**
     * Returns null until onCreateView has run for the given dialog.
     */
    public static VenuesFilteringDlgController controllerOf(VenuesFilteringDialog dialogFragment) {
        return dialogFragment.controller;
    }

    public VenuesFilteringDialog() {
        // Uses a no-title style with the app's dialog theme; the public no-argument constructor
        // lets the framework recreate the fragment.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SportDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.dialog_venue_filtering, container, false);
        // The controller must exist before super.onViewCreated, which calls
        // getController().onCreate.
        this.controller = new VenuesFilteringDlgControllerImpl();
        return dialogView;

    }

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calling super first means controller.onCreate runs before onPostCreate.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            VenuesFilteringParameters filteringParams = (VenuesFilteringParameters) getArguments()
                    .getSerializable("VENUE_FILTERING_PARAMETERS_ID");
            VenuesFilteringData data = (VenuesFilteringData) getArguments()
                    .getSerializable("VENUE_FILTERING_DATA_ID");
            String filterFragClass = getArguments().getString("LIST_FILTER_FRAG_CLASS_NAME");
            if (filteringParams != null && data != null) {
                // A null savedInstanceState means a fresh show, so firstTimeCreation is true;
                // after recreation it is false.
                controller.onPostCreate(savedInstanceState == null, filteringParams, data, filterFragClass);
                getDialog().setCanceledOnTouchOutside(true);
            } else {
                // If either argument is missing, the fragment stops acting as a dialog, shows an
                // error toast and dismisses itself.
                super.setShowsDialog(false);
                Toast.makeText(getActivity(), getString(R.string.dialog_open_venues_filter_error_message),
                        Toast.LENGTH_LONG).show();
                dismiss();
            }
            // This runs in both branches, but only when arguments exist; with no arguments,
            // neither onPostCreate nor this listener is set.
            view.setOnClickListener(new FilteringDialogDismissListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The orientation is read through the application context on every resume, so the
        // controller sees it after returning from the background.
        boolean isPortrait = DeviceUtil.getInstance(getActivity().getApplicationContext()).isPortraitOrientation();
        controller.onResume(isPortrait);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = DeviceUtil.getInstance(getActivity().getApplicationContext()).isPortraitOrientation();
        controller.onConfigurationChanged(isPortrait);
    }

    @Override
    public void setAllViewBindinds() {
        if (getView() != null) {
            // Binds only once a view exists; the title setters check for null, so earlier calls do
            // nothing.
            this.titleView = (TextView) getView().findViewById(R.id.filter_list_title);
        }
    }

    @Override
    public void initFragment(boolean firstTimeCreation, VenuesFilteringParameters filteringParams,
                             VenuesFilteringData data, String filterFragClass) {
        FragmentManager manager = getChildFragmentManager();
        // After a rotation, the child manager restores the earlier child, so it is found here and
        // is not added a second time.
        VenueListFilterView filterView = (VenueListFilterView) manager.findFragmentById(R.id.filter_fragment_container);
        if (filterView == null) {
            filterView = (VenueListFilterView) Fragment.instantiate(getActivity().getApplicationContext(), filterFragClass);
            // The child gets the clone with its control panel hidden, under the same argument keys
            // this dialog reads.
            VenuesFilteringParameters params = filteringParams.clone();
            params.setShowFilterCtrlPanel(false);
            Bundle extras = new Bundle();
            extras.putSerializable("VENUE_FILTERING_PARAMETERS_ID", params);
            extras.putSerializable("VENUE_FILTERING_DATA_ID", data);
            ((Fragment) filterView).setArguments(extras);
            // commit schedules the add, so the child is not attached immediately.
            manager.beginTransaction().add(R.id.filter_fragment_container, (Fragment) filterView).commit();
        }
        // The listener is attached on every call, including when the child is reused, because a
        // restored child does not keep its listener.
        filterView.setVenueListFilterListener(createListFilterListener());
    }

    /**
     * @return A Venues List Filter Listener to manage the filtering events
     */
    @NonNull
    private VenueListFilterListener createListFilterListener() {
        return new unnamed.VenuesFilteringDialogListener(this);
    }

    @Override
    public void show(FragmentManager manager, VenuesFilteringDialogListener filteringListener) {
        setFilteringDialogListener(filteringListener);
        // The listener is stored before showing, and the dialog uses a fixed tag.
        super.show(manager, "VENUES_FILTERING_DLG_TAG");
    }

    @Override
    public void setFilteringDialogListener(VenuesFilteringDialogListener listener) {
        this.filteringListener = listener;
    }

    @Override
    public void showTitleForSportModalityFiltering() {
        if (titleView != null) {
            titleView.setText(R.string.venue_filtering_sport_dialog_modality_title);
        }
    }

    @Override
    public void showTitleForLocationFiltering() {
        if (titleView != null) {
            titleView.setText(R.string.venue_filtering_location_title);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling with back or an outside touch (enabled in onViewCreated) is forwarded to the
        // controller.
        controller.onCancel();
    }

    @Override
    public void dismissAndNotiftyFilterCanceled() {
        if (filteringListener != null) {
            // The listener is notified before dismiss, while the fragment is still attached.
            filteringListener.onCancelOptionClick();
        }
        dismiss();
    }

    @Override
    public void dismissAndNotiftyFilterSelection(VenueFilteringType type, String filteringValue) {
        if (filteringListener != null) {
            // The selected type and value go to the listener before the dialog closes.
            filteringListener.onFilteringOptionClick(type, filteringValue);
        }
        dismiss();
    }
}
