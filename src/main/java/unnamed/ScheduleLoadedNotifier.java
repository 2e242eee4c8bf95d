/*
 * Delivers a finished load to the fragment's observer from a Runnable, so it can be posted. The
 * success flag and any exception are fixed at construction and passed to onFragmentLoaded with the
 * fragment when it runs. Without an observer it does nothing.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

public class ScheduleLoadedNotifier implements Runnable {

    final Exception error;
    final boolean success;
    final ScheduleFragment fragment;

    public ScheduleLoadedNotifier(ScheduleFragment fragment, boolean isSuccess, Exception error) {
        this.fragment = fragment;
        this.success = isSuccess;
        this.error = error;
    }

    @Override
    public void run() {
        if (ScheduleFragment.getObserver(fragment) != null) {
            ScheduleFragment.getObserver(fragment).onFragmentLoaded(fragment, success, error);
        }
    }
}
