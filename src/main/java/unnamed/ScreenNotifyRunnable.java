/*
 * Runnable that passes the captured boolean to the schedule container fragment's screen-load
 * listener when run; that listener must be set before the runnable runs.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.ScheduleContainerFragment;

public class ScreenNotifyRunnable implements Runnable {
    final ScheduleContainerFragment fragment;
    final boolean screenLoaded;

    public ScreenNotifyRunnable(final ScheduleContainerFragment fragment, final boolean screenLoaded) {
        this.fragment = fragment;
        this.screenLoaded = screenLoaded;
    }

    @Override
    public void run() {
        ScheduleContainerFragment.getScreenLoadListener(fragment).onScreenLoaded(screenLoaded);
    }
}
