/*
 * Decides, once a ScheduleDataLoadTask has filled the schedule list, whether the list should
 * scroll to the current event. applyResults hands it to the fragment's calculateFooterView, and
 * when it runs it reads the task's fragment and showEmptyState flag.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

class ScheduleAutoScrollRunnable implements Runnable {

    final ScheduleDataLoadTask task;

    ScheduleAutoScrollRunnable(ScheduleDataLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Scrolling is scheduled only when all of these hold: the adapter exists, the list has
        // entries, the device is a tablet or showEmptyState is false, and the screen is not
        // RightNow, FreeEntrance or FreeEntranceSports. The scroll itself runs 300 ms later on the
        // fragment's handler.
        if (ScheduleFragment.getListAdapter(task.fragment) != null && ScheduleFragment.getScheduleListField(task.fragment).size() > 0 && (BuildConst.IS_TABLET || !task.showEmptyState)
                && !ScheduleFragment.ScreenType.RightNow.equals(ScheduleFragment.getScreenType(task.fragment)) && !ScheduleFragment.ScreenType.FreeEntrance.equals(ScheduleFragment.getScreenType(task.fragment))
                && !ScheduleFragment.ScreenType.FreeEntranceSports.equals(ScheduleFragment.getScreenType(task.fragment))) {
            ScheduleFragment.getHandler(task.fragment).postDelayed(new ScheduleDelayedScrollRunnable(this), 300);
        }
    }
}
