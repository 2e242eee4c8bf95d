/*
 * When run, sets the map container of the given FullScreenMapActivity back to full opacity (alpha
 * 1.0).
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;

public class FullScreenMapFadeRunnable implements Runnable {
    final FullScreenMapActivity activity;

    public FullScreenMapFadeRunnable(FullScreenMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FullScreenMapActivity.getMapContainer(activity).setAlpha(1.0f);
    }
}
