/*
 * Shows a venue map inside a child map fragment and draws a KML layer on it, working as the view
 * of VenuesKMLMapController. onCreateView creates the controller, and onBaseViewCreated passes the
 * controller the arguments, a first-creation flag, this fragment and a model restored from
 * "MODEL_BUNDLE_ID". The view methods below are the calls open to that controller. The child map
 * fragment is found by tag after recreation, and the controller's model is saved across it.
 * Callbacks in unnamed/ hold this fragment and reach its private state, including mapLoaded,
 * through the static accessors at the end.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesKMLMapController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesKMLMapControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView.DetailsMapCallback;
import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView.KMLMapViewListener;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.model.DetailsMapParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesKMLMapModel;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import unnamed.VenuesKMLMapCallback;
import unnamed.VenuesKMLRetryClickListener;
import unnamed.VenuesKMLDownloadListener;
import unnamed.KmlDownloadTask;

/**
 * Hosts a DetailsMapView child fragment and draws a KML layer over it: downloaded to app storage,
 * or the bytes of a kept KML file that its activity was started with.
 * On timeout or load failure it tells the listener, and on failure it also swaps the map for a
 * retry message.
 */
public class VenuesKMLMapFragment extends BaseFragment implements VenuesKMLMapView {

    private View mapContainer;
    private View retryMessageView;
    private View dividerLine;

    /**
     * Bound to this instance at construction. initFragment passes it to a new map fragment or sets
     * it again on a restored one, which still holds the previous instance's callback.
     */
    private final DetailsMapCallback mapCallback = new VenuesKMLMapCallback(this);

    /**
     * Recreated in every onCreateView; controller state survives recreation only through the model
     * saved in onSaveInstanceState.
     */
    private transient VenuesKMLMapController kmlController;

    private DetailsMapView mapView;
    private KMLMapViewListener kmlMapViewListener;

    /**
     * Set to true when kept KML bytes parse without error; the callbacks read and update it
     * through the accessors.
     */
    private boolean mapLoaded;

    /**
     * Arguments survive when the system recreates the fragment, but the listener is a plain field
     * that does not. After a restore it stays null until setKMLMapViewListener is called again,
     * which is why every listener call checks for null.
     */
    public static VenuesKMLMapFragment newInstance(final String discipline, final String contentName, final boolean isMiniMap, final KMLMapViewListener listener) {
        final Bundle args = new Bundle();
        args.putString("EXTRA_SPORTS_DISCIPLINE_CODE", discipline);
        args.putString("discipline_name", contentName);
        args.putBoolean("EXTRA_IS_MINI_MAP", isMiniMap);

        VenuesKMLMapFragment fragment = new VenuesKMLMapFragment();
        fragment.setArguments(args);
        fragment.setKMLMapViewListener(listener);

        return fragment;
    }

    @Override
    public void setKMLMapViewListener(final KMLMapViewListener kmlMapViewListener) {
        this.kmlMapViewListener = kmlMapViewListener;
    }

    @Override
    public void retryViewInstance() {
        if(mapView != null) {
            // Does nothing before initFragment has set the map view.
            mapView.retryMapLoading();
        }
    }

    @Override
    @StringRes
    public int getCustomTryAgainMessageId() {
        return R.string.outdoors_details_map_timeout_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller is created before onBaseViewCreated and onSaveInstanceState, both of
        // which use it.
        kmlController = new VenuesKMLMapControllerImpl();
        View view = inflater.inflate(R.layout.fragment_venues_map_kml, container, false);
        mapContainer = view.findViewById(R.id.venue_kml_map_container);
        retryMessageView = view.findViewById(R.id.outdoor_sport_details_retry_message_view);
        dividerLine = view.findViewById(R.id.divisor_line);

        Button timeoutTryAgainButton = (Button) retryMessageView.findViewById(R.id.btn_timeout_try_again);
        RobotoRegularTextView timeoutMessageTextView = (RobotoRegularTextView) retryMessageView.findViewById(R.id.txv_timeout_text);

        // The message is a string resource id, so it follows the device language.
        timeoutMessageTextView.setText(getCustomTryAgainMessageId());

        timeoutTryAgainButton.setOnClickListener(new VenuesKMLRetryClickListener(this));

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        VenuesKMLMapModel model = null;
        // A model is restored only if the saved value is a VenuesKMLMapModel; otherwise a new one
        // is used. savedInstanceState == null tells the controller whether this is the first
        // creation.
        if (savedInstanceState != null) {
            Serializable savedModel = savedInstanceState.getSerializable("MODEL_BUNDLE_ID");
            if (savedModel instanceof VenuesKMLMapModel) {
                model = (VenuesKMLMapModel) savedModel;
            }
        }
        if (model == null) {
            model = new VenuesKMLMapModel();
        }

        kmlController.onViewPrepared(
                savedInstanceState == null,
                getArguments().getString("EXTRA_SPORTS_DISCIPLINE_CODE"),
                getArguments().getString("discipline_name"),
                getArguments().getBoolean("EXTRA_IS_MINI_MAP"),
                this,
                model
        );
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The cast requires the controller to return a VenuesKMLMapModel; any other type throws
        // ClassCastException here.
        VenuesKMLMapModel model = (VenuesKMLMapModel) kmlController.onSaveInstanceState();
        bundle.putSerializable("MODEL_BUNDLE_ID", model);
    }

