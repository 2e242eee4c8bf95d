/*
 * Deferred page switch that moves the fragment's view pager to the captured position, animated
 * when smoothScroll is true.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;

public
class ViewPagerSetItemRunnable
implements Runnable
{
    public
    ViewPagerSetItemRunnable(
            final BaseCollapsingMainFragment fragment
            , final int position
            , final boolean smoothScroll
    )
    {
        this.fragment = fragment;
        this.position = position;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run() {
        // The pager is read when this runs, not when it is built, so it must exist by then.
        fragment.mViewPager.setCurrentItem(
                position,
                smoothScroll);
    }

    final BaseCollapsingMainFragment fragment;
    final int position;
    final boolean smoothScroll;
}
