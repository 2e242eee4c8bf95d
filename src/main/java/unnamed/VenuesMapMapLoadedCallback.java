/*
 * Map callback for the venues map controller. On creation it may reset the map to its default
 * position. On load it refreshes the empty screen, the my-location button, the clusters and the
 * selected venue, then passes the load event on to another map-loaded callback if the controller
 * holds one.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesMapControllerImpl;

public class VenuesMapMapLoadedCallback implements OnMapLoadedCallback {

    final VenuesMapControllerImpl controller;

    public VenuesMapMapLoadedCallback(VenuesMapControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onMapCreated(boolean showDefaultState) {
        if (showDefaultState) {
            controller.view.setMapToDefaultPosition();
        }
    }

    @Override
    public void onMapLoaded(boolean showExtendedMarker) {
        VenuesMapControllerImpl.updateEmptyScreenVisibilityOf(controller);
        VenuesMapControllerImpl.updateMyLocationButtonOf(controller);
        VenuesMapControllerImpl.renderClustersOf(controller, showExtendedMarker);
        VenuesMapControllerImpl.resetAndSelectVenueOf(controller, controller.model.getSelectedVenue());

        // Forwarding comes after this controller's own refresh and passes the same
        // showExtendedMarker value; it is skipped when no callback is set.
        if (VenuesMapControllerImpl.getMapLoadedCallback(controller) != null) {
            VenuesMapControllerImpl.getMapLoadedCallback(controller).onMapLoaded(showExtendedMarker);
        }
    }

}
