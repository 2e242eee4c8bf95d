package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.bo.ClusterBO;
import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesAndMapsController;
import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsGoogleAvailabilityAsyncTask;
import com.dorbenor.internetcheckapp.spectators.view.VenuesAndMapsView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesAndMapsModel;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.VenuesAndMapsDataListener;
import unnamed.VenuesAndMapsGoogleCallback;
import unnamed.VenuesAndMapsStaticMapClickListener;
import unnamed.VenuesAndMapsMapLoadedCallback;
import unnamed.VenuesAndMapsRetryListener;

/**
 * Drives loading of the venues screen in steps: connectivity check, Google services availability
 * check, then either map fragments or a static map with list.
 */
public class VenuesAndMapsControllerImpl implements VenuesAndMapsController {

	private static final String tag = VenuesAndMapsControllerImpl.class.getSimpleName();

	private VenuesAndMapsView view;
	private VenuesAndMapsModel model;

	private OnMapLoadedCallback mapLoadedCallback;
	private StaticMapClickListener staticMapClickListener;
	private VenuesAndMapsView.RetryClickListener retryClickListener;
	private SpectatorsGoogleAvailabilityAsyncTask availabilityTask;

	private ClusterBO clusterBo = new ClusterBO();
	private final SpectatorsPreferences preferences;

