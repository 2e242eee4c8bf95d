/*
 * Runs the venues map: a live Google map or a static image, venue markers grouped into clusters
 * with highlights, a venue info card, zoom to venues or coordinates, the user's location with its
 * button, permissions and settings, and opening a venue's detail, street view or a route.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueItem;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;
import com.google.android.gms.maps.model.LatLng;
import java.util.List;

/**
 * View contract of VenuesMapFragment, called by its controller.
 */
public interface VenuesMapView extends AbstractView {

    void onInitializeView(boolean forceReload, List<Cluster> list, OnMapLoadedCallback delegate);

    /**
     * Static counterpart of onInitializeView: a click listener instead of a map-loaded callback.
     */
    void onInitializeStaticView(StaticMapClickListener delegate);

    void onShowView();

    void onHideView();

    void initFragment();

    void bindAllViews();

    void destroyFragment();

    void setupMap(boolean forceReload, OnMapLoadedCallback delegate);

    void setIndoorDetailsEnabled(boolean enabled);

    void checkLocationSettings();

    void invalidateMapLocationHandler();

    void showMyLocationInMapView();

    void clearMap();

    void startAddingVenueToCluster();

    void finishAddingVenueToCluster();

    /**
     * Each venue comes with its cluster's name, text and image name.
     */
    void addVenueToCluster(String clusterName, String clusterText, String clusterImgName, Venue venue);

    void addClusterHighlight(String venueId, String clusterText, int venuesInCluster);

    void addVenueHighlight(Venue venue);

    void removeVenueHighlight(Venue venue);

    /**
     * Hiding a cluster takes a delay as a long.
     */
    void hideCluster(String clusterText, long delay);

    void bringVenueMarkerToFront(String venueId);

    void showVenueCardInfo(Venue venue);

    void hideVenueCardInfo();

    int getVenueCardInfoHeight();

    void showVenueDetailView(Venue venue);

    void alignToScreenCenterPosition(Venue venue, int marginTop);

    /**
     * Both zoom methods take a level and whether to constrain the area; the LatLng form also takes
     * whether to update at once.
     */
    void setZoomToClusterItems(List<? extends VenueItem> venueItems, float level, boolean areaConstrained);

    void setZoomToLatLngList(List<LatLng> latlngList, float level, boolean areaConstrained, boolean immediateUpdate);

    void traceRouteMapView(double latitude, double longitude);

    void setEmptyScreenVisibilityState(boolean isVisible);

    void enableMyLocationButton();

    void disableMyLocationButton();

    void hideMyLocationButton();

    void showMyLocationButton();

    void updateCardViewMargin();

    void checkLocationPermissions();

    void goToStreetViewActivity(Venue venue);

    void enhancementRenderingMap();

    void showGoogleMapsView();

    void showStaticImageMap();

    void hideStaticImageMap();

    void hideBlankView();

    void hideGoogleMapsView();

    void updateImageViewGoogleNotAvailable();

    void prepareStaticMapClickListener(StaticMapClickListener listener);

    void setMapToDefaultPosition();

    /**
     * Same signature as the platform permission result callback, so an implementing Activity or
     * Fragment can pass its result straight through.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
