/*
 * Wraps one marker task as a Runnable so it can be posted; running it just calls the task's
 * execute, and the stored handler is never read.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler;

public class VenueMarkerTaskExecuteRunnable implements Runnable {

    final VenueMarkerTaskHandler handler;
    final VenueMarkerTaskHandler.MarkerTask task;

    public VenueMarkerTaskExecuteRunnable(VenueMarkerTaskHandler handler, VenueMarkerTaskHandler.MarkerTask task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
