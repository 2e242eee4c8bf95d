/*
 * Touch handler that forwards touches on the tab layout to the layout's pager, so dragging over
 * the tabs drives the pages.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;

public class TabLayoutTouchListener implements View.OnTouchListener {
  public TabLayoutTouchListener(SlidingTabLayout layout) {
    tabLayout = layout;
  }
  
  final SlidingTabLayout tabLayout;
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean touchIntercept = false;
    if (SlidingTabLayout.getViewPager(tabLayout) != null) {
      // With a pager present the touch counts as consumed unless the pager's own result says
      // otherwise.
      touchIntercept = true;
      try {
        final int pointerIndex = event.findPointerIndex(event.getPointerId(0));
        // Forwards only when the first pointer's index resolves. If the pager throws, the trace is
        // printed and the touch stays consumed.
        if (pointerIndex != -1) {
          touchIntercept = SlidingTabLayout.getViewPager(tabLayout).onTouchEvent(event);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    return touchIntercept;
  }
}
