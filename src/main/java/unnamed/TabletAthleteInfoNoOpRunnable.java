/*
 * A runnable whose run does nothing; it only holds a reference to the tablet athlete info
 * fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthleteInfoFragment;

public class TabletAthleteInfoNoOpRunnable implements Runnable {
    public TabletAthleteInfoNoOpRunnable(TabletAthleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }

    final TabletAthleteInfoFragment fragment;
}
