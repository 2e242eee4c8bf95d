/*
 * Receives the end of venue marker overlap checking; the callback body is empty, so finishing a
 * check triggers nothing in the adapter it holds.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueClusterRendererAdapter;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerOverlappingTask;

public class VenueOverlapListener implements VenueMarkerOverlappingTask.OverlappingTaskListener {

    final VenueClusterRendererAdapter adapter;

    public VenueOverlapListener(VenueClusterRendererAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOverlapCheckingFinished() {
    }
}
