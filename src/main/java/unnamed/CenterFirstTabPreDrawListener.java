/*
 * Pads the tab strip on the left so its first tab is centered within a view of the given width. It
 * then unregisters itself before that draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;

public class CenterFirstTabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public CenterFirstTabPreDrawListener(SlidingTabLayout layout, int viewWidth) {
    this.layout = layout;
    this.viewWidth = viewWidth;
  }
  
  final int viewWidth;
  final SlidingTabLayout layout;
  @Override
  public boolean onPreDraw() {
    // Left padding is half the view width minus half the first tab's measured width, so width 1080
    // and tab 200 give 440. The other paddings are kept.
    SlidingTabLayout.getTabStrip(layout).setPadding(viewWidth / 2 - SlidingTabLayout.getTabStrip(layout).getChildAt(0).getMeasuredWidth() / 2,
        SlidingTabLayout.getTabStrip(layout).getPaddingTop(), SlidingTabLayout.getTabStrip(layout).getPaddingRight(), SlidingTabLayout.getTabStrip(layout).getPaddingBottom());
    
    SlidingTabLayout.getTabStrip(layout).getChildAt(0).getViewTreeObserver().removeOnPreDrawListener(this);
    // Returning false cancels this draw pass, so the next pass uses the new padding.
    return false;
  }
}
