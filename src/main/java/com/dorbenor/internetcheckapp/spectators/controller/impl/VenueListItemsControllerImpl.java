/*
 * Controls a filterable venue list. On first creation it stores the incoming parameters and
 * clusters in the model, then derives a cluster lookup map and a flat venue list from the
 * clusters. Filter choices, from the filtering view (full screen on phones, a dialog otherwise) or
 * from option clicks, write a sport or cluster option into the model's filtering parameters.
 * applyFilters then rebuilds the filtered list, pushes whichever list is active to the view, and
 * refreshes the empty state and filter buttons. The list, empty-state and button logic all read
 * those shared filtering parameters, and several user actions also cancel the last sport pictogram
 * hint.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.bo.ClusterBO;
import com.dorbenor.internetcheckapp.spectators.bo.SportBO;
import com.dorbenor.internetcheckapp.spectators.bo.VenueBO;
import com.dorbenor.internetcheckapp.spectators.controller.VenueListItemsController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.VenueListItemsView;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsModel;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.List;

public class VenueListItemsControllerImpl extends AbstractControllerImpl<VenueListItemsView, VenueListItemsModel> implements VenueListItemsController {

    private final ClusterBO clusterBo = new ClusterBO();
    private final VenueBO venueBo     = new VenueBO();
    private final SportBO sportBo = new SportBO();
    /**
     * May be null; updateVenueList then treats Google services as available.
     */
    private final SpectatorsPreferences preferences;

    public VenueListItemsControllerImpl(final SpectatorsPreferences preferences) {
        super(new VenueListItemsModel());
        this.preferences = preferences;
    }

    @Override
    public void onViewPrepared(final boolean firstTime) {

        // Only a recreated view restores the filtering dialog listener; a first-time view has
        // nothing to restore.
        if (!firstTime) {
            view.restoreFilteringDialogListener();
        }
    }

    @Override
    public void onInitializeView(final boolean firstCreation, final VenueListItemsParameters venueItemsParameters, 
            final VenuesFilteringParameters venuesFilteringParameters, final List<Cluster> clusters) {

        // Model data is replaced only on first creation. Otherwise the previous parameters,
        // clusters and lists are kept and only the views are set up again.
        if (firstCreation) {
            model.setVenueItemsParameters(venueItemsParameters);
            model.setVenuesFilteringParameters(venuesFilteringParameters);

            model.setClusters(clusters);
            // The map is read by matchesFilters, which looks up a venue's cluster by the venue's
            // id.
            model.setClusterHashmap(clusterBo.buildClusterHashMap(clusters));
            model.setVenueList(venueBo.buildVenueList(clusters));
        }

        setupViews();
    }

    @Override
    public void onSportFilteringButtonClick(final boolean isSmartPhone) {
        applyFilteringType(VenueFilteringType.SPORT_MODALITY, isSmartPhone);
        // The hint is cancelled only after the filtering view has been opened.
        SportPictogramView.cancelLastHint();
    }

    @Override
    public void onClusterFilteringButtonClick(final boolean isSmartPhone) {
        applyFilteringType(VenueFilteringType.CLUSTER, isSmartPhone);
        SportPictogramView.cancelLastHint();
    }

    /**
     * Show the filtering view for the requested filter (modality or cluster).
     *
     * @param venueFilteringType Venue filter type (Sport modality or cluster)
     * @param isSmartPhone if true, open the filter in full screen view
     */
    private void applyFilteringType(final VenueFilteringType venueFilteringType, final boolean isSmartPhone) {
        // The type is recorded before the view opens, so the parameters the view receives already
        // say whether sport or cluster options are to be shown.
        model.getVenuesFilteringParameters().setFilteringType(venueFilteringType);

        if (isSmartPhone) {
            view.showFilteringViewInFullScreenMode(model.getVenuesFilteringParameters(), model.getClusters());
        } else {
            view.showFilteringViewAsDialog(model.getVenuesFilteringParameters(), model.getClusters());
        }
    }

    @Override
    public void onVenueFilteringResult(final String filteringType, final String optionName) {
        // Enum.valueOf throws IllegalArgumentException unless the string exactly matches a
        // constant name, and NullPointerException for null.
        VenueFilteringType venueFilteringType = VenueFilteringType.valueOf(filteringType);

        model.getVenuesFilteringParameters().setFilteringType(venueFilteringType);

        // Any other type, i.e. CLUSTER, sets the cluster option. The option of the other type is
        // left as it was, so sport and cluster filters combine.
        if (venueFilteringType == VenueFilteringType.SPORT_MODALITY) {
            model.getVenuesFilteringParameters().setSportFilterOption(optionName);
        } else {
            model.getVenuesFilteringParameters().setClusterFilterOption(optionName);
        }

        // The list contents change, so the stored scroll position goes back to the top.
        model.setListScrollOffSet(0);
        applyFilters();

        // The view is notified only after the new filtered list has been pushed to it.
        view.notifyItemFilteringOptionClick(venueFilteringType, optionName);
    }

    private void setupViews() {
        // Post binding tasks
        view.setAllViewBindings();
        view.setAllViewCallbacks();
        // The empty-screen message is chosen before the list is first filtered, so an empty result
        // already shows the right text.
        updateNoResultsMessage();
        applyFilters();

        updateTopPanelVisibility();
        updateEmptyListState();
        view.initVenueList();
        // Filters are applied again after initVenueList, so the list and buttons are pushed once
        // more now that the list is initialised.
        applyFilters();
    }

    private void updateNoResultsMessage() {
        // No clusters at all means there is nothing to show ("no venues found"). Otherwise an
        // empty list can only come from the filters ("no results found").
        if (model.getClusters() == null || model.getClusters().isEmpty()) {
            view.applyNoVenuesFoundMessageToEmptyScreen();
        } else {
            view.applyNoResultsFoundMessageToEmptyScreen();
        }
    }

    /**
     * When a filter is applied, we filter the original list of venues and
     * show the filtered list in the UI.
     */
    private void applyFilters() {

        // With null filtering parameters nothing happens: no list update, no empty-state update
        // and no button update.
        if (model.getVenuesFilteringParameters() != null) {

            if (model.getVenuesFilteringParameters().getSportFilterOption() == null
                    && model.getVenuesFilteringParameters().getClusterFilterOption() == null) {
                // With neither option set, the full venue list is passed to the view as is.
                updateVenueList(model.getVenueList());
                updateEmptyListState();
            } else {
                // The filtered list is cleared and rebuilt from the full list on every call,
                // keeping the full list's order. Example: venues A (football, cluster North) and B
                // (tennis, cluster North), with sport "tennis" and cluster null, give [B].
                model.getFilteredVenueList().clear();
                for (Venue venue : model.getVenueList()) {
                    boolean match = matchesFilters(venue,
                            model.getVenuesFilteringParameters().getSportFilterOption(),
                            model.getVenuesFilteringParameters().getClusterFilterOption());

                    if (match) {
                        model.getFilteredVenueList().add(venue);
                    }
                }

                updateVenueList(model.getFilteredVenueList());
                updateEmptyListState();
            }
            // Reached from both branches, so button labels always follow the current options.
            updateFilteringButtons();
        }
    }

    /**
     * Decide on whether to show the filtering buttons or not.
     */
    private void updateTopPanelVisibility() {
        view.updateVenuesTopPanelVisibilityState(view.isTabletLandscape());
    }

    private void updateEmptyListState() {
        List<Venue> venueList;
        // This uses the same test as applyFilters, so the empty state matches the list just shown.
        // Null parameters fall back to the full list, which must be non-null for isEmpty().
        if (model.getVenuesFilteringParameters() == null
                || (model.getVenuesFilteringParameters().getSportFilterOption() == null
                && model.getVenuesFilteringParameters().getClusterFilterOption() == null)) {
            venueList = model.getVenueList();
        } else {
            venueList = model.getFilteredVenueList();
        }
        view.enableFilterOptions();
        view.setEmptyListMessageVisibilityState(venueList.isEmpty());
    }

    private void updateVenueList(final List<Venue> venueList) {
        // A null preferences object counts as services available.
        final boolean isGoogleServiceAvailable = preferences == null ? true :
            preferences.isGoogleServiceAvailable();
        SBDebugLog.e(VenueListItemsController.class.getSimpleName(), "isGoogleServiceAvailable: " + isGoogleServiceAvailable);
        view.updateVenueList(venueList, isGoogleServiceAvailable);
        view.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged() {
        // Reruns the whole view setup without touching model data, as a non-first onInitializeView
        // does.
        setupViews();
    }

    /**
     * Find out if a given Venue matches the filters.
     * 
     * @param venue Venue object
     * @param sportOption Sport modality option name or null
     * @param clusterOption Cluster option name or null
     * @return True if it DOES match options, false otherwise
     */
    private boolean matchesFilters(final Venue venue, final String sportOption, 
            final String clusterOption) {
        // With a null sportOption the found sport is never used, because sportMatch short-circuits
        // to true.
        final Sport sport = sportBo.findSportByName(venue.getSports(), sportOption);
        // When a cluster option is set, the venue's id must map to a cluster here, since getName()
        // is called on the result.
        final Cluster cluster = model.getClusterHashmap().get(venue.getId());
        boolean sportMatch =
                sportOption == null || venueBo.venueRelatedToSportModality(venue, sport);

        // A null option lets that dimension match every venue, and cluster names compare without
        // case. Example: clusterOption "north" matches cluster "North".
        return sportMatch && (clusterOption == null || clusterOption.equalsIgnoreCase(cluster.getName()));
    }

    /**
     * Upgrade filter buttons visibility state and label text depending on
     * the state of the filter parameters.
     */
    private void updateFilteringButtons() {
        // In tablet landscape, the button of the currently selected filtering type is highlighted.
        // Otherwise a button is highlighted when its option holds a non-empty value. Example: type
        // CLUSTER with sport "Tennis" highlights the cluster button in landscape but the sport
        // button in other layouts.
        final boolean sportTypeSelected = model.getVenuesFilteringParameters().getFilteringType() == VenueFilteringType.SPORT_MODALITY;
        final boolean clusterTypeSelected = model.getVenuesFilteringParameters().getFilteringType() == VenueFilteringType.CLUSTER;
        final String sportOption = model.getVenuesFilteringParameters().getSportFilterOption();
        final String clusterOption = model.getVenuesFilteringParameters().getClusterFilterOption();
        final boolean sportValueHasBeenSelected = sportOption != null && !"".equals(sportOption);
        final boolean clusterValueHasBeenSelected = clusterOption != null && !"".equals(clusterOption);
        final Boolean isTabletLandscape = view.isTabletLandscape();

        // isTabletLandscape is a Boolean. When it is null, visibility and highlighting are
        // skipped, but labels are still updated below.
        if (isTabletLandscape != null) {
            // Visibility comes from the item parameters' flag for the current orientation.
            view.updateFilteringButtonsVisibilityState(
                    (isTabletLandscape && model.getVenueItemsParameters().isShowFilterCtrlPanelInLandscapeMode())
                    || (!isTabletLandscape && model.getVenueItemsParameters().isShowFilterCtrlPanelInPortraitMode()));

            if (isTabletLandscape) {
                view.enhanceSportFilteringButton(sportTypeSelected);
                view.enhanceClusterFilteringButton(clusterTypeSelected);
            } else {
                view.enhanceSportFilteringButton(sportValueHasBeenSelected);
                view.enhanceClusterFilteringButton(clusterValueHasBeenSelected);
            }
        }

        // Only null uses the no-argument label update; an empty string is passed to the overload
        // as is.
        if (sportOption == null) {
            view.updateSportFilteringButton();
        } else {
            view.updateSportFilteringButton(sportOption);
        }

        if (clusterOption == null) {
            view.updateClusterFilteringButton();
        } else {
            view.updateClusterFilteringButton(clusterOption);
        }
    }
    
    @Override
    public void onListScrollStateChanged(int offset) {
        model.setListScrollOffSet(offset);
    }

    @Override
    public VenuesFilteringParameters onFilteringParametersRequested() {
        // Returns the model's own parameters object, so a caller's changes affect the filtering
        // state directly.
        return model.getVenuesFilteringParameters();
    }

    @Override
    public void onVenueItemClick(final Venue venue) {
        view.showVenueDetailView(venue);
        SportPictogramView.cancelLastHint();
    }

    @Override
    public void onVenueTraceRouteClick(final Venue venue) {
        view.traceRouteMapView(venue.getLatitude(), venue.getLongitude());
        SportPictogramView.cancelLastHint();
    }


    @Override
    public void onNotifyFilteringOptionClick(VenueFilteringType venueFilteringType, String filterOptionName) {
        // Works like onVenueFilteringResult but takes the enum directly, keeps the scroll offset
        // and does not notify the view back.
        model.getVenuesFilteringParameters().setFilteringType(venueFilteringType);

        if (venueFilteringType == VenueFilteringType.SPORT_MODALITY) {
            model.getVenuesFilteringParameters().setSportFilterOption(filterOptionName);
        } else {
            model.getVenuesFilteringParameters().setClusterFilterOption(filterOptionName);
        }
        applyFilters();
        SportPictogramView.cancelLastHint();
    }
}
