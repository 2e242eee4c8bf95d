/*
 * Drives an outdoor sport details screen through a staged load: look up the sport modality, check
 * Google API availability, then wait for the map and schedule views to report back, and finally
 * either hide the progress dialog or show a retry message. Progress lives in model flags
 * (retrieved, checked, available, initialized, successfully loaded, retry visible), so preparing
 * the view again after recreation can skip steps that are already done. Steps 2 and 3 may register
 * connectivity broadcast receivers instead of continuing directly, and those receivers and
 * callbacks reach private members through the public static accessors. Each report from the map or
 * schedule view runs finishLoading, which settles the outcome only once every required view has
 * reported.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorbenor.internetcheckapp.spectators.bo.SportBO;
import com.dorbenor.internetcheckapp.spectators.controller.OutdoorSportDetailsController;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsGoogleAvailabilityAsyncTask;
import com.dorbenor.internetcheckapp.spectators.request.callback.GoogleAvailabilityCallback;
import com.dorbenor.internetcheckapp.spectators.view.OutdoorSportDetailsView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.OutdoorSportDetailsModel;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.OutdoorSportGoogleCheckCallback;
import unnamed.OutdoorSportInternetReceiver;
import unnamed.OutdoorSportLoadReceiver;

public class OutdoorSportDetailsControllerImpl extends AbstractControllerImpl<OutdoorSportDetailsView, OutdoorSportDetailsModel> implements OutdoorSportDetailsController {

    /**
     * Replaced on every three-argument onViewPrepared call; null is turned into an empty string
     * wherever it reaches the toolbar.
     */
    private String toolbarTitle = "";
    /**
     * Used only for the one-time modality lookup in loadSportDetailsData.
     */
    private SportBO sportBO = new SportBO();
    private SpectatorsPreferences preferences;
    /**
     * Written only through the static setter, so the task stored here is whatever outside code
     * passes in.
     */
    private SpectatorsGoogleAvailabilityAsyncTask googleAvailabilityTask;

    // Static accessors for the receivers and callbacks outside this class
    public static SpectatorsGoogleAvailabilityAsyncTask setGoogleAvailabilityTask(OutdoorSportDetailsControllerImpl controller,
            SpectatorsGoogleAvailabilityAsyncTask task) {
        // Returns the task it stores so the caller can use the assignment as an expression.
        controller.googleAvailabilityTask = task;
        return task;
    }

    public static SpectatorsPreferences getPreferences(OutdoorSportDetailsControllerImpl controller) {
        return controller.preferences;
    }

    public static SpectatorsPreferences setPreferences(OutdoorSportDetailsControllerImpl controller, SpectatorsPreferences preferences) {
        controller.preferences = preferences;
        return preferences;
    }

    /**
     * Wraps one error in a new mutable list, the same shape showRetryMessage expects.
     */
    public static List createErrorList(OutdoorSportDetailsControllerImpl controller, TimeoutFragment.ConnectionError connectionError) {
        return controller.buildErrorList(connectionError);
    }

    public static void displayRetryMessage(OutdoorSportDetailsControllerImpl controller, List errorList) {
        controller.showRetryMessage(errorList);
    }

    public static SpectatorsGoogleAvailabilityAsyncTask getGoogleAvailabilityTask(OutdoorSportDetailsControllerImpl controller) {
        return controller.googleAvailabilityTask;
    }

    public static GoogleAvailabilityCallback newGoogleAvailabilityCallback(OutdoorSportDetailsControllerImpl controller) {
        return controller.createGoogleAvailabilityCallback();
    }

    public static void startKmlAndScheduleViewsLoading(OutdoorSportDetailsControllerImpl controller) {
        controller.loadKmlAndScheduleViews();
    }

    public static void startMapFragment(OutdoorSportDetailsControllerImpl controller) {
        controller.initMapFragment();
    }

    public static void startScheduleFragment(OutdoorSportDetailsControllerImpl controller) {
        controller.initScheduleFragment();
    }

    public OutdoorSportDetailsControllerImpl() {
        super(new OutdoorSportDetailsModel());
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {
        // Handled by onViewPrepared(boolean, String, String)
    }

    @Override
    public void onViewPrepared(boolean isFirstTime, String sportModalityId, String title) {
        // Example: not first time, modality retrieved, API checked but unavailable, schedule
        // loaded and map never loaded gives false, because the map counts as missing only when the
        // API is available.
        boolean shouldConfigureAgain = isFirstTime || !model.isSportModalityRetrieved() || !model.isGoogleAPIChecked() || (model.isGoogleAPIAvailable() && !model.isKmlMapViewSuccessfullyLoaded()) || !model.isScheduleViewSuccessfullyLoaded();
        toolbarTitle = title;
        // Cleared here and set only by onRetryClick, so fragments created during a normal
        // preparation are not told they are a retry.
        model.setRetryingViewLoading(false);

        // Runs before every branch because the views must be bound again each time the view is
        // prepared.
        initViews();

        // A visible retry message takes priority over reloading, and it is restored with a single
        // NETWORK error whatever errors were shown before, such as CMS plus SCHEDULE from
        // finishLoading.
        if (model.isRetryMessageVisible()) {
            showRetryMessage(buildErrorList(TimeoutFragment.ConnectionError.NETWORK));
        } else if (shouldConfigureAgain) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - onViewPrepared");
            loadSportModality(sportModalityId);
        } else {
            // Every step has already succeeded, so the fragments are only recreated and the view
            // refreshed, with no new requests.
            initMapFragment();
            initScheduleFragment();
            updateView();
        }
    }

    @Override
    public void onRetryClick() {
        model.setRetryingViewLoading(true);
        // Clearing the checked flag makes step 2 register a new connectivity receiver instead of
        // skipping straight to step 3.
        model.setGoogleAPIChecked(false);
        // Only a view that failed is marked uninitialized, so finishLoading waits for a new report
        // from it while a view that loaded keeps counting as done.
        if (!model.isKmlMapViewSuccessfullyLoaded()) {
            model.setKmlMapViewInitialized(false);
        }
        if (!model.isScheduleViewSuccessfullyLoaded()) {
            model.setScheduleViewInitialized(false);
        }
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - onRetryClick");
        // Reuses the stored id; the modality is not looked up again, since the retrieved flag
        // stays set.
        loadSportModality(model.getSportModalityId());
    }

    @Override
    public void onBackPressed() {
        view.defineActivityResult();
    }

    @Override
    public void onIconBackClicked() {
        view.finishView();
    }

    private void initViews() {
        view.bindAllViews();
        view.initProgressDialog();
        view.defineAllListeners();

        if (model == null) {
            view.configToolBar(null);
        } else {
            // The toolbar gets an empty string rather than null once a model exists.
            view.configToolBar(toolbarTitle == null ? "" : toolbarTitle);
        }
    }

    private void initMapFragment() {
        // The map fragment is created only when the API is available; when it is not,
        // finishLoading does not wait for a map report either.
        if (model.isGoogleAPIAvailable()) {
            view.initMapFragment(model.getSportModalityId(), toolbarTitle, model.isRetryingViewLoading());
        }
    }

    private void initScheduleFragment() {
        // The schedule fragment is always created, whatever the API result.
        view.initScheduleFragment(model.getSportModalityId(), model.isRetryingViewLoading());
    }

    private void updateView() {
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - updateView");
        view.configToolBar(toolbarTitle == null ? "" : toolbarTitle);
        view.updateSportName(model.getSportModality() == null ? "" : model.getSportModality().getName());

        // The map container is hidden only after a completed check that found the API unavailable;
        // before the check it stays visible.
        if (model.isGoogleAPIChecked() && !model.isGoogleAPIAvailable()) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - updateView - else");
            view.hideMapContainerView();
        } else {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - updateView - if");
            view.showMapContainerView();
        }
    }

    private void showRetryMessage(List<TimeoutFragment.ConnectionError> errorList) {
        view.showRetryMessage(errorList);
        // The flag is kept in the model so onViewPrepared can show the message again after the
        // view is recreated.
        model.setRetryMessageVisible(true);
    }

    private void hideRetryMessage() {
        view.hideRetryMessage();
        model.setRetryMessageVisible(false);
    }

    private void loadSportModality(String sportModalityId) {
        model.setSportModalityId(sportModalityId);
        // The placeholder stays until one of the finishLoading outcomes hides it.
        if (!model.isKmlMapViewSuccessfullyLoaded()) {
            view.showKMLMapDefaultBackgroundImage();
        }
        loadSportDetailsData();
    }

    private void loadSportDetailsData() {
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadSportDetailsData - STEP 1");

        // The lookup runs once per model, so retries and later preparations reuse the stored
        // modality.
        if (!model.isSportModalityRetrieved()) {
            model.setSportModality(sportBO.findSportByCode(model.getSportModalityId()));
            model.setSportModalityRetrieved(true);
        }
        // Refreshing here shows the sport name before the slower availability and view-loading
        // steps.
        updateView();

        checkGoogleAPIAvailability();
    }

    private void checkGoogleAPIAvailability() {
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - checkGoogleAPIAvailability - STEP 2");

        // The dialog shown here is hidden only by one of the finishLoading outcomes.
        view.showProgressDialog();
        // Once the API has been checked, this goes straight to step 3; otherwise it only registers
        // an OutdoorSportInternetReceiver for connectivity-change broadcasts and does not call
        // step 3 itself.
        if (model.isGoogleAPIChecked()) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - checkGoogleAPIAvailability - model.isGoogleAPIChecked() = " + model.isGoogleAPIChecked());
            loadKmlAndScheduleViews();
        } else {
            OutdoorSportInternetReceiver receiver = new OutdoorSportInternetReceiver(this);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            view.getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Exposed to outside code through newGoogleAvailabilityCallback, handing it this controller.
     */
    private GoogleAvailabilityCallback createGoogleAvailabilityCallback() {
        return new OutdoorSportGoogleCheckCallback(this);
    }

    private void loadKmlAndScheduleViews() {
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadKMLAndScheduleViews - STEP 3");

        // True when the API is unavailable or the map already loaded; for example, available and
        // not loaded gives false.
        boolean kmlMapViewOk = !(model.isGoogleAPIAvailable() && !model.isKmlMapViewSuccessfullyLoaded());
        boolean scheduleViewOk = model.isScheduleViewSuccessfullyLoaded();

        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadKMLAndScheduleViews - kmlMapViewOk = " + kmlMapViewOk);
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadKMLAndScheduleViews - scheduleViewOk = " + scheduleViewOk);

        // When both views are already fine, for example on a retry after everything loaded, the
        // outcome is settled at once; otherwise an OutdoorSportLoadReceiver is registered for
        // connectivity broadcasts.
        if (kmlMapViewOk && scheduleViewOk) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadKMLAndScheduleViews - STEP 3");
            finishLoading();
        } else {
            OutdoorSportLoadReceiver receiver = new OutdoorSportLoadReceiver(this);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            view.getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onKMLMapViewLoaded(boolean hasLoaded) {
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "onKMLMapViewLoaded - Success? " + hasLoaded);
        // Initialized records that the view reported at all, even on failure; the success flag
        // holds the result.
        model.setKmlMapViewInitialized(true);
        model.setKmlMapViewSuccessfullyLoaded(hasLoaded);

        finishLoading();
    }

    @Override
    public void onScheduleViewLoaded(boolean hasLoaded) {
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "onScheduleViewLoaded - Success? " + hasLoaded);
        // Same split as the map report: the first flag marks the report and the second holds its
        // result.
        model.setScheduleViewInitialized(true);
        model.setScheduleViewSuccessfullyLoaded(hasLoaded);

        finishLoading();
    }

    private List<TimeoutFragment.ConnectionError> buildErrorList(TimeoutFragment.ConnectionError connectionError) {
        // A mutable ArrayList, because finishLoading appends a second error to it.
        List<TimeoutFragment.ConnectionError> errors = new ArrayList<TimeoutFragment.ConnectionError>();
        errors.add(connectionError);

        return errors;
    }

    private void finishLoading() {

        // The view is refreshed on every report, even when the outcome is not settled yet.
        updateView();
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - isGoogleAPIAvailable(): " + model.isGoogleAPIAvailable());
        // Example: API available, map not yet reported and schedule reported gives false, so only
        // the log runs and the next report calls this method again.
        boolean viewsInitialized = !((model.isGoogleAPIAvailable() && !model.isKmlMapViewInitialized()) || !model.isScheduleViewInitialized());
        if (!viewsInitialized) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - Views are not initialized");
        } else {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - !model.isGoogleAPIAvailable() = " + !model.isGoogleAPIAvailable());
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - model.isKmlMapViewSuccessfullyLoaded() = " + model.isKmlMapViewSuccessfullyLoaded());

            // Same map rule as in step 3: the map counts only when the API is available.
            boolean kmlMapViewOk = !model.isGoogleAPIAvailable() || model.isKmlMapViewSuccessfullyLoaded();
            boolean scheduleViewSuccessfullyLoaded = model.isScheduleViewSuccessfullyLoaded();

            // With all required views initialized, these four branches cover every combination of
            // map and schedule results; only the case where both failed shows the retry message.
            if (!kmlMapViewOk && !scheduleViewSuccessfullyLoaded) {
                SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - KML map and schedule views NOT successfully loaded");

                // The list becomes CMS followed by SCHEDULE.
                List<TimeoutFragment.ConnectionError> errors = buildErrorList(TimeoutFragment.ConnectionError.CMS);
                errors.add(TimeoutFragment.ConnectionError.SCHEDULE);
                showRetryMessage(errors);
                view.hideProgressDialog();
                view.hideKMLMapDefaultBackgroundImage();
            } else if (kmlMapViewOk && scheduleViewSuccessfullyLoaded) {
                SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - KML map view and schedule view successfully loaded");

                hideRetryMessage();
                view.hideProgressDialog();
                view.hideKMLMapDefaultBackgroundImage();
            } else if (kmlMapViewOk && !scheduleViewSuccessfullyLoaded && model.isScheduleViewInitialized()) {
                SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - KML map view successfully loaded and schedule view successfully loaded with error/timeout");

                hideRetryMessage();
                view.hideProgressDialog();
                view.hideKMLMapDefaultBackgroundImage();
            } else if (!kmlMapViewOk && model.isKmlMapViewInitialized() && scheduleViewSuccessfullyLoaded) {
                SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "finishRetrievingSportInfoAndUpdatingView - KML map view successfully loaded with error/timeout and schedule view successfully loaded");

                hideRetryMessage();
                view.hideProgressDialog();
                view.hideKMLMapDefaultBackgroundImage();
            }
        }

    }
}
