/*
 * Network listener for one venue's details request, bound to a single venue code. Completion and
 * failure both go through handleVenueResult, which marks loading finished, sets the model's venue
 * and last screen state, and ends by asking the controller to show that state. A failure or a
 * connection error message falls back to the locally stored venue and a no-connection screen with
 * a CMS error. A completed response gives the data screen, or the empty screen when no venue can
 * be built.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesDetailsModel;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class VenuesDetailsDataListener implements OnDataListener {


    final VenuesDetailsControllerImpl controller;
    final String venueCode;


    public VenuesDetailsDataListener(VenuesDetailsControllerImpl controller, String venueCode) {
        this.controller = controller;
        this.venueCode = venueCode;
    }


    /**
     * Compares the request's local error message with two fixed codes, ignoring case; a null
     * message matches neither, so it counts as no connection error.
     */
    private boolean isConnectionError(RequestDataBase request) {
        return "connectionTimeOut".equalsIgnoreCase(request.errLocalMsg) || "needNetworkConnect".equalsIgnoreCase(request.errLocalMsg);
    }


    private void handleVenueResult(RequestDataBase request, ProtocolBase protocol, boolean failed) {
        controller.model.setVenueDataLoadingFinished(true);

        if (failed || isConnectionError(request)) {
            // On failed load the local venue from the database.
            Venue venue = VenuesDetailsControllerImpl.getVenueBo(controller).findVenueByCodeFromDatabase(venueCode);

            // The stored venue is replaced only when the database result has an id; a result
            // without one leaves the model's current venue in place.
            if (venue.getId() != null) {
                controller.model.setVenue(venue);
            }

            controller.model.setLastScreenState(VenuesDetailsModel.ScreenState.NO_CONNECTION_SCREEN);
            controller.model.setLastConnectionError(TimeoutFragment.ConnectionError.CMS);
        } else {
            Venue venue = VenuesDetailsControllerImpl.getVenueBo(controller).getVenueInstance(protocol, VenuesAndMapsPropertiesCache.getInstance().getClusterLocationNames());
            if (venue != null) {
                controller.model.setVenue(venue);
                controller.model.setLastScreenState(VenuesDetailsModel.ScreenState.DATA_SCREEN);
                // Cached fragments are cleared only when new venue data arrives, so the
                // empty-screen path keeps them.
                controller.view.clearCachedFragments();
            } else {
                controller.model.setLastScreenState(VenuesDetailsModel.ScreenState.EMPTY_SCREEN);
            }
        }

        // This comes last so the controller shows the screen state and venue set just above.
        VenuesDetailsControllerImpl.triggerShowLastScreenState(controller);
    }


    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase protocol) {
        handleVenueResult(request, protocol, false);
    }


    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase protocol) {
        handleVenueResult(request, protocol, true);
    }

}
