/*
 * When run, shows the FullScreenMapActivity's progress dialog with false for both flags of show,
 * and does nothing if the activity has no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;

public class FullScreenMapShowRunnable implements Runnable {
    final FullScreenMapActivity activity;

    public FullScreenMapShowRunnable(FullScreenMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(FullScreenMapActivity.getProgressDialog(activity) != null) {
            FullScreenMapActivity.getProgressDialog(activity).show(false, false);
        }
    }
}
