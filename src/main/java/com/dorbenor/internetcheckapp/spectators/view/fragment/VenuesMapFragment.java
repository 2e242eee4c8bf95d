/*
 * Shows venues on a Google map inside a child SupportMapFragment, groups them with a
 * ClusterManager, and drives a venue card, the my-location flow and a static image fallback.
 * Lifecycle callbacks are forwarded to a VenuesMapController created in onCreateView, and that
 * controller calls back into the VenuesMapView methods implemented here. Venues are loaded in a
 * fixed order: startAddingVenueToCluster builds the manager and renderer, addVenueToCluster adds
 * items, and finishAddingVenueToCluster runs the clustering. Marker changes are queued through a
 * VenueMarkerTaskHandler, and the last touch position kept in touchX and touchY decides in
 * onMarkerClick whether a tap really landed on a marker.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.SpectatorsConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesMapController;
import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesMapControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueItem;
import com.dorbenor.internetcheckapp.spectators.util.ImageUtil;
import com.dorbenor.internetcheckapp.spectators.util.LocationUtil;
import com.dorbenor.internetcheckapp.spectators.util.TraceRouteUtil;
import com.dorbenor.internetcheckapp.spectators.view.VenuesMapView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueClusterRendererAdapter;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueClusteringAlgorithm;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerManager;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskForBringingToFrontOperation;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskForHighlightProcessing;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskForVisibilityStateChanging;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VenueClusterItemClickDelegate;
import unnamed.MarkerImageLoadListener;
import unnamed.ClusterItemsUpdater;
import unnamed.CameraAnimateRunnable;
import unnamed.CameraMoveRunnable;
import unnamed.VenueTraceRouteClickListener2;
import unnamed.MapResumeRunnable;
import unnamed.StaticMapClickHandler;
import unnamed.ClusterClickDelegate;
import unnamed.MapReadyCallback2;
import unnamed.MyLocationClickListener2;
import unnamed.LocationPollingRunnable;
import unnamed.MapTouchListener;
import unnamed.MapLoadedDelegate;
import unnamed.ClusterRenderingDelegate;
import unnamed.VenueCardClickListener;

/**
 * A representation of venues map fragment.
 *
 */
