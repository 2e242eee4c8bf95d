package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

import java.util.ArrayList;

/**
 * Restarts the schedule request: clears the current list, interrupts a running request thread and
 * starts a new one.
 */
public class ScheduleReloadTask implements Runnable {

    final String searchKey;
    final boolean showProgress;
    final ScheduleFragment fragment;

    public ScheduleReloadTask(ScheduleFragment fragment, String keyText, boolean showProgress) {
        this.fragment = fragment;
        this.searchKey = keyText;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        // if schedule list isn't created, then create it.
        if (ScheduleFragment.getScheduleListField(fragment) == null) {
            ScheduleFragment.setScheduleList(fragment, new ArrayList<>());
        } else {
            // if schedule list is had created, clear the list.
            ScheduleFragment.getScheduleListField(fragment).clear();
        }
        // if progress thread is had created, then stop this thread.
        if (ScheduleFragment.getWorkerThread(fragment) != null && ScheduleFragment.getWorkerThread(fragment).isAlive()) {
            // interrupt() only requests a stop; the old thread may still finish and deliver its
            // reply.
            ScheduleFragment.getWorkerThread(fragment).interrupt();
        }
        // Request for schedule list.
        ScheduleFragment.setWorkerThread(fragment, new ScheduleRequestThread(fragment, searchKey, showProgress));
        // The fragment keeps a reference only to the newest thread.
        ScheduleFragment.getWorkerThread(fragment).start();
        //update content view with loading layout.
        if (showProgress) fragment.showProgress();

    }
}
