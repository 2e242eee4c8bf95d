/*
 * Reselects the ViewPager's current page with smooth scrolling, scrolls the tab strip to that tab,
 * then makes a fake drag of zero distance.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;

public class TabFakeDragRunnable implements Runnable {
    final SlideTabViewPager pager;

    public TabFakeDragRunnable(SlideTabViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Does nothing while the pager has no ViewPager.
        if (SlideTabViewPager.getViewPager(this.pager) != null) {
            int selectedTab = SlideTabViewPager.getViewPager(this.pager).getCurrentItem();
            SlideTabViewPager.getViewPager(this.pager).setCurrentItem(selectedTab, true);
            SlideTabViewPager.getTabLayout(this.pager).scrollToTab(selectedTab);
            // beginFakeDrag returns false while the user is dragging, so no fake drag is made
            // then. Otherwise the drag by 0 pixels and endFakeDrag are called as a pair.
            if (SlideTabViewPager.getViewPager(this.pager).beginFakeDrag()) {
                SlideTabViewPager.getViewPager(this.pager).fakeDragBy(0.0f);
                SlideTabViewPager.getViewPager(this.pager).endFakeDrag();
            }
        }
    }
}
