/*
 * Queues marker tasks and runs them in order on the given Handler's thread. postTask adds a task
 * to a shared list and starts a background AsyncTask worker if none is running. The worker takes
 * tasks from the front and posts each to the Handler, stopping once the list is empty or cancel
 * clears the running flag. Results returned by execute are ignored.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.os.AsyncTask;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * An helper object which schedules multiple marker-based tasks.
 */
public class VenueMarkerTaskHandler {

    private final List<MarkerTask> pendingTasks = new ArrayList<>();
    private Handler handler;
    private AsyncTask<Void, Void, Void> worker;
    private boolean running = false;

    public VenueMarkerTaskHandler(Handler handler) {
        this.handler = handler;
    }

    public void postTask(MarkerTask markerTask) {
        postTask(markerTask, false);
    }

    public void postTask(MarkerTask markerTask, boolean now) {
        if (now) {
            // Runs on the caller's thread at once, skipping the queue and any tasks still waiting
            // in it.
            markerTask.execute();
        } else {
            synchronized (pendingTasks) {
                pendingTasks.add(markerTask);
                // Checked under the same lock the worker holds while clearing running on an empty
                // list, so a new task is either picked up by the current worker or starts a new
                // one.
                if (!isRunning()) {
                    start();
                }
            }
        }
    }

    public void postDelayedTask(final MarkerTask markerTask, long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postTask(markerTask);
            }
        }, delayTime);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        // Hands the queued tasks one by one to the main thread.
        worker = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                while (true) {
                    MarkerTask next;
                    synchronized (pendingTasks) {
                        if (!running || pendingTasks.isEmpty()) {
                            running = false;
                            break;
                        }
                        next = pendingTasks.remove(0);
                    }
                    dispatchOnMainThread(next);
                }
                return null;
            }
        }.execute();
    }

    private void dispatchOnMainThread(final MarkerTask markerTask) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                markerTask.execute();
            }
        });
    }

    public void cancel() {
        if (worker != null) {
            worker.cancel(true);
        }
        // Tasks left in the list stay there and are drained by the worker that the next postTask
        // starts. Tasks already posted to the Handler still run.
        running = false;
    }

    /**
     * A functional interface, representative of a task which runs over a marker.
     */
    public interface MarkerTask {

        /**
         * Run a task over a marker.
         *
         * @return false if a task couldn't be completed successfully.
         */
        boolean execute();

    }

}
