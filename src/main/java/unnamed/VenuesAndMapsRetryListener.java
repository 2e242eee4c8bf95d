/*
 * Retry click listener that sends the venues and maps controller back to preparing its fragments,
 * using a firstTime flag fixed at construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.VenuesAndMapsView;

public class VenuesAndMapsRetryListener implements VenuesAndMapsView.RetryClickListener {

    final VenuesAndMapsControllerImpl controller;
    final boolean firstTime;

    /**
     * The flag cannot change after construction, so retrying with a different firstTime value
     * needs a new listener.
     */
    public VenuesAndMapsRetryListener(VenuesAndMapsControllerImpl controller, boolean firstTime) {
        this.controller = controller;
        this.firstTime = firstTime;
    }

    @Override
    public void onRetryClick() {
        // A retry rebuilds the fragments using the firstTime captured when this listener was
        // created.
        VenuesAndMapsControllerImpl.triggerPrepareFragments(controller, firstTime);
    }

}
