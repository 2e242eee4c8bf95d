/*
 * Jumps the ViewPager to the given position without animation and scrolls the tab strip to match.
 * Unlike TabScrollRunnable, it acts as soon as it runs.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;

public class TabSelectRunnable implements Runnable {
    final SlideTabViewPager pager;
    final int position;

    public TabSelectRunnable(SlideTabViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void run() {
        SlideTabViewPager.getViewPager(this.pager).setCurrentItem(this.position, false);
        SlideTabViewPager.getTabLayout(this.pager).scrollToTab(this.position);
    }
}
