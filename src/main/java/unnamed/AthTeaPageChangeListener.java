/*
 * Refreshes the list on whichever page of AthTeaFragment's ViewPager becomes selected. Only
 * onPageSelected does any work; the two scroll callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthTeaFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class AthTeaPageChangeListener implements ViewPager.OnPageChangeListener {
    public AthTeaPageChangeListener(AthTeaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final AthTeaFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        SBDebugLog.d(AthTeaFragment.getTag(fragment), "onPageSelected");
        // With no adapter yet, nothing is refreshed. Position 0 maps to the athletes fragment and
        // position 1 to the teams fragment. Any other position matches no case and does nothing,
        // and a child fragment that is still null is skipped.
        if (AthTeaFragment.getViewPagerAdapter(fragment) != null) {
            switch (position) {
                case 0:
                    if (AthTeaFragment.getViewPagerAdapter(fragment).getAthletesFragment() != null) {
                        AthTeaFragment.getViewPagerAdapter(fragment).getAthletesFragment().notifyAdapterDataSetChanged();
                    }
                    break;
                case 1:
                    if (AthTeaFragment.getViewPagerAdapter(fragment).getTeamsFragment() != null) {
                        AthTeaFragment.getViewPagerAdapter(fragment).getTeamsFragment().notifyAdapterDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
