/*
 * Page listener that runs each time the pager settles to idle. It asks the current page's fragment
 * and its neighbours to lay out again. It reads the inner ViewPager through
 * SlideTabViewPager.getViewPager and acts only when the adapter is a FragmentStatePagerAdapter.
 * Scrolled and selected events do nothing.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;

public class PagerLayoutRefreshListener implements ViewPager.OnPageChangeListener {
  public PagerLayoutRefreshListener(SlideTabViewPager pager) {
    this.pager = pager;
  }
  
  final SlideTabViewPager pager;
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  
  }
  
  @Override
  public void onPageSelected(int position) {
  
  }
  
  @Override
  public void onPageScrollStateChanged(final int state) {
    // Only SCROLL_STATE_IDLE is handled; dragging and settling states take no action.
    switch (state) {
      case ViewPager.SCROLL_STATE_IDLE:
        if (SlideTabViewPager.getViewPager(pager) != null) {
          int page = SlideTabViewPager.getViewPager(pager).getCurrentItem();
          if ((SlideTabViewPager.getViewPager(pager).getAdapter() != null) &&
              (SlideTabViewPager.getViewPager(pager).getAdapter() instanceof FragmentStatePagerAdapter)) {
            final FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) SlideTabViewPager.getViewPager(pager).getAdapter();
            // The pages refreshed depend on where the page sits. The first page has only a right
            // neighbour, the last only a left one, and a middle page has both. With 5 pages, page
            // 0 refreshes 0 and 1, page 4 refreshes 4 and 3, and page 2 refreshes 1, 2 and 3.
            if (page == 0) {
              // Fragments whose view is still null are skipped rather than laid out.
              Fragment current = adapter.getItem(page);
              if (current != null) {
                if (current.getView() != null) {
                  current.getView().requestLayout();
                }
              }
              // Checks page + 1 against the count, so a single-page pager refreshes only page 0.
              if (SlideTabViewPager.getViewPager(pager).getAdapter().getCount() - 1 >= page + 1) {
                Fragment next = adapter.getItem(page + 1);
                if (next != null) {
                  if (next.getView() != null) {
                    next.getView().requestLayout();
                  }
                }
              }
            } else {
              // Last page: it and its left neighbour are refreshed. Page is at least 1 on this
              // branch, so page - 1 is never negative.
              if (SlideTabViewPager.getViewPager(pager).getAdapter().getCount() - 1 == page) {
                Fragment current = adapter.getItem(page);
                if (current != null) {
                  if (current.getView() != null) {
                    current.getView().requestLayout();
                  }
                }
                Fragment left = adapter.getItem(page - 1);
                if (left != null) {
                  if (left.getView() != null) {
                    left.getView().requestLayout();
                  }
                }
              } else {
                // Middle page: neither first nor last, so both neighbours are requested.
                Fragment mid = adapter.getItem(page);
                if (mid != null) {
                  if (mid.getView() != null) {
                    mid.getView().requestLayout();
                  }
                }
                Fragment right = adapter.getItem(page + 1);
                if (right != null) {
                  if (right.getView() != null) {
                    right.getView().requestLayout();
                  }
                }
                Fragment left = adapter.getItem(page - 1);
                if (left != null) {
                  if (left.getView() != null) {
                    left.getView().requestLayout();
                  }
                }
              }
            }
          }
        }
        break;
    }
  }
}
