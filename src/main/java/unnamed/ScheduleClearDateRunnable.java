/*
 * Runnable that clears the available dates on the schedule fragment's date scroll view, and does
 * nothing when that view is null.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.schedule.TabletMainScheduleFragment;

public class ScheduleClearDateRunnable implements Runnable {
  final TabletMainScheduleFragment fragment;

  public ScheduleClearDateRunnable(TabletMainScheduleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(this.fragment.getDateScrollView() != null) {
      this.fragment.getDateScrollView().clearAvailableDate();
    }

  }
}
