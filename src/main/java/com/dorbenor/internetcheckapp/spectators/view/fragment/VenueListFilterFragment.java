/*
 * Shows the venue filter bar, with two text buttons for filtering by sport or by cluster and a
 * RecyclerView panel listing the options. The logic lives in a VenueListFilterControllerImpl
 * created in onCreateView. onViewCreated reads the serialized filtering data and parameters from
 * the arguments and passes the cluster list to that controller. The remaining VenueListFilterView
 * methods bind views, attach click listeners, toggle visibility, build the shared options adapter
 * and update button text and selection state. Option clicks come back through
 * onNotifyFilteringOptionClick into the controller, and outgoing events reach the host through the
 * stored VenueListFilterListener. Static accessors at the end give helper listener and runnable
 * classes, which hold this fragment, access to its private controller, layout manager and list.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenueListFilterController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenueListFilterControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueListFilterAdapter;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringData;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.io.Serializable;
import java.util.List;

import unnamed.VenueFilterSportClickListener;
import unnamed.VenueFilterClusterClickListener;
import unnamed.VenueListFilterOptionCallback;
import unnamed.VenueListFilterOptionCallbackAlt;
import unnamed.VenueListFilterScrollRunnable;

/**
 * {@link android.support.v4.app.Fragment} responsible for displaying UI components of the Filter operation over the venues.
 */
public class VenueListFilterFragment extends AbstractFragment implements VenueListFilterView {

    /**
     * {@link VenueListFilterController} instance handling this view's internal logic.
     */
    private transient VenueListFilterController controller;

    /**
     * {@link VenueListFilterView.VenueListFilterListener} instance reference to be used for notifying client after an option is selected.
     */
    private transient VenueListFilterView.VenueListFilterListener listener;

    /**
     * {@link VenueListFilterAdapter} instance reference to be used during the instantiation operation.
     */
    private transient VenueListFilterAdapter optionsAdapter;

    /**
     * {@link View} instance reference that is used in order to make visible/invisible filter options panel.
     */
    private View filterOptionsPanel;

    /**
     * {@link TextView} instance for filtering venues by {@link Sport}.
     */
    private TextView sportFilteringButton;

    /**
     * {@link TextView} instance for filtering venues by {@link Cluster}.
     */
    private TextView clusterFilteringButton;

    /**
     * {@link RecyclerView} instance used to display the available filter options.
     */
    private RecyclerView optionsList;

