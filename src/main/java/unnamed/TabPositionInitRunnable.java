/*
 * Runnable that tells the pager's tab layout to run initTabPosition, so the call can be posted and
 * run later.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;

public class TabPositionInitRunnable implements Runnable {
    final SlideTabViewPager pager;

    public TabPositionInitRunnable(SlideTabViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        SlideTabViewPager.getTabLayout(this.pager).initTabPosition();
    }
}
