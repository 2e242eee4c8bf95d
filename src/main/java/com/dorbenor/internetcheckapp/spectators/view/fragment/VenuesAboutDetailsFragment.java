/*
 * Shows one venue's "about" details: a description, an address, a non-interactive Google map with
 * a single marker, and an illustrated map image downloaded from a URL. onViewCreated passes the
 * Venue from the fragment arguments to the controller. Most other public methods implement the
 * view interface and only change views; the controller decides when they run. Map events (ready,
 * loaded, tap, marker tap) and taps on the illustrated image are forwarded to the controller. The
 * image download reports back through a listener and the static onIllustratedMapDownloaded, which
 * resizes the bitmap and swaps it in for the placeholder.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.VenueAboutDetailController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenueAboutDetailControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.VenueAboutDetailView;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ImageResizeRunnable;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.VenueDetailsImageListener;

public class VenuesAboutDetailsFragment extends AbstractFragment implements View.OnClickListener, VenueAboutDetailView, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

  /**
   * Null until onMapReady delivers the map, and set back to null in onDestroyView; every map
   * method here checks for null, so calls made before the map exists are silently dropped.
   */
  private GoogleMap map;
  /**
   * Built in initGoogleApiClient with only the location services API; a failed connection shows
   * the same toast as a failed venue load.
   */
  private GoogleApiClient apiClient;
  private VenueAboutDetailController controller;

  @NonNull private ImageView mapFullScreenImage;
  @NonNull private ImageView mapPlaceHolderImage;
  @NonNull private FrameLayout mapContainer;
  @NonNull private RobotoRegularTextView venueAddress;
  @NonNull private RobotoRegularTextView aboutDescription;
  @NonNull private LinearLayout imageContainer;

  // Called by the image download listener once the illustrated map bitmap is available.
  public static void onIllustratedMapDownloaded(VenuesAboutDetailsFragment fragment, Bitmap bitmap, String venueImageUrl) {
    fragment.loadIllustratedMap(bitmap, venueImageUrl);
  }

	@Override public View onCreateView( @Nullable final LayoutInflater inflater, @Nullable final ViewGroup container,
	                                    @Nullable final Bundle savedInstanceState) {
		// The controller must exist before onViewCreated, which hands it the venue straight away.
		controller = new VenueAboutDetailControllerImpl(SpectatorsPreferences.newInstance(getContext()));
    return inflater.inflate(R.layout.fragment_venues_about_details, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The Venue is read from the serializable "VENUE" argument; getArguments() must not be null,
    // and a missing key passes null on to the controller.
    Venue venue = (Venue) getArguments().getSerializable("VENUE");
    controller.onContentDefined(venue);
  }

  @Override public void bindViews() {
    // Does nothing without a root view, so calling this before onCreateView has returned leaves
    // every view field null.
    View view = getView();
    if (view != null) {
	    mapFullScreenImage = (ImageView) view.findViewById(R.id.img_map_full_screen);
      mapPlaceHolderImage = (ImageView) view.findViewById(R.id.img_map_place_holder);
      mapContainer = (FrameLayout) view.findViewById(R.id.map_full_screen);
      venueAddress = (RobotoRegularTextView) view.findViewById(R.id.venue_address);
      aboutDescription = (RobotoRegularTextView) view.findViewById(R.id.about_description);
      imageContainer = (LinearLayout) view.findViewById(R.id.image_container);
	    mapFullScreenImage.setOnClickListener(this);
      // Runs after the fields are assigned, because updatePlaceHolderImage needs
      // mapPlaceHolderImage.
      updatePlaceHolderImage();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
	  // After the view tree is cleared, the map listeners are removed so the map stops calling
	  // back into a fragment whose views are gone.
	  ViewUtility.clearView(getView());

    if (map != null) {
      map.setOnMarkerClickListener(null);
      map.setOnMapLoadedCallback(null);
      map.setOnMapClickListener(null);
      map.clear();
    }

    if (apiClient != null) {
      // The fragment is unregistered before disconnecting, so the disconnect cannot report a
      // failure back to it.
      apiClient.unregisterConnectionFailedListener(this);
      apiClient.disconnect();
    }

    map = null;
    apiClient = null;
	  // Dereferenced without a check, so bindViews must have run with a root view before the view
	  // is destroyed.
	  mapFullScreenImage.setOnClickListener(null);
  }

  @Override public void initDescriptionAndAddress(@Nullable final String description, @Nullable final String address) {
  	if (getView() != null) {
      // A null or empty value hides the text view; a non-empty value only sets the text and never
      // makes a hidden view visible again.
      if (description == null || description.isEmpty()) {
	      aboutDescription.setVisibility(View.GONE);
      } else {
		    aboutDescription.setText(description);
      }

      if (address == null || address.isEmpty()) {
	      venueAddress.setVisibility(View.GONE);
      } else {
        venueAddress.setText(address);
      }
	  }
  }

  @Override public void initGoogleApiClient() {
		apiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext()).addOnConnectionFailedListener(this)
		  .addApi(LocationServices.API).build();
		apiClient.connect();
	}

  @Override public void initMap() {
  	// The map child fragment is looked up under the same id that bindViews uses for mapContainer.
  	SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_full_screen);
  	if (mapFragment != null) {
      // onMapReady arrives later; if no map fragment is found, map stays null and every map method
      // below does nothing.
      mapFragment.getMapAsync(this);
    }
  }

  /**
   * Moves the camera at once, without animation, to the given target and zoom; ignored while map
   * is null.
   */
  @Override public void initCameraPosition(@NonNull final LatLng cameraLocation, final float cameraZoom) {
  	if (map != null) {
			CameraPosition.Builder cameraBuilder = new CameraPosition.Builder();
			cameraBuilder.target(cameraLocation);
			cameraBuilder.zoom(cameraZoom);
			map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()));
		}
	}

	@Override public void onMapReady(@NonNull final GoogleMap googleMap) {
		// The map is stored before the controller is notified, so any view method the controller
		// calls in response sees a non-null map.
		map = googleMap;
		controller.onMapReady();
	}

	@Override public void onMapClick(@NonNull final LatLng latLng) {
		controller.onMapClicked();
	}

	@Override public void onMapLoaded() {
		controller.onMapLoaded();
	}

	/**
	 * Returning true consumes the tap, so the map's default marker handling (info window, camera
	 * centring) does not run; a marker tap acts like a map tap.
	 */
	@Override public boolean onMarkerClick(@Nullable final Marker marker) {
		controller.onMapClicked();
    return true;
  }

	@Override public void configureGoogleMap() {
  	if (map != null) {
      // With all gestures and the toolbar off the map cannot be panned or zoomed, but taps still
      // reach onMapClick.
      map.getUiSettings().setAllGesturesEnabled(false);
		  map.getUiSettings().setMapToolbarEnabled(false);
		  map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		  map.setOnMarkerClickListener(this);
		  map.setOnMapLoadedCallback(this);
		  map.setOnMapClickListener(this);
		}
	}

	@Override public void configureMarkerGoogleMap(@NonNull final LatLng markerLatLng) {
  	if (map != null) {
						BitmapDescriptor markerDescriptor = MarkerUtility.buildMarkerBitmapDescriptor(getActivity().getApplicationContext(),
  		  null, 0, false, true, false);
		  MarkerOptions markerOptions = MarkerUtility.buildDefaultMarkerOptions(markerLatLng, markerDescriptor);
		  map.addMarker(markerOptions);
		  map.setIndoorEnabled(false);
      map.getUiSettings().setIndoorLevelPickerEnabled(false);
		}
	}

  @Override public void openFullScreenMap(@NonNull final Venue venue) {
  	// Implicit intent resolved by action string; if no activity matches, the exception is logged
  	// and an alert dialog is shown instead of crashing.
  	Intent intent = new Intent("spectators.view.activity.FULL_SCREEN_MAP");
		intent.putExtra("VENUE", venue);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
			DialogUtil.alert(getActivity(), getString(R.string.dialog_error_alert_title),
				getString(R.string.dialog_open_full_screen_map_error_message),
				getString(R.string.dialog_error_btn_ok)).show();
		}
  }

  @Override public void showFailedToLoadVenueMessage() {
    showFailedToLoadVenueToast();
  }

  @Override public void showMapContainer() {
    mapContainer.setVisibility(View.VISIBLE);
  }

  @Override public void hideMapContainer() {
    mapContainer.setVisibility(View.GONE);
  }

  @Override public void showIllustratedMapContainer() {
    imageContainer.setVisibility(View.VISIBLE);
  }

  @Override public void hideIllustratedMapContainer() {
    imageContainer.setVisibility(View.GONE);
  }

  @Override public void showIllustratedMapPlaceHolder() {
    mapPlaceHolderImage.setVisibility(View.VISIBLE);
  }

  @Override public void hideIllustratedMapPlaceHolder() {
    mapPlaceHolderImage.setVisibility(View.GONE);
  }

  @Override public void showIllustrated() {
    mapFullScreenImage.setVisibility(View.VISIBLE);
  }

  @Override public void hideIllustratedMap() {
    mapFullScreenImage.setVisibility(View.GONE);
  }

  @Override @Nullable protected VenueAboutDetailController getController() {
    return controller;
  }

  @Override public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
    showFailedToLoadVenueToast();
  }

  private void showFailedToLoadVenueToast() {
	  Toast.makeText(getActivity().getApplicationContext(), R.string.failed_to_load_venue_details, Toast.LENGTH_SHORT).show();
  }

  @Override public void onIllustratedMapFail() {
    showIllustratedMapPlaceHolder();
    hideIllustratedMap();
  }

  @Override public void downloadIllustratedMap(@NonNull final String venueImageUrl) {
    // The download is skipped silently if the views have not been bound yet.
    if (mapFullScreenImage != null && mapContainer != null) {
      ImageRequest imageRequest = new ImageRequest();
      imageRequest.imageView = mapFullScreenImage;
      imageRequest.strURL = venueImageUrl;
      imageRequest.isCrops = false;
      // The listener keeps this fragment and the URL, and on success comes back through
      // onIllustratedMapDownloaded.
      imageRequest.listener = new VenueDetailsImageListener(this, venueImageUrl);
      ImageManager.getInstance().download(imageRequest);
    }
  }

  private void loadIllustratedMap(@Nullable final Bitmap imageResource, @NonNull String venueImageUrl) {
    // The resize is posted to a Handler on the calling thread's looper, so it runs after this
    // method returns; the image view is shown and the placeholder hidden before the resize
    // happens.
    new Handler().post(new ImageResizeRunnable(calculateImageWidth(), imageResource, mapFullScreenImage, null, venueImageUrl));
    showIllustrated();
    hideIllustratedMapPlaceHolder();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.img_map_full_screen) {
      controller.onMapClicked();
    }
  }

  /**
   * Example: widthPixels 1080 and margin 16px give 1080 - 32 = 1048; in tablet landscape, width
   * 2048 with a 400px header gives 2048 - 32 - 400 = 1616. Without an activity it returns
   * MATCH_PARENT (-1).
   */
  private int calculateImageWidth() {
    int imageWidth;
    if (getActivity() == null) {
      imageWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int imageMargins = getResources().getDimensionPixelSize(R.dimen.venue_about_margin_left_right);
      if (DeviceUtil.getInstance(getActivity()).isTabletLandscape()) {
        int detailHeaderWidth = getResources().getDimensionPixelSize(R.dimen.venues_detail_layout_header_width);
        imageWidth = metrics.widthPixels - imageMargins * 2 - detailHeaderWidth;
      } else {
        imageWidth = metrics.widthPixels - imageMargins * 2;
      }
    }
    return imageWidth;
  }

  private void updatePlaceHolderImage() {
    if (mapPlaceHolderImage != null) {
      // When the current competition code equals this literal, a single drawable with no language
      // variant is used; otherwise the drawable is chosen by app language.
      if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
        mapPlaceHolderImage.setImageResource(R.drawable.rio_photo_big_default);
      } else {
        mapPlaceHolderImage.setImageResource(getPlaceHolderDrawable());
      }
    }
  }

  /**
   * Starts from the English drawable, so a null, empty or unlisted language code falls back to it.
   */
  private int getPlaceHolderDrawable() {
    int rMapPlaceHolder = R.drawable.rio_photo_big_default_p_eng;
    String languageCode = null;
    if (RioBaseApplication.appLangCode != null) {
      languageCode = RioBaseApplication.appLangCode.getCode();
    }

    if (!TextUtils.isEmpty(languageCode)) {
      if (LangCode.POR.getCode().equals(languageCode)) {
        rMapPlaceHolder = R.drawable.rio_photo_big_default_p_por;
      } else if (LangCode.FRA.getCode().equals(languageCode)) {
        rMapPlaceHolder = R.drawable.rio_photo_big_default_p_fra;
      } else if (LangCode.ESP.getCode().equals(languageCode)) {
        rMapPlaceHolder = R.drawable.rio_photo_big_default_p_spa;
      }
    }
    return rMapPlaceHolder;
  }
}
