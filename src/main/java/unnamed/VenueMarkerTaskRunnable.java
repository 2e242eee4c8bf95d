/*
 * Holds a marker task and calls its execute when posted; the handler reference is kept but never
 * read.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler;

public class VenueMarkerTaskRunnable implements Runnable {

    final VenueMarkerTaskHandler handler;
    final VenueMarkerTaskHandler.MarkerTask task;

    public VenueMarkerTaskRunnable(VenueMarkerTaskHandler handler, VenueMarkerTaskHandler.MarkerTask task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
