/*
 * Map-loaded callback for the venues and maps controller. It finishes loading once the map has
 * loaded and ignores map creation and the extended-marker flag.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;

public class VenuesAndMapsMapLoadedCallback implements OnMapLoadedCallback {

    final VenuesAndMapsControllerImpl controller;

    public VenuesAndMapsMapLoadedCallback(VenuesAndMapsControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onMapCreated(boolean created) {
        // Intentionally left empty.
    }

    @Override
    public void onMapLoaded(boolean showExtendedMarker) {
        // Finishing depends on a model flag, so a load event that arrives while the flag is false
        // is dropped.
        if (VenuesAndMapsControllerImpl.getModel(controller).isOnMapLoadedCallbackValid()) {
            VenuesAndMapsControllerImpl.triggerFinishLoading(controller);
        }
    }

}