    @Override
    public void initFragment(DetailsMapParameters detailsMapParams) {
        final FragmentManager fragmentManager = getChildFragmentManager();

        // After a configuration change the child manager already holds the map under this tag;
        // reusing it avoids stacking a second map.
        mapView = (DetailsMapView) fragmentManager.findFragmentByTag("MAP_FRAGMENT_TAG");

        if(mapView == null){
            mapView = (DetailsMapView) DetailsMapFragment.fromMapParameters(detailsMapParams, mapCallback);

            fragmentManager.beginTransaction()
                    .replace(R.id.venue_kml_map_container, (Fragment) mapView, "MAP_FRAGMENT_TAG")
                    .commit();
        }
        else{
            mapView.setExternalMapCallback(mapCallback);
        }
    }

    @Override
    public void initMapViewInstance(boolean allGesturesEnabled, boolean mapToolbarEnabled) {
        // Requires initFragment to have set mapView; both UI settings are applied to the same
        // GoogleMap object.
        mapView.getGoogleMapAPI().getUiSettings().setAllGesturesEnabled(allGesturesEnabled);
        mapView.getGoogleMapAPI().getUiSettings().setMapToolbarEnabled(mapToolbarEnabled);
    }

    @Override
    public void notifyTimeouExpired() {
        SBDebugLog.d(TAG, "VenuesKMLMapFragment - notifyTimeouExpired - KML NOT LOADED");

        if(kmlMapViewListener != null) {
            kmlMapViewListener.onTimeoutExpired();
        }
    }

