package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.VenuesAndMapsView;

public class VenuesAndMapsRetryListener implements VenuesAndMapsView.RetryClickListener {

    final VenuesAndMapsControllerImpl controller;
    final boolean keepState;

    public VenuesAndMapsRetryListener(VenuesAndMapsControllerImpl controller, boolean keepState) {
        this.controller = controller;
        this.keepState = keepState;
    }

    @Override
    public void onRetryClick() {
        // A retry rebuilds the fragments using the keepState captured when this listener was
        // created.
        VenuesAndMapsControllerImpl.triggerPrepareFragments(controller, keepState);
    }

}
