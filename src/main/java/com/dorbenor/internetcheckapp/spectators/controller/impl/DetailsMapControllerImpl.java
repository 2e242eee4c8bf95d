package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.DetailsMapController;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapModel;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.google.android.gms.maps.model.Marker;

import static com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment.ConnectionError.NETWORK;

/**
 * Controller for showing Map details fragment. Handle all user's actions from {@link DetailsMapView}
 *
 */
public class DetailsMapControllerImpl extends AbstractControllerImpl<DetailsMapView,
        DetailsMapModel> implements DetailsMapController {

    /**
     * Starts with an empty model; the real setup happens in the two-argument onViewPrepared.
     */
    public DetailsMapControllerImpl() {
        super(new DetailsMapModel());
    }

    /**
     * Empty, because the overload that takes DetailsMapParameters does the work.
     */
    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated, DetailsMapParameters parameters) {
        // Parameters must be stored before initViews and loadMap, which both read them.
        model.setViewFirstTimeCreated(viewFirstTimeCreated);
        model.setRetryingViewLoading(false);
        model.setDetailsMapParameters(parameters);

        initViews();
        // A saved try-again message with no load in progress is only shown again; if a load was in
        // progress, it is shown and loading restarts.
        if (model.isTryAgainMessageVisible() && !model.isViewLoading()) {
            showTryAgainMessage(model.getConnectionError());
        } else if (model.isTryAgainMessageVisible()) {
            showTryAgainMessage(model.getConnectionError());
            loadMap(viewFirstTimeCreated);
        } else {
            loadMap(viewFirstTimeCreated);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog first, then stops the timer, location request and map listeners so no
        // callback reaches a destroyed view.
        hideProgress();
        view.cancelTimeoutCounter();
        view.cancelLocationRequest();
        view.unRegisterMapListeners();
    }

    @Override
    public void onPause() {
        // Indoor details are turned off while paused and back on in onResume.
        view.updateIndoorDetailsEnabledState(false);
    }

    @Override
    public void onResume() {
        // If no network connection, a message is displayed
        if (!view.isInternetConnected()) {
            hideProgress();
            showTryAgainMessage(NETWORK);
        }
        // Runs even when offline, matching the call in onPause.
        view.updateIndoorDetailsEnabledState(true);
    }

    @Override
    public void onMapReady() {
        view.notifyOnMapReadyEvent();
        view.initGoogleMapAPI(model.isViewFirstTimeCreated());

        // If we have default coordinates, then we move the map camera to that location
        if (model.getDetailsMapParameters().getDefaultLatitude() != 0 &&
                model.getDetailsMapParameters().getDefaultLongitude() != 0) {

            // Either coordinate being exactly 0 counts as unset, so no camera move happens then.
            // Only this path applies the default zoom.
            moveToDefaultPositionWithZoom();
        }
    }

    @Override
    public void onStreetViewReady() {
        // If we have default coordinates, and the timeout is not expired yet, then we move the map
        // camera to that location
        if (model.getDetailsMapParameters().getDefaultLatitude() != 0 &&
                model.getDetailsMapParameters().getDefaultLongitude() != 0 &&
                !model.isTimeoutExpired()) {

            // Skipped once the timeout has fired, so a late callback cannot hide the try-again
            // message that the timeout showed.
            hideProgress();
            view.cancelTimeoutCounter();
            hideTryAgainMessage();
            hideDefaultBackgroundImage();
            model.setViewLoading(false);
            model.setRetryingViewLoading(false);
            moveToDefaultPosition();
        }
    }

    @Override
    public void onCameraChange() {
        view.notifyOnCameraChangeEvent();
    }

    @Override
    public void onMapLoaded() {
        // Ignored after the timeout has fired. The flag is cleared again only by loadMap.
        if (!model.isTimeoutExpired()) {
            hideProgress();
            view.cancelTimeoutCounter();
            hideTryAgainMessage();
            hideDefaultBackgroundImage();
            view.notifyOnMapLoadedEvent();
            model.setViewLoading(false);
            model.setRetryingViewLoading(false);
        }
    }

    @Override
    public void onMapClick(double latitude, double longitude) {
        view.notifyOnMapClickEvent(latitude, longitude);
    }

    @Override
    public void onMarkerClick(Marker marker) {
        view.notifyOnMarkerClickEvent(marker);
    }

    @Override
    public void onTimeoutExpired() {
        hideProgress();
        showTryAgainMessage(NETWORK);
        view.notifyOnTimeoutExpiredEvent();
        // Setting this flag makes later onMapLoaded and onStreetViewReady calls do nothing until
        // the next loadMap.
        model.setTimeoutExpired(true);
        model.setViewLoading(false);
        model.setRetryingViewLoading(false);
    }

    @Override
    public void onRetryLoadingRequested() {
        // The retry flag must be set before showProgress, whose condition reads it.
        model.setRetryingViewLoading(true);
        if (model.getDetailsMapParameters().isShowProgressWhenRetrying()) {
            showProgress();
        }

        loadMap(model.isViewFirstTimeCreated());
    }

    @Override
    public void onTryAgainButtonClick() {
        model.setRetryingViewLoading(true);
        if (model.getDetailsMapParameters().isShowProgressWhenRetrying()) {
            showProgress();
        }

        loadMap(model.isViewFirstTimeCreated());
        view.notifyOnTryAgainButtonClickEvent();
    }

    @Override
    public void onRouteButtonClick() {
        if (model.getDetailsMapParameters().isShowRouteButton()) {
            view.traceRoute(model.getDetailsMapParameters().getDefaultLatitude(),
                    model.getDetailsMapParameters().getDefaultLongitude());
        }
    }

    @Override
    public void onLocationButtonClick() {
        if (model.getDetailsMapParameters().isShowLocationButton()) {
            view.checkLocationRequestPermission();
        }
    }

    @Override
    public void onMyLocationButtonClick() {
        if (model.getDetailsMapParameters().isShowLocationButton()) {
            view.checkLocationSettings();
        }
    }

    @Override
    public void onLocationSettingsSuccess() {
        view.showMyLocationInMapView();
    }

    @Override
    public void onActivityResult(int requestCode) {
        view.showMyLocationInMapView();
    }

    /**
     * Show a progress dialog if the initialization progress is displayed depending on the situation
     *
     */
    private void showProgress() {
        // True when retrying with retry progress, on any recreation, or on first creation with
        // init progress. hideProgress uses the same test so show and hide stay paired.
        if (model.isRetryingViewLoading() && model.getDetailsMapParameters().isShowProgressWhenRetrying()
                || !model.isViewFirstTimeCreated()
                || model.isViewFirstTimeCreated() && model.getDetailsMapParameters().isShowProgressWhenInitializing()) {

            view.showProgressDialog();
        }
    }

    /**
     * Hide the progress dialog if the initialization progress is displayed depending on the situation
     *
     */
    private void hideProgress() {
        if (model.isRetryingViewLoading() && model.getDetailsMapParameters().isShowProgressWhenRetrying()
                || !model.isViewFirstTimeCreated()
                || model.isViewFirstTimeCreated() && model.getDetailsMapParameters().isShowProgressWhenInitializing()) {

            view.hideProgressDialog();
        }
    }

    /**
     * Show a message with a button that can be pressed to load the map again
     *
     * @param connectionError Reason for which we are showing the message
     */
    private void showTryAgainMessage(TimeoutFragment.ConnectionError connectionError) {
        model.setTryAgainMessageVisible(true);
        model.setConnectionError(connectionError);
        view.showTryAgainMessage(connectionError);
    }

    /**
     * Hide message with a button that can be pressed to load the map again
     *
     */
    private void hideTryAgainMessage() {
        model.setTryAgainMessageVisible(false);
        view.hideTryAgainMessage();
    }

    /**
     * Show the default background image depending on the situation
     *
     */
    private void showDefaultBackgroundImage() {
        if (model.getDetailsMapParameters().isShowDefaultBackgroundImageWhenInitializing()) {
            view.showDefaultBackgroundImage();
        }
    }

    /**
     * Hide the default background image depending on the situation
     *
     */
    private void hideDefaultBackgroundImage() {
        if (model.getDetailsMapParameters().isShowDefaultBackgroundImageWhenInitializing()) {
            view.hideDefaultBackgroundImage();
        }
    }

    /**
     * Do some initialization operations with all views and other components
     *
     */
    private void initViews() {
        view.bindAllViews();
        // -1 means no custom text; the default try-again message is kept.
        if (model.getDetailsMapParameters().getCustomTryAgainMessageId() != -1) {
            view.updateTryAgainMessageText(model.getDetailsMapParameters().getCustomTryAgainMessageId());
        }
        view.initProgressDialog();
        view.defineAllListeners();
        view.initMapFragment();
        view.initStreetViewFragment();
        view.initRouteAndLocationButtons(model.getDetailsMapParameters().isShowRouteButton(),
                model.getDetailsMapParameters().isShowLocationButton());
    }

    /**
     * Shows messages and starts loading the map depending on the situation
     *
     * @param viewFirstTimeCreated True if it is the moment when the view is created for first
     *                             time (or false otherwise, for example if the activity is recreated)
     */
    private void loadMap(boolean viewFirstTimeCreated) {
        // Offline on first creation: only the message is shown, and no timer or map init is
        // started.
        if (viewFirstTimeCreated && !view.isInternetConnected()) {
            hideProgress();
            showTryAgainMessage(NETWORK);
        } else {
            // On recreation the dialog comes back only if a load was still in progress.
            if (model.isViewLoading() ||
                    viewFirstTimeCreated && model.getDetailsMapParameters().isShowProgressWhenInitializing()) {
                showProgress();
            }
            if (viewFirstTimeCreated) {
                showDefaultBackgroundImage();
            }

            // Clears the expired flag so callbacks from this new attempt are accepted.
            model.setTimeoutExpired(false);
            model.setViewLoading(true);
            // The timer runs until onMapLoaded or onStreetViewReady cancels it; otherwise
            // onTimeoutExpired shows the try-again message.
            view.startTimeoutCounter(model.getDetailsMapParameters().getTimeoutDuration());
            view.initDetailsMap();
            view.initDetailsStreetView();
        }
    }

    /**
     * Move the map camera position to the latitude/longitude position passed
     * within the arguments model with the zoom level passed also within the arguments model
     */
    private void moveToDefaultPositionWithZoom() {
        view.goToLatLngPosition(model.getDetailsMapParameters().getDefaultLatitude(),
                model.getDetailsMapParameters().getDefaultLongitude(),
                model.getDetailsMapParameters().getDefaultZoomConfiguration());
    }

    /**
     * Move the map camera position to the latitude/longitude position passed
     * within the arguments model
     */
    private void moveToDefaultPosition() {
        view.goToLatLngPosition(model.getDetailsMapParameters().getDefaultLatitude(),
                model.getDetailsMapParameters().getDefaultLongitude());
    }
}
