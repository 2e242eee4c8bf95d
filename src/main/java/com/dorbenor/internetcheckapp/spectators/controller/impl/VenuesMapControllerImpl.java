/*
 * Drives the venues map screen. It either sets up the interactive map with the given clusters or,
 * in the static variant, shows a fallback image with its own click listener. Setup hands the view
 * a VenuesMapMapLoadedCallback built around this controller. The private rendering, selection and
 * button-update methods are reachable from outside only through the static accessors. Rendering
 * rebuilds the model's lookup maps, which later click handlers use to turn ids into venues. The
 * selected venue in the model is the main shared state: selecting a venue highlights it and shows
 * its card, while map clicks, marker text clicks and hiding the view clear it.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.integration.constants.SpectatorsConsts;
import com.dorbenor.internetcheckapp.spectators.bo.ClusterBO;
import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesMapController;
import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueItem;
import com.dorbenor.internetcheckapp.spectators.view.VenuesMapView;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesMapModel;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

import java.util.List;

import unnamed.VenuesMapMapLoadedCallback;

public class VenuesMapControllerImpl extends AbstractControllerImpl<VenuesMapView, VenuesMapModel> implements VenuesMapController {

    /**
     * Stored by onInitializeView and read only through getMapLoadedCallback; nothing in this class
     * invokes it.
     */
    private OnMapLoadedCallback mapLoadedCallback;
    /**
     * Used only to find a clicked cluster by its unique name.
     */
    private final ClusterBO clusterBo = new ClusterBO();

    // Accessors used by the map setup callback, which lives outside this class.
    public static void updateEmptyScreenVisibilityOf(VenuesMapControllerImpl controller) {
        controller.updateEmptyScreenVisibility();
    }

    public static void resetAndSelectVenueOf(VenuesMapControllerImpl controller, Venue venue) {
        controller.resetAndSelectVenue(venue);
    }

    /**
     * Passing true also moves the camera to the default position after all markers are added.
     */
    public static void renderClustersOf(VenuesMapControllerImpl controller, boolean moveToDefaultPosition) {
        controller.renderClusters(moveToDefaultPosition);
    }

    public static void updateMyLocationButtonOf(VenuesMapControllerImpl controller) {
        controller.updateMyLocationButton();
    }

    /**
     * Returns null until onInitializeView has stored a callback.
     */
    public static OnMapLoadedCallback getMapLoadedCallback(VenuesMapControllerImpl controller) {
        return controller.mapLoadedCallback;
    }

    public VenuesMapControllerImpl() {
        super(new VenuesMapModel());
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {
        // Views are bound on every preparation, not only on the first creation.
        view.bindAllViews();
    }

    @Override
    public void onInitializeView(boolean mapNeedsMove, List<Cluster> clusterList, OnMapLoadedCallback mapLoadedCallback) {
        // The cluster list must be in the model before updateEmptyScreenVisibility and any later
        // render read it; an empty list shows the empty screen.
        model.setClusterList(clusterList);
        this.mapLoadedCallback = mapLoadedCallback;

        updateEmptyScreenVisibility();

        // Hides the static fallback and the blank view and shows the live map, the reverse of what
        // onInitializeStaticView does.
        view.hideStaticImageMap();
        view.hideBlankView();
        view.showMyLocationButton();
        view.showGoogleMapsView();

        // initMap runs last, so the map fragment is set up only after the model and the visible
        // views are ready; mapNeedsMove becomes its setDefaultPosition flag.
        initMap(mapNeedsMove);
    }

    /**
     * The static variant neither stores clusters nor calls initMap, so it leaves the model's
     * cluster list and lookup maps as they were.
     */
    @Override
    public void onInitializeStaticView(final StaticMapClickListener staticMapClickListener) {
        view.prepareStaticMapClickListener(staticMapClickListener);

        view.hideGoogleMapsView();
        view.hideMyLocationButton();
        view.hideBlankView();
        view.updateImageViewGoogleNotAvailable();
        view.showStaticImageMap();
    }

    @Override
    public void onDestroyView() {
        view.destroyFragment();
    }

    @Override
    public void onPause() {
        // Indoor details stay off while paused and are turned back on by onResume and onShowView.
        view.setIndoorDetailsEnabled(false);
    }

    @Override
    public void onResume() {
        // The button state is recomputed from the model on each resume rather than kept from
        // before the pause.
        updateMyLocationButton();
        view.setIndoorDetailsEnabled(true);
    }

    /**
     * Enabled only when the model reports clusters with venues; onHideView disables the button
     * without this check.
     */
    private void updateMyLocationButton() {
        if (model.hasClustersAndVenues()) {
            view.enableMyLocationButton();
        } else {
            view.disableMyLocationButton();
        }
    }

    @Override
    public void onShowView() {
        updateMyLocationButton();
        view.setIndoorDetailsEnabled(true);
    }

    @Override
    public void onHideView() {
        // Hiding resets the map: the camera goes back to default, the selection and card are
        // cleared, the location button is disabled and the location handler is invalidated.
        // onShowView re-enables the button only if the model has venues.
        view.setMapToDefaultPosition();
        view.setIndoorDetailsEnabled(false);
        clearVenueSelection();
        view.disableMyLocationButton();
        view.invalidateMapLocationHandler();
    }

    private void updateEmptyScreenVisibility() {
        // Only the list size is checked, so a list of clusters that hold no venues does not show
        // the empty screen, while an empty list does.
        view.setEmptyScreenVisibilityState(model.getClusterList().isEmpty());
    }

    private void initMap(boolean setDefaultPosition) {
        view.initFragment();

        setupMap(setDefaultPosition);
    }

    /**
     * A new callback wrapping this controller is created for each setup, so every initMap call
     * hands the view a fresh one.
     */
    private void setupMap(boolean setDefaultPosition) {
        final VenuesMapMapLoadedCallback mapLoadedCallback = new VenuesMapMapLoadedCallback(this);
        view.setupMap(setDefaultPosition, mapLoadedCallback);
    }

    /**
     * Rebuilds every marker from the model's cluster list. The id and name maps are cleared first,
     * so venues from an earlier render do not stay in them. The cluster-by-venue-id map is only
     * written here, never cleared, so an entry for a venue id stays until that id is written
     * again.
     */
    private void renderClusters(boolean moveToDefaultPosition) {
        model.getVenueIdsHashMap().clear();
        model.getVenueNamesHashMap().clear();
        view.clearMap();

        // Marker additions are bracketed by the start and finish calls on the view, and the loop
        // must stay between them.
        view.startAddingVenueToCluster();
        for (Cluster cluster : model.getClusterList()) {
            for (Venue venue : cluster.getVenueList()) {
               view.addVenueToCluster(cluster.getName(), cluster.getUniqueName(), cluster.getCity(), venue);

               model.getVenueIdsHashMap().put(venue.getId(), venue);
               model.getClustersHashmap().put(venue.getId(), cluster);
               // Keyed by name: two venues sharing a name leave only the later one in this map,
               // while the id map keeps both if their ids differ.
               model.getVenueNamesHashMap().put(venue.getName(), venue);
            }
        }
        view.finishAddingVenueToCluster();

        if (moveToDefaultPosition) {
            view.setMapToDefaultPosition();
        }
    }

    @Override
    public void onBeforeClusterItemRendered(String venueId, String clusterUniqueName) {
        // Asks the view to hide the venue's cluster with a delay of 0 as soon as one of its venue
        // markers is about to render.
        hideCluster(clusterUniqueName, 0);
    }

    @Override
    public void onBeforeClusterRendered(String clusterName, String clusterUniqueName) {
        // Click events are suspended for 1000 ms whenever a cluster is about to render, so
        // onClusterItemClick ignores taps in that window.
        ClickEventChecker.getInstance().suspendClickEvents(1000L);
    }

    @Override
    public void onClusterItemRendered(String venueId) {
        // Re-applies the highlight when the selected venue's marker is rendered again, matching by
        // id; with no selection nothing happens.
        if (model.getSelectedVenue() != null && model.getSelectedVenue().getId().equals(venueId)) {
            view.addVenueHighlight(model.getSelectedVenue());
        }
    }

    @Override
    public void onClusterClick(String clusterName, String clusterUniqueName, List<VenueItem> venueItemList) {
        // The highlight needs the venue count from the model's cluster; if no cluster matches the
        // unique name, or its venue list is null, only the zoom runs.
        Cluster cluster = clusterBo.findClusterByUniqueName(clusterUniqueName, model.getClusterList());
        if (cluster != null && cluster.getVenueList() != null) {
            view.addClusterHighlight(clusterName, clusterUniqueName, cluster.getVenueList().size());
        }
        // The zoom always runs, using the cached open/close cluster zoom level and the venue items
        // passed in.
        float venueZoomLevel = VenuesAndMapsPropertiesCache.getInstance().getZoomLevelToOpenCloseCluster();
        view.setZoomToClusterItems(venueItemList, venueZoomLevel, false);
    }

    @Override
    public void onClusterItemClick(String venueId) {
        // Taps during a suspension, such as the 1000 ms after a cluster render, are dropped
        // entirely, including bringing the marker to the front.
        if(!ClickEventChecker.getInstance().isClickEventsSuspended()) {
            Venue selectedVenue = model.getVenueIdsHashMap().get(venueId);
            if (selectedVenue != null) {
                selectVenue(selectedVenue);
            }
            // The marker is brought to the front even when the id is missing from the lookup map.
            view.bringVenueMarkerToFront(venueId);
        }
    }

    @Override
    public void onMarkerTextClick() {
        clearVenueSelection();
    }

    @Override
    public void onVenueCardClick(String venueId) {
        // Any pending sport pictogram hint is cancelled before the lookup, whether or not the
        // venue is found.
        SportPictogramView.cancelLastHint();
        Venue venue = model.getVenueIdsHashMap().get(venueId);
        if (venue != null) {
            view.showVenueDetailView(venue);
        }
    }

    @Override
    public void onVenueTraceRouteClick(String venueId) {
        // Unknown ids are ignored; otherwise the venue's latitude and longitude go to the route
        // view.
        Venue venue = model.getVenueIdsHashMap().get(venueId);
        if (venue != null) {
            view.traceRouteMapView(venue.getLatitude(), venue.getLongitude());
        }
    }

    @Override
    public void onMapClick() {
        clearVenueSelection();
    }

    @Override
    public void onMyLocationButtonClick() {
        view.checkLocationSettings();
    }

    @Override
    public void onMyLocationClicked() {
        view.checkLocationPermissions();
    }

    @Override
    public void onStreetViewClicked() {
        // Passes the current selection, which is null when no venue is selected.
        view.goToStreetViewActivity(model.getSelectedVenue());
    }

    /**
     * Does nothing for null or for the venue already selected (by equals), so repeated taps on one
     * marker do not re-centre the map. Otherwise the old highlight is removed, the new venue
     * becomes the selection and is highlighted, and its card is shown. The map is then centred
     * using the card height, which is read only after the card is shown.
     */
    private void selectVenue(Venue venue) {
        if (venue != null && (model.getSelectedVenue() == null || !model.getSelectedVenue().equals(venue))) {
            // On a first selection this passes null to removeVenueHighlight.
            view.removeVenueHighlight(model.getSelectedVenue());
            model.setSelectedVenue(venue);
            view.addVenueHighlight(venue);
            view.showVenueCardInfo(venue);
            view.alignToScreenCenterPosition(venue, view.getVenueCardInfoHeight());
        }
    }

    /**
     * Nulling the selection first defeats the same-venue check in selectVenue, so the venue is
     * highlighted, shown and centred again even if it was already selected.
     */
    private void resetAndSelectVenue(Venue venue) {
        model.setSelectedVenue(null);
        selectVenue(venue);
    }

    /**
     * Order matters: removeVenueHighlight receives the current venue, which would be null if the
     * model were cleared first.
     */
    private void clearVenueSelection() {
        view.removeVenueHighlight(model.getSelectedVenue());
        model.setSelectedVenue(null);
        view.hideVenueCardInfo();
    }

    private void hideCluster(String clusterUniqueName, long hideClusterDelay) {
        view.hideCluster(clusterUniqueName, hideClusterDelay);
    }

    @Override
    public void onActivityResult(int requestCode) {
        // Any other request code is ignored.
        if (requestCode == SpectatorsConsts.VENUE_MAP_RESOLUTION_LOCATION) {
            view.showMyLocationInMapView();
        }
    }

    @Override
    public void onLocationSettingsSuccess() {
        view.showMyLocationInMapView();
    }

    @Override
    public void onStart() {
        view.enhancementRenderingMap();
    }

    @Override
    public void onConfigurationChanged() {
        // On a configuration change the card margins, the map rendering and the unavailable-map
        // image are all refreshed, whereas onStart refreshes only the rendering.
        view.updateCardViewMargin();
        view.enhancementRenderingMap();
        view.updateImageViewGoogleNotAvailable();
    }
}