    /**
     * {@link LinearLayoutManager} instance used to manage the layout configuration of the optionsList instance.
     */
    private LinearLayoutManager layoutManager;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_venue_list_filter, container, false);

        // NOTE: Create controller for handling this view internal logic.
        controller = new VenueListFilterControllerImpl();

        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle controllerArguments = getArguments();
        if (controllerArguments != null) {
            // The arguments must hold a VenuesFilteringData under this literal key, or the cast
            // below fails. If the data or its cluster list is missing, the controller is never
            // initialized.
            final Serializable venueFilteringDataHolder = controllerArguments.getSerializable("VENUE_FILTERING_DATA_ID");
            if (venueFilteringDataHolder != null) {
                final List<Cluster> optionList = ((VenuesFilteringData)venueFilteringDataHolder).getClusters();
                if (optionList != null) {
                    // firstCreation is true only when there is no saved state. The current
                    // listener field is passed through, so a listener set earlier through
                    // setVenueListFilterListener is kept. The parameters are null when their key
                    // is absent.
                    onInitializeView((savedInstanceState == null), (VenuesFilteringParameters) controllerArguments.getSerializable("VENUE_FILTERING_PARAMETERS_ID"), optionList, listener);
                }
            }
        }
    }

    /**
     * {@link VenueListFilterView.VenueListFilterListener} setter.
     *
     * @param listener the listener to be associated with.
     */
    @Override
    public void setVenueListFilterListener(final VenueListFilterView.VenueListFilterListener listener) {
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onInitializeView(boolean firstCreation, final VenuesFilteringParameters filteringParameters, final List<Cluster> optionList, final VenueListFilterView.VenueListFilterListener listener) {
        // NOTE: Store client listener on which controller will notify after option selected operation.
        this.listener = listener;

        // This needs onCreateView to have run first, since the controller is created there.
        controller.onInitializeView(firstCreation, filteringParameters, optionList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.onConfigurationChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AbstractController getController() {
        // Gives the base fragment access to the controller created in onCreateView.
        return controller;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAllViewBindings() {
        final View rootView = getView();

        // With no view, no fields are bound. setAllViewCallbacks and setupAdapter dereference
        // these fields, so this binding must run before them.
        if (rootView != null) {
            // NOTE: Retrieve view to be used.
            filterOptionsPanel = rootView.findViewById(R.id.filter_options_panel);
            sportFilteringButton = (TextView) rootView.findViewById(R.id.btn_sport_filtering);
            clusterFilteringButton = (TextView) rootView.findViewById(R.id.btn_cluster_filtering);

            optionsList = (RecyclerView) rootView.findViewById(R.id.filtering_option_list);
            // A new layout manager is made on each binding, and layoutManagerOf returns whichever
            // one is current.
            layoutManager = new LinearLayoutManager(getActivity());
            optionsList.setLayoutManager(layoutManager);
            optionsList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAllViewCallbacks() {
        // Each listener is built with this fragment, so it can reach the controller through the
        // static accessors below.
        sportFilteringButton.setOnClickListener(new VenueFilterSportClickListener(this));
        clusterFilteringButton.setOnClickListener(new VenueFilterClusterClickListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNoFilterOptionString() {
        // getResources needs the fragment to be attached, so an empty string is returned when it
        // is not.
        return isAdded() ? getResources().getString(VenueListFilterView.NO_FILTERING_OPTION_STRING_ID) : "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateVisibilityState(final boolean visible) {
        final View rootView = getView();
        if (rootView != null) {
            // GONE hides the whole filter bar and frees its layout space, unlike INVISIBLE.
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateFilteringOptionsVisibilityState(boolean visible) {
        if (filterOptionsPanel != null) {
            filterOptionsPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initAdapterForClusterOptions(final List<String> clusterOptions, final int number) {

        // The cluster and sport paths share one adapter. Only the first call to setupAdapter
        // creates it and attaches a click callback, so the callback built here is used only if no
        // adapter exists yet.
        setupAdapter(number, new VenueListFilterOptionCallback(this));
        optionsAdapter.setLocations(clusterOptions);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCurrentOption(final String currentOptionText) {
        if (optionsAdapter != null) {
            optionsAdapter.setCurrentOption(currentOptionText);
            // A full data-set refresh redraws every row, so the highlight moves to the new current
            // option.
            optionsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initAdapterForSportOptions(final List<Sport> sportOptions, final int number) {

        setupAdapter(number, new VenueListFilterOptionCallbackAlt(this));
        optionsAdapter.setSports(sportOptions);
    }

    /**
     * Needs optionsList to be bound already. The adapter's flag is true on any device DeviceUtil
     * does not report as a smartphone. The fading edge depends separately on the build-time
     * IS_TABLET constant.
     */
    private void setupAdapter(final int number, final VenueListFilterAdapter.OnFilteringOptionClickCallback clickCallback) {
        // NOTE: Instantiate the adapter to be used.
        if (optionsAdapter == null) {
            optionsAdapter = new VenueListFilterAdapter(getContext(), new Handler(), !DeviceUtil
                    .getInstance(getContext()).isSmartPhone());
            optionsAdapter.setContext(getActivity().getApplicationContext());
            optionsAdapter.setOnFilteringOptionClickCallback(clickCallback);

            if (BuildConst.IS_TABLET) {
                optionsList.setFadingEdgeLength(getResources().getDimensionPixelSize(R.dimen._62px));
                optionsList.setVerticalFadingEdgeEnabled(true);
            }
            optionsList.setAdapter(optionsAdapter);
        }
        // The favorites count is updated on every call, even when the adapter already exists.
        optionsAdapter.setNumberOfFavorites(number);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void scrollVenuesListToPosition(final int position) {
        if (optionsList != null) {
            // The list is hidden first, and the scroll work is posted so it runs on the UI thread
            // after pending layout. The runnable gets this fragment and the target position.
            optionsList.setVisibility(View.GONE);
            optionsList.post(new VenueListFilterScrollRunnable(this, position));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyCancelFilterOptionClick() {
        // Without a listener, cancel events are dropped; the same holds for option clicks below.
        if (listener != null) {
            listener.onNotifyCancelOptionClick();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyFilteringOptionClick(final VenueFilteringType filteringOptionType, final String filteringOption) {
        if (listener != null) {
            listener.onNotifyFilteringOptionClick(filteringOptionType, filteringOption);
        }
    }

    private void applyFilterTextColor(final View view, final boolean enabled) {
        // Views that are not TextViews are ignored. The enabled flag chooses between two fixed
        // color resources.
        if (view instanceof TextView) {
            // NOTE: Set text color.
            int textColorResourceId = enabled ? R.color.color_f47922 : R.color.color_9a9a9a;
            ((TextView) view).setTextColor(ContextCompat
                                                   .getColor(getActivity().getApplicationContext(), textColorResourceId));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateSportFilteringEnhancementState(final boolean enabled) {
        final int backgroundDrawableId = R.drawable.filter_sports_icon_selector;
        final int arrowIconDrawableId = R.drawable.filter_arrow_icon_selector;

        applyFilterTextColor(sportFilteringButton, enabled);
        // The color state list set here replaces the color just applied, and setSelected then
        // picks the shown color from the selected state.
        sportFilteringButton.setTextColor(ContextCompat.getColorStateList(getActivity().getApplicationContext(), R.color.venues_filter_text_color_selector));
        sportFilteringButton.setSelected(enabled);
        // The arguments are the left, top, right and bottom drawables: the sport icon selector on
        // the left, the arrow on the right, and 0 for no drawable on the top and bottom.
        sportFilteringButton.setCompoundDrawablesWithIntrinsicBounds(backgroundDrawableId, 0, arrowIconDrawableId, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateClusterFilteringEnhancementState(final boolean enabled) {
        final int backgroundDrawableId = R.drawable.filter_cluster_icon_selector;
        final int arrowIconDrawableId = R.drawable.filter_arrow_icon_selector;

        applyFilterTextColor(clusterFilteringButton, enabled);
        clusterFilteringButton.setTextColor(ContextCompat.getColorStateList(getActivity().getApplicationContext(), R.color.venues_filter_text_color_selector));
        clusterFilteringButton.setSelected(enabled);
        clusterFilteringButton.setCompoundDrawablesWithIntrinsicBounds(backgroundDrawableId, 0, arrowIconDrawableId, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateSportFilteringText() {
        // The no-argument form restores the default label from resources; the String form shows
        // any given text, such as a chosen option.
        sportFilteringButton.setText(R.string.venue_sport_button_text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateSportFilteringText(final String newText) {
        sportFilteringButton.setText(newText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateClusterFilteringText() {
        // Like the sport button, this resets the cluster button to its default label resource.
        clusterFilteringButton.setText(R.string.venue_location_button_text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateClusterFilteringText(final String newText) {
        clusterFilteringButton.setText(newText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNotifyFilteringOptionClick(final VenueFilteringType filteringOptionType, final String filteringOption) {
        // Routes option clicks into the controller, which owns the filtering decision.
        controller.onNotifyFilteringOptionClick(filteringOptionType, filteringOption);
    }

    // Accessors for the listeners and runnables in unnamed/, which hold this fragment.
    public static VenueListFilterController controllerOf(final VenueListFilterFragment fragment) {
        return fragment.controller;
    }

    /**
     * Returns null until setAllViewBindings has run with a view present.
     */
    public static LinearLayoutManager layoutManagerOf(final VenueListFilterFragment fragment) {
        return fragment.layoutManager;
    }

    /**
     * Like the layout manager, this stays null until the views are bound.
     */
    public static RecyclerView optionsListOf(final VenueListFilterFragment fragment) {
        return fragment.optionsList;
    }
}
