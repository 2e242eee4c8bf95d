/*
 * Shows one venue's map full screen, either as an interactive map fragment or as a pinch-zoomable
 * static image, with a try-again fragment for failures. onCreate inflates the layout, creates the
 * controller and binds the views. The base class then hands the controller its saved state, and
 * onPostCreate passes it the "VENUE" extra, the device type and the venues JSON read from assets.
 * The FullScreenMapView methods build whichever display is needed. Delayed Handler runnables and
 * the static accessors at the end give outside helper objects access to this instance's private
 * fields and steps.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.FullScreenMapController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.FullScreenMapControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView.DetailStreetViewCallback;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView.DetailsMapCallback;
import com.dorbenor.internetcheckapp.spectators.view.FullScreenMapView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.TryAgainListener;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.AssetsUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

import java.util.Locale;

import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.FullScreenImageListener;
import unnamed.FullScreenMapCallback;
import unnamed.FullScreenMapFadeRunnable;
import unnamed.FullScreenMapHideRunnable;
import unnamed.FullScreenMapResumeRunnable;
import unnamed.FullScreenMapShowRunnable;
import unnamed.FullScreenStreetViewCallback;

/**
 * Activity with full screen views
 */

@SuppressWarnings({"CPD-START"})
public class FullScreenMapActivity extends AbstractActivity implements FullScreenMapView, TryAgainListener {

