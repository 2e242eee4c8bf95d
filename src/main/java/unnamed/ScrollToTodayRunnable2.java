package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleFragment;

/**
 * Scrolls the cities list to today's city, whose position the screen left as its view's
 * id_position tag, so that the row comes to rest just below the toolbar.
 */
public class ScrollToTodayRunnable2 implements Runnable {
    final TorchScheduleFragment fragment;

    public ScrollToTodayRunnable2(TorchScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = this.fragment.getView();
        if (view != null && view.getTag(R.id.id_position) != null) {
            TorchScheduleFragment.startScrollTo(this.fragment, (Integer) view.getTag(R.id.id_position), TorchScheduleFragment.toolbarSizeOf(this.fragment));
        }
    }
}
