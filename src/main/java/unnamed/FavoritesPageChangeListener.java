/*
 * Page change listener for the favourites ViewPager that reacts only to page selection. It logs
 * the selection and looks up, from the fragment's pager adapter, the alert page for position 0 or
 * the sub favourites page for position 1.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.result.ui.phone.favorites.FavoritesFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class FavoritesPageChangeListener implements ViewPager.OnPageChangeListener {
    final FavoritesFragment fragment;
    public FavoritesPageChangeListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress and scroll state changes are ignored; only the final selection is handled.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        SBDebugLog.d(FavoritesFragment.TAG, "onPageSelected");
        // Nothing more happens while the pager adapter is unavailable, and positions other than 0
        // and 1 fall through the switch.
        if (FavoritesFragment.getPagerAdapter(fragment) != null) {
            switch (position) {
                case 0:
                    if (FavoritesFragment.getPagerAdapter(fragment).getAlertFragment() != null) {
                    }
                    break;
                case 1:
                    if (FavoritesFragment.getPagerAdapter(fragment).getSubFavoritesFragment() != null) {
                    }
                    break;
            }
        }
    }
}
