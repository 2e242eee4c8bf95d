/*
 * Click handler for tab views. It finds the clicked view's index in the tab strip and reports it
 * to the layout's tab listener, with a flag for whether it was already current. It then forwards a
 * zero-offset scroll to the page change listener and switches the pager to that index.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabClickListener implements View.OnClickListener {
  public TabClickListener(SlidingTabLayout layout) {
    tabLayout = layout;
  }
  
  final SlidingTabLayout tabLayout;
  
  @Override
  public void onClick(View v) {
    if (ViewUtils.isCanClick()) {
      // The view is compared by identity against each strip child; a view that is not in the strip
      // causes no action.
      for (int i = 0; i < SlidingTabLayout.getTabStrip(tabLayout).getChildCount(); i++) {
        if (v == SlidingTabLayout.getTabStrip(tabLayout).getChildAt(i)) {
          if (SlidingTabLayout.getSlidingTabListenerOf(tabLayout) != null) {
            // The already-current flag is read before setCurrentItem changes the page.
            SlidingTabLayout.getSlidingTabListenerOf(tabLayout).onTabClick(i, (SlidingTabLayout.getViewPager(tabLayout).getCurrentItem() == i));
          }
          if (SlidingTabLayout.getPageChangeListener(tabLayout) != null) {
            SlidingTabLayout.getPageChangeListener(tabLayout).onPageScrolled(i, 0, 0);
          }
          if (SlidingTabLayout.getViewPager(tabLayout) != null) {
            SlidingTabLayout.getViewPager(tabLayout).setCurrentItem(i);
          }
        }
      }
    }
  }
}