public class VenuesMapFragment extends AbstractFragment implements VenuesMapView, ResultCallback<LocationSettingsResult>, GoogleMap.OnCameraChangeListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Set only through setGoogleMap, so it stays null until the asynchronous map-ready callback
     * delivers the map; many methods here check it for null first. destroyFragment does not reset
     * it, so clearMap can still clear overlays during teardown.
     */
    private transient GoogleMap googleMap;
    /**
     * Child map fragment found by R.id.map in initFragment; setupMap and the my-location setup
     * read it, and destroyFragment removes it from the child fragment manager.
     */
    private SupportMapFragment mapFragment;

    /**
     * Built and connected in buildGoogleApiClient, which disconnects any earlier client first;
     * passed to LocationUtil.checkLocationSettings and disconnected and nulled in destroyFragment.
     */
    private transient GoogleApiClient googleApiClient;
    /**
     * Created lazily on first use by getHighlightedVenueIcon and reused after that, so the
     * descriptor is built only once per fragment instance.
     */
    private transient BitmapDescriptor highlightedVenueIcon;
    /**
     * Created lazily by getDefaultVenueIcon; removeVenueHighlight uses it to put a venue marker
     * back to its normal look.
     */
    private transient BitmapDescriptor defaultVenueIcon;
    /** The venue card. */

    private View venueCard;

    /**
     * Inner item of the venue card: getVenueCardInfoHeight reports its height, and
     * showVenueCardInfo gives it a new VenueCardClickListener for each venue shown.
     */
    private View venueCardItem;
    /** The venue image. */
    private ImageView venueImage;
    /** The venue image default. */
    private ImageView venueImageDefault;
    /** The container trace route. */
    private RelativeLayout traceRouteContainer;

    /** The venue name. */
    private TextView venueName;
    /** The venue location. */
    private RobotoRegularTextView venueLocation;
    /**
     * Started with the current venue in bindVenueCard; its static cancelLastHint is called on
     * detach, when the card is hidden and after location, route and marker actions.
     */
    private SportPictogramView sportPictogramView;
    /**
     * Toggled by setEmptyScreenVisibilityState, which slides it in only when it changes to
     * visible.
     */
    private RelativeLayout emptyScreen;
    /**
     * Custom my-location button that replaces the map's built-in one; null when the layout lacks
     * R.id.imv_my_location, and every show, hide, enable and disable method checks for that.
     */
    private ImageView myLocationButton;
    /**
     * Created in onCreateView; every lifecycle callback forwards to it, so those callbacks assume
     * the view has been created.
     */
    private transient VenuesMapController mapController;

    /**
     * Venue markers keyed by venue id, which is what every lookup here passes; this class only
     * reads it and exposes it through getVenueMarkers.
     */
    private final transient Map<String, Marker> venueMarkers = new HashMap<>();
    /**
     * Cluster markers keyed by cluster text; addClusterHighlight and hideCluster look markers up
     * by that text, and onMapClick and findMarkerAtPosition scan its values.
     */
    private final transient Map<String, Marker> clusterMarkers = new HashMap<>();
    /**
     * Index of the cluster items added in addVenueToCluster, keyed by venue id; a later item with
     * the same id replaces the entry, and clearMap empties it together with the cluster manager.
     */
    private final transient Map<String, VenueClusterItem> clusterItems = new HashMap<>();
    /**
     * Replaced on each startAddingVenueToCluster call and null when building it failed, which
     * turns addVenueToCluster and finishAddingVenueToCluster into no-ops.
     */
    private transient ClusterManager<VenueClusterItem> clusterManager;
    /** The venue marker task handler. */
    private VenueMarkerTaskHandler markerTaskHandler;
    private LinearLayout traceRouteLayout;
    /**
     * Created once with this fragment and attached to each new cluster manager in
     * buildClusterManagerInstance.
     */
    private final ClusterManager.OnClusterItemClickListener clusterItemClickListener = new VenueClusterItemClickDelegate(this);
    /**
     * Shared like the item listener above: every rebuilt cluster manager receives this same
     * instance.
     */
    private final ClusterManager.OnClusterClickListener clusterClickListener = new ClusterClickDelegate(this);

    /** The venues map renderer. */
    private VenueClusterRendererAdapter clusterRenderer;

    /** The my location view. */
    private View myLocationView;
    /**
     * Non-null only while a location poll is pending; showMyLocationInMapView starts polling only
     * when it is null, and invalidateMapLocationHandler clears it with the runnable.
     */
    private Handler locationHandler;
    /**
     * Runnable posted on locationHandler; invalidateMapLocationHandler removes it from the
     * handler's queue before dropping both references.
     */
    private Runnable locationRunnable;
    /**
     * Image shown instead of the live map; its bitmap depends on device orientation in
     * updateImageViewGoogleNotAvailable.
     */
    private ImageView staticMapImage;
    private View blankView;

    /**
     * The no-argument Handler binds to the looper of the thread constructing the fragment, so
     * queued marker tasks run on that thread.
     */
    public VenuesMapFragment() {
        this.markerTaskHandler = new VenueMarkerTaskHandler((new Handler()));
    }

    /**
     * Static accessors below let code that holds a fragment reach private fields and methods; each
     * one only reads, writes or delegates and adds no logic. This one stores the x coordinate
     * later compared in onMarkerClick and returns the stored value.
     */
    public static int setTouchX(final VenuesMapFragment fragment, final int touchX) {
        fragment.touchX = touchX;
        return touchX;
    }

    /**
     * Stores the handler that showMyLocationInMapView and invalidateMapLocationHandler check, and
     * returns it unchanged.
     */
    public static Handler setLocationHandler(final VenuesMapFragment fragment, final Handler handler) {
        fragment.locationHandler = handler;
        return handler;
    }

    public static VenuesMapController getMapController(final VenuesMapFragment fragment) {
        return fragment.mapController;
    }

    /**
     * Delegates to the private bounds builder, which expects at least one item because
     * LatLngBounds.Builder.build throws IllegalStateException on an empty builder.
     */
    public static LatLngBounds buildVenueItemBounds(final VenuesMapFragment fragment, final List list) {
        return fragment.buildVenueItemBounds(list);
    }

    public static void showVenueImage(final VenuesMapFragment fragment, final ImageView venueImg, final ImageView venueImgHolder, final Bitmap bitmap) {
        fragment.showVenueImage(venueImg, venueImgHolder, bitmap);
    }

    public static void moveCamera(final VenuesMapFragment fragment, final CameraUpdate update) {
        fragment.moveCamera(update);
    }

    public static void setGoogleMap(final VenuesMapFragment fragment, final GoogleMap googleMap) {
        fragment.setGoogleMap(googleMap);
    }

    public static void zoomToBounds(final VenuesMapFragment fragment, final LatLngBounds bounds, final float level, final boolean areaConstrained, final boolean immediateUpdate) {
        fragment.zoomToBounds(bounds, level, areaConstrained, immediateUpdate);
    }

    /**
     * Delegates to the private setupMapListeners, which needs the fragment view and googleMap to
     * be set already.
     */
    public static void setupMapListeners(final VenuesMapFragment fragment, final boolean forceReload, final OnMapLoadedCallback delegate) {
        fragment.setupMapListeners(forceReload, delegate);
    }

    /**
     * Stores the y coordinate compared against the marker rectangle in onMarkerClick and returns
     * the stored value.
     */
    public static int setTouchY(final VenuesMapFragment fragment, final int touchY) {
        fragment.touchY = touchY;
        return touchY;
    }

    /**
     * Delegates to buildGoogleApiClient, which does nothing while the fragment has no activity.
     */
    public static void buildGoogleApiClient(final VenuesMapFragment fragment) {
        fragment.buildGoogleApiClient();
    }

    public static void animateCamera(final VenuesMapFragment fragment, final CameraUpdate update) {
        fragment.animateCamera(update);
    }

    public static boolean isActivityAvailable(final VenuesMapFragment fragment) {
        return fragment.isActivityAvailable();
    }

    public static GoogleMap getGoogleMap(final VenuesMapFragment fragment) {
        return fragment.googleMap;
    }

    public static Handler getLocationHandler(final VenuesMapFragment fragment) {
        return fragment.locationHandler;
    }

    public static Runnable getLocationRunnable(final VenuesMapFragment fragment) {
        return fragment.locationRunnable;
    }

    public static View getMyLocationView(final VenuesMapFragment fragment) {
        return fragment.myLocationView;
    }

    public static Map<String, Marker> getVenueMarkers(final VenuesMapFragment fragment) {
        return fragment.venueMarkers;
    }

    public static Map<String, Marker> getClusterMarkers(final VenuesMapFragment fragment) {
        return fragment.clusterMarkers;
    }

    public static SupportMapFragment getMapFragment(final VenuesMapFragment fragment) {
        return fragment.mapFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_venues_map, container, false);
        // A new controller is created each time the view is created, so any state it held for an
        // earlier view is not kept.
        mapController = new VenuesMapControllerImpl();
        return view;
    }

    @Override
    public void onInitializeView(final boolean forceReload, final List<Cluster> list, final OnMapLoadedCallback delegate) {
        // Forwards to the controller along with the clusters to show and the callback that hears
        // when the map has loaded.
        mapController.onInitializeView(forceReload, list, delegate);
    }

    @Override
    public void onInitializeStaticView(final StaticMapClickListener delegate) {
        mapController.onInitializeStaticView(delegate);
    }

    @Override
    public void onDestroyView() {
        // The controller is told before super runs, while the fragment's view still exists.
        mapController.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs the controller after super has paused the fragment; onResume and onStart below
        // follow the same order.
        mapController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapController.onStart();
    }

    @Override
    public void onShowView() {
        mapController.onShowView();
    }

    @Override
    public void onHideView() {
        mapController.onHideView();
    }

    @Override
    protected AbstractController getController() {
        return mapController;
    }

    @Override
    public void onDetach() {
        // Cancels the pictogram hint before the fragment loses its activity.
        SportPictogramView.cancelLastHint();
        super.onDetach();
    }

    @Override
    public void initFragment() {
        // Finding the child fragment needs an attached activity; without one mapFragment stays as
        // it was, and setupMap and the my-location setup then skip their work.
        if (this.getActivity() != null) {
            mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        }
    }

    @Override
    public void bindAllViews() {
        // Every binding is skipped when the view does not exist yet, leaving the fields null;
        // later methods check several of them for null before use.
        View view = getView();
        if (view != null) {
            staticMapImage = (ImageView) view.findViewById(R.id.imv_china_map);
            venueCard = view.findViewById(R.id.venue_card);
            venueCardItem = view.findViewById(R.id.venue_card_item);
            // Runs right after venueCard is found, since the margin update reads and changes the
            // card's layout params.
            updateCardViewMargin();

            venueImage = (ImageView) view.findViewById(R.id.venue_img);
            venueImageDefault = (ImageView) view.findViewById(R.id.venue_img_default);
            traceRouteContainer = (RelativeLayout) view.findViewById(R.id.container_trace_route);
            traceRouteLayout = (LinearLayout) view.findViewById(R.id.lnl_venues_trace_route_container);
            venueName = (TextView) view.findViewById(R.id.venue_name);
            venueLocation = (RobotoRegularTextView) view.findViewById(R.id.venue_location);
            sportPictogramView = (SportPictogramView) view.findViewById(R.id.sport_pictogram_view);
            emptyScreen = (RelativeLayout) view.findViewById(R.id.map_empty_screen);
            blankView = view.findViewById(R.id.blank_view);
        }
    }

    @Override
    public void destroyFragment() {
        // Listeners are cleared before terminate so the renderer drops its references to this
        // fragment's delegates.
        if (clusterRenderer != null) {
            clusterRenderer.setOnClusterClickListener(null);
            clusterRenderer.setOnClusterInfoWindowClickListener(null);
            clusterRenderer.setOnClusterItemClickListener(null);
            clusterRenderer.setOnClusterItemInfoWindowClickListener(null);
            clusterRenderer.terminate();
            clusterRenderer = null;
        }

        if (markerTaskHandler != null) {
            // Cancelling pending marker tasks first keeps queued highlight or visibility changes
            // from running against markers cleared below.
            markerTaskHandler.cancel();
            markerTaskHandler = null;
        }

        ViewUtility.clearView(getView());

        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }

        // Indoor mode is switched off while googleMap is still set; the call does nothing once the
        // map is gone.
        setIndoorDetailsEnabled(false);

        if (googleMap != null) {
            // Unsetting every map listener registered by setupMapListeners and
            // buildClusterManagerInstance stops map events from reaching this fragment after
            // teardown.
            googleMap.setOnMapClickListener(null);
            googleMap.setOnMyLocationButtonClickListener(null);
            googleMap.setOnMapLoadedCallback(null);
            googleMap.setOnCameraChangeListener(null);
            googleMap.setOnMarkerClickListener(null);
        }

        // Clears cluster items and overlays, then stops any pending location poll.
        clearMap();
        invalidateMapLocationHandler();

        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager != null && mapFragment != null) {
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // state has been saved, and executePendingTransactions runs the removal synchronously
            // instead of later.
            fragmentManager.beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void setupMap(final boolean forceReload, final OnMapLoadedCallback delegate) {
        if (this.getActivity() != null) {
            // The map arrives asynchronously through MapReadyCallback2, which receives the load
            // callback and the reload flag; the button setup below runs at once and does not wait
            // for it.
            mapFragment.getMapAsync(new MapReadyCallback2(this, delegate, forceReload));
            setupMyLocationButton();
        }
    }

    /**
     * Replaces the map's built-in my location button with the custom one.
     */
    private void setupMyLocationButton() {
        // Replaces the map's built-in my-location control: when the built-in view is found it is
        // hidden and made transparent, and the custom button is shown but disabled until
        // enableMyLocationButton is called. When the built-in view cannot be found the custom
        // button is hidden instead, and enableMyLocation later skips clicking it.
        if (getActivity() != null && mapFragment != null) {
            View view = getView();
            View mapView = mapFragment.getView();

            if (view != null && mapView != null) {
                myLocationButton = (ImageView) view.findViewById(R.id.imv_my_location);
                if (myLocationButton != null) {
                    // Google my location button id
                    final int locationId = 2;
                    myLocationView = mapView.findViewById(locationId);

                    // Without the built-in view there is nothing for the custom button to trigger,
                    // so it is hidden rather than left to do nothing.
                    if (myLocationView == null) {
                        myLocationButton.setVisibility(View.GONE);
                    } else {
                        myLocationButton.setEnabled(false);
                        myLocationButton.setOnClickListener(new MyLocationClickListener2(this));
                        myLocationButton.setVisibility(View.VISIBLE);

                        // Hidden and transparent, the built-in view stays in the hierarchy so
                        // enableMyLocation can still call callOnClick on it.
                        myLocationView.setVisibility(View.GONE);
                        myLocationView.setAlpha((float) 0.0);
                        myLocationButton.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public void setIndoorDetailsEnabled(boolean enabled) {
        // Turns indoor maps and the level picker on or off together; does nothing before the map
        // is ready.
        if (googleMap != null) {
            googleMap.setIndoorEnabled(enabled);
            googleMap.getUiSettings().setIndoorLevelPickerEnabled(enabled);
        }
    }

    @Override
    public void checkLocationSettings() {
        // With no location fix yet on the map, a settings check is started and its result arrives
        // in onResult; once a fix exists, any pending location poll is stopped.
        if (googleMap.getMyLocation() == null) {
            LocationUtil.checkLocationSettings(googleApiClient).setResultCallback(this);
        } else {
            invalidateMapLocationHandler();
        }
    }

    @Override
    public void invalidateMapLocationHandler() {
        // Acts only when both parts are set; after it runs showMyLocationInMapView can start a new
        // poll, because it tests the handler for null.
        if (locationRunnable != null && locationHandler != null) {
            locationHandler.removeCallbacks(locationRunnable);
            locationRunnable = null;
            locationHandler = null;
        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        final Status status = result.getStatus();
        // RESOLUTION_REQUIRED opens the settings dialog and SUCCESS notifies the controller; any
        // other status code is ignored.
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            this.startLocationSettingsResolution(status);
        } else if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
            mapController.onLocationSettingsSuccess();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Reaches the controller only when the activity is usable and the result intent holds
        // LocationSettingsStates reporting a usable location; resultCode is not checked and
        // requestCode is passed on as is.
        super.onActivityResult(requestCode, resultCode, data);
        if (isActivityAvailable() && data != null) {
            final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
            if (states != null && states.isLocationUsable()) {
                mapController.onActivityResult(requestCode);
            }
        }
    }

    private boolean isActivityAvailable() {
        // True only when an activity is attached, has an application context and is not finishing;
        // the marker and highlight methods check it before posting tasks.
        return getActivity() != null && getActivity().getApplicationContext() != null && !getActivity().isFinishing();
    }

    @Override
    public void showMyLocationInMapView() {
        // The null check keeps a second poll from starting while one is pending. Example: two
        // calls in a row post one LocationPollingRunnable, set to run after 100 ms.
        if (locationHandler == null) {
            SBDebugLog.d("VENUES_MAP", "trying to get location - handler");
            locationRunnable = new LocationPollingRunnable(this);
            locationHandler = new Handler();
            locationHandler.postDelayed(locationRunnable, 100);
        }
    }

    private void buildGoogleApiClient() {
        // Uses the application context so the client does not hold onto the activity; any previous
        // client is disconnected before being replaced, and connect returns before the connection
        // finishes.
        if (this.getActivity() != null) {
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
            googleApiClient = new GoogleApiClient.Builder(this.getActivity().getApplicationContext()).addApi(LocationServices.API).build();
            googleApiClient.connect();
        }
    }

    private void startLocationSettingsResolution(final Status status) {
        try {
            // Shows the system dialog for the settings change, using the request code defined in
            // SpectatorsConsts; a failure to send the intent is only logged.
            status.startResolutionForResult(this.getActivity(), SpectatorsConsts.VENUE_MAP_RESOLUTION_LOCATION);
        } catch (final IntentSender.SendIntentException e) {
            SBDebugLog.e("RIOWOW.SPECTATORS", 99, e.toString());
        }
    }

    private void setupMapListeners(final boolean forceReload, final OnMapLoadedCallback delegate) {
        // getView must be non-null here; the touch listener goes on the fragment root, and camera
        // and marker listeners are registered separately in buildClusterManagerInstance.
        getView().setOnTouchListener(new MapTouchListener(this));
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMyLocationButtonClickListener(this);
        // MapLoadedDelegate carries the caller's callback and the reload flag on to the map-loaded
        // event.
        googleMap.setOnMapLoadedCallback(new MapLoadedDelegate(this, delegate, forceReload));
    }

    private void setGoogleMap(final GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void clearMap() {
        // Nothing happens before the map exists. Otherwise cluster items, the local item index and
        // every map overlay are removed in that order, while venueMarkers and clusterMarkers are
        // not touched here.
        if (googleMap != null) {
            if (clusterManager != null) {
                clusterManager.clearItems();
            }
            clusterItems.clear();
            googleMap.clear();
        }
    }

    private VenueClusterRendererAdapter buildClusterRenderer(final ClusterManager<VenueClusterItem> manager, final GoogleMap googleMap) {
        ClusterRenderingDelegate delegate = new ClusterRenderingDelegate(this);
        // The renderer gets the application context, a Handler on the current thread and a
        // ClusterRenderingDelegate bound to this fragment; it is stored in clusterRenderer before
        // being returned.
        clusterRenderer = new VenueClusterRendererAdapter(getActivity().getApplicationContext(), new Handler(), googleMap, manager, delegate);
        return clusterRenderer;
    }

    private ClusterManager<VenueClusterItem> buildClusterManagerInstance() {
        ClusterManager<VenueClusterItem> manager = null;
        // Builds a new manager only when the map and activity exist; otherwise it returns null
        // without touching the fields.
        if (googleMap != null && getActivity() != null) {
            try {
                clusterManager = new ClusterManager<>(getActivity().getApplicationContext(), googleMap);
                if (clusterManager != null) {
                    clusterManager.setAlgorithm(new VenueClusteringAlgorithm());
                    // The renderer is built after the algorithm is set and before the manager's
                    // listeners are added, so clicks are only wired once rendering is in place.
                    clusterRenderer = buildClusterRenderer(clusterManager, googleMap);
                    if (clusterRenderer != null) {
                        clusterManager.setRenderer(clusterRenderer);
                        clusterManager.setOnClusterClickListener(clusterClickListener);
                        clusterManager.setOnClusterItemClickListener(clusterItemClickListener);
                        // Registering this fragment for camera and marker events sends them
                        // through onCameraChange and onMarkerClick, which forward to the manager.
                        googleMap.setOnCameraChangeListener(this);
                        googleMap.setOnMarkerClickListener(this);
                        manager = clusterManager;
                    }
                }
            } catch (final Exception e) {
                // A failure is only logged and null is returned even if clusterManager was already
                // assigned above; startAddingVenueToCluster then overwrites the field with null.
                SBDebugLog.e("buildClusterManagerInstance", e.getLocalizedMessage());
            }
        }

        return manager;
    }

    @Override
    public void startAddingVenueToCluster() {
        // Must run before addVenueToCluster and finishAddingVenueToCluster; each call replaces the
        // previous manager and renderer.
        clusterManager = buildClusterManagerInstance();
    }

    @Override
    public void finishAddingVenueToCluster() {
        if (clusterManager != null) {
            // Recomputes clusters from every item added since startAddingVenueToCluster.
            clusterManager.cluster();
        }
    }

    @Override
    public void addVenueToCluster(final String clusterName, final String clusterText, String clusterImgName, final Venue venue) {
        if (clusterManager != null) {
            // The item takes the venue's id, name and coordinates plus the cluster name, text and
            // image name passed in.
            final VenueClusterItem item = new VenueClusterItem(venue.getId(), venue.getName(), clusterName, clusterText, clusterImgName, venue.getLatitude(), venue.getLongitude());

            clusterManager.addItem(item);
            // The index is keyed by venue id, so adding the same id again replaces the stored
            // item.
            clusterItems.put(venue.getId(), item);
        }
    }

    @Override
    public void addClusterHighlight(final String venueId, final String clusterText, final int venuesInCluster) {
        // The marker is found by cluster text, which is the key of clusterMarkers; the venueId
        // argument is not used in the lookup.
        if (isActivityAvailable() && clusterMarkers != null && clusterMarkers.get(clusterText) != null) {
            Marker m = clusterMarkers.get(clusterText);
            // The highlight icon is built from the venue count, so a fresh descriptor is created
            // on each call rather than cached.
            VenueMarkerTaskForHighlightProcessing venueMarkerHighlightTask = new VenueMarkerTaskForHighlightProcessing(m, getClusterHighlightIcon(venuesInCluster), true);
            markerTaskHandler.postTask(venueMarkerHighlightTask);
        }
    }

    @Override
    public void addVenueHighlight(final Venue venue) {
        // Acts only when the venue already has a marker in venueMarkers; otherwise the call does
        // nothing.
        if (isActivityAvailable() && venue != null && venueMarkers != null && venueMarkers.get(venue.getId()) != null) {
            Marker m = venueMarkers.get(venue.getId());
            VenueMarkerTaskForHighlightProcessing venueMarkerHighlightTask = new VenueMarkerTaskForHighlightProcessing(m, getHighlightedVenueIcon(), true);
            markerTaskHandler.postTask(venueMarkerHighlightTask);
        }
    }

    @Override
    public void removeVenueHighlight(final Venue venue) {
        if (isActivityAvailable() && venue != null && venueMarkers != null && venueMarkers.get(venue.getId()) != null) {
            Marker m = venueMarkers.get(venue.getId());
            // Queues the same kind of task as addVenueHighlight, but with the cached default icon
            // and the flag set to false.
            VenueMarkerTaskForHighlightProcessing venueMarkerHighlightTask = new VenueMarkerTaskForHighlightProcessing(m, getDefaultVenueIcon(), false);
            markerTaskHandler.postTask(venueMarkerHighlightTask);
        }
    }

    @Override
    public void hideCluster(final String clusterText, final long delay) {
        // The marker is hidden at once and, for a positive delay, a second task makes it visible
        // again after delay milliseconds. Example: a delay of 500 hides it now and shows it 500 ms
        // later; a delay of 0 or less leaves it hidden.
        if (isActivityAvailable() && clusterText != null && clusterMarkers != null && clusterMarkers.get(clusterText) != null) {
            Marker m = clusterMarkers.get(clusterText);
            VenueMarkerTaskForVisibilityStateChanging visiblity = new VenueMarkerTaskForVisibilityStateChanging(m, false);
            markerTaskHandler.postTask(visiblity, true);
            if (delay > 0) {
                visiblity = new VenueMarkerTaskForVisibilityStateChanging(m, true);
                markerTaskHandler.postDelayedTask(visiblity, delay);
            }
        }
    }

    @Override
    public void bringVenueMarkerToFront(final String venueId) {
        if (isActivityAvailable() && venueId != null && venueMarkers != null && venueMarkers.get(venueId) != null) {
            // Queued through the task handler like the other marker changes, so it runs after
            // tasks posted earlier.
            VenueMarkerTaskForBringingToFrontOperation venueTaskForBringingToFrontOperation = new VenueMarkerTaskForBringingToFrontOperation(venueMarkers.get(venueId));
            markerTaskHandler.postTask(venueTaskForBringingToFrontOperation);
        }
    }

    /**
     * Retrieves a map marker that contains the cluster icon.
     *
     * @param clusterCount The number of venues in the cluster.
     * @return A cluster marker icon for the map.
     */
    private BitmapDescriptor getClusterHighlightIcon(final int clusterCount) {
        // Built on every call because the venue count changes the icon; getActivity must not be
        // null here.
        return MarkerUtility.buildMarkerBitmapDescriptor(getActivity().getApplicationContext(), null, clusterCount, false, true, true);
    }

    /**
     * Retrieves a map marker that contains the highlighted venue icon.
     *
     * @return A venue marker for the map.
     */
    private BitmapDescriptor getHighlightedVenueIcon() {
        if (highlightedVenueIcon == null) {
            // Same builder as getDefaultVenueIcon with a count of 0; the two cached icons differ
            // only in the last argument.
            highlightedVenueIcon = MarkerUtility.buildMarkerBitmapDescriptor(getActivity().getApplicationContext(), null, 0, false, true, true);
        }

        return highlightedVenueIcon;
    }

    private BitmapDescriptor getDefaultVenueIcon() {
        if (defaultVenueIcon == null) {
            defaultVenueIcon = MarkerUtility.buildMarkerBitmapDescriptor(getActivity().getApplicationContext(), null, 0, false, true, false);
        }

        return defaultVenueIcon;
    }

    @Override
    public void showVenueCardInfo(final Venue venue) {
        // Nothing happens unless the venue and both card views exist.
        if (venue != null && venueCard != null && venueCardItem != null) {
            bindVenueCard(venue);

            // The slide-up animation plays only when the card was hidden; while it is already
            // visible a new venue is bound without animating.
            if (venueCard.getVisibility() == View.INVISIBLE) {
                venueCard.setVisibility(View.VISIBLE);
                if (this.getActivity() != null) {
                    Animation anim = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.slide_up_card);
                    venueCard.startAnimation(anim);
                }
            }

            loadVenueImage(venue.getImageURL());

            venueCardItem.setOnClickListener(new VenueCardClickListener(this, venue));

            // The route listener goes on traceRouteContainer when the layout has one, otherwise on
            // traceRouteLayout, and nothing is set when both are missing.
            setTraceRouteClickListener(traceRouteContainer != null ? traceRouteContainer : traceRouteLayout, venue);
        }
    }

    private void loadVenueImage(String strURL) {
        // A null URL leaves the previous image on the card. A cached file that cannot be read
        // falls back to a download, just like an uncached URL.
        if (strURL != null) {
            if (CacheManager.isCacheFileExist(strURL)) {
                ImageRequest request = new ImageRequest();
                request.strURL = strURL;
                Bitmap bitmap = CacheManager.readFromCache(request);
                if (bitmap != null) {
                    this.showVenueImage(venueImage, venueImageDefault, bitmap);
                } else {
                    downloadVenueImage(strURL, venueImage, venueImageDefault);
                }
            } else {
                downloadVenueImage(strURL, venueImage, venueImageDefault);
            }
        }
    }


    @Override
    public void hideVenueCardInfo() {
        if (venueCard != null) {
            // INVISIBLE rather than GONE is used because showVenueCardInfo animates only when it
            // finds the card INVISIBLE.
            venueCard.setVisibility(View.INVISIBLE);
            SportPictogramView.cancelLastHint();
        }
    }

    @Override
    public int getVenueCardInfoHeight() {
        // View.getHeight returns 0 until the item has been laid out, so callers before the first
        // layout pass get 0.
        return venueCardItem.getHeight();
    }


    /**
     * Start a new image download to set the venue image in the card view.
     *
     * @param imageUrl       The venue url image.
     * @param venueImg       The venue image.
     * @param venueImgHolder The image holder.
     */
    private void downloadVenueImage(final String imageUrl, final ImageView venueImg, final ImageView venueImgHolder) {
        final ImageManager imgMgr;
        final ImageRequest imgReq;
        // The placeholder is shown first, so the card never shows the previous venue's photo while
        // the download runs.
        showDefaultVenueImage(venueImg, venueImgHolder);
        imgMgr = ImageManager.getInstance();
        imgReq = new ImageRequest();
        imgReq.strURL = imageUrl;
        imgReq.isAnimation = false;
        imgReq.isCrops = false;
        imgReq.imageView = venueImg;
        // MarkerImageLoadListener receives both views so it can swap them when the download
        // finishes.
        imgReq.listener = new MarkerImageLoadListener(this, venueImg, venueImgHolder);
        imgMgr.download(imgReq);
    }

    private void showDefaultVenueImage(final ImageView venueImg, final ImageView venueImgHolder) {
        // Hides the photo view and puts a placeholder drawable in the holder view; nothing happens
        // when either view is missing.
        if (venueImg != null && venueImgHolder != null) {
            venueImg.setVisibility(View.GONE);
            venueImgHolder.setVisibility(View.VISIBLE);
            final String curCompCode = PreferenceHelper.getInstance().getCurCompCode();
            final int image;

            // Only the competition code checked here gets the fixed drawable; any other code gets
            // the language-specific placeholder.
            if(curCompCode.equals("OG2016")){
                image = R.drawable.rio_photo_small_default;
            } else {
                image = getLocalizedDefaultImage();
            }

            venueImgHolder.setImageResource(image);
        }
    }

    private int getLocalizedDefaultImage(){
        // English is the fallback. Example: an app language code equal to LangCode.POR's code
        // picks the Portuguese drawable, while a null, empty or unmatched code keeps English.
        int id = R.drawable.rio_photo_small_default_p_eng;
        String langCode = null;
        if(RioBaseApplication.appLangCode != null){
            langCode = RioBaseApplication.appLangCode.getCode();
        }
        if(!TextUtils.isEmpty(langCode)){
            if(LangCode.POR.getCode().equals(langCode)){
                id = R.drawable.rio_photo_small_default_p_por;
            } else if(LangCode.FRA.getCode().equals(langCode)){
                id = R.drawable.rio_photo_small_default_p_fra;

            } else if(LangCode.ESP.getCode().equals(langCode)){
                id = R.drawable.rio_photo_small_default_p_spa;

            }
        }
        return id;
    }

    /**
     * Set the venue image on the card view
     *
     * @param bitmap         The venue image.
     * @param venueImg       The venue image.
     * @param venueImgHolder The image holder.
     */
    private void showVenueImage(final ImageView venueImg, final ImageView venueImgHolder, final Bitmap bitmap) {
        // The context is needed for the colour lookup, so nothing changes while the fragment is
        // detached.
        if (venueImg != null && venueImgHolder != null && getContext() != null) {
            venueImg.setVisibility(View.VISIBLE);
            venueImgHolder.setVisibility(View.GONE);
            // FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
            venueImg.setScaleType(ImageView.ScaleType.FIT_XY);
            venueImg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparency));

            venueImg.setImageBitmap(bitmap);
        }
    }

    private void bindVenueCard(final Venue venue) {
        if (venue != null) {
            String clusterName = venue.getClusterName();
            // The location line shows the venue's cluster name, not an address.
            venueName.setText(venue.getName());
            venueLocation.setText(clusterName);
            // The pictogram view gets the venue and is started in the same call.
            sportPictogramView.setVenueInstance(venue).start();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void showVenueDetailView(final Venue venue) {
        // The detail screen is opened by an action string, with the venue id sent as the
        // "venue_code" extra; if no activity handles it, an error dialog is shown instead.
        Intent intent = new Intent("spectators.view.activity.VENUES_DETAILS");
        intent.putExtra("venue_code", venue.getId());

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
            DialogUtil.alert(getActivity(), getString(R.string.dialog_error_alert_title), getString(R.string.dialog_open_venues_details_error_message), getString(R.string.dialog_error_btn_ok)).show();
        }
    }


    @Override
    public void alignToScreenCenterPosition(final Venue venue, final int marginTop) {
        // The venue is projected to screen pixels, moved down by half of marginTop and projected
        // back, and the camera centre is animated to that point, leaving the venue that far above
        // the centre. Example: a marginTop of 301 gives Math.round(150.5) = 151 px.
        LatLng latlng = new LatLng(venue.getLatitude(), venue.getLongitude());
        Point screenPosition = googleMap.getProjection().toScreenLocation(latlng);
        screenPosition.y = screenPosition.y + Math.round(marginTop / 2f);

        animateCamera(CameraUpdateFactory.newLatLng(googleMap.getProjection().fromScreenLocation(screenPosition)));
    }

    @Override
    public void setZoomToClusterItems(final List<? extends VenueItem> venueItems, final float level, final boolean areaConstrained) {
        // Zooming is deferred by 200 ms through ClusterItemsUpdater, which gets the items, the
        // zoom level and the area flag.
        new Handler().postDelayed(new ClusterItemsUpdater(this, venueItems, level, areaConstrained), 200);
    }

    @Override
    public void setZoomToLatLngList(final List<LatLng> latlngList, final float level, final boolean areaConstrained, final boolean immediateUpdate) {
        if (googleMap != null && latlngList != null) {
            // An empty list is skipped because LatLngBounds.Builder.build throws
            // IllegalStateException when no point was included.
            if (!latlngList.isEmpty()) {
                zoomToBounds(buildLatLngBounds(latlngList), level, areaConstrained, immediateUpdate);
            }
        }
    }

    private void zoomToBounds(final LatLngBounds bounds, final float level, final boolean areaConstrained, final boolean immediateUpdate) {
        if (googleMap != null && bounds != null) {
            // Only the centre of the bounds is used, at the requested zoom level; the size of the
            // bounds does not affect the zoom.
            LatLng center = bounds.getCenter();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, level);
            animateCamera(cameraUpdate);

            // The first animation starts at once, and 200 ms later either CameraAnimateRunnable or
            // CameraMoveRunnable runs, chosen by immediateUpdate, with the same centre, level and
            // area flag.
            if (!immediateUpdate) {
                new Handler().postDelayed(new CameraAnimateRunnable(this, areaConstrained, center, level), 200);
            } else {
                new Handler().postDelayed(new CameraMoveRunnable(this, areaConstrained, center, level), 200);
            }
        }
    }

    private void animateCamera(final CameraUpdate update) {
        if (googleMap != null) {
            // Every animated move here lasts animationDuration, 250 ms, and passes no completion
            // callback.
            googleMap.animateCamera(update, animationDuration, null);
        }
    }

    private void moveCamera(final CameraUpdate update) {
        if (googleMap != null) {
            googleMap.moveCamera(update);
        }
    }

    private LatLngBounds buildVenueItemBounds(final List<? extends VenueItem> venuesOrClusterList) {
        // Includes each item's coordinates; an empty list makes build throw IllegalStateException.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        for (final VenueItem item : venuesOrClusterList) {
            bounds.include(new LatLng(item.getLatitude(), item.getLongitude()));
        }
        return bounds.build();
    }

    private LatLngBounds buildLatLngBounds(final List<LatLng> latlngList) {
        // Same as buildVenueItemBounds, but for raw LatLng points; setZoomToLatLngList checks for
        // an empty list before calling it.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        for (LatLng latlng : latlngList) {
            bounds.include(latlng);
        }

        return bounds.build();
    }

    /**
     * Recognizes whether a touch event is for a marker. If yes, it
     * ignores the event to prevents a marker click & map click
     * event happening at the same time.
     *
     * @param latlng the latlng
     */
    @Override
    public void onMapClick(final LatLng latlng) {
        if (googleMap != null && clusterRenderer != null && mapController != null) {
            boolean mapClick = true;
            // Every visible marker is hit-tested with a rectangle of the text marker icon's size,
            // centred on x and ending at the marker's y. Example: a 60 x 80 icon at (200, 400)
            // covers x 170 to 230 and y 320 to 400.
            Point clickedPoint = googleMap.getProjection().toScreenLocation(latlng);
            VenueMarkerManager mgr = clusterRenderer.getTextMarkerManager();
            int width = mgr.getIconWidth();
            int height = mgr.getIconHeight();

            // Prevent cluster marker click issue
            for (Marker marker : clusterMarkers.values()) {
                final Point pointForTextMarker = googleMap.getProjection().toScreenLocation(marker.getPosition());

                if (marker.isVisible()) {
                    int halfWidth = width / 2;
                    // A hit on any visible cluster marker means the tap belonged to a marker, so
                    // the map click is dropped.
                    if (clickedPoint.x >= pointForTextMarker.x - halfWidth && clickedPoint.x <= pointForTextMarker.x + halfWidth && clickedPoint.y >= pointForTextMarker.y - height && clickedPoint.y <= pointForTextMarker.y) {
                        mapClick = false;
                        break;
                    }
                }
            }

            // Prevent individual venue marker click issue
            for (Marker marker : venueMarkers.values()) {
                final Point pointForTextMarker = googleMap.getProjection().toScreenLocation(marker.getPosition());

                if (marker.isVisible()) {
                    int halfWidth = width / 2;
                    // Venue markers are tested with the same rectangle, including the icon size
                    // taken from the text marker manager.
                    if (clickedPoint.x >= pointForTextMarker.x - halfWidth && clickedPoint.x <= pointForTextMarker.x + halfWidth && clickedPoint.y >= pointForTextMarker.y - height && clickedPoint.y <= pointForTextMarker.y) {
                        mapClick = false;
                        break;
                    }
                }
            }

            // Only a tap outside every visible marker rectangle reaches the controller.
            if (mapClick) {
                mapController.onMapClick();
            }
        }
    }

    /**
     * Finds the marker at the given position; venue markers take precedence over cluster markers.
     */
    private Marker findMarkerAtPosition(final LatLng point) {
        // Positions are matched by exact LatLng equality. The venue loop runs second and
        // overwrites any cluster match, and null is returned when nothing matches.
        Marker markerFound = null;
        for (Marker m : clusterMarkers.values()) {
            if (m.getPosition().equals(point)) {
                markerFound = m;
                break;
            }
        }

        for (Marker m : venueMarkers.values()) {
            if (m.getPosition().equals(point)) {
                markerFound = m;
                break;
            }
        }

        return markerFound;
    }

    /**
     * Notifies the controller when the user touches the location button.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        mapController.onMyLocationButtonClick();
        SportPictogramView.cancelLastHint();

        // Returning false lets the map run its own my-location behaviour after the controller is
        // notified.
        return false;
    }

    @Override
    public void traceRouteMapView(final double latitude, final double longitude) {
        // Route tracing needs the view's context and is skipped without a view; the pictogram hint
        // is cancelled either way.
        final View layout = getView();
        if (layout != null) {
            final LatLng destination = new LatLng(latitude, longitude);
            TraceRouteUtil.getInstance().traceRoute(layout.getContext(), destination);
        }

        SportPictogramView.cancelLastHint();
    }

    @Override
    public void setEmptyScreenVisibilityState(final boolean isVisible) {
        if (isVisible) {
            // The slide-up animation runs only when the empty screen changes to visible; hiding
            // uses INVISIBLE with no animation.
            if (emptyScreen.getVisibility() != View.VISIBLE) {
                emptyScreen.setVisibility(View.VISIBLE);

                Animation anim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up_card);
                emptyScreen.startAnimation(anim);
            }
        } else {
            emptyScreen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void enableMyLocationButton() {
        if (myLocationButton != null) {
            myLocationButton.setEnabled(true);
        }
    }

    @Override
    public void disableMyLocationButton() {
        if (myLocationButton != null) {
            myLocationButton.setEnabled(false);
        }
    }

    @Override
    public void hideMyLocationButton() {
        if (myLocationButton != null) {
            myLocationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyLocationButton() {
        if (myLocationButton != null) {
            myLocationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the trace route click listener on the given view.
     */
    private void setTraceRouteClickListener(final View location, final Venue venue) {
        if (location != null) {
            location.setOnClickListener(new VenueTraceRouteClickListener2(this, venue));
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mapController.onConfigurationChanged();
    }

    @Override
    public void updateCardViewMargin() {
        Context context = getActivity();

        // Phones keep their layout margins; tablets get side and bottom margins chosen by
        // orientation, and the top margin is set to 0.
        if (context != null && !DeviceUtil.getInstance(context.getApplicationContext()).isSmartPhone()) {

            if (venueCard != null) {
                // The cast requires the card's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) venueCard.getLayoutParams();

                int sideMargin;
                int bottomMargin;

                if (DeviceUtil.getInstance(context.getApplicationContext()).isTabletPortrait()) {
                    sideMargin = getResources().getDimensionPixelSize(R.dimen._50px);
                    bottomMargin = getResources().getDimensionPixelSize(R.dimen._40px);
                } else {
                    sideMargin = getResources().getDimensionPixelSize(R.dimen._214px);
                    bottomMargin = getResources().getDimensionPixelSize(R.dimen._30px);
                }

                params.setMargins(sideMargin, 0, sideMargin, bottomMargin);
                venueCard.setLayoutParams(params);
            }
        }
    }

    @Override
    public void checkLocationPermissions() {
        // On API levels without runtime permissions location is enabled at once; otherwise a
        // granted permission enables it, and a missing one leads to a request or, after the first
        // request, an alert.
        if (googleMap != null) {
            DeviceUtil deviceUtil = DeviceUtil.getInstance(getContext());
            if (deviceUtil.isMarshmallowOrBiggest()) {
                if (deviceUtil.isLocationPermissionEnabled()) {
                    enableMyLocation();
                } else {
                    // Location permission not granted. Then request the permission.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        requestLocationPermissions();
                    } else {
                        // The rationale check is also false before the first request ever made, so
                        // this saved flag tells that first time apart from a permanent denial:
                        // first time asks, later times show the alert.
                        SharedPreferences sharedPref = deviceUtil.getContext().getSharedPreferences("locationPermissionsPref", Context.MODE_PRIVATE);
                        // Defaults to true when the flag has never been written; it is set to
                        // false before the first request so later calls go to the alert.
                        boolean firstTimeOpening = sharedPref.getBoolean("firstTimeRequestLocationPermission", true);

                        if (firstTimeOpening) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("firstTimeRequestLocationPermission", false);
                            editor.apply();
                            requestLocationPermissions();
                        } else {
                            showLocationPermissionAlert();
                        }
                    }
                }
            } else {
                enableMyLocation();
            }
        }
    }

    @Override
    public void goToStreetViewActivity(final Venue venue) {
        Intent intent = new Intent("spectators.view.activity.FULL_SCREEN_MAP");
        // The whole Venue object is passed as the "VENUE" extra; a missing handler activity leads
        // to an error dialog.
        intent.putExtra("VENUE", venue);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
            DialogUtil.alert(getActivity(), getString(R.string.dialog_error_alert_title), getString(R.string.dialog_open_full_screen_map_error_message), getString(R.string.dialog_error_btn_ok)).show();
        }
    }

    private void requestLocationPermissions() {
        final String[] Location = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        // Request code 201 is the one onRequestPermissionsResult checks for.
        requestPermissions(Location, 201);
    }

    private void showLocationPermissionAlert() {
        ViewUtility.alertLocationPermission(getContext());
    }

    private void enableMyLocation() {
        // Only coarse location is checked; without it the map's my-location layer stays off.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);
            // This triggers the hidden built-in button so the map runs its own my-location action.
            // It runs only when setupMyLocationButton has found myLocationView.
            if (myLocationView != null) {
                myLocationView.callOnClick();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == 201) {
            // grantResults is not read, because enableMyLocation checks the permission again and
            // does nothing after a denial.
            enableMyLocation();
        }
    }

    @Override
    public void enhancementRenderingMap() {
        SBDebugLog.d("VENUES_MAP", "enhancementRenderingMap");
        final Handler handler = new Handler();
        // MapResumeRunnable is posted 100 ms later on a Handler bound to the calling thread's
        // looper.
        handler.postDelayed(new MapResumeRunnable(this), 100);
    }

    @Override
    public void onCameraChange(final CameraPosition position) {
        // Forwarding the camera change lets the cluster manager re-cluster for the new position;
        // the renderer then checks for overlapping markers.
        if (clusterManager != null && clusterRenderer != null) {
            clusterManager.onCameraChange(position);
            clusterRenderer.checkMarkerOverlapping();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A text marker is resolved to the marker at the same position.
        if (marker.getTitle().equals("text-marker")) {
            marker = findMarkerAtPosition(marker.getPosition());
        }

        // Like onMapClick, the last recorded touch point is tested against a rectangle of the
        // icon's size ending at the marker's screen y. Inside, the click goes to the cluster
        // manager; outside, the touch is turned back into a LatLng and handled as a map click.
        Point clickedPoint = googleMap.getProjection().toScreenLocation(marker.getPosition());
        VenueMarkerManager mgr = clusterRenderer.getTextMarkerManager();
        int width = mgr.getIconWidth();
        int height = mgr.getIconHeight();
        int viewPointWidth = width / 2;
        if (touchX >= clickedPoint.x - viewPointWidth && touchX <= clickedPoint.x + viewPointWidth && touchY >= clickedPoint.y - height && touchY <= clickedPoint.y) {
            clusterManager.onMarkerClick(marker);
            SportPictogramView.cancelLastHint();
            // Both branches return true, which stops the map from running its default marker-click
            // behaviour.
            return true;
        } else {
            Point p = new Point();
            p.x = touchX;
            p.y = touchY;

            LatLng ll = googleMap.getProjection().fromScreenLocation(p);

            onMapClick(ll);

            return true;
        }
    }


    @Override
    public void showGoogleMapsView() {
        // Shows the live map's view when the child map fragment already has one.
        if (mapFragment != null && mapFragment.getView() != null) {
            mapFragment.getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStaticImageMap() {
        if (staticMapImage != null) {
            staticMapImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideStaticImageMap() {
        // GONE removes the static image from layout so the live map can take its place.
        if (staticMapImage != null) {
            staticMapImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBlankView() {
        // Hides the blank view when the layout has one.
        if (blankView != null) {
            blankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideGoogleMapsView() {
        // Hides the live map's view; paired with showStaticImageMap when the static image replaces
        // the map.
        if (mapFragment != null && mapFragment.getView() != null) {
            mapFragment.getView().setVisibility(View.GONE);
        }
    }


    @Override
    public void updateImageViewGoogleNotAvailable() {
        final Context context = getActivity();
        if (context != null && staticMapImage != null) {
            // Tablet portrait and tablet landscape get their own drawables, and every other device
            // gets the default one; each is passed through ImageUtil.adjustImageForResolution.
            if (DeviceUtil.getInstance(context.getApplicationContext()).isTabletPortrait()) {
                staticMapImage.setImageBitmap(ImageUtil.getInstance().adjustImageForResolution(context, R.drawable.map_portrait));
            } else if (DeviceUtil.getInstance(context.getApplicationContext()).isTabletLandscape()) {
                staticMapImage.setImageBitmap(ImageUtil.getInstance().adjustImageForResolution(context, R.drawable.map_landscape));
            } else {
                staticMapImage.setImageBitmap(ImageUtil.getInstance().adjustImageForResolution(context, R.drawable.map));
            }
        }
    }

    @Override
    public void prepareStaticMapClickListener(final StaticMapClickListener listener) {
        // staticMapImage must already be bound by bindAllViews, and StaticMapClickHandler receives
        // the listener.
        staticMapImage.setOnClickListener(new StaticMapClickHandler(this, listener));
    }

    @Override
    public void setMapToDefaultPosition() {
        // Moves the camera at once, without animation, to the fixed default coordinates, using the
        // zoom level stored in VenuesAndMapsPropertiesCache.
        if (googleMap != null) {
            // South America
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(new LatLng(defaultLatitude, defaultLongitude)).zoom(VenuesAndMapsPropertiesCache.getInstance().getZoomLevelToLoadMap()).build()));
        }
    }

    /**
     * The animation duration value.
     */
    private static int animationDuration = 250;
    /**
     * ZOOM_COLLECTION_FALLBACK_LATITUDE value.
     */
    private static double defaultLatitude = -22.9127667;
    /**
     * ZOOM_COLLECTION_FALLBACK_LONGITUDE value.
     */
    private static double defaultLongitude = -43.2700316;

    /**
     * Last touch x in screen pixels, written through the static setTouchX; onMarkerClick compares
     * it with the marker rectangle and turns it back into map coordinates.
     */
    private int touchX;

    /**
     * Last touch y, written through setTouchY and used together with touchX in onMarkerClick.
     */
    private int touchY;

}
