/*
 * Forwards whether the schedule screen finished loading to the venue-details controller, passing
 * the boolean through unchanged.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnScreenLoadListener;

public class VenuesDetailsScheduleLoadListener implements OnScreenLoadListener {

    final VenuesDetailsActivity activity;

    public VenuesDetailsScheduleLoadListener(VenuesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenLoaded(boolean screenLoaded) {
        VenuesDetailsActivity.controllerOf(activity).onScheduleViewLoaded(screenLoaded);
    }
}
