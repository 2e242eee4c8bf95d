/*
 * Tells the tablet athlete info fragment's adapter that its data changed, so the list redraws. The
 * adapter field must be set before this runs, or it throws NullPointerException.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthleteInfoFragment;

public class TabletAthleteInfoRefreshRunnable implements Runnable {
    public TabletAthleteInfoRefreshRunnable(TabletAthleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }

    final TabletAthleteInfoFragment fragment;
}