    @Override
    public void moveMapCamera(LatLngBounds latLngBounds, int pointsCount) {
        // A single point is centred at zoom 15. Any other count fits the whole bounds with
        // 70 px padding on smartphones and 75 px otherwise. Fitting bounds this way needs a map
        // that has already been laid out.
        if(pointsCount == 1){
            // For example, one KML point puts the camera at that point at zoom 15, while three
            // points fit the whole bounds with 70 px padding on a smartphone.
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngBounds.getCenter(), 15.0F);
            mapView.getGoogleMapAPI().moveCamera(cameraUpdate);
        }
        else{
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds,
                    DeviceUtil.getInstance(getContext()).isSmartPhone() ? 70 : 75);
            mapView.getGoogleMapAPI().moveCamera(cameraUpdate);
        }
    }

    @Override
    public void initToolbar(final String title) {
        // If there is no toolbar, neither the toolbar nor the status bar colour changes. The title
        // must not be null; it is upper-cased with the device's default locale.
        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_spectator_info));
            StatusBarUtil.changeColor(getActivity().getWindow(), ContextCompat.getColor(getContext(), R.color.orange_spectator_info_status_bar));
            getToolbar().setTitle(title.toUpperCase(Locale.getDefault()));
        }
    }

    @Override
    public void goToDefaultMapCameraPosition(final double latPosition, final double lngPosition, final float zoomLevel) {
        mapView.goToLatLngPosition(latPosition, lngPosition, zoomLevel);
    }

    @Override
    public void buildKMLLayer() {
        // A circuit whose KML file the app keeps hands the file's bytes: the layer is drawn from them.
        byte[] keptKml = getActivity().getIntent().getByteArrayExtra("byte_array_sports_detail");
        if (keptKml != null) {
            try {
                new VenuesKMLParser().parse(new ByteArrayInputStream(keptKml), kmlController, mapContainer, mapView);
                // mapLoaded is set only on this path; the download path does not touch it here.
                mapLoaded = true;
            } catch (IllegalStateException | IOException | ParserConfigurationException | SAXException e) {
                // Every parse failure goes to the controller's error handler, and the return that
                // follows skips the download in both cases.
                kmlController.onKMLLayerError();
            }
            return;
        }
        // The URL and discipline code are read from the activity intent first and fall back to the
        // fragment arguments, so a full-screen host and an embedded mini map both resolve them.
        String circuitMap = getActivity().getIntent().getStringExtra("circuit_map");
        if(circuitMap == null) {
            circuitMap = getArguments().getString("circuit_map");
        }

        boolean isMiniMap = getArguments().getBoolean("EXTRA_IS_MINI_MAP", false);

        String disciplineCode = getActivity().getIntent().getStringExtra("discipline_code");
        if(disciplineCode == null) {
            disciplineCode = getArguments().getString("EXTRA_SPORTS_DISCIPLINE_CODE");
        }

        // The downloaded layer is stored per discipline in the app's external files directory; for
        // example, code "ATH" gives "<external files dir>/ATH.kml".
        String layerName = getContext().getExternalFilesDir(null) + "/" + disciplineCode + ".kml";

        KmlDownloadTask kmlDownloadTask = new KmlDownloadTask(this, layerName, circuitMap, isMiniMap, new VenuesKMLDownloadListener(this));
        // THREAD_POOL_EXECUTOR lets this download run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        kmlDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    @Override
    public void showKMLLayer() {
        // The controller is told about success before the listener, so its state is updated before
        // the host reacts to onMapLoaded.
        kmlController.onKMLLayerDisplayingSuccess();

        if(kmlMapViewListener != null) {
            kmlMapViewListener.onMapLoaded();
        }
    }

    @Override
    public void showKMLFullscreenMapView(String discipline, String contentName) {
        // Starts a SubActivity showing the map fragment named by the service factory, with the
        // mini-map flag set to false. The URL and kept KML bytes are copied from this activity's
        // intent, so the full-screen map loads from the same source.
        String fragmentNameExtra = SpectatorsServiceFactory.getInstance().getVenuesMapFragment();
        String urlCircuitMap = getActivity().getIntent().getStringExtra("circuit_map");
        Intent intent = new Intent(getActivity(), SubActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_SPORTS_DISCIPLINE_CODE", discipline);
        bundle.putString("discipline_name", contentName);
        bundle.putBoolean("EXTRA_IS_MINI_MAP", Boolean.FALSE);

        intent.putExtra("fragmentName", fragmentNameExtra);
        intent.putExtra("circuit_map", urlCircuitMap);
        intent.putExtra("byte_array_sports_detail", getActivity().getIntent().getByteArrayExtra("byte_array_sports_detail"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showKMLLayerFailureMessage() {
        SBDebugLog.d(TAG, "VenuesKMLMapFragment - showKMLLayerFailureMessage - KML NOT LOADED");

        // On failure the map container is replaced by the retry message and divider. The listener
        // gets the same onTimeoutExpired call as on a timeout.
        retryMessageView.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);

        if(kmlMapViewListener != null) {
            kmlMapViewListener.onTimeoutExpired();
        }
    }

    // Accessors for the callbacks in unnamed/, which hold this fragment.
    public static VenuesKMLMapController getKMLController(final VenuesKMLMapFragment fragment) {
        return fragment.kmlController;
    }

    public static DetailsMapView getMapView(final VenuesKMLMapFragment fragment) {
        return fragment.mapView;
    }

    public static View getMapContainer(final VenuesKMLMapFragment fragment) {
        return fragment.mapContainer;
    }

    public static View getRetryMessageView(final VenuesKMLMapFragment fragment) {
        return fragment.retryMessageView;
    }

    public static View getDividerLine(final VenuesKMLMapFragment fragment) {
        return fragment.dividerLine;
    }

    public static KMLMapViewListener getKMLMapViewListener(final VenuesKMLMapFragment fragment) {
        return fragment.kmlMapViewListener;
    }

    public static boolean isMapLoaded(final VenuesKMLMapFragment fragment) {
        return fragment.mapLoaded;
    }

    public static void setMapLoaded(final VenuesKMLMapFragment fragment, final boolean loaded) {
        // Lets the callbacks record the load result so later checks through isMapLoaded see it.
        fragment.mapLoaded = loaded;
    }
}
