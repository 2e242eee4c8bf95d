/*
 * Runnable that moves the schedule date scroll view to the day currently selected in it.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.schedule.TabletMainScheduleFragment;

public class ScheduleMoveDateRunnable implements Runnable {
  final TabletMainScheduleFragment fragment;

  public ScheduleMoveDateRunnable(TabletMainScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(this.fragment.getDateScrollView() != null) {
      // Calendar field 5 is DAY_OF_MONTH, so a selected date on the 14th gives target 14.
      // getSelectedDate must not return null.
      this.fragment.getDateScrollView().moveTargetDate(this.fragment.getDateScrollView().getSelectedDate().get(5));
    }

  }
}
