/*
 * Scrolls the fragment's date bar to the selected calendar's day and skips the call while the bar
 * or the calendar is null. Only DAY_OF_MONTH is passed on, so a selected 23rd becomes
 * moveTargetDate(23) in any month.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

import java.util.Calendar;

public class ScheduleTargetDateUpdater implements Runnable {

    final ScheduleFragment fragment;

    public ScheduleTargetDateUpdater(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // move the date scroll bar to the day of the selected date
        if (ScheduleFragment.getDateScrollView(fragment) != null && ScheduleFragment.getSelectedCalendar(fragment) != null) {
            ScheduleFragment.getDateScrollView(fragment).moveTargetDate(ScheduleFragment.getSelectedCalendar(fragment).get(Calendar.DAY_OF_MONTH));
        }
    }

}
