/*
 * Drains the handler's pending marker tasks on a background thread. It removes them one at a time
 * from the front and dispatches each to the main thread, until the list is empty or the handler
 * stops running.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerTaskHandler;

public class VenueMarkerTaskQueueTask extends AsyncTask<Void, Void, Void> {

    final VenueMarkerTaskHandler handler;

    public VenueMarkerTaskQueueTask(final VenueMarkerTaskHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        while (VenueMarkerTaskHandler.isRunning(handler) && !VenueMarkerTaskHandler.getPendingTasks(handler).isEmpty()) {
            VenueMarkerTaskHandler.dispatchOnMainThread(handler,
                    (VenueMarkerTaskHandler.MarkerTask) VenueMarkerTaskHandler.getPendingTasks(handler).remove(0));
        }
        // The running flag is cleared whether the loop ended on an empty list or because running
        // turned false.
        VenueMarkerTaskHandler.setRunning(handler, false);
        return null;
    }
}
