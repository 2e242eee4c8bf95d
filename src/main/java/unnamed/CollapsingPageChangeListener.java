/*
 * Keeps the sub-pages of a paged collapsing header at a shared, clamped scroll offset while pages
 * scroll or change. Each pager event is then passed on to the fragment's own listener if one is
 * set.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;

public
class CollapsingPageChangeListener
implements ViewPager.OnPageChangeListener
{
    public
    CollapsingPageChangeListener(
            final BaseCollapsingMainFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(
            final int position, float positionOffset, int positionOffsetPixels) {
        int tabHeight = 0;
        // The fixed tab area counts only when it holds child views; when empty it adds nothing.
        // The container is read with no null check, so it must exist before paging starts.
        if(fragment.mCollapsingFixContainer.getChildCount() > 0) {
            tabHeight = BaseCollapsingMainFragment.fixContainerHeight(fragment);
        }
        // The offset is capped at how far the header can collapse: container height minus tabs
        // minus toolbar. For example, with a 600 px container, 100 px tabs and a 56 px toolbar the
        // cap is 444, so a main scroll of 500 becomes 444 while 300 stays 300.
        final int newScrollPosition = Math.min(
                fragment.getMainScrollY(),
                fragment.mCollapsingContainer.getMeasuredHeight()
                - tabHeight
                - fragment.getToolbarSize());
        BaseCollapsingMainFragment.syncSubFragmentScrollOf(
                fragment,
                newScrollPosition);

        if(BaseCollapsingMainFragment.getPageChangeListenerOf(fragment) != null) {
            BaseCollapsingMainFragment.getPageChangeListenerOf(fragment).onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Scroll state changes need no syncing and are only forwarded.
        if(BaseCollapsingMainFragment.getPageChangeListenerOf(fragment) != null) {
            BaseCollapsingMainFragment.getPageChangeListenerOf(fragment).onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        int tabHeight = 0;
        if(fragment.mCollapsingFixContainer.getChildCount() > 0) {
            tabHeight = BaseCollapsingMainFragment.fixContainerHeight(fragment);
        }
        int currentPosition = fragment.getMainScrollY();
        // Same clamp as in onPageScrolled.
        final int limit = fragment.mCollapsingContainer.getMeasuredHeight()
                          - tabHeight
                          - fragment.getToolbarSize();
        currentPosition = Math.min(
                currentPosition,
                limit);
        // The clamped offset is pushed to the sub-pages before the outside listener hears of the
        // selection.
        BaseCollapsingMainFragment.syncSubFragmentScrollOf(
                fragment,
                currentPosition);
        if(BaseCollapsingMainFragment.getPageChangeListenerOf(fragment) != null) {
            BaseCollapsingMainFragment.getPageChangeListenerOf(fragment).onPageSelected(position);
        }
    }

    final BaseCollapsingMainFragment fragment;
}
