/*
 * Refreshes venue marker layout. It copies the map camera's current zoom and bearing into the
 * manager, then starts overlap checking with the projection and listener captured at construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerManager;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerOverlappingTask;
import com.google.android.gms.maps.Projection;

public class VenueMarkerRefreshRunnable implements Runnable {

    final VenueMarkerManager manager;
    final Projection projection;
    final VenueMarkerOverlappingTask.OverlappingTaskListener listener;

    public VenueMarkerRefreshRunnable(VenueMarkerManager manager, Projection projection,
                                      VenueMarkerOverlappingTask.OverlappingTaskListener listener) {
        this.manager = manager;
        this.projection = projection;
        this.listener = listener;
    }

    @Override
    public void run() {
        VenueMarkerManager.setZoom(manager, VenueMarkerManager.getMap(manager).getCameraPosition().zoom);
        VenueMarkerManager.setBearing(manager, VenueMarkerManager.getMap(manager).getCameraPosition().bearing);
        // Zoom and bearing are stored first, so the check sees the camera as it was when this
        // runnable ran; the projection is not read again here and is the one given at
        // construction.
        VenueMarkerManager.runOverlapChecking(manager, projection, listener);
    }
}
