/*
 * Forwards a click on the static map to the venues and maps controller's map/list option handler;
 * the listener holds no state of its own beyond the controller reference.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;

public class VenuesAndMapsStaticMapClickListener implements StaticMapClickListener {

    final VenuesAndMapsControllerImpl controller;

    public VenuesAndMapsStaticMapClickListener(VenuesAndMapsControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onStaticMapClicked() {
        controller.onMapListOptionClick();
    }

}
