/*
 * Logs whether the schedule screen of OutdoorSportsDetailsActivity loaded and passes that flag on
 * to the sport details controller.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.OutdoorSportsDetailsActivity;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnScreenLoadListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class OutdoorSportsScheduleLoadListener implements OnScreenLoadListener {

    final OutdoorSportsDetailsActivity activity;

    public OutdoorSportsScheduleLoadListener(OutdoorSportsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScreenLoaded(boolean keyResult) {
        SBDebugLog.d(OutdoorSportsDetailsActivity.getLogTag(), "initScheduleFragment onScreenLoaded - success = " + keyResult);

        // keyResult is passed unchanged, so the controller gets true on success and false on
        // failure.
        OutdoorSportsDetailsActivity.getSportDetailsController(activity).onScheduleViewLoaded(keyResult);
    }
}
