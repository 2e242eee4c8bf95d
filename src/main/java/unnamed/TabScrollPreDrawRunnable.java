/*
 * Second stage of TabScrollRunnable: it moves the ViewPager to the stored position with the stored
 * smooth flag, then scrolls the tab strip to the same index.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;

class TabScrollPreDrawRunnable implements Runnable {
    /**
     * Supplies the pager, position and smooth flag.
     */
    final TabScrollRunnable scrollRunnable;

    TabScrollPreDrawRunnable(TabScrollRunnable scrollRunnable) {
        this.scrollRunnable = scrollRunnable;
    }

    @Override
    public void run() {
        SlideTabViewPager.getViewPager(this.scrollRunnable.pager).setCurrentItem(this.scrollRunnable.position, this.scrollRunnable.smooth);
        SlideTabViewPager.getTabLayout(this.scrollRunnable.pager).scrollToTab(this.scrollRunnable.position);
    }
}
