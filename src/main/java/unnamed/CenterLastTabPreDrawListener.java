/*
 * Sets the tab strip's right padding so the last tab can be centered within the layout's width.
 * The last tab is found by the adapter's page count, and the listener then detaches itself.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.ViewTreeObserver;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;

public class CenterLastTabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public CenterLastTabPreDrawListener(SlidingTabLayout layout, PagerAdapter adapter) {
    this.layout = layout;
    this.adapter = adapter;
  }
  
  final PagerAdapter adapter;
  final SlidingTabLayout layout;
           
  @Override
  public boolean onPreDraw() {
    // Right padding is half the layout width minus half the last tab's measured width, so 720 wide
    // with a 160 tab gives 280. The strip must hold one child per adapter page.
    SlidingTabLayout.getTabStrip(layout).setPadding(SlidingTabLayout.getTabStrip(layout).getPaddingLeft(), SlidingTabLayout.getTabStrip(layout).getPaddingTop(),
        layout.getWidth() / 2 - SlidingTabLayout.getTabStrip(layout).getChildAt(adapter.getCount() - 1).getMeasuredWidth() / 2, SlidingTabLayout.getTabStrip(layout).getPaddingBottom());
  
    SlidingTabLayout.getTabStrip(layout).getChildAt(adapter.getCount() - 1).getViewTreeObserver().removeOnPreDrawListener(this);
    // False drops this draw pass so that the padded layout is drawn instead.
    return false;
  }
}
