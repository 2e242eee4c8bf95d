/*
 * Reacts to sliding tab clicks on the sports detail screen. Tapping the schedule tab at position 0
 * while it is already selected shows progress and requests the sports dates again; every other tap
 * is ignored here.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment;

public class SportsTabListener2 implements SlidingTabListener {

    final TabletSportsDetailFragment fragment;

    public SportsTabListener2(final TabletSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    //SlidingTab 클릭 리스너
    @Override
    public void onTabClick(final int position, final boolean selectedAlready) {

        if (position == 0 && selectedAlready) { //schedule 탭
            fragment.showProgress();
            TabletSportsDetailFragment.requestSportsDateStatic(this.fragment);
        }
    }
}
