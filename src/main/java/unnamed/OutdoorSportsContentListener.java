/*
 * Extends OnSpectatorsContentLoaded for OutdoorSportsDetailsActivity. A schedule try-again request
 * reaches the activity's schedule fragment. A show-progress event shows the activity's progress
 * dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.OutdoorSportsDetailsActivity;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnSpectatorsContentLoaded;

public class OutdoorSportsContentListener extends OnSpectatorsContentLoaded {

    final OutdoorSportsDetailsActivity activity;

    public OutdoorSportsContentListener(OutdoorSportsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScheduleTryAgainCalled() {
        // In both overrides the base handling runs first, before the activity is touched.
        super.onScheduleTryAgainCalled();
        OutdoorSportsDetailsActivity.getScheduleFragment(activity).tryAgainClicked();
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        activity.showProgressDialog();
    }
}
