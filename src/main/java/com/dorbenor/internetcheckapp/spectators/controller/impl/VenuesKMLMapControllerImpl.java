/*
 * Shows one discipline's KML layer on a map, either as a minimap or full screen, with a toolbar
 * only in full screen. onViewPrepared stores the view and model and starts the map fragment.
 * onMapReady builds the layer, and the layer callbacks record its default camera position and
 * whether it is displayed. In minimap mode, clicks on the map or a marker open the full-screen map
 * for the same discipline.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesKMLMapController;
import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesKMLMapModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

/**
 * The implementation of the venues kml map controller.
 *
 */
public class VenuesKMLMapControllerImpl implements VenuesKMLMapController {

    /** The view of this controller. */
    private VenuesKMLMapView view;
    /** Model of the controller. */
    private VenuesKMLMapModel model;

    /**
     * Must come before every other callback, because it sets the view and model they use.
     */
    @Override
    public void onViewPrepared(boolean firstTime, String disciplineCode, String disciplineName, Boolean minimap, VenuesKMLMapView view, VenuesKMLMapModel model) {
        this.model = model;
        this.view = view;
        this.model.setDisciplineCode(disciplineCode);
        this.model.setDisciplineName(disciplineName);
        this.model.setMinimap(minimap);
        initView();
    }

    @Override
    public Serializable onSaveInstanceState() {
        return this.model;
    }

    /**
     * Set up the view based on the minimap mode.
     */
    private void initView() {
        if (!model.isMinimap()) {
            view.initToolbar(model.getDisciplineName());
        }
        view.initFragment(createFragmentParameters());
    }

    /**
     * Both map flags passed to the view are true only in full screen and false for the minimap.
     */
    @Override
    public void onMapReady() {
        view.buildKMLLayer();
        view.initMapViewInstance(!model.isMinimap(), !model.isMinimap());
    }

    @Override
    public void onMapLoaded() {}

    @Override
    public void onTimeoutExpired() {
        view.notifyTimeouExpired();
    }

    @Override
    public void onRetryButtonClick() {
        view.retryViewInstance();
    }

    /**
     * Map clicks do something only in minimap mode, where they open the full-screen map.
     */
    @Override
    public void onMapClick(double latitude, double longitude) {
        if (model.isMinimap()) {
            this.view.showKMLFullscreenMapView(model.getDisciplineCode(), model.getDisciplineName());
        }
    }

    /**
     * In full screen, a marker opens its info window only when its snippet is non-empty.
     */
    @Override
    public void onMarkerClick(Marker marker) {
        if (model.isMinimap()) {
            this.view.showKMLFullscreenMapView(model.getDisciplineCode(), model.getDisciplineName());
        } else if ((marker.getSnippet() != null) && !marker.getSnippet().isEmpty()) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void onKMLLayerError() {
        this.model.setKMLDisplayed(false);
        this.view.showKMLLayerFailureMessage();
    }

    /**
     * The bounds' center becomes the saved default position, with zoom 15. The camera itself moves
     * to the bounds, using the points count.
     */
    @Override
    public void onKMLLayerBuildingSuccess(LatLngBounds bounds, int pointsCount) {
        LatLng center = bounds.getCenter();
        model.setMapDefaultLatitudePosition(center.latitude);
        model.setMapDefaultLongitudePosition(center.longitude);
        // The bounds' center is saved as the default position with zoom 15. The camera itself is
        // moved to the bounds, as the view decides from the points count.
        model.setMapDefaultZoomConfiguration(15.0F);
        view.moveMapCamera(bounds, pointsCount);
        view.showKMLLayer();
    }

    @Override
    public void onKMLLayerDisplayingSuccess() {
        this.model.setKMLDisplayed(true);
    }

    /**
     * Create the map parameters based on the minimap mode.
     * @return the map parameters.
     */
    private DetailsMapParameters createFragmentParameters() {
        // Route and location buttons are always off, and progress is shown on every retry. The
        // custom try-again message is used only for the minimap.
        DetailsMapParameters parameters = new DetailsMapParameters();
        parameters.setShowProgressWhenInitializing(!model.isMinimap());
        parameters.setShowProgressWhenRetrying(true);
        parameters.setShowRouteButton(false);
        parameters.setShowLocationButton(false);
        if (model.isMinimap()) {
            parameters.setCustomTryAgainMessageId(view.getCustomTryAgainMessageId());
        }
        return parameters;
    }
}
