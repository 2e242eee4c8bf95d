/*
 * Drives the full-screen venue map. onVenueDefined loads the map properties cache, puts the venue
 * in the model, sets the toolbar title and starts the map fragment with parameters built from the
 * venue's coordinates. The later map callbacks all read the venue from the model and the zoom
 * level from the cache. They therefore rely on onVenueDefined having run first with a non-null
 * venue. Map and marker clicks both return the camera to the venue's default position.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.FullScreenMapController;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.FullScreenMapView;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueDetailTabModel;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

public class FullScreenMapControllerImpl extends AbstractControllerImpl<FullScreenMapView, VenueDetailTabModel>
        implements FullScreenMapController{

    public FullScreenMapControllerImpl() {
        super(new VenueDetailTabModel());
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {
        // empty method
    }

    /**
     * Turns on progress for both initializing and retrying, along with the route and location
     * buttons. The default position is taken from the model's venue, so applyVenue must run first.
     */
    private DetailsMapParameters createDetailsMapParameters(){
        DetailsMapParameters detailsMapParameters = new DetailsMapParameters();
        detailsMapParameters.setShowProgressWhenInitializing(true);
        detailsMapParameters.setShowProgressWhenRetrying(true);
        detailsMapParameters.setShowLocationButton(true);
        detailsMapParameters.setShowRouteButton(true);
        detailsMapParameters.setDefaultLatitude(model.getVenue().getLatitude());
        detailsMapParameters.setDefaultLongitude(model.getVenue().getLongitude());
        return detailsMapParameters;
    }

    @Override
    public void onVenueDefined(Venue venue, boolean toUpperCase, String propertiesJson) {
        // The cache is initialised with the JSON even when venue is null; getZoomLevel reads from
        // it.
        VenuesAndMapsPropertiesCache.getInstance().init(propertiesJson);
        // With no venue, a failure message is shown and the map fragment is never initialized.
        if(venue == null) {
            view.showFailedToLoadVenueMessage();
        } else {
            applyVenue(venue, toUpperCase);
            // The parameters are built after applyVenue so that they read the venue it just
            // stored.
            view.initMapFragment(createDetailsMapParameters());
        }
    }

    private void applyVenue(Venue venue, boolean toUpperCase) {
        // The title stays empty when the venue has no name.
        String toolbarTitle = "";
        model.setVenue(venue);
        // retrieving the venue name to apply to the toolbar title
        if (venue.getName() != null) {
            String venueName = venue.getName();
            // Upper-casing uses the device's default locale.
            toolbarTitle = toUpperCase ? venueName.toUpperCase(Locale.getDefault()) : venueName;
        }
        view.configureToolbar(toolbarTitle);
    }

    @Override
    public void onTryAgainClicked() {
        // Retrying loads the static illustrated map image from the venue details instead of
        // retrying the live map.
        view.initStaticMapImage(model.getVenue().getDetails().getIllustratedMapURL());
    }

    @Override
    public void onMapReady() {
        // The camera is configured at the venue location using the zoom level from the properties
        // cache.
        view.configureGoogleMap( model.getVenue().getLocation(), getZoomLevel());
    }

    @Override
    public void onMapLoaded() {
        // The marker is placed only once the map has finished loading, using the same location and
        // zoom as the camera.
        view.setupGoogleMarker( model.getVenue().getLocation(), getZoomLevel());
    }

    @Override
    public void onStreetViewReady() {

    }

    @Override
    public void onStreetViewLoaded() {

    }

    /**
     * Reads the zoom level for this venue's code from the singleton cache, which onVenueDefined
     * initialized with the properties JSON.
     */
    private float getZoomLevel() {
        return VenuesAndMapsPropertiesCache.getInstance().getZoomLevelsToLoadIndoorMap( model.getVenueCode() );
    }

    @Override
    public void onTimeoutExpired() {

    }

    @Override
    public void onRetryButtonClick() {

    }

    /**
     * Any tap on the map resets the camera to the venue's default position and zoom.
     */
    @Override
    public void onMapClick(double latitude, double longitude) {
        view.goToDefaultMapCameraPosition( model.getVenue().getLocation(), getZoomLevel() );
    }

    @Override
    public void onMarkerClick(Marker marker) {
        view.goToDefaultMapCameraPosition( model.getVenue().getLocation(), getZoomLevel() );
    }
}
