/*
 * Runnable that gives a list of dates, an availability flag and a calendar to the schedule
 * fragment's date scroll view through setAvailableDate.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.schedule.TabletMainScheduleFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleAvailableDateRunnable implements Runnable {
  final TabletMainScheduleFragment fragment;
  final ArrayList list;
  final boolean available;
  final Calendar calendar;

  public ScheduleAvailableDateRunnable(TabletMainScheduleFragment fragment, ArrayList list, boolean available, Calendar calendar) {
    this.fragment = fragment;
    this.list = list;
    this.available = available;
    this.calendar = calendar;
  }

  @Override
  public void run() {
    // A null date scroll view turns the whole run into a no-op.
    if(this.fragment.getDateScrollView() != null) {
      this.fragment.getDateScrollView().setAvailableDate(this.list, this.available, this.calendar);
    }

  }
}
