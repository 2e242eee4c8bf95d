/*
 * Coordinates the places screen: it tracks child fragment readiness in an initialization stage
 * counter and starts place requests from it. A request checks connectivity, runs a Google
 * availability task with a PlacesGoogleCallback, and the results come back through the static
 * accessors to load places, show errors or hand over a protocol result. That result is converted
 * into a Place, stored in the model and pushed into the list and "what is this" views.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.bo.PlacesBO;
import com.dorbenor.internetcheckapp.spectators.controller.PlacesController;
import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsGoogleAvailabilityAsyncTask;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.PlacesView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.PlacesModel;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import unnamed.PlacesDataListener;
import unnamed.PlacesGoogleCallback;

public class PlacesControllerImpl implements PlacesController {
    /**
     * The same instance is returned by onSaveInstanceState.
     */
    private PlacesModel model;
    private final PlacesView view;
    private final SpectatorsPreferences preferences;
    private PlacesBO placesBO;

    private SpectatorsGoogleAvailabilityAsyncTask googleAvailabilityTask;

    // Static accessors for the callbacks outside this class
    public static void requestPlaces(PlacesControllerImpl controller) {
        controller.loadPlaces();
    }

    public static void displayConnectionError(PlacesControllerImpl controller, TimeoutFragment.ConnectionError error) {
        controller.showConnectionError(error);
    }

    public static void deliverPlaceResult(PlacesControllerImpl controller, ProtocolBase result) {
        controller.handlePlaceResult(result);
    }

    public PlacesControllerImpl(PlacesModel model, PlacesView view, SpectatorsPreferences preferences) {
        this.model = model;
        this.view = view;
        this.preferences = preferences;
        this.placesBO = new PlacesBO();
    }

    @Override
    public void onBaseViewCreated(boolean firstTime) {
        // The counter restarts only on first creation or when no place is loaded; otherwise it
        // keeps counting from the saved value.
        if (firstTime || model.getPlace() == null) {
            model.setInitializationStage(0);
        }
        view.configureFragmentsTabAdapter();
    }

    @Override
    public void onChildFragmentReady() {
        // Each ready child raises the stage by one, and the request rules below depend on that
        // count.
        model.setInitializationStage(model.getInitializationStage() + 1);
        String event = model.getEvent();

        // This event loads places directly on every call, with no connectivity check or
        // availability task.
        if ("olympicparks".equals(event)) {
            loadPlaces();
        } else {

            // Request on the second stage, on every even stage, and always for cultural events

            if (model.getInitializationStage() == 2) {
                startPlacesRequest();
            } else if (model.getInitializationStage() % 2 == 0 || model.getEvent().equals("cultural")) {
                startPlacesRequest();
            }
        }
    }

    @Override
    public void onTryAgainClicked() {
        startPlacesRequest();
    }

    @Override
    public void onContentDefined(boolean resetModel, String type) {
        model.setEvent(type);
        view.setTabPosition(0);
        // Without a reset, only the event and tab change; the stored place stays as it is.
        if (resetModel) {
            model.setPlace(null);
            startPlacesRequest();
        }
    }

    private void startPlacesRequest() {
        // When offline, both child views get a NETWORK try-again view and no task is started.
        if (!ConnectionUtil.getInstance().isInternetConnected(view.getContext())) {
            showConnectionError(TimeoutFragment.ConnectionError.NETWORK);
            return;
        }

        // The tabs are emptied and the progress shown before the asynchronous check starts.
        view.setupEmptyTabs();
        view.showProgress();

        googleAvailabilityTask = SpectatorsGoogleAvailabilityAsyncTask.getInstance();
        googleAvailabilityTask.setSpectatorsPreferences(preferences);
        // The callback is registered before execute so it is in place when the task reports.
        googleAvailabilityTask.registerRequestCallback(new PlacesGoogleCallback(this));
        googleAvailabilityTask.execute();
    }

    private void loadPlaces() {
        placesBO.retrievePlaces(model.getEvent(), model.getWhatIsThisImageSize(), new PlacesDataListener(this));
    }

    private void showConnectionError(TimeoutFragment.ConnectionError error) {
        view.setupTryAgainView(error);
        view.setupWhatsIsThisTryAgainView(error);
        view.hideProgress();
    }

    private void handlePlaceResult(ProtocolBase result) {
        // The converted place's type is then overwritten with the current event, which the child
        // views use later.
        Place place = placesBO.convertBaseToPlace(model.getEvent(), result);

        place.setType(model.getEvent());
        model.setPlace(place);

        updatePlaceViews();
    }

    private void updatePlaceViews() {
        view.setListViewContent(model.getPlace());
        view.setWhatIsThisViewContent(model.getPlace());
        view.hideProgress();
    }

    @Override
    public PlacesModel onSaveInstanceState() {
        // Returns the live model field itself, not a copy.
        return model;
    }

    private void cancelRequest() {
        // Cancels only a task that was started and not already cancelled; true allows the running
        // thread to be interrupted.
        if (googleAvailabilityTask != null && !googleAvailabilityTask.isCancelled()) {
            googleAvailabilityTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        cancelRequest();
    }

}
