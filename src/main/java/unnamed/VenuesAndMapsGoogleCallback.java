/*
 * Turns the Google availability check for the venues and maps screen into view setup and loading.
 * When Google is available, the image view is swapped for the map view; when it is not, the map
 * view is swapped for the image view. Both cases then load from the database, but only when the
 * view reports internet; otherwise they show a network retry. A failed check shows a Google retry
 * without checking connectivity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesAndMapsController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.request.callback.GoogleAvailabilityCallback;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * firstTime is fixed at construction and passed unchanged to every controller trigger.
 */
public class VenuesAndMapsGoogleCallback implements GoogleAvailabilityCallback {

    final VenuesAndMapsControllerImpl controller;
    final boolean firstTime;

    public VenuesAndMapsGoogleCallback(VenuesAndMapsControllerImpl controller, boolean firstTime) {
        this.controller = controller;
        this.firstTime = firstTime;
    }

    @Override
    public void onGoogleAvailable() {
        SBDebugLog.e(VenuesAndMapsController.class.getSimpleName(), "onGoogleAvailable() ");

        // Connectivity is checked again here, after the Google check has answered, so a connection
        // lost in between leads to a NETWORK retry instead of a load.
        if (VenuesAndMapsControllerImpl.getView(controller).isInternetConnected()) {
            VenuesAndMapsControllerImpl.getView(controller).hideImageView();
            VenuesAndMapsControllerImpl.getView(controller).showMapView();

            VenuesAndMapsControllerImpl.triggerLoadFromDatabase(controller, firstTime);
        } else {
            VenuesAndMapsControllerImpl.triggerShowRetry(controller, firstTime, TimeoutFragment.ConnectionError.NETWORK);
        }
    }

    @Override
    public void onGoogleNotAvailable() {
        SBDebugLog.e(VenuesAndMapsController.class.getSimpleName(), "onGoogleNotAvailable() ");

        if (VenuesAndMapsControllerImpl.getView(controller).isInternetConnected()) {
            VenuesAndMapsControllerImpl.getView(controller).hideMapView();
            VenuesAndMapsControllerImpl.getView(controller).showImageView();

            VenuesAndMapsControllerImpl.triggerLoadFromDatabase(controller, firstTime);
        } else {
            VenuesAndMapsControllerImpl.triggerShowRetry(controller, firstTime, TimeoutFragment.ConnectionError.NETWORK);
        }
    }

    @Override
    public void onGoogleRequestError() {
        SBDebugLog.e(VenuesAndMapsController.class.getSimpleName(), "onGoogleRequestError() ");

        // Unlike the other two callbacks, there is no view swap or connectivity check, and the
        // error kind is GOOGLE.
        VenuesAndMapsControllerImpl.triggerShowRetry(controller, firstTime, TimeoutFragment.ConnectionError.GOOGLE);
    }

}
