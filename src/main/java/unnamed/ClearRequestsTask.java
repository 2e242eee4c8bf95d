/*
 * On an AsyncTask background thread, clears ImageManager's pending request queue and then calls
 * its cancelAllThreads.
 */
package unnamed;

import android.os.AsyncTask;

import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;

import java.util.ArrayDeque;

/**
 * Empties ImageManager's request queue and cancels its download threads off the main thread.
 */
public class ClearRequestsTask extends AsyncTask<Void, Void, Void> {
    final ImageManager manager;

    public ClearRequestsTask(ImageManager manager) {
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayDeque pool = ImageManager.getRequestPool(manager);
        // Clearing under the pool's own lock keeps out any code that synchronizes on the same pool
        // at that time.
        synchronized (pool) {
            pool.clear();
        }
        ImageManager.cancelAllThreads(manager);
        return null;
    }
}
