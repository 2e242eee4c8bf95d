/*
 * Forwards street view events from DetailsMapView to the map controller of the given
 * FullScreenMapActivity, fetched through the activity on each call. Retry clicks and timeouts
 * reach the same controller methods the map callback uses, so the controller gets them the same
 * way whichever view raised them.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView.DetailStreetViewCallback;
import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;

public class FullScreenStreetViewCallback implements DetailStreetViewCallback {

    final FullScreenMapActivity activity;

    public FullScreenStreetViewCallback(FullScreenMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStreetViewReady() {
        FullScreenMapActivity.getMapController(activity).onStreetViewReady();
    }

    @Override
    public void onStreetViewLoaded() {
        FullScreenMapActivity.getMapController(activity).onStreetViewLoaded();
    }

    @Override
    public void onRetryButtonClick() {
        FullScreenMapActivity.getMapController(activity).onRetryButtonClick();
    }

    @Override
    public void onTimeoutExpired() {
        FullScreenMapActivity.getMapController(activity).onTimeoutExpired();
    }
}
