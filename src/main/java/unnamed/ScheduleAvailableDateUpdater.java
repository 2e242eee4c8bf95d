package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

public class ScheduleAvailableDateUpdater implements Runnable {

    final ScheduleFragment fragment;

    public ScheduleAvailableDateUpdater(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // pass the available dates and the selected date to the date scroll bar
        if (ScheduleFragment.getDateScrollView(fragment) != null) {
            // Passed even when the selected calendar is null; only the scroll view is required.
            ScheduleFragment.getDateScrollView(fragment).setAvailableDate(ScheduleFragment.getAvailableDates(fragment), true, ScheduleFragment.getSelectedCalendar(fragment));
        }
    }

}
