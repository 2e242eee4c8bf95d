/*
 * Runnable that turns off the event fragment's refreshing state, and leaves it alone when it is
 * already off.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;

public class SportsDetailEventResetTask implements Runnable {
    final SportsDetailEventFragment fragment;

    public SportsDetailEventResetTask(SportsDetailEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (SportsDetailEventFragment.isRefreshingOf(fragment)) {
            SportsDetailEventFragment.setRefreshingOf(fragment, false);
        }
    }
}
