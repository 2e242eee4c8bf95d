/*
 * Listens to page changes in the tablet athletes/teams pager. When a page is selected, it logs the
 * event and tells the fragment on that page to refresh its list: page 0 for athletes, page 1 for
 * teams. Scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthTeaFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class TabletAthTeaPageListener implements ViewPager.OnPageChangeListener {
    public TabletAthTeaPageListener(TabletAthTeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        SBDebugLog.d(TabletAthTeaFragment.getTag(this.fragment), "onPageSelected");
        // Before the pager adapter exists, a selection is only logged.
        if (TabletAthTeaFragment.getViewPagerAdapter(this.fragment) == null)
            return;
        switch (position) {
            case 0:
                // A page fragment that has not been created yet is skipped rather than refreshed.
                if (TabletAthTeaFragment.getViewPagerAdapter(this.fragment).getAthletesFragment() != null)
                    TabletAthTeaFragment.getViewPagerAdapter(this.fragment).getAthletesFragment().notifyAdapterDataSetChanged();
                break;

            case 1:
                if (TabletAthTeaFragment.getViewPagerAdapter(this.fragment).getTeamsFragment() != null)
                    TabletAthTeaFragment.getViewPagerAdapter(this.fragment).getTeamsFragment().notifyAdapterDataSetChanged();
                break;

            // Any position other than 0 or 1 returns without any action.
            default:
                return;

        }
    }

    final TabletAthTeaFragment fragment;
}
