/*
 * Forwards map events from DetailsMapView to the map controller of the given
 * FullScreenMapActivity. The controller is looked up through the activity on every call rather
 * than stored. Camera changes are the only event not passed on.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView.DetailsMapCallback;
import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;
import com.google.android.gms.maps.model.Marker;

public class FullScreenMapCallback implements DetailsMapCallback {

    final FullScreenMapActivity activity;

    public FullScreenMapCallback(FullScreenMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMapReady() {
        FullScreenMapActivity.getMapController(activity).onMapReady();
    }

    @Override
    public void onMapLoaded() {
        FullScreenMapActivity.getMapController(activity).onMapLoaded();
    }

    /**
     * Left empty, so camera movement triggers nothing in the controller.
     */
    @Override
    public void onCameraChange() {}

    @Override
    public void onTimeoutExpired() {
        FullScreenMapActivity.getMapController(activity).onTimeoutExpired();
    }

    @Override
    public void onRetryButtonClick() {
        FullScreenMapActivity.getMapController(activity).onRetryButtonClick();
    }

    @Override
    public void onMapClick(double latitude, double longitude) {
        FullScreenMapActivity.getMapController(activity).onMapClick(latitude, longitude);
    }

    @Override
    public void onMarkerClick(Marker marker) {
        FullScreenMapActivity.getMapController(activity).onMarkerClick(marker);
    }
}
