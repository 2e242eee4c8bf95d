/*
 * Deferred task bound to one of two list screens: each constructor fills one fragment field and
 * leaves the other null, and run picks the screen by which field is set. It reads the position tag
 * from that fragment's root view and passes it, with the fragment's toolbar size, to that screen's
 * own scroll helper.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchSearchScheduleFragment;

/**
 * Scrolls the list to today's row, whose position the screen left as its view's id_position tag,
 * so that the row comes to rest just below the toolbar.
 */
public class ScrollToTodayRunnable implements Runnable {
    final TorchCelebrationFragment celebrationFragment;
    final TorchSearchScheduleFragment scheduleFragment;

    public ScrollToTodayRunnable(TorchCelebrationFragment fragment) {
        this.celebrationFragment = fragment;
        this.scheduleFragment = null;
    }

    public ScrollToTodayRunnable(TorchSearchScheduleFragment fragment) {
        this.celebrationFragment = null;
        this.scheduleFragment = fragment;
    }

    @Override
    public void run() {
        // A null celebration field means the schedule constructor was used, so the else branch
        // relies on scheduleFragment being set.
        if (celebrationFragment != null) {
            View view = celebrationFragment.getView();
            // A null root view or a missing position tag skips the scroll.
            if (view != null && view.getTag(R.id.id_position) != null) {
                TorchCelebrationFragment.requestSmoothScroll(celebrationFragment, (Integer) view.getTag(R.id.id_position), TorchCelebrationFragment.getToolbarSizeOf(celebrationFragment));
            }
        } else {
            View view = scheduleFragment.getView();
            if (view != null && view.getTag(R.id.id_position) != null) {
                TorchSearchScheduleFragment.scrollListTo(scheduleFragment, (Integer) view.getTag(R.id.id_position), TorchSearchScheduleFragment.toolbarSizeOf(scheduleFragment));
            }
        }
    }
}