	public VenuesAndMapsControllerImpl(final SpectatorsPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void onViewPrepared(final boolean firstTime, final VenuesAndMapsView view, final VenuesAndMapsModel model,
			final String propertiesJson) {

		this.view = view;
		this.model = model;

		// The properties cache is initialised with the caller's JSON before any view setup.
		VenuesAndMapsPropertiesCache.getInstance().init(propertiesJson);

		view.initProgressDialog();
		view.initToolbar();
		view.initFragments();

		showCurrentFragment();

		// A first-time view, an unfinished load, or a model with no clusters all trigger a full
		// load. Only a recreated view with clusters already loaded skips it.
		boolean fistLoading = firstTime || model.isLoadingInProgress() || model.getClusters() == null
				|| model.getClusters().isEmpty();
		if (fistLoading) {
			startLoading(true);
		} else {
			// Either source reporting Google services as available is enough to use the map
			// fragments. Otherwise the static map and list are used.
			if (preferences.isGoogleServiceAvailable() || model.isGoogleServiceAvailable()) {
				prepareFragments(false, null);
			} else {
				prepareStaticMapAndList(false);
			}
		}
	}

	@Override
	public void onDestroy() {
		model.setOnMapLoadedCallbackValid(false);
		cancelAvailabilityTask();
	}

	private void cancelAvailabilityTask() {
		// cancel(true) may interrupt the running task. A task that is already cancelled is left
		// alone.
		if (availabilityTask != null && !availabilityTask.isCancelled()) {
			availabilityTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		updateToolbarIcon();
		// While loading, the toolbar icon stays hidden even after updateToolbarIcon.
		if (model.isLoadingInProgress()) {
			view.hideToolbarIcon();
		}
	}

	@Override
	public VenuesAndMapsModel onSaveInstanceState() {
		return model;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode) {
		// 0 = map fragment, 1 = list fragment
		if (model.getCurrentVenuesFragmentType() == 0) {
			view.notifyActivityResultToMapFragment(requestCode, resultCode);
		} else {
			view.notifyActivityResultToListFragment(requestCode, resultCode);
		}
	}

	@Override
	public void onMapListOptionClick() {
		// Toggles between 0 and 1. Any value other than 0 becomes 0 (map).
		if (model.getCurrentVenuesFragmentType() == 0) {
			model.setCurrentVenuesFragmentType(1);
		} else {
			model.setCurrentVenuesFragmentType(0);
		}
		showCurrentFragment();
	}

	/**
	 * Start to load all necessary data for venue map and list.
	 */
	private void startLoading(final boolean firstTime) {
		SBDebugLog.d(tag, "Loading all venues data in 3 steps.");
		// The loading flag is cleared when there is no connection, in finishLoading, or in
		// prepareFragments for a recreated view's load.
		model.setLoadingInProgress(true);
		view.hideToolbarIcon();

		checkInternetAndLoad(firstTime);
	}

	/**
	 * Check the connectivity and
	 * If connected - start the Google services availability check.
	 * If not connected - the not connected screen will be shown with retry button.
	 *
	 */
	private void checkInternetAndLoad(final boolean firstTime) {
		if (view.isInternetConnected()) {
			view.showProgress();
			view.hideMapView();
			view.hideImageView();
			// The task is kept in a field so onDestroy can cancel it.
			availabilityTask = SpectatorsGoogleAvailabilityAsyncTask.getInstance();
			availabilityTask.setSpectatorsPreferences(preferences);
			registerAvailabilityCallback(availabilityTask, firstTime);
			availabilityTask.execute();
		} else {
			// Without connectivity, loading stops and the retry screen shows a network error.
			model.setLoadingInProgress(false);
			showRetryMessage(firstTime, TimeoutFragment.ConnectionError.NETWORK);
		}
	}

	private void registerAvailabilityCallback(final SpectatorsGoogleAvailabilityAsyncTask availability, final boolean firstTime) {
		availability.registerRequestCallback(new VenuesAndMapsGoogleCallback(this, firstTime));
	}

	/**
	 * Show the retry message and retry button.
	 */
	private void showRetryMessage(final boolean firstTime, final TimeoutFragment.ConnectionError error) {
		view.hideMapView();
		view.hideImageView();
		view.hideProgress();
		view.showRetryMessageView(getRetryClickListener(firstTime), error);
	}

	/**
	 * Load venues and clusters data from the database.
	 */
	private void loadFromDatabase(final boolean firstTime) {
		final VenuesAndMapsDataListener listener = new VenuesAndMapsDataListener(this, firstTime);
		SBDebugLog.d(tag, "Loading venues data - STEP #1 started - retrieving all database info.");
		clusterBo.retrieveAll(listener, false, false);
	}

	/**
	 * Check if the result data from the backend has request error.
	 */
	private boolean isConnectionError(final RequestDataBase requestResult) {
		// Only these two local messages count as connection errors, compared ignoring case. A null
		// errLocalMsg gives false.
		return "connectionTimeOut".equalsIgnoreCase(requestResult.errLocalMsg) || "needNetworkConnect".equalsIgnoreCase(requestResult.errLocalMsg);
	}

	/**
	 * Load the map fragment with the map loaded callback.
	 */
	private void showRetryWithMapCallback(final boolean firstTime) {
		loadMapFragment(firstTime, getMapLoadedCallback());
	}

	/**
	 * Prepare Static Map and list and finish the loading process.
	 */
	private void prepareStaticMapAndFinish(final boolean firstTime) {
		prepareStaticMapAndList(firstTime);
		finishLoading();
	}

	private StaticMapClickListener getStaticMapClickListener() {
		if (staticMapClickListener == null) {
			staticMapClickListener = new VenuesAndMapsStaticMapClickListener(this);
		}
		return staticMapClickListener;
	}

	private OnMapLoadedCallback getMapLoadedCallback() {
		if (mapLoadedCallback == null) {
			mapLoadedCallback = new VenuesAndMapsMapLoadedCallback(this);
		}
		return mapLoadedCallback;
	}

	private VenuesAndMapsView.RetryClickListener getRetryClickListener(final boolean firstTime) {
		// The listener is created once and reused, so later retries keep the firstTime flag from
		// the first call.
		if (retryClickListener == null) {
			retryClickListener = new VenuesAndMapsRetryListener(this, firstTime);
		}
		return retryClickListener;
	}

	/**
	 * Load map fragment.
	 * 
	 * @param callback
	 *            Callback for map loaded event
	 */
	private void loadMapFragment(final boolean firstTime, final OnMapLoadedCallback callback) {
		SBDebugLog.d(tag, "Loading venues data - STEP #2 started - loading map fragment.");

		// Connectivity is checked again because it can drop between the availability check and
		// this step.
		if (!view.isInternetConnected()) {
			showRetryMessage(firstTime, TimeoutFragment.ConnectionError.NETWORK);
		} else {
			model.setOnMapLoadedCallbackValid(true);
			prepareFragments(firstTime, callback);
		}
	}

	/**
	 * Upgrade the view after all loading has been done and show venues to user.
	 */
	private void finishLoading() {
		SBDebugLog.d(tag, "Loading venues data - STEP #3 started - finishing all loading process.");
		view.showToolbarIcon();
		view.hideBlankView();
		view.hideRetryMessageView();
		view.hideProgress();
		model.setLoadingInProgress(false);

		SBDebugLog.d(tag, "Loading venues data - STEP #3 - loading process all finished.");
	}

	/**
	 * Prepare the fragments that will used to show the map and the list of
	 * venues.
	 * 
	 * @param callback
	 *            Callback for map loaded event
	 */
	private void prepareFragments(final boolean firstTime, final OnMapLoadedCallback callback) {
		// On a first-time load, the loading flag is left set here.
		if (!firstTime) {
			model.setLoadingInProgress(false);
		}

		view.prepareFragments(firstTime, model.getClusters(), callback);
	}

	private void prepareStaticMapAndList(final boolean firstTime) {
		view.prepareStaticMapAndListFragments(firstTime, model.getClusters(), getStaticMapClickListener());
	}

	private void showCurrentFragment() {
		if (model.getCurrentVenuesFragmentType() == 1) {
			view.showListFragment();
		} else {
			view.showMapFragment();
		}
		updateToolbarIcon();
	}

	private void updateToolbarIcon() {
		// model is null until onViewPrepared assigns it.
		if (model != null) {
			// The icon offers the other mode: the map fragment (0) shows the list icon, and any
			// other value shows the map icon.
			if (model.getCurrentVenuesFragmentType() == 0) {
				view.updateToolbarIconForListView();
			} else {
				view.updateToolbarIconForMapView();
			}
		}
	}

	// Accessors for the callbacks in unnamed/, which hold this controller.
	public static VenuesAndMapsView getView(final VenuesAndMapsControllerImpl controller) {
		return controller.view;
	}

	public static VenuesAndMapsModel getModel(final VenuesAndMapsControllerImpl controller) {
		return controller.model;
	}

	public static ClusterBO getClusterBo(final VenuesAndMapsControllerImpl controller) {
		return controller.clusterBo;
	}

	public static SpectatorsPreferences getPreferences(final VenuesAndMapsControllerImpl controller) {
		return controller.preferences;
	}

	public static boolean checkConnectionError(final VenuesAndMapsControllerImpl controller, final RequestDataBase requestResult) {
		return controller.isConnectionError(requestResult);
	}

	public static void triggerLoadFromDatabase(final VenuesAndMapsControllerImpl controller, final boolean firstTime) {
		controller.loadFromDatabase(firstTime);
	}

	public static void triggerPrepareFragments(final VenuesAndMapsControllerImpl controller, final boolean firstTime) {
		controller.prepareFragments(firstTime, controller.getMapLoadedCallback());
	}

	public static void triggerPrepareStaticMap(final VenuesAndMapsControllerImpl controller, final boolean firstTime) {
		controller.prepareStaticMapAndFinish(firstTime);
	}

	public static void triggerRetryWithCallback(final VenuesAndMapsControllerImpl controller, final boolean firstTime) {
		controller.showRetryWithMapCallback(firstTime);
	}

	public static void triggerShowRetry(final VenuesAndMapsControllerImpl controller, final boolean firstTime,
			final TimeoutFragment.ConnectionError error) {
		controller.showRetryMessage(firstTime, error);
	}

	public static void triggerFinishLoading(final VenuesAndMapsControllerImpl controller) {
		controller.finishLoading();
	}
}
