/*
 * Clears the fragment's refreshing state when it is posted and run. When refreshing is already
 * off, setRefreshing is not called at all.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

public class ScheduleProgressResetRunnable implements Runnable {

    final ScheduleFragment fragment;

    public ScheduleProgressResetRunnable(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isRefreshing()) {
            fragment.setRefreshing(false);
        }
    }
}
