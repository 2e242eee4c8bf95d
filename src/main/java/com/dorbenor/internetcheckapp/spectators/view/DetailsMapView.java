/*
 * Contract between a map details screen and its controller: the controller calls the bind, init
 * and show or hide methods to build and drive the screen, and the screen reports map events back
 * through the notifyOn*Event methods. Seven of those match the seven DetailsMapCallback methods,
 * with the try-again click paired to onRetryButtonClick.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

/**
 * View contract of DetailsMapFragment, called by its controller.
 */
public interface DetailsMapView extends AbstractView {

    void retryMapLoading();

    void setExternalMapCallback(DetailsMapCallback detailsmapcallback);

    void bindAllViews();

    void updateTryAgainMessageText(int resId);

    void defineAllListeners();

    void cancelTimeoutCounter();

    void startTimeoutCounter(long timeout);

    boolean isInternetConnected();

    void initProgressDialog();

    void showProgressDialog();

    void hideProgressDialog();

    /**
     * Takes a TimeoutFragment.ConnectionError; ConnectionUtil.retryMessage puts that error's
     * getErrorId into the try-again text.
     */
    void showTryAgainMessage(TimeoutFragment.ConnectionError connectionerror);

    void hideTryAgainMessage();

    void showDefaultBackgroundImage();

    void hideDefaultBackgroundImage();

    void initMapFragment();

    void initStreetViewFragment();

    /**
     * Each button is turned on or off by its own flag.
     */
    void initRouteAndLocationButtons(boolean traceRouteEnabled, boolean findLocationEnabled);

    void initDetailsMap();

    void initDetailsStreetView();

    void initGoogleMapAPI(boolean enabled);

    void initStreetViewAPI(boolean enabled);

    GoogleMap getGoogleMapAPI();

    void updateIndoorDetailsEnabledState(boolean enabled);

    void goToLatLngPosition(double latitude, double longitude, float zoom);

    void goToLatLngPosition(double latitude, double longitude);

    void goToCameraPosition(double latitude, double longitude, float zoom);

    void notifyOnMapReadyEvent();

    void notifyOnMapLoadedEvent();

    void notifyOnCameraChangeEvent();

    void notifyOnTimeoutExpiredEvent();

    void notifyOnTryAgainButtonClickEvent();

    /**
     * Map clicks pass plain coordinates rather than a LatLng, as goToLatLngPosition and traceRoute
     * do.
     */
    void notifyOnMapClickEvent(double latitude, double longitude);

    void notifyOnMarkerClickEvent(Marker marker);

    void traceRoute(double latitude, double longitude);

    void checkLocationSettings();

    void checkLocationRequestPermission();

    void cancelLocationRequest();

    void showMyLocationInMapView();

    SupportMapFragment getDetailsMapFragment();

    void unRegisterMapListeners();

    /**
     * Implemented outside the screen and handed in through setExternalMapCallback.
     */
    interface DetailsMapCallback {
        void onMapReady();

        void onMapLoaded();

        void onCameraChange();

        void onTimeoutExpired();

        void onRetryButtonClick();

        void onMapClick(double latitude, double longitude);

        void onMarkerClick(Marker marker);
    }

    /**
     * The street view counterpart, with ready, loaded, retry and timeout events but no click
     * events.
     */
    interface DetailStreetViewCallback {
        void onStreetViewReady();

        void onStreetViewLoaded();

        void onRetryButtonClick();

        void onTimeoutExpired();
    }
}
