/*
 * A postable Runnable that turns the fragment's refresh indicator off. setRefreshing(false) is
 * called only while the fragment reports it is refreshing.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

public class ScheduleLoadingResetRunnable implements Runnable {

    final ScheduleFragment fragment;

    public ScheduleLoadingResetRunnable(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isRefreshing()) {
            fragment.setRefreshing(false);
        }
    }
}
