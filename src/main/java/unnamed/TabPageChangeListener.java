/*
 * Pager listener that keeps the tab strip in step with the pages. Scroll events move the indicator
 * and scroll the tabs, and selection leaves exactly one tab selected. Each event is then passed on
 * to the layout's own page change listener when one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
  private TabPageChangeListener(SlidingTabLayout layout) {tabLayout = layout;}
  
  /**
   * The touch listener argument is not stored; only the layout is kept.
   */
  public TabPageChangeListener(SlidingTabLayout layout, TabLayoutTouchListener touchListener) {
    this(layout);
  }
  
  /**
   * Last state received by onPageScrollStateChanged.
   */
  private int scrollState;
  
  final SlidingTabLayout tabLayout;
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int tabCount = SlidingTabLayout.getTabStrip(tabLayout).getChildCount();
    // Positions outside the tab range are ignored, and the outer listener is not told about them
    // either.
    if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
      return;
    }
    
    SlidingTabLayout.getTabStrip(tabLayout).setScrollPosition(position, positionOffset);
    
    SlidingTabLayout.scrollTabWithOffset(tabLayout, position, positionOffset);
    
    if (SlidingTabLayout.getPageChangeListener(tabLayout) != null) {
      SlidingTabLayout.getPageChangeListener(tabLayout).onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    scrollState = state;

    if (SlidingTabLayout.getPageChangeListener(tabLayout) != null) {
      SlidingTabLayout.getPageChangeListener(tabLayout).onPageScrollStateChanged(state);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (SlidingTabLayout.getTabStrip(tabLayout).getChildCount() > 0) {
      // Every tab is cleared before one is selected, so only the new page's tab stays selected.
      for (int i = 0; i < SlidingTabLayout.getTabStrip(tabLayout).getChildCount(); i++) {
        SlidingTabLayout.getTabStrip(tabLayout).getChildAt(i).setSelected(false);
      }
      // position must be a valid tab index here.
      SlidingTabLayout.getTabStrip(tabLayout).getChildAt(position).setSelected(true);
    }

    if (SlidingTabLayout.getPageChangeListener(tabLayout) != null) {
      SlidingTabLayout.getPageChangeListener(tabLayout).onPageSelected(position);
    }
  }
}