    // Both callbacks are created once per activity instance, so initMapFragment can reattach the
    // same object to a map fragment the fragment manager restored.
    final DetailsMapCallback mapCallback = new FullScreenMapCallback(this);
    final DetailStreetViewCallback streetViewCallback = new FullScreenStreetViewCallback(this);
    // Created in onCreate; the base onPostCreate calls getController(), so it must be set before
    // then.
    private FullScreenMapController controller;
    private ProgressDialog progressDialog;
    private FrameLayout mapContainer;
    private FrameLayout tryAgainContainer;
    private RelativeLayout mapLayout;
    private ImageView staticMapImage;
    private Toolbar toolbar;
    private DetailsMapView mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because every findViewById there depends
        // on it.
        setContentView(R.layout.activity_map_full_screen);
        StatusBarUtil.changeColor(getWindow(), ContextCompat.getColor(this, R.color.orange_spectator_info_status_bar));
        controller = new FullScreenMapControllerImpl();
        initViews();
        ViewUtility.configureDefaultToolBar(this, R.id.full_screen_map_toolbar, R.string.venues_about_title_tab, R.color.orange_spectator_info);
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(progressDialog, this));
        mapContainer = (FrameLayout) findViewById(R.id.venue_full_screen_map_container);
        // Alpha 0 hides the map container while keeping it in the layout. This class never raises
        // the alpha itself; getMapContainer exposes the view to code that can.
        makeMapContainerTransparent();
        tryAgainContainer = (FrameLayout) findViewById(R.id.container_try_again);
        mapLayout = (RelativeLayout) findViewById(R.id.layout_map_full_screen);
        staticMapImage = (ImageView) findViewById(R.id.img_map_full_screen);
        toolbar = (Toolbar) findViewById(R.id.full_screen_map_toolbar);
        // The toolbar lookup can return null if the layout lacks that id, so the shadow is applied
        // only when it exists.
        if (toolbar != null) {
            toolbar.showShadow();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without extras the controller is never told about a venue. With extras but no "VENUE"
        // key, a null venue is passed on. The JSON asset is read on the calling thread each time
        // this runs.
        if (getIntent().getExtras() != null) {
            Venue venue = (Venue) getIntent().getSerializableExtra("VENUE");
            boolean isSmartPhone = DeviceUtil.getInstance(getApplicationContext()).isSmartPhone();
            getController().onVenueDefined(venue, isSmartPhone, AssetsUtil.getInstance().readAsString(getApplicationContext(), getVenuesJsonPath()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog if it is still showing, so it does not outlive the
        // activity window.
        if (progressDialog != null) progressDialog.hideImmediate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true only lets the system show the empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button. The superclass is still called
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected FullScreenMapController getController() {
        return controller;
    }

    private String getVenuesJsonPath() {
        return getResources().getString(R.string.venues_and_maps_property_json_path);
    }

    @Override
    public void configureGoogleMap(LatLng venue, float zoom) {
        mapFragment.updateIndoorDetailsEnabledState(true);
        mapFragment.goToCameraPosition(venue.latitude, venue.longitude, zoom);
        mapFragment.getGoogleMapAPI().getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    public void goToDefaultMapCameraPosition(LatLng venue, float zoom) {
        mapFragment.goToLatLngPosition(venue.latitude, venue.longitude, zoom);
    }

    @Override
    public void setupGoogleMarker(LatLng venue, float zoom) {
        // The refresh is scheduled even when the map is not ready yet. The marker, indoor details
        // and camera move only happen once getGoogleMapAPI() returns a map.
        scheduleMapRefresh();
        if (mapFragment.getGoogleMapAPI() != null) {
            BitmapDescriptor marker = MarkerUtility.buildMarkerBitmapDescriptor(getApplicationContext(), null, 0, false, true, false);
            mapFragment.getGoogleMapAPI().addMarker(MarkerUtility.buildDefaultMarkerOptions(venue, marker));
            mapFragment.updateIndoorDetailsEnabledState(true);
            mapFragment.goToLatLngPosition(venue.latitude, venue.longitude, zoom);
        }
    }

    @Override
    public void showFailedToLoadVenueMessage() {
        showVenueLoadError();
    }

    @Override
    public void configureToolbar(String textToDisplay) {
        // A null text leaves the current toolbar title in place; otherwise the title is
        // upper-cased with the default locale.
        if (textToDisplay != null) {
            toolbar.setTitle(textToDisplay.toUpperCase(Locale.getDefault()));
        }
    }

    private void showVenueLoadError() {
        showToast(R.string.failed_to_load_venue_details);
    }

    @Override
    public void initMapFragment(DetailsMapParameters mapParameters) {
        mapLayout.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under this tag. Only the
        // callback is rebound then, so a second map fragment is never stacked in the container.
        mapFragment = (DetailsMapView) fragmentManager.findFragmentByTag("MAP_FRAGMENT_TAG");
        if (mapFragment == null) {
            mapFragment = (DetailsMapView) DetailsMapFragment.fromMapParameters(mapParameters, mapCallback);
            fragmentManager.beginTransaction().replace(R.id.venue_full_screen_map_container, (Fragment) mapFragment, "MAP_FRAGMENT_TAG").commit();
        } else {
            mapFragment.setExternalMapCallback(mapCallback);
        }
    }

    /**
     * Display a toast
     *
     * @param message message id
     */
    private void showToast(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void initStaticMapImage(String staticMapImageURL) {
        /* hide the map container */
        mapContainer.setVisibility(View.GONE);
        staticMapImage.setVisibility(View.VISIBLE);
        // A disk-cache hit still goes through loadStaticMap, which uses the memory cache. If the
        // bitmap is not in memory, it falls back to downloadStaticMap as well.
        if (ImageManager.getInstance().isCacheFileExist(staticMapImageURL)) {
            loadStaticMap(staticMapImageURL);
        } else {
            downloadStaticMap(staticMapImageURL);
        }
    }

    @Override
    public void initTryAgainFragment() {
        // A fresh TimeoutFragment replaces whatever the container held. Its listener is this
        // activity, so a tap reaches onTryAgainClicked and then the controller.
        TimeoutFragment fragment = (TimeoutFragment) TimeoutFragment.instantiate(getApplicationContext(), TimeoutFragment.class.getName());
        fragment.setTryAgainListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_try_again, fragment).commit();
    }

    private void loadStaticMap(String strURL) {
        Bitmap cachedImage = CacheManager.getMemoryCache(strURL);
        if (cachedImage != null) {
            showStaticMapBitmap(cachedImage);
        } else {
            downloadStaticMap(strURL);
        }
    }

    private void downloadStaticMap(String strURL) {
        // The background is white while loading; showStaticMapBitmap switches it to black once an
        // image is shown.
        mapLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        showLoadingState();

        // The request targets staticMapImage directly and is not cropped. FullScreenImageListener
        // receives this activity to react when the download finishes.
        ImageRequest imageRequest = new ImageRequest();
        imageRequest.imageView = staticMapImage;
        imageRequest.strURL = strURL;
        imageRequest.isCrops = false;
        imageRequest.listener = new FullScreenImageListener(this);
        ImageManager.getInstance().download(imageRequest);
    }

    private void showStaticMapBitmap(Bitmap cachedImage) {
        mapLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        staticMapImage.setImageBitmap(cachedImage);
        final PhotoViewAttacher mAttacher;
        // A new attacher is built on every call. It allows zooming the static map from its fitted
        // size (scale 1) up to 81 times.
        mAttacher = new PhotoViewAttacher(staticMapImage);
        mAttacher.setMinimumScale(1.0f);
        mAttacher.setMaximumScale(81.0f);
        mAttacher.update();
    }

    private void setTryAgainContainerVisibility(int visibility) {
        tryAgainContainer.setVisibility(visibility);
    }

    private void showLoadingState() {
        // runOnUiThread runs the runnable at once when already on the main thread, otherwise it
        // posts it there, so these helpers are safe to call from download callbacks.
        runOnUiThread(new FullScreenMapShowRunnable(this));
    }

    private void hideLoadingState() {
        runOnUiThread(new FullScreenMapHideRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both a start and a handled configuration change trigger the same delayed map update.
        // onConfigurationChanged only fires for changes the activity declares it handles; other
        // changes recreate the activity and come back through onStart.
        enhancementRenderingMap();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        enhancementRenderingMap();
    }

    /**
     * Posts a delayed map rendering update.
     */
    public void enhancementRenderingMap() {
        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // runnable runs there about 100 ms later.
        new Handler().postDelayed(new FullScreenMapResumeRunnable(this), 100L);
    }

    private boolean isMapFragmentVisible() {
        // True only when the fragment exists, exposes a details fragment, and that fragment is
        // currently visible; any null counts as not visible.
        return !(mapFragment == null || mapFragment.getDetailsMapFragment() == null || !mapFragment.getDetailsMapFragment().isVisible());
    }

    @Override
    public void onTryAgainClicked() {
        // Called by the TimeoutFragment set up in initTryAgainFragment; the retry decision is left
        // to the controller.
        controller.onTryAgainClicked();
    }

    //GETTERS

    public Toolbar getToolbar() {
        return toolbar;
    }

    //STATIC METHODS

    public static FullScreenMapController getMapController(FullScreenMapActivity fullScreenMapActivity) {
        return fullScreenMapActivity.controller;
    }

    public static void setTryAgainVisibility(FullScreenMapActivity fullScreenMapActivity, int visibility) {
        fullScreenMapActivity.setTryAgainContainerVisibility(visibility);
    }

    public static void showStaticMapBitmap(FullScreenMapActivity fullScreenMapActivity, Bitmap bitmap) {
        fullScreenMapActivity.showStaticMapBitmap(bitmap);
    }

    public static void hideProgressDialogOnUi(FullScreenMapActivity fullScreenMapActivity) {
        fullScreenMapActivity.hideLoadingState();
    }

    public static ProgressDialog getProgressDialog(FullScreenMapActivity fullScreenMapActivity) {
        return fullScreenMapActivity.progressDialog;
    }

    public static boolean isMapFragmentVisibleOf(FullScreenMapActivity fullScreenMapActivity) {
        return fullScreenMapActivity.isMapFragmentVisible();
    }

    public static DetailsMapView getMapFragment(FullScreenMapActivity fullScreenMapActivity) {
        return fullScreenMapActivity.mapFragment;
    }

    public static FrameLayout getMapContainer(FullScreenMapActivity fullScreenMapActivity) {
        return fullScreenMapActivity.mapContainer;
    }

    /**
     * Makes the map container fully transparent.
     */
    private void makeMapContainerTransparent() {
        mapContainer.setAlpha(0.0f);
    }

    /**
     * Posts a delayed update of the map container.
     */
    private void scheduleMapRefresh() {
        // Posted 350 ms later on the current looper, each time setupGoogleMarker runs.
        new Handler().postDelayed(new FullScreenMapFadeRunnable(this), 350L);
    }
}
