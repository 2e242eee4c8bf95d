/*
 * Connects venue-details content events to the screen. After the base class handles an event, a
 * schedule retry is passed to the schedule fragment and a progress request to the activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;
import com.dorbenor.internetcheckapp.spectators.view.fragment.ScheduleContainerFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnSpectatorsContentLoaded;

public class VenuesDetailsContentListener extends OnSpectatorsContentLoaded {

    final VenuesDetailsActivity activity;
    final ScheduleContainerFragment fragment;

    public VenuesDetailsContentListener(VenuesDetailsActivity activity,
                                        ScheduleContainerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onScheduleTryAgainCalled() {
        // The superclass handler runs first, then the fragment's tryAgainClicked.
        super.onScheduleTryAgainCalled();
        fragment.tryAgainClicked();
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        activity.showProgress();
    }
}
