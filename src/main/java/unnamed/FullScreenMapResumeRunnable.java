/*
 * When run, resumes the details map fragment inside the FullScreenMapActivity's map fragment, but
 * only while the activity reports that map fragment as visible.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;

public class FullScreenMapResumeRunnable implements Runnable {
    final FullScreenMapActivity activity;

    public FullScreenMapResumeRunnable(FullScreenMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if(FullScreenMapActivity.isMapFragmentVisibleOf(activity)){
            FullScreenMapActivity.getMapFragment(activity).getDetailsMapFragment().onResume();
        }
    }
}
