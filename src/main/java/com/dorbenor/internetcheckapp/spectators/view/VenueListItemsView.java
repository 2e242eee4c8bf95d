/*
 * Runs the venue list page: binds views, fills and refreshes the venue list, shows empty-list
 * messages, opens a venue's detail or a route, and opens the filter full screen or as a dialog,
 * then updates the sport and cluster filter buttons and reports a chosen option to a
 * VenueListItemsListener.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import java.util.List;

/**
 * View contract of VenueListItemsFragment, called by its controller.
 */
public interface VenueListItemsView extends AbstractView {

    /**
     * Takes the first-creation flag, list and filter parameters, the clusters and the listener for
     * filtering choices in one call.
     */
    void onInitializeView(boolean firstCreation, VenueListItemsParameters parameters, VenuesFilteringParameters filteringParameters, List<Cluster> clusters, VenueListItemsView.VenueListItemsListener listener);

    void onNotifyFilteringOptionClick(VenueFilteringType filteringType, String selectedOption);

    void notifyItemFilteringOptionClick(VenueFilteringType filteringType, String selectedOption);

    void setAllViewBindings();

    void setAllViewCallbacks();

    void updateVenuesTopPanelVisibilityState(boolean isVisible);

    void applyNoVenuesFoundMessageToEmptyScreen();

    void applyNoResultsFoundMessageToEmptyScreen();

    void initVenueList();

    /**
     * A flag for whether route tracing is enabled comes with the venues.
     */
    void updateVenueList(List<Venue> venues, boolean isTracerouteEnabled);

    void notifyDataSetChanged();

    void setListScrollOffSet(int offSet);

    void enableFilterOptions();

    void setEmptyListMessageVisibilityState(boolean isVisible);

    void showFilteringViewInFullScreenMode(VenuesFilteringParameters parameters, List<Cluster> clusters);

    /**
     * Same arguments as the full-screen form; only the presentation differs.
     */
    void showFilteringViewAsDialog(VenuesFilteringParameters parameters, List<Cluster> clusters);

    void restoreFilteringDialogListener();

    void showVenueDetailView(Venue venue);

    void enhanceSportFilteringButton(boolean isEnhanced);

    void enhanceClusterFilteringButton(boolean isEnhanced);

    /**
     * Returns the boxed Boolean, so unboxing a null result would throw a NullPointerException.
     */
    Boolean isTabletLandscape();

    void updateSportFilteringButton();

    void updateSportFilteringButton(String title);

    void updateClusterFilteringButton();

    void updateClusterFilteringButton(String title);

    void traceRouteMapView(double latitude, double longitude);

    void updateFilteringButtonsVisibilityState(boolean isVisible);

    interface VenueListItemsListener {
        void onItemsFilteringOptionClick(VenueFilteringType filteringType, String option);
    }
}
