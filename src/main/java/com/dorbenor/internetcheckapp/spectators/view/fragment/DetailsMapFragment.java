/*
 * Hosts a map and a street-view panorama in one fragment and acts as the passive view for a
 * DetailsMapController. The controller is created in onCreateView and told in onViewPrepared about
 * the arguments and whether this is a first creation. From then on it drives the init, show/hide
 * and camera methods here. Map and panorama readiness, clicks, timeouts and location polling
 * arrive through separate listener objects, which reach this fragment's private state through the
 * static accessors. Events are passed on to an optional external DetailsMapCallback, and the
 * location flow runs from a permission check, through a Play Services settings check and its
 * resolution dialog, back to the controller.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.SpectatorsConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.DetailsMapController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.DetailsMapControllerImpl;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.util.LocationUtil;
import com.dorbenor.internetcheckapp.spectators.util.TraceRouteUtil;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.text.MessageFormat;

import unnamed.FragmentMapToggleListener;
import unnamed.MapClickForwarder;
import unnamed.MarkerClickForwarder;
import unnamed.StreetViewChangeListener;
import unnamed.MyLocationPoller;
import unnamed.TryAgainClickListener;
import unnamed.RouteButtonClickListener;
import unnamed.LocationButtonClickListener;
import unnamed.TimeoutRunnable;
import unnamed.MapReadyCallback;
import unnamed.StreetViewReadyCallback;
import unnamed.MapLoadedListener;
import unnamed.CameraChangeListener;

public class DetailsMapFragment extends AbstractFragment implements DetailsMapView, ResultCallback<LocationSettingsResult> {

    /**
     * Passed to animateCamera, which takes milliseconds, so each animated camera move lasts 250
     * ms. The field is static, so every instance shares it.
     */
    private static int cameraAnimationDuration = 0xfa;
    /**
     * Filled by initMapFragment and initStreetViewFragment from the child fragment manager, and
     * null until then. Lifecycle methods and initRouteAndLocationButtons dereference these fields
     * without a check, so the controller has to run the init methods first.
     */
    public SupportMapFragment detailsMapFragment;
    public SupportStreetViewPanoramaFragment detailsStreetViewFragment;
    /**
     * Null until MapReadyCallback stores the map through setGoogleMap. Most map methods skip their
     * work while it is null, but checkLocationSettings and enableMyLocation need it to be set
     * already.
     */
    private transient GoogleMap googleMap;
    private transient StreetViewPanorama streetViewPanorama;
    private transient GoogleApiClient googleApiClient;
    /**
     * Holds at most one pending TimeoutRunnable. startTimeoutCounter replaces it and
     * cancelTimeoutCounter clears it.
     */
    private transient Handler timeoutHandler;
    private transient ProgressDialog progressDialog;
    private transient DetailsMapController controller;
    private transient DetailsMapCallback callback;
    private Toolbar toolbar;
    private View tryAgainMessageView;
    private ImageView defaultImage;
    private Button tryAgainButton;
    private View defaultBackgroundView;
    private View traceRouteButton;
    private View findLocationButton;
    private View mapLocationButton;
    private TextView tryAgainText;
    /**
     * Works as a pair with locationRunnable. Both are set in showMyLocationInMapView and cleared
     * together in cancelLocationRequest. A non-null handler is what stops a second poller from
     * being started.
     */
    private Handler locationHandler;
    private Runnable locationRunnable;
    /**
     * Records which layer the toolbar toggle last selected. Listeners read it through
     * isStreetViewEnabled.
     */
    private boolean streetViewEnabled;
    /**
     * Set from outside through setStreetViewLoaded. It only takes effect the next time
     * setStreetViewMode runs, where it decides whether the panorama view itself is shown.
     */
    private boolean streetViewLoaded;

    {
        streetViewEnabled = false;
        streetViewLoaded = false;
    }

    // Accessors used by the listener classes outside this package
    public static Handler setLocationHandler(DetailsMapFragment fragment, Handler handler) {
        // Each setter returns the value it stored, so a listener can assign the field and use the
        // value in one expression.
        fragment.locationHandler = handler;
        return handler;
    }

    public static GoogleMap setGoogleMap(DetailsMapFragment fragment, GoogleMap map) {
        fragment.googleMap = map;
        return map;
    }

    public static StreetViewPanorama setStreetViewPanorama(DetailsMapFragment fragment, StreetViewPanorama panorama) {
        fragment.streetViewPanorama = panorama;
        return panorama;
    }

    public static void switchStreetViewMode(DetailsMapFragment fragment, boolean enabled) {
        // Routes through the private setStreetViewMode, so the flag, toolbar icon and layer
        // visibility change together.
        fragment.setStreetViewMode(enabled);
    }

    public static boolean isStreetViewEnabled(DetailsMapFragment fragment) {
        return fragment.streetViewEnabled;
    }

    public static DetailsMapController getDetailsMapController(DetailsMapFragment fragment) {
        return fragment.controller;
    }

    public static boolean setStreetViewLoaded(DetailsMapFragment fragment, boolean loaded) {
        fragment.streetViewLoaded = loaded;
        return loaded;
    }

    public static GoogleMap getGoogleMap(DetailsMapFragment fragment) {
        return fragment.googleMap;
    }

    public static Toolbar getToolbar(DetailsMapFragment fragment) {
        return fragment.toolbar;
    }

    public static boolean hasContext(DetailsMapFragment fragment) {
        // Lets listeners skip work once the fragment is detached from its activity.
        return fragment.hasActivityAndAppContext();
    }

    public static Handler getLocationHandler(DetailsMapFragment fragment) {
        return fragment.locationHandler;
    }

    public static Runnable getLocationRunnable(DetailsMapFragment fragment) {
        return fragment.locationRunnable;
    }

    public static View getMapLocationButton(DetailsMapFragment fragment) {
        return fragment.mapLocationButton;
    }

    public static Fragment fromMapParameters(DetailsMapParameters parameters, DetailsMapCallback mapCallback) {
        // Only the parameters go into the arguments bundle, under the key that onViewCreated reads
        // back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DETAILS_MAP_PARAMETERS_ID", parameters);
        DetailsMapFragment fragment = new DetailsMapFragment();
        // The callback is kept only in a field, not in the bundle. A fragment that the system
        // re-creates from saved state gets its arguments back but has no callback until
        // setExternalMapCallback is called again.
        fragment.setExternalMapCallback(mapCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void retryMapLoading() {
        controller.onRetryLoadingRequested();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // The controller is created here rather than in onCreate, so each new view hierarchy gets
        // a fresh controller. AbstractFragment obtains it through getController.
        controller = new DetailsMapControllerImpl();
        return layoutinflater.inflate(R.layout.fragment_details_map, viewgroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Missing arguments, or a missing key, fall back to a default DetailsMapParameters, so the
        // controller always receives a non-null object.
        DetailsMapParameters detailsmapparameters = getArguments() == null || getArguments().getSerializable("DETAILS_MAP_PARAMETERS_ID") == null ? new DetailsMapParameters() : (DetailsMapParameters) getArguments().getSerializable("DETAILS_MAP_PARAMETERS_ID");
        // A null saved-state bundle means first creation rather than a restore, and the controller
        // is told which case applies.
        controller.onViewPrepared(bundle == null, detailsmapparameters);
        FragmentActivity activity = getActivity();
        // The toolbar is only taken from a FullScreenMapActivity host. In any other host it stays
        // null, no street-view toggle is installed, and setStreetViewMode skips its icon changes.
        if (activity instanceof FullScreenMapActivity) {
            toolbar = ((FullScreenMapActivity) activity).getToolbar();
        }
        if (toolbar != null) {
            toolbar.setRightIcon(R.drawable.btn_street_view_selector);
            toolbar.getRightIcon().setVisibility(View.VISIBLE);
            toolbar.setRightOnClickListener(new FragmentMapToggleListener(this));
        }
    }

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child panorama fragment gets onResume, onPause and onDestroyView forwarded by hand,
        // each right after the controller.
        controller.onResume();
        detailsStreetViewFragment.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
        detailsStreetViewFragment.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.onDestroyView();
        detailsStreetViewFragment.onDestroyView();
        // Disconnecting and nulling the client means a later initGoogleMapAPI builds a new one
        // instead of reusing a dead connection.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
    }

    @Override
    public void setExternalMapCallback(DetailsMapCallback detailsmapcallback) {
        callback = detailsmapcallback;
    }

    @Override
    public void bindAllViews() {
        // Needs getView(), so it can only run after onCreateView. The text and button are looked
        // up inside the retry message view, not the root view.
        tryAgainMessageView = getView().findViewById(R.id.details_map_retry_message_view);
        tryAgainText = (TextView) tryAgainMessageView.findViewById(R.id.txv_timeout_text);
        tryAgainButton = (Button) tryAgainMessageView.findViewById(R.id.btn_timeout_try_again);
        defaultBackgroundView = getView().findViewById(R.id.default_background_image);
        traceRouteButton = getView().findViewById(R.id.btn_trace_route);
        findLocationButton = getView().findViewById(R.id.btn_find_location);
        defaultImage = (ImageView) getView().findViewById(R.id.outdoor_sports_details_competition_default_image);
        // Picks the placeholder image as soon as the ImageView is bound.
        updateDefaultImage();
    }

    @Override
    public void updateTryAgainMessageText(@StringRes int resId) {
        tryAgainText.setText(resId);
    }

    @Override
    public void defineAllListeners() {
        tryAgainButton.setOnClickListener(new TryAgainClickListener(this));
        traceRouteButton.setOnClickListener(new RouteButtonClickListener(this));
        findLocationButton.setOnClickListener(new LocationButtonClickListener(this));
    }

    @Override
    public void cancelTimeoutCounter() {
        if (timeoutHandler != null) {
            // A null token removes every pending callback and message on this handler, not just
            // the timeout runnable.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // Nulled even when already null, so repeated cancels do no harm.
        timeoutHandler = null;
    }

    @Override
    public void startTimeoutCounter(long timeout) {
        // Cancelling first keeps a single deadline. For example, calling
        // startTimeoutCounter(10000) twice moves the timeout to 10 s after the second call.
        cancelTimeoutCounter();
        // new Handler() binds to the calling thread's Looper, so this has to be called on a thread
        // that has one, normally the main thread.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new TimeoutRunnable(this), timeout);
    }

    @Override
    public boolean isInternetConnected() {
        // Short-circuits to false when there is no activity or application context, instead of
        // asking ConnectionUtil.
        return getActivity() != null && getActivity().getApplicationContext() != null && ConnectionUtil.getInstance().isInternetConnected(getActivity().getApplicationContext());
    }

    @Override
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        // The key listener comes from ViewUtility and is bound to this dialog and activity.
        progressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(progressDialog, getActivity()));
    }

    @Override
    public void showProgressDialog() {
        // Both show and hide do nothing until initProgressDialog has run.
        if (progressDialog != null) {
            progressDialog.show(false, false);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.hideImmediate();
        }
    }

    @Override
    public void showTryAgainMessage(TimeoutFragment.ConnectionError connectionerror) {
        // Does nothing if bindAllViews has not run yet.
        if (tryAgainMessageView != null) {
            RobotoRegularTextView robotoregulartextview = (RobotoRegularTextView) tryAgainMessageView.findViewById(R.id.txv_timeout_text);
            // try_again_warning is used as a MessageFormat pattern, with the error id filling
            // placeholder {0}. MessageFormat treats single quotes in the pattern as quoting, so an
            // apostrophe in the translated string has to be doubled to show up.
            MessageFormat messageformat = new MessageFormat(getContext().getString(R.string.try_again_warning));
            Object formatArguments[] = new Object[1];
            formatArguments[0] = connectionerror.getErrorId();
            robotoregulartextview.setText(messageformat.format(formatArguments));
            tryAgainMessageView.setVisibility(View.VISIBLE);
            // bringToFront puts the message above the map and street-view containers among its
            // siblings.
            tryAgainMessageView.bringToFront();
            Object parent;
            Object grandParent;
            Object greatGrandParent;
            // Walks three ancestors up from the map fragment's view. Any missing link becomes
            // null, and instanceof is false for null, so the alpha reset is then skipped.
            if (detailsMapFragment.getView() == null) {
                parent = null;
            } else {
                parent = detailsMapFragment.getView().getParent();
            }
            if (parent == null) {
                grandParent = null;
            } else {
                grandParent = ((ViewParent) (parent)).getParent();
            }
            if (grandParent == null) {
                greatGrandParent = null;
            } else {
                greatGrandParent = ((ViewParent) (grandParent)).getParent();
            }
            if (greatGrandParent instanceof FrameLayout) {
                ((FrameLayout) greatGrandParent).setAlpha(1.0F);
            }
        }
    }

    @Override
    public void hideTryAgainMessage() {
        // Unlike showTryAgainMessage, there is no null check here, so bindAllViews must have run.
        tryAgainMessageView.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultBackgroundImage() {
        defaultBackgroundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDefaultBackgroundImage() {
        defaultBackgroundView.setVisibility(View.GONE);
    }

    @Override
    public void initMapFragment() {
        if (getActivity() != null) {
            // Both lookups are guarded by the activity check. When it fails, the fields stay null
            // for the methods that use them later.
            detailsMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.details_map);
        }
    }

    @Override
    public void initStreetViewFragment() {
        if (getActivity() != null) {
            detailsStreetViewFragment = (SupportStreetViewPanoramaFragment) getChildFragmentManager().findFragmentById(R.id.details_street_view);
        }
    }

    @Override
    public void initRouteAndLocationButtons(boolean traceRouteEnabled, boolean findLocationEnabled) {
        if (traceRouteButton != null) {
            int traceRouteVisibility;
            // The trace-route button is either shown or removed from layout, never left invisible.
            if (traceRouteEnabled) {
                traceRouteVisibility = View.VISIBLE;
            } else {
                traceRouteVisibility = View.GONE;
            }
            traceRouteButton.setVisibility(traceRouteVisibility);
        }
        // The map's built-in my-location button
        View view = detailsMapFragment.getView().findViewById(0x2);
        // Cached so enableMyLocation and the listeners (through getMapLocationButton) can reach
        // the built-in button. The lookup needs the map fragment's view to exist.
        mapLocationButton = view;
        if (findLocationButton != null) {
            int findLocationVisibility;
            // The custom button is shown only when the feature is enabled and the built-in button
            // was found, because its action ends with a click on that built-in button.
            if (!findLocationEnabled || view == null) {
                findLocationVisibility = View.GONE;
            } else {
                findLocationVisibility = View.VISIBLE;
            }
            findLocationButton.setVisibility(findLocationVisibility);
            if (view != null) {
                // The built-in button is hidden and made fully transparent so that only the custom
                // button is visible. It can still be clicked through callOnClick. This only
                // happens when findLocationButton was bound.
                mapLocationButton.setVisibility(View.GONE);
                mapLocationButton.setAlpha(0.0F);
            }
        }
    }

    @Override
    public void initDetailsMap() {
        if (getActivity() != null) {
            // The map arrives asynchronously. MapReadyCallback stores it through setGoogleMap, and
            // until then googleMap is null.
            detailsMapFragment.getMapAsync(new MapReadyCallback(this));
        }
    }

    @Override
    public void initDetailsStreetView() {
        if (getActivity() != null) {
            // Same pattern for the panorama, which StreetViewReadyCallback stores through
            // setStreetViewPanorama.
            detailsStreetViewFragment.getStreetViewPanoramaAsync(new StreetViewReadyCallback(this));
        }
    }

    @Override
    public void initGoogleMapAPI(boolean enabled) {
        // Does nothing before the map is ready: no listeners are registered and no API client is
        // built.
        if (googleMap != null) {
            // Each listener wraps this fragment, and unRegisterMapListeners clears them again.
            googleMap.setOnMapLoadedCallback(new MapLoadedListener(this));
            googleMap.setOnCameraChangeListener(new CameraChangeListener(this));
            googleMap.setOnMapClickListener(new MapClickForwarder(this));
            googleMap.setOnMarkerClickListener(new MarkerClickForwarder(this));
            if (googleApiClient != null) {
                // Any earlier client is disconnected first, so repeated calls do not leave
                // connections open.
                googleApiClient.disconnect();
            }
            // Built on the application context with only the LocationServices API. connect() is
            // asynchronous, and checkLocationSettings later uses this client.
            googleApiClient = (new GoogleApiClient.Builder(getActivity().getApplicationContext())).addApi(LocationServices.API).build();
            googleApiClient.connect();
        }
    }

    @Override
    public void initStreetViewAPI(boolean enabled) {
        if (streetViewPanorama == null) {
        }
    }

    @Override
    public GoogleMap getGoogleMapAPI() {
        return googleMap;
    }

    @Override
    public void updateIndoorDetailsEnabledState(boolean enabled) {
        // Indoor maps and the level picker are switched together, so the picker never shows while
        // indoor detail is off.
        if (googleMap != null) {
            googleMap.setIndoorEnabled(enabled);
            googleMap.getUiSettings().setIndoorLevelPickerEnabled(enabled);
        }
    }

    private void animateCameraUpdate(CameraUpdate cameraupdate) {
        if (googleMap != null) {
            // Passing a null callback means nothing is notified when the animation finishes or is
            // cancelled.
            googleMap.animateCamera(cameraupdate, cameraAnimationDuration, null);
        }
    }

    @Override
    public void goToLatLngPosition(double latitude, double longitude, float zoom) {
        // Animated move using cameraAnimationDuration. goToCameraPosition below jumps without
        // animation.
        if (googleMap != null) {
            LatLng latlng = new LatLng(latitude, longitude);
            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(latlng, zoom);
            animateCameraUpdate(cameraupdate);
        }
    }

    @Override
    public void goToLatLngPosition(double latitude, double longitude) {
        // This two-argument overload moves the panorama, not the map. A new change listener
        // replaces the previous one on every call.
        if (streetViewPanorama != null) {
            streetViewPanorama.setPosition(new LatLng(latitude, longitude));
            StreetViewChangeListener streetviewchangelistener = new StreetViewChangeListener(this);
            streetViewPanorama.setOnStreetViewPanoramaChangeListener(streetviewchangelistener);
        }
    }

    @Override
    public void goToCameraPosition(double latitude, double longitude, float zoom) {
        if (googleMap != null) {
            LatLng latlng = new LatLng(latitude, longitude);
            CameraPosition cameraPosition = (new CameraPosition.Builder()).target(latlng).zoom(zoom).build();
            // moveCamera applies the position at once, for example for an initial placement where
            // an animation is not wanted.
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void notifyOnMapReadyEvent() {
        // Each notify method forwards to the external callback only when one was set, so a
        // fragment with no callback silently drops events.
        if (callback != null) {
            callback.onMapReady();
        }
    }

    @Override
    public void notifyOnMapLoadedEvent() {
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    @Override
    public void notifyOnCameraChangeEvent() {
        if (callback != null) {
            callback.onCameraChange();
        }
    }

    @Override
    public void notifyOnTimeoutExpiredEvent() {
        if (callback != null) {
            callback.onTimeoutExpired();
        }
    }

    @Override
    public void notifyOnTryAgainButtonClickEvent() {
        if (callback != null) {
            callback.onRetryButtonClick();
        }
    }

    @Override
    public void notifyOnMapClickEvent(double latitude, double longitude) {
        if (callback != null) {
            callback.onMapClick(latitude, longitude);
        }
    }

    @Override
    public void notifyOnMarkerClickEvent(Marker marker) {
        if (callback != null) {
            callback.onMarkerClick(marker);
        }
    }

    @Override
    public void traceRoute(double latitude, double longitude) {
        // Uses the activity's application context, so it needs the fragment to be attached.
        TraceRouteUtil
                .getInstance().traceRoute(getActivity().getApplicationContext(), new LatLng(latitude, longitude));
    }

    @Override
    public void checkLocationSettings() {
        // If the map already has a fix, there is no settings check and any pending location poll
        // is cancelled. Otherwise the settings result arrives in onResult. googleApiClient comes
        // from initGoogleMapAPI.
        if (googleMap.getMyLocation() == null) {
            LocationUtil.checkLocationSettings(googleApiClient).setResultCallback(this);
        } else {
            cancelLocationRequest();
        }
    }

    @Override
    public void checkLocationRequestPermission() {
        // Without a map nothing happens at all, including no permission request.
        if (googleMap != null) {
            DeviceUtil deviceutil = DeviceUtil.getInstance(getContext());
            // Below runtime permissions there is nothing to ask, so the my-location layer is
            // enabled straight away.
            if (deviceutil.isMarshmallowOrBiggest()) {
                boolean firstTimeRequest;
                if (deviceutil.isLocationPermissionEnabled()) {
                    enableMyLocation();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    requestLocationPermission();
                } else {
                    // A false rationale means either never asked or permanently denied. The stored
                    // flag tells these apart: the first time it is flipped to false and the
                    // request is made; after that the alert is shown instead, since the system
                    // dialog would not appear.
                    SharedPreferences sharedpreferences = deviceutil.getContext().getSharedPreferences("locationPermissionsPref", Context.MODE_PRIVATE);
                    firstTimeRequest = sharedpreferences.getBoolean("firstTimeRequestLocationPermission", true);
                    if (firstTimeRequest) {
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("firstTimeRequestLocationPermission", false);
                        editor.apply();
                        requestLocationPermission();
                    } else {
                        showLocationPermissionAlert();
                    }
                }
            } else {
                enableMyLocation();
            }
            return;
        }

    }

    private void requestLocationPermission() {
        // Coarse and fine location are asked for in one system dialog, and the answer comes back
        // with request code 201.
        String permissions[] = new String[0x2];
        permissions[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
        permissions[1] = Manifest.permission.ACCESS_FINE_LOCATION;
        requestPermissions(permissions, 201);
    }

    private void showLocationPermissionAlert() {
        ViewUtility.alertLocationPermission(getContext());
    }

    private void enableMyLocation() {
        // Only coarse permission is checked. It turns on the my-location layer, then clicks the
        // hidden built-in button, which centres the camera on the user. This needs
        // mapLocationButton to have been found in initRouteAndLocationButtons.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            mapLocationButton.callOnClick();
        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationsettingsresult) {
        Status status = locationsettingsresult.getStatus();
        // Resolution-required opens the system dialog and success goes to the controller. Any
        // other status code is ignored without feedback.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                resolveLocationSettings(status);
                break;
            case LocationSettingsStatusCodes.SUCCESS:
                controller.onLocationSettingsSuccess();
                break;
            default:
                break;
        }
    }

    private void resolveLocationSettings(Status status) {
        try {
            // Request code 2010 must match the check in onActivityResult. A failure to
            // launch the dialog is only logged.
            status.startResolutionForResult(getActivity(), SpectatorsConsts.VENUE_MAP_RESOLUTION_LOCATION);
        } catch (IntentSender.SendIntentException intentsendexception) {
            SBDebugLog.e("DETAILS_MAP_LOGGING_TAG", 0x63, intentsendexception.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, such as when the dialog returns no data, is ignored.
        if (hasActivityAndAppContext() && intent != null) {
            LocationSettingsStates locationsettingsstates = LocationSettingsStates.fromIntent(intent);
            // The controller is told only when the request code matches and the returned states
            // report that location is now usable.
            if (requestCode == SpectatorsConsts.VENUE_MAP_RESOLUTION_LOCATION && locationsettingsstates != null && locationsettingsstates.isLocationUsable()) {
                controller.onActivityResult(requestCode);
            }
        }
    }

    private boolean hasActivityAndAppContext() {
        return getActivity() != null && getActivity().getApplicationContext() != null;
    }

    @Override
    public void cancelLocationRequest() {
        // Both fields must be set before anything is removed. Clearing both lets
        // showMyLocationInMapView start a new poller.
        if (locationRunnable != null && locationHandler != null) {
            locationHandler.removeCallbacks(locationRunnable);
            locationRunnable = null;
            locationHandler = null;
        }
    }

    @Override
    public void showMyLocationInMapView() {
        // The null-handler guard allows only one MyLocationPoller at a time. Its first run comes
        // 100 ms after posting.
        if (locationHandler == null) {
            locationRunnable = new MyLocationPoller(this);
            locationHandler = new Handler();
            locationHandler.postDelayed(locationRunnable, 100L);
        }
    }

    @Override
    public SupportMapFragment getDetailsMapFragment() {
        return detailsMapFragment;
    }

    @Override
    public void unRegisterMapListeners() {
        // Clears the map listeners so the map stops calling back into this fragment and its
        // controller.
        if (googleMap != null) {
            googleMap.setOnMapClickListener(null);
            googleMap.setOnMyLocationButtonClickListener(null);
            googleMap.setOnMapLoadedCallback(null);
            googleMap.setOnCameraChangeListener(null);
            googleMap.setOnMarkerClickListener(null);
        }
    }

    private void setStreetViewMode(boolean enabled) {
        // The flag is stored before the view check, so the selected mode is still recorded while
        // there is no view.
        streetViewEnabled = enabled;
        if (getView() == null) {
            return;
        }
        if (enabled) {
            if (toolbar != null) {
                toolbar.setRightIcon(R.drawable.right_icon_toolbar_map);
            }
            getView().findViewById(R.id.container_street_view).setVisibility(View.VISIBLE);
            // The map is hidden with alpha 0 rather than visibility, so its view stays laid out.
            // The buttons become INVISIBLE, which keeps their space.
            getView().findViewById(R.id.container_map).setAlpha(0f);
            getView().findViewById(R.id.buttons_containers).setVisibility(View.INVISIBLE);
            // Z-order is changed only while the retry message is hidden, so a visible message
            // stays on top.
            if (tryAgainMessageView.getVisibility() != View.VISIBLE) {
                getView().findViewById(R.id.container_street_view).bringToFront();
            }
            // Until the panorama has loaded, its view stays invisible even in street-view mode.
            if (!streetViewLoaded) {
                getView().findViewById(R.id.details_street_view).setVisibility(View.INVISIBLE);
            } else {
                getView().findViewById(R.id.details_street_view).setVisibility(View.VISIBLE);
            }
        } else {
            if (toolbar != null) {
                toolbar.setRightIcon(R.drawable.btn_street_view_selector);
            }
            getView().findViewById(R.id.container_street_view).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.container_map).setAlpha(1f);
            getView().findViewById(R.id.buttons_containers).setVisibility(View.VISIBLE);
            if (tryAgainMessageView.getVisibility() != View.VISIBLE) {
                // The map container is raised first and the buttons after it, so the buttons end
                // up above the map.
                getView().findViewById(R.id.container_map).bringToFront();
                getView().findViewById(R.id.buttons_containers).bringToFront();
            }
        }
    }

    private void updateDefaultImage() {
        if (defaultImage != null) {
            // A placeholder chosen by the current competition code from PreferenceHelper, and by
            // language otherwise.
            if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
                defaultImage.setImageResource(R.drawable.rio_photo_big_default);
            } else {
                defaultImage.setImageResource(getDefaultImageResId());
            }
        }
    }

    private int getDefaultImageResId() {
        int resId;
        int defaultResId;
        String langCode;
        // English is the fallback: a null or empty language code, or one other than POR, FRA or
        // ESP, gives the English image. For example, POR gives the Portuguese image.
        defaultResId = R.drawable.rio_photo_big_default_p_eng;
        langCode = null;
        if (RioBaseApplication.appLangCode != null) {
            langCode = RioBaseApplication.appLangCode.getCode();
        }
        resId = defaultResId;
        if (TextUtils.isEmpty(langCode)) {
            return resId;
        }
        if (LangCode.POR.getCode().equals(langCode)) {
            return R.drawable.rio_photo_big_default_p_por;
        }
        if (LangCode.FRA.getCode().equals(langCode)) {
            return R.drawable.rio_photo_big_default_p_fra;
        }
        if (LangCode.ESP.getCode().equals(langCode)) {
            return R.drawable.rio_photo_big_default_p_spa;
        }
        resId = defaultResId;

        return resId;
    }

}
