/*
 * Runnable that scrolls the tab layout to the pager's current tab with zero offset. It does
 * nothing when no pager is attached.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;

public class ScrollToCurrentTabRunnable implements Runnable {
  public ScrollToCurrentTabRunnable(SlidingTabLayout layout) {
    tabLayout = layout;
  }
  
  final SlidingTabLayout tabLayout;
  
  @Override
  public void run() {
    if (SlidingTabLayout.getViewPager(tabLayout) != null) {
      tabLayout.scrollToTab(SlidingTabLayout.getViewPager(tabLayout).getCurrentItem(), 0);
    }
  }
}
