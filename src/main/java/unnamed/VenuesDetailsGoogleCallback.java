/*
 * Drives the venue details screen from the Google availability check. Whether Google is available
 * or not, an online view triggers a fetch of the venue by the controller's code and image size.
 * When offline, or when the check itself fails, the venue is looked up in the local database and
 * the screen switches to the no-connection state. The fallback records NETWORK as the connection
 * error when offline and GOOGLE when the check fails, and it ends with triggerShowLastScreenState
 * so the view reflects the updated model.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.request.callback.GoogleAvailabilityCallback;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesDetailsModel;

public class VenuesDetailsGoogleCallback implements GoogleAvailabilityCallback {

    /* package */ final VenuesDetailsControllerImpl controller;


    public VenuesDetailsGoogleCallback(VenuesDetailsControllerImpl controller) {
        this.controller = controller;
    }


    @Override
    public void onGoogleAvailable() {
        // Available and not-available behave identically: both fetch by code and image size when online,
        // and fall back to the database when offline.
        if (controller.view.isInternetConnected()) {
            VenuesDetailsControllerImpl.triggerRetrieveVenueById(controller, VenuesDetailsControllerImpl.getVenueCode(controller), VenuesDetailsControllerImpl.getImageSize(controller));
        } else {
            // Offline fallback: the loading flag, the venue and the screen state are all set
            // before triggerShowLastScreenState, which comes last so it sees them.
            controller.model.setVenueDataLoadingFinished(true);
            Venue venue = VenuesDetailsControllerImpl.getVenueBo(controller).findVenueByCodeFromDatabase(VenuesDetailsControllerImpl.getVenueCode(controller));
            // A database venue without an id leaves the model's current venue unchanged.
            if (venue.getId() != null) {
                controller.model.setVenue(venue);
            }

            controller.model.setLastScreenState(VenuesDetailsModel.ScreenState.NO_CONNECTION_SCREEN);
            controller.model.setLastConnectionError(TimeoutFragment.ConnectionError.NETWORK);
            VenuesDetailsControllerImpl.triggerShowLastScreenState(controller);
        }
    }

    @Override
    public void onGoogleNotAvailable() {
        if (controller.view.isInternetConnected()) {
            VenuesDetailsControllerImpl.triggerRetrieveVenueById(controller, VenuesDetailsControllerImpl.getVenueCode(controller), VenuesDetailsControllerImpl.getImageSize(controller));
        } else {
            controller.model.setVenueDataLoadingFinished(true);
            Venue venue = VenuesDetailsControllerImpl.getVenueBo(controller).findVenueByCodeFromDatabase(VenuesDetailsControllerImpl.getVenueCode(controller));
            if (venue.getId() != null) {
                controller.model.setVenue(venue);
            }

            controller.model.setLastScreenState(VenuesDetailsModel.ScreenState.NO_CONNECTION_SCREEN);
            controller.model.setLastConnectionError(TimeoutFragment.ConnectionError.NETWORK);
            VenuesDetailsControllerImpl.triggerShowLastScreenState(controller);
        }
    }

    @Override
    public void onGoogleRequestError() {
        // Runs without checking connectivity, so even an online device lands on the no-connection
        // screen, with the error recorded as GOOGLE instead of NETWORK.
        controller.model.setVenueDataLoadingFinished(true);
        Venue venue = VenuesDetailsControllerImpl.getVenueBo(controller).findVenueByCodeFromDatabase(VenuesDetailsControllerImpl.getVenueCode(controller));
        if (venue.getId() != null) {
            controller.model.setVenue(venue);
        }

        controller.model.setLastScreenState(VenuesDetailsModel.ScreenState.NO_CONNECTION_SCREEN);
        controller.model.setLastConnectionError(TimeoutFragment.ConnectionError.GOOGLE);
        VenuesDetailsControllerImpl.triggerShowLastScreenState(controller);
    }

}
