/*
 * Fragment that shows a scrollable venue list with two filter buttons, one for sport and one for
 * cluster. It acts as a passive view: onCreateView builds a VenueListItemsControllerImpl, and that
 * controller then drives the screen through the view methods, such as binding widgets, setting
 * button text and supplying venue lists. Filtering opens either as a full-screen activity started
 * for a result or as a child dialog fragment, and both results end up in the controller's
 * onVenueFilteringResult. Call order matters: onCreateView must run before onInitializeView, and
 * setAllViewBindings must run before any method that uses the bound widget fields. Row clicks,
 * route clicks and scroll events go through handler objects that hold this fragment and reach back
 * into it through the two static accessors.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.SpectatorsConsts;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenueListItemsController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenueListItemsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.util.TraceRouteUtil;
import com.dorbenor.internetcheckapp.spectators.view.VenueListItemsView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesFilteringDlgView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenuesListAdapter;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.dialog.VenuesFilteringDialog;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.List;

import unnamed.VenueListClusterFilterClickListener;
import unnamed.VenueListItemClickHandler;
import unnamed.VenueListScrollListener;
import unnamed.VenueListSportFilterClickListener;
import unnamed.VenueTraceRouteClickHandler;

public class VenueListItemsFragment extends AbstractFragment implements VenueListItemsView, VenuesFilteringDlgView.VenuesFilteringDialogListener {

    /**
     * The adapter callbacks and the scroll listener are created once per fragment and handed to
     * each new adapter in updateVenueList, so every list refresh reuses the same handlers.
     */
    final VenuesListAdapter.OnVenuesListItemClickCallback itemClickCallback = new VenueListItemClickHandler(VenueListItemsFragment.this);
    final VenuesListAdapter.OnVenueTraceRouteCallback traceRouteCallback = new VenueTraceRouteClickHandler(VenueListItemsFragment.this);
    final RecyclerView.OnScrollListener scrollListener = new VenueListScrollListener(VenueListItemsFragment.this);
    private transient VenueListItemsController venueListItemsController;
    private transient VenueListItemsView.VenueListItemsListener venueListItemsListener;
    private transient RecyclerView venuesListView;
    private transient DeviceUtil deviceUtil;
    /**
     * These widget references stay null until setAllViewBindings finds them in the inflated
     * layout; methods that use them without a null check need that binding to have run first.
     */
    private View topPanelView;
    private RobotoRegularTextView emptyListMessageView;
    private View filterOptionsPanel;
    private TextView sportFilteringButton;
    private TextView clusterFilteringButton;

    // Accessors used by the listener classes outside this package
    public static int getListScrollOffset(VenueListItemsFragment fragment) {
        return fragment.computeListScrollOffset();
    }

    /**
     * Handler classes in another package use this to pass clicks and filter events to the
     * controller, which is null before onCreateView.
     */
    public static VenueListItemsController getVenueListItemsController(VenueListItemsFragment fragment) {
        return fragment.venueListItemsController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, as onCreateView requires,
        // and the widgets are not looked up here; setAllViewBindings does that later.
        View fragmentView = inflater.inflate(R.layout.fragment_venue_list_items, container, false);
        deviceUtil = DeviceUtil.getInstance(getActivity().getApplication());
        // The controller is created here, so onInitializeView, getController and the forwarding
        // methods all need onCreateView to have run first.
        venueListItemsController = new VenueListItemsControllerImpl(SpectatorsPreferences.newInstance(getContext()));
        return fragmentView;
    }

    @Override
    public void onInitializeView(boolean firstCreation, VenueListItemsParameters parameters, VenuesFilteringParameters filteringParameters, List<Cluster> clusters, VenueListItemsView.VenueListItemsListener listener) {
        // The listener is stored before the controller initialises, so
        // notifyItemFilteringOptionClick can reach it as soon as the controller starts.
        venueListItemsListener = listener;
        venueListItemsController.onInitializeView(firstCreation, parameters, filteringParameters, clusters);
        // The app language is applied again after controller setup, using the code held by
        // RioBaseApplication.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The phone layout is the default. A tablet in landscape gets the _land panel and a tablet
        // in portrait gets the _xlarge panel.
        int filterOptionsPanelLayoutID = R.layout.fragment_venue_list_filter_ctrl_panel;
        if (deviceUtil.isTabletLandscape()) {
            filterOptionsPanelLayoutID = R.layout.fragment_venue_list_filter_ctrl_panel_land;
        } else if (deviceUtil.isTabletPortrait()) {
            filterOptionsPanelLayoutID = R.layout.fragment_venue_list_filter_ctrl_panel_xlarge;
        }

        // The old panel is swapped out in place: its index and id are kept, so it returns to the
        // same slot and later lookups by R.id.filter_options_panel still find it. The null check
        // skips this when no binding has happened yet.
        if (filterOptionsPanel != null) {
            int existingViewId = filterOptionsPanel.getId();
            ViewGroup parent = (ViewGroup) filterOptionsPanel.getParent();
            int index = parent.indexOfChild(filterOptionsPanel);
            parent.removeViewAt(index);
            filterOptionsPanel = getActivity().getLayoutInflater().inflate(filterOptionsPanelLayoutID, parent, false);
            filterOptionsPanel.setId(existingViewId);
            parent.addView(filterOptionsPanel, index);
        }

        venueListItemsController.onConfigurationChanged();
    }

    // ==========================================
    // implementation - VenueListItemsView
    // ==========================================

    @Override
    public void onNotifyFilteringOptionClick(VenueFilteringType filteringType, String selectedOption) {
        // This passes a filter click inward to the controller; notifyItemFilteringOptionClick
        // below carries the controller's outward notice to the listener.
        venueListItemsController.onNotifyFilteringOptionClick(filteringType, selectedOption);
    }

    @Override
    public void notifyItemFilteringOptionClick(VenueFilteringType filteringType, String selectedOption) {
        // No listener is set before onInitializeView, so a notice that arrives earlier is dropped.
        if (venueListItemsListener != null) {
            venueListItemsListener.onItemsFilteringOptionClick(filteringType, selectedOption);
        }
    }

    @Override
    public void setAllViewBindings() {
        View view = getView();
        if (view != null) {
            topPanelView = view.findViewById(R.id.venue_list_top_panel);
            emptyListMessageView = (RobotoRegularTextView) view.findViewById(R.id.empty_venue_list_message);
            filterOptionsPanel = view.findViewById(R.id.filter_options_panel);
            sportFilteringButton = (TextView) view.findViewById(R.id.btn_sport_filtering);
            clusterFilteringButton = (TextView) view.findViewById(R.id.btn_cluster_filtering);
            venuesListView = (RecyclerView) view.findViewById(R.id.venues_list);
        }
    }

    @Override
    public void setAllViewCallbacks() {
        // These need setAllViewBindings to have found both buttons first, or the calls fail on
        // null.
        sportFilteringButton.setOnClickListener(new VenueListSportFilterClickListener(VenueListItemsFragment.this));
        clusterFilteringButton.setOnClickListener(new VenueListClusterFilterClickListener(VenueListItemsFragment.this));
    }

    @Override
    public void updateVenuesTopPanelVisibilityState(boolean isVisible) {
        // GONE frees the panel's layout space, unlike the empty message below, which uses
        // INVISIBLE and keeps its space.
        topPanelView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyNoVenuesFoundMessageToEmptyScreen() {
        emptyListMessageView.setText(R.string.venue_no_venues_found_message);
    }

    @Override
    public void applyNoResultsFoundMessageToEmptyScreen() {
        emptyListMessageView.setText(R.string.venue_no_results_found_message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one passed when the full-screen filter is started. Cancelled or
        // other results are ignored.
        if (requestCode == SpectatorsConsts.VENUE_FILTERING_VIEW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String filterType = data.getStringExtra("FILTERING_TYPE_RESULT_ID");
            String filteredItem = data.getStringExtra("FILTERING_OPTION_RESULT_ID");
            // The type and option come back as strings under the same keys the filtering activity
            // writes, and they take the same controller path as the dialog result in
            // onFilteringOptionClick.
            venueListItemsController.onVenueFilteringResult(filterType, filteredItem);
        }
    }

    @Override
    protected AbstractController getController() {
        // This hands the base fragment the controller built in onCreateView.
        return venueListItemsController;
    }

    @Override
    public void initVenueList() {
        // use a linear layout manager
        venuesListView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        venuesListView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void updateVenueList(List<Venue> venues, boolean isTracerouteEnabled) {
        // Each update builds a new adapter from the given list. The traceroute flag is passed to
        // the adapter, and the adapter gets the application context rather than the activity.
        VenuesListAdapter adapter = new VenuesListAdapter(venues, itemClickCallback, traceRouteCallback, isTracerouteEnabled);
        adapter.setContext(getActivity().getApplicationContext());
        venuesListView.setAdapter(adapter);
        // The scroll listener lets VenueListScrollListener read the offset through
        // getListScrollOffset as the user scrolls.
        venuesListView.addOnScrollListener(scrollListener);
    }

    @Override
    public void notifyDataSetChanged() {
        // The null check makes this a no-op before the list is bound. Otherwise it detaches the
        // current row views and asks for a redraw.
        if (venuesListView != null) {
            venuesListView.invalidate();
            venuesListView.removeAllViews();
        }
    }

    private int computeListScrollOffset() {
        // This is RecyclerView's vertical scroll offset in pixels, the value that
        // setListScrollOffSet later takes back.
        return venuesListView.computeVerticalScrollOffset();
    }

    @Override
    public void setListScrollOffSet(int offSet) {
        // Pixels, as getListScrollOffset gives them: the first row goes that far above the top.
        ((LinearLayoutManager) venuesListView.getLayoutManager()).scrollToPositionWithOffset(0, -offSet);
    }

    @Override
    public void enableFilterOptions() {
        sportFilteringButton.setEnabled(true);
        clusterFilteringButton.setEnabled(true);

        // Alpha 1.0 makes both buttons fully opaque along with enabling them.
        sportFilteringButton.setAlpha(1.0f);
        clusterFilteringButton.setAlpha(1.0f);
    }

    @Override
    public void setEmptyListMessageVisibilityState(boolean isVisible) {
        emptyListMessageView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFilteringViewInFullScreenMode(VenuesFilteringParameters parameters, List<Cluster> clusters) {
        // The target activity is found through an implicit action string. If no activity matches,
        // startActivityForResult throws ActivityNotFoundException, which is caught below.
        Intent filteringIntent = new Intent("spectators.view.activity.VENUE_FILTERING");
        filteringIntent.putExtra("VENUE_FILTERING_PARAMETERS_ID", parameters);
        VenuesFilteringData filteringData = new VenuesFilteringData(clusters);
        filteringIntent.putExtra("VENUE_FILTERING_DATA_ID", filteringData);

        try {
            // This is started from the host activity with the request code that onActivityResult
            // checks.
            getActivity().startActivityForResult(filteringIntent, SpectatorsConsts.VENUE_FILTERING_VIEW_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            // When no matching activity exists, the error is logged and an alert is shown, so the
            // tap fails visibly instead of crashing.
            SBDebugLog.e("Unable to start activity.", ex.getLocalizedMessage());
            DialogUtil.alert(getActivity(), getString(R.string.dialog_error_alert_title), getString(R.string.dialog_open_venues_filter_error_message), getString(R.string.dialog_error_btn_ok)).show();
        }
    }

    @Override
    public void showFilteringViewAsDialog(VenuesFilteringParameters parameters, List<Cluster> clusters) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // This lookup uses the same tag as isFilteringDialogShowing and
        // restoreFilteringDialogListener; if a fragment already has the tag, repeated taps do not
        // stack a second dialog.
        if (fragmentManager.findFragmentByTag("VENUES_FILTERING_DLG_TAG") == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("VENUE_FILTERING_PARAMETERS_ID", parameters);
            VenuesFilteringData filteringData = new VenuesFilteringData(clusters);
            arguments.putSerializable("VENUE_FILTERING_DATA_ID", filteringData);
            // The list filter fragment class is passed by name, so the dialog receives a class
            // name string rather than an instance.
            arguments.putString("LIST_FILTER_FRAG_CLASS_NAME", VenueListFilterFragment.class.getName());

            VenuesFilteringDlgView dialogFragment = new VenuesFilteringDialog();
            ((DialogFragment) dialogFragment).setShowsDialog(true);
            dialogFragment.setArguments(arguments);
            // The fragment goes to the child fragment manager with this fragment as its listener,
            // which is why onFilteringOptionClick and onCancelOptionClick receive the dialog's
            // choices.
            dialogFragment.show(fragmentManager, this);
        }
    }


    /**
     * Cancel does nothing here, so the current filter stays as it was.
     */
    @Override
    public void onCancelOptionClick() {

    }

    @Override
    public void onFilteringOptionClick(VenueFilteringType filteringType, String selectedOption) {
        // The enum is turned into a string so dialog choices use the same controller method as the
        // full-screen result in onActivityResult.
        venueListItemsController.onVenueFilteringResult(filteringType.toString(), selectedOption);
    }

    @Override
    public void restoreFilteringDialogListener() {
        // A dialog that the child fragment manager restores after recreation does not get this
        // fragment back as its listener on its own, so it is set again here.
        VenuesFilteringDlgView dialogFragment = (VenuesFilteringDlgView) getChildFragmentManager().findFragmentByTag("VENUES_FILTERING_DLG_TAG");
        if (dialogFragment != null) {
            dialogFragment.setFilteringDialogListener(this);
        }
    }

    @Override
    public void showVenueDetailView(Venue venue) {
        // Row taps are ignored while the filtering dialog is open, so no detail screen opens
        // behind it.
        if (!isFilteringDialogShowing()) {
            try {
                Intent intent = new Intent("spectators.view.activity.VENUES_DETAILS");
                intent.putExtra("venue_code", venue.getId());
                getActivity().startActivityForResult(intent, SpectatorsConsts.VENUE_DETAILS_VIEW_REQUEST_CODE);
            } catch (ActivityNotFoundException ex) {
                SBDebugLog.e("Unable to start activity.", ex.getLocalizedMessage());
                DialogUtil.alert(getActivity(), getString(R.string.dialog_error_alert_title), getString(R.string.dialog_open_venues_details_error_message), getString(R.string.dialog_error_btn_ok)).show();
            }
        }
    }

    private boolean isFilteringDialogShowing() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The dialog counts as showing whenever a fragment with its tag is in the child manager.
        return fragmentManager != null && fragmentManager.findFragmentByTag("VENUES_FILTERING_DLG_TAG") != null;
    }

    @Override
    public void enhanceSportFilteringButton(boolean isEnhanced) {
        View fragmentView = getView();
        if (fragmentView != null) {
            if (isEnhanced) {
                // An enhanced button gets one fixed color, and a plain one goes back to a
                // state-dependent color selector.
                sportFilteringButton.setTextColor(ContextCompat.getColor(fragmentView.getContext(), R.color.color_f57923));
            } else {
                sportFilteringButton.setTextColor(ContextCompat.getColorStateList(fragmentView.getContext(), R.color.venues_filter_text_color_selector));
            }

            int leftDrawable = R.drawable.filter_sports_icon_selector;
            int rightDrawable = R.drawable.filter_arrow_icon_selector;

            // The selected state drives the selector drawables set on the next line, and both
            // drawables are set again on every call, whatever the value of isEnhanced.
            sportFilteringButton.setSelected(isEnhanced);
            sportFilteringButton.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0);
        }
    }

    @Override
    public void enhanceClusterFilteringButton(boolean isEnhanced) {
        View fragmentView = getView();
        if (fragmentView != null) {
            if (isEnhanced) {
                // This uses the same colors as the sport button: a fixed color when enhanced and a
                // selector otherwise.
                clusterFilteringButton.setTextColor(ContextCompat.getColor(fragmentView.getContext(), R.color.color_f57923));
            } else {
                clusterFilteringButton.setTextColor(ContextCompat.getColorStateList(fragmentView.getContext(), R.color.venues_filter_text_color_selector));
            }

            int leftDrawable = R.drawable.filter_cluster_icon_selector;
            int rightDrawable = R.drawable.filter_arrow_icon_selector;

            clusterFilteringButton.setSelected(isEnhanced);
            clusterFilteringButton.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0);
        }
    }

    @Override
    public Boolean isTabletLandscape() {
        // A DeviceUtil is fetched here rather than the field being used. If it comes back null,
        // the answer falls back to false.
        DeviceUtil deviceUtil = DeviceUtil.getInstance(getActivity().getApplication());
        Boolean isTabletInLandscape = false;
        if (deviceUtil != null) {
            isTabletInLandscape = deviceUtil.isTabletLandscape();
        }
        return isTabletInLandscape;
    }


    @Override
    public void updateSportFilteringButton() {
        // With no title given, the sport button shows its default resource text.
        updateSportFilteringButton(getResources().getString(R.string.venue_sport_button_text));
    }

    @Override
    public void updateSportFilteringButton(String title) {
        sportFilteringButton.setText(title);
    }

    @Override
    public void updateClusterFilteringButton() {
        // With no title given, the cluster button shows its default location text.
        updateClusterFilteringButton(getResources().getString(R.string.venue_location_button_text));
    }

    @Override
    public void updateClusterFilteringButton(String title) {
        clusterFilteringButton.setText(title);
    }

    @Override
    public void traceRouteMapView(double latitude, double longitude) {
        // As with venue details, route requests are ignored while the filtering dialog is open,
        // and nothing happens if the fragment has no view.
        if (!isFilteringDialogShowing()) {
            LatLng targetLocation = new LatLng(latitude, longitude);
            View fragmentView = getView();
            if (fragmentView != null) {
                TraceRouteUtil.getInstance().traceRoute(fragmentView.getContext(), targetLocation);
            }
        }
    }

    @Override
    public void updateFilteringButtonsVisibilityState(boolean isVisible) {
        // Hiding uses GONE, so the list below can take the panel's space.
        filterOptionsPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
