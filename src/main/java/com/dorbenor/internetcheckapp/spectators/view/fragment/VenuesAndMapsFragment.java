/*
 * Hosts a venue list child fragment and a venue map child fragment, switching between them from a
 * toolbar icon, and shows a progress dialog and a retry view. onCreateView restores a
 * VenuesAndMapsModel from saved state, or starts a new one, and hands it with a JSON asset's text
 * to a new controller. Lifecycle events (resume, destroy, save state, activity results) are
 * forwarded to the controller. The view-interface methods carry out its decisions on the children
 * and the toolbar. SpectatorsRequestManager is started in onCreateView and stopped in onDestroy.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst.PageName;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesAndMapsController;
import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.VenuesAndMapsView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesListView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesMapView;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesAndMapsModel;
import com.dorbenor.internetcheckapp.spectators.view.util.AssetsUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

import java.util.List;

import unnamed.VenuesMapShowRunnable;
import unnamed.VenuesMapHideRunnable;
import unnamed.VenuesMapListOptionClickListener;
import unnamed.VenuesRetryClickHandler;

public class VenuesAndMapsFragment extends BaseFragment implements VenuesAndMapsView {
  /**
   * Rebuilt on each view creation or init call and never restored from state; only the model goes
   * into the bundle.
   */
  private transient Button tryAgainButton;

  private transient VenuesListView listFragment;
  private transient VenuesMapView mapFragment;
  /**
   * Created lazily once by getToolbarClickListener and reused afterwards.
   */
  private View.OnClickListener toolbarClickListener;
	private transient ProgressDialog venuesProgressDialog;
	private transient VenuesAndMapsController controller;
  private transient View timeoutView;
	/**
	 * Holds the data of the last onActivityResult, because the notify methods receive only the
	 * codes; null until a result arrives.
	 */
	private transient Intent activityResultIntent;

  // Accessors used by the helper runnables and listeners.
  public static ProgressDialog progressDialogOf(VenuesAndMapsFragment fragment) {
    return fragment.venuesProgressDialog;
  }

  public static VenuesAndMapsController controllerOf(VenuesAndMapsFragment fragment) {
    return fragment.controller;
  }

  @Override public View onCreateView( @Nullable final LayoutInflater inflater, @Nullable final ViewGroup container,
	                                    @Nullable final Bundle savedInstanceState) {
	  getActivity().getWindow().setBackgroundDrawable(null);

	  View rootView = inflater.inflate(R.layout.fragment_venues_and_maps, container, false);
	  timeoutView = rootView.findViewById(R.id.timeout_view);
	  tryAgainButton = (Button) rootView.findViewById(R.id.btn_timeout_try_again);

	  // Only smartphones are locked to portrait; other devices keep free rotation.
	  if (DeviceUtil.getInstance(getActivity().getApplicationContext()).isSmartPhone()) {
		  getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  }

	  SpectatorsRequestManager.getInstance().start(getActivity());

	  VenuesAndMapsModel model;
	  // Reads the model under the key written by onSaveInstanceState; if the bundle lacks it, a
	  // fresh model is used.
	  if (savedInstanceState != null) {
		  model = (VenuesAndMapsModel) savedInstanceState.getSerializable("VENUES_AND_MAPS_MODEL_BUNDLE_ID");
		  if (model == null) {
			  model = new VenuesAndMapsModel();
		  }
	  } else {
		  model = new VenuesAndMapsModel();
	  }

	  // The first argument is true only when there is no saved state, that is on first creation.
	  controller = new VenuesAndMapsControllerImpl(SpectatorsPreferences.newInstance(getContext()));
	  // The last argument is the asset text read from the path held in the string resource
	  // returned by getPropertyJsonPath.
	  controller.onViewPrepared(savedInstanceState == null, this, model,
		  AssetsUtil.getInstance().readAsString(getContext().getApplicationContext(), getPropertyJsonPath()));

		return rootView;
  }

  @Override public void onBaseViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onBaseViewCreated(view, savedInstanceState);
    RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
  }

  @Override public void onStart() {
	  super.onStart();
	  GoogleTagManager.pushOpenScreenEvent(mActivity, PageName.VENUES.getPageName());
  }

  @Override public void onResume() {
    super.onResume();
	  controller.onResume();
  }

	@Override public void onDestroyView() {
		// Restores the status bar colour that initToolbar changed before the view is torn down.
		StatusBarUtil.setDefaultColor(getActivity().getWindow());
		super.onDestroyView();
	}

  @Override public void onDestroy() {
    // The controller is told first, then the dialog is hidden at once and the request manager
    // stopped before super runs.
    controller.onDestroy();

    if (venuesProgressDialog != null) {
      venuesProgressDialog.hideImmediate();
    }

    SpectatorsRequestManager.getInstance().stop();
	  super.onDestroy();
	}

  @Override public void onSaveInstanceState( @NonNull final Bundle outState) {
	  super.onSaveInstanceState(outState);
	  // Same key that onCreateView reads back.
	  outState.putSerializable("VENUES_AND_MAPS_MODEL_BUNDLE_ID", controller.onSaveInstanceState());
  }

  @Override public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // Stored before the controller runs so that, if it calls a notify method during this call,
	  // the intent is already available.
	  activityResultIntent = data;
	  controller.onActivityResult(requestCode, resultCode);
  }

  private String getPropertyJsonPath() {
	  return getResources().getString(R.string.venues_and_maps_property_json_path);
  }

  @Override public boolean isInternetConnected() {
	  return ConnectionUtil.getInstance().isInternetConnected(getActivity().getApplicationContext());
  }

  /**
   * mapFragment must already be set by initFragments, and the view implementation must be a
   * Fragment for this cast.
   */
  @Override public void notifyActivityResultToMapFragment(final int requestCode, final int resultCode) {
	  ((Fragment) mapFragment).onActivityResult(requestCode, resultCode, activityResultIntent);
  }

  @Override public void notifyActivityResultToListFragment(final int requestCode, final int resultCode) {
	  ((Fragment) listFragment).onActivityResult(requestCode, resultCode, activityResultIntent);
  }

  @Override public void initProgressDialog() {
    venuesProgressDialog = new ProgressDialog(mActivity);
    // The key listener from ViewUtility is bound to both this dialog and the activity.
    venuesProgressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(venuesProgressDialog, getActivity()));
  }

	@Override public void showProgress() {
      if (mActivity != null) {
          // Showing and hiding go through runOnUiThread so they can be requested from any thread;
          // both are skipped while mActivity is null.
          mActivity.runOnUiThread(new VenuesMapShowRunnable(this));
      }
  }

  @Override public void hideProgress() {
		// The base class hides its own progress first, then this fragment's dialog is hidden on
		// the UI thread.
		super.hideProgress();
    if (mActivity != null) {
      mActivity.runOnUiThread(new VenuesMapHideRunnable(this));
    }
  }

  @Override public void initToolbar() {
    initBaseToolbar();
    if (getToolbar() != null) {
      // The title is uppercased with the default locale.
      getToolbar().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_spectator_info));
      getToolbar().setTitle(getResources().getString(R.string.menu_venues_and_map_info).toUpperCase());
      getToolbar().setRightOnClickListener(getToolbarClickListener());
      getToolbar().invalidate();

      // Reset to the default colour in onDestroyView.
      StatusBarUtil.changeColor(getActivity().getWindow(),
        ContextCompat.getColor(getActivity().getApplicationContext(), R.color.orange_spectator_info_status_bar));
    }
  }

  private View.OnClickListener getToolbarClickListener() {
		if (toolbarClickListener == null) {
      toolbarClickListener = new VenuesMapListOptionClickListener(this);
    }
    return toolbarClickListener;
  }

	@Override public void initFragments() {
  	// Both children are found by container id and cast to their view interfaces; later methods use
  	// them without null checks, so this must run first.
  	listFragment = (VenuesListView) getChildFragmentManager().findFragmentById(R.id.list_fragment_container);
  	mapFragment = (VenuesMapView) getChildFragmentManager().findFragmentById(R.id.map_fragment_container);
	}

  @Override public void prepareFragments(final boolean isFirstTime, @Nullable final List<Cluster> clusters,
                                         @NonNull final OnMapLoadedCallback callBack) {
    // Only the map child gets the loaded callback; the list child gets the same clusters without
    // one.
    mapFragment.onInitializeView(isFirstTime, clusters, callBack);
    listFragment.onInitializeView(isFirstTime, clusters);
  }

  @Override public void prepareStaticMapAndListFragments(final boolean isFirstTime, @Nullable final List<Cluster> clusters,
                                         @NonNull final StaticMapClickListener clickHandler) {
    // In the static variant the map child gets only the click handler and no clusters.
    mapFragment.onInitializeStaticView(clickHandler);
    listFragment.onInitializeView(isFirstTime, clusters);
  }

  @Override public void showListFragment() {
	  // The list is shown before the list and map are told of the change; showMapFragment reverses
	  // this, hiding the list only after the map is shown.
	  listFragment.show();

	  listFragment.onShowView();
	  mapFragment.onHideView();
	}

	@Override public void showMapFragment() {
		listFragment.onHideView();
		mapFragment.onShowView();
    listFragment.hide();
	}

	@Override public void hideToolbarIcon() {
		// Unlike initToolbar, the toolbar icon methods do not check getToolbar() for null.
		getToolbar().getRightIcon().setVisibility(View.INVISIBLE);
	}

	@Override public void showToolbarIcon() {
		getToolbar().getRightIcon().setVisibility(View.VISIBLE);
	}

	@Override public void updateToolbarIconForMapView() {
		getToolbar().setRightIcon(R.drawable.right_icon_toolbar_map);
	}

	@Override public void updateToolbarIconForListView() {
		getToolbar().setRightIcon(R.drawable.right_icon_toolbar_list);
	}

  @Override
  public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
	  // Permission results are forwarded to the map fragment.
	  if (mapFragment != null) {
		  mapFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
	  }
  }

  @Override public void showRetryMessageView(@NonNull final VenuesAndMapsView.RetryClickListener clickHandler,
                                             @NonNull final TimeoutFragment.ConnectionError error) {
    ((RobotoRegularTextView) timeoutView.findViewById(R.id.txv_timeout_text)).setText(ConnectionUtil.retryMessage(getContext(), error));
    timeoutView.setVisibility(View.VISIBLE);
	  tryAgainButton.setOnClickListener(new VenuesRetryClickHandler(this, clickHandler));
  }

  @Override public void hideRetryMessageView() {
	  timeoutView.setVisibility(View.GONE);
	  // The listener is removed so the hidden button can no longer trigger a retry.
	  tryAgainButton.setOnClickListener(null);
  }

  /**
   * These map view methods check for null, so they do nothing if called before initFragments.
   */
  @Override public void hideMapView() {
    if (mapFragment != null) {
      mapFragment.hideGoogleMapsView();
    }
  }

  @Override public void showMapView() {
    if (mapFragment != null) {
      mapFragment.showGoogleMapsView();
    }
  }

  @Override public void showImageView() {
    if (mapFragment != null) {
      mapFragment.showStaticImageMap();
    }
  }

  @Override public void hideBlankView() {
    if (mapFragment != null) {
      mapFragment.hideBlankView();
    }
  }

  @Override public void hideImageView() {
    if (mapFragment != null) {
      mapFragment.hideStaticImageMap();
    }
  }


}
