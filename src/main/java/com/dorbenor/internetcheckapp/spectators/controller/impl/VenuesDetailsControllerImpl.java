/*
 * Controls a single venue's detail screen. onPostCreate initialises the properties cache, header
 * and share menu, stores the venue code and image size, and then either replays the last recorded
 * screen state or shows progress and starts the Google services availability task. The
 * availability callback and the data listener receive this controller and reach its code, image
 * size, venue BO and private steps through the static accessors. Without a connection, the venue
 * is read from the database, and NO_CONNECTION_SCREEN with a network error is recorded in the
 * model and shown. The model's venue, last screen state and connection error are what
 * showLastScreenState reads.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.bo.VenueBO;
import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesDetailsController;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsGoogleAvailabilityAsyncTask;
import com.dorbenor.internetcheckapp.spectators.view.VenuesDetailsView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesDetailsModel;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;

import unnamed.VenuesDetailsDataListener;
import unnamed.VenuesDetailsGoogleCallback;

public class VenuesDetailsControllerImpl extends AbstractControllerImpl<VenuesDetailsView, VenuesDetailsModel> implements VenuesDetailsController {

    /**
     * Set in onPostCreate and read by the callbacks through getVenueCode and getImageSize; both
     * are null before that.
     */
    private String venueCode;
    private String imageSize;
    private SpectatorsGoogleAvailabilityAsyncTask availabilityTask;
    private final VenueBO venueBo  = new VenueBO();
    /**
     * Passed to every availability task this controller starts.
     */
    private SpectatorsPreferences preferences; 

    public VenuesDetailsControllerImpl(final SpectatorsPreferences preferences) {
        super(new VenuesDetailsModel());
        this.preferences = preferences; 
    }

    @Override
    public void onViewPrepared(final boolean firstTime) {

        // Only a recreated view restores the try-again listeners.
        if (!firstTime) {
            view.restoreTryAgainListeners();
        }
    }

    @Override
    public void onPostCreate(final boolean firstTime, final String venueCode, final String imageSize,
            final String propertiesJson) {

        // The properties cache is initialised with the caller's JSON before the header and menu are
        // set up.
        VenuesAndMapsPropertiesCache.getInstance().init(propertiesJson);
        configureHeader();
        updateShareMenu();
        this.venueCode = venueCode;
        this.imageSize = imageSize;

        // The last state is replayed only when the view is recreated and an earlier load has
        // finished. Otherwise the progress view is shown and loading starts again.
        if (!firstTime && model.isVenueDataLoadingFinished()) {
            showLastScreenState();
        } else {
            view.showProgress();
            startAvailabilityCheck();
        }
    }

    /**
     * Show the 'share' option menu only if the venue has an id.
     */
    private void updateShareMenu() {
        final Venue venue = model.getVenue();
        // The share menu needs both a loaded venue and a non-null id.
        if (venue != null && venue.getId() != null) {
            view.showShareMenu();
        } else {
            view.hideShareMenu();
        }
    }

    /**
     * Retrieve the venue data by its id.
     */
    private void retrieveVenueById(final String venueId, final String imageSize) {
        final VenuesDetailsDataListener listener = new VenuesDetailsDataListener(this, venueId);
        venueBo.retrieveById(venueId, imageSize, listener);
    }

    /**
     * Show the last view depending on the last state (view status).
     */
    private void showLastScreenState() {
        updateShareMenu();
        // A last state other than these three shows nothing here.
        if (model.getLastScreenState() == VenuesDetailsModel.ScreenState.DATA_SCREEN) {
            view.showVenueDetailsScreen(model.getVenue());
        } else if (model.getLastScreenState() == VenuesDetailsModel.ScreenState.EMPTY_SCREEN) {
            view.showVenueDetailEmptyScreen(model.getVenue());
        } else if (model.getLastScreenState() == VenuesDetailsModel.ScreenState.NO_CONNECTION_SCREEN) {
            view.showNoDataConnectionScreen(model.getVenue(), model.getLastConnectionError());
        }
    }

    /**
     * Configure the header, i.e. the navigation bar, that contains
     * the back navigation, share, etc.
     */
    private void configureHeader() {
        view.configureActionBar();
        view.configureHeaderView();
    }

    @Override
    public void onPageSelected(final int position) {
        model.setTabSelected(position);
    }

    @Override
    public void stopCarouselAnimation() {
        view.shouldStopAnimation();
    }

    @Override
    public void onResume() {
        view.shouldStartScrollAnimation();
    }

    @Override
    public void prepareShare() {
      // Nothing is shared while no venue is loaded.
      if (model.getVenue() != null) {
          String text = model.getVenue().getName();
          // imageUrl is null when the venue has no image URL.
          String imageUrl = model.getVenue().getImageURL() != null ? model.getVenue().getImageURL() : null;
          view.sharePlace(text, imageUrl);
      }
    }

    @Override
    public int getLastTabSelected() {
        return model.getLastTabSelected();
    }

    @Override
    public void onScheduleViewLoaded(final boolean loaded) {
        // The loaded flag is not read; progress is hidden in either case.
        view.hideProgress();
    }

    @Override
    public void onDestroy() {
        cancelAvailabilityTask();
    }

    @Override
    public void onCreatedOptionMenu() {
        updateShareMenu();
    }

    private void cancelAvailabilityTask() {
        if (availabilityTask != null && !availabilityTask.isCancelled()) {
            availabilityTask.cancel(true);
        }
    }

    private void startAvailabilityCheck() {


        // The callback is registered before execute, so the task's result has a receiver.
        if (view.isInternetConnected()) {
            availabilityTask = SpectatorsGoogleAvailabilityAsyncTask.getInstance();
            availabilityTask.setSpectatorsPreferences(preferences);
            registerAvailabilityCallback(availabilityTask);
            availabilityTask.execute();
        } else {
            // Loading is marked finished, so a recreated view replays this no-connection state
            // instead of starting a new check.
            model.setVenueDataLoadingFinished(true);
            Venue venue =
                    venueBo.findVenueByCodeFromDatabase(venueCode);
            // getId() is called on the lookup result, so the database call must return an object.
            // A venue without an id leaves the model's venue unchanged.
            if (venue.getId() != null) {
                model.setVenue(venue);
            }
            model.setLastScreenState(VenuesDetailsModel.ScreenState.NO_CONNECTION_SCREEN);
            model.setLastConnectionError(TimeoutFragment.ConnectionError.NETWORK);
            showLastScreenState();
        }
    }

    private void registerAvailabilityCallback(
            final SpectatorsGoogleAvailabilityAsyncTask availability) {
        availability.registerRequestCallback(new VenuesDetailsGoogleCallback(this));
    }

    // Accessors for the callbacks in unnamed/, which hold this controller.
    public static VenueBO getVenueBo(final VenuesDetailsControllerImpl controller) {
        return controller.venueBo;
    }

    public static String getVenueCode(final VenuesDetailsControllerImpl controller) {
        return controller.venueCode;
    }

    public static String getImageSize(final VenuesDetailsControllerImpl controller) {
        return controller.imageSize;
    }

    public static void triggerShowLastScreenState(final VenuesDetailsControllerImpl controller) {
        controller.showLastScreenState();
    }

    public static void triggerRetrieveVenueById(final VenuesDetailsControllerImpl controller, final String venueId,
                                                final String imageSize) {
        controller.retrieveVenueById(venueId, imageSize);
    }
}
