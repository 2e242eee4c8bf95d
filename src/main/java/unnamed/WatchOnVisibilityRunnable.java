/*
 * When run, shows or hides the activity's watch-on view according to
 * PreferenceHelper.hasBroadcaster().
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;

public class WatchOnVisibilityRunnable implements Runnable {
    final AbstractNavDrawerActivity activity;

    public WatchOnVisibilityRunnable(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view id comes from the activity's configuration; if no view has that id, nothing
        // changes.
        View watchOnView = this.activity.findViewById(AbstractNavDrawerActivity.configurationOf(this.activity).getWatchOn());
        if (watchOnView != null) {
            boolean hasBroadcaster = PreferenceHelper.getInstance().hasBroadcaster() == 10000;
            // 0 is View.VISIBLE and 8 is View.GONE. Only a hasBroadcaster() result of exactly
            // 10000 shows the view; any other value removes it from layout.
            watchOnView.setVisibility(hasBroadcaster ? 0 : 8);
        }
    }
}
