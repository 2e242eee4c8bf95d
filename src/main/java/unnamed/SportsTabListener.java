/*
 * Sliding-tab listener that starts loading schedule data, with a progress indicator, when tab 1 is
 * selected.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;

public class SportsTabListener implements SlidingTabListener {
    final SportsDetailFragment fragment;

    public SportsTabListener(SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int tabIndex, boolean selected) {
        // Other tabs and deselection of tab 1 are ignored; showProgress runs before the load
        // starts.
        if (tabIndex == 1 && selected) {
            fragment.showProgress();
            SportsDetailFragment.loadScheduleData(fragment);
        }

    }
}
