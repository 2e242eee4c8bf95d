/*
 * Lays out the collapsing header of a paged fragment once its views can be measured. It measures
 * the fixed tab area, reserves that height as bottom padding of the collapsing container, then
 * measures the container again and sizes the background image and overlay to match. Both heights
 * are stored in the fragment, the pager adapter and tab strip are attached, and tab setup is
 * queued for the strip's next draw.
 */
package unnamed;

import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public
class CollapsingLayoutUpdateRunnable
implements Runnable
{
    public
    CollapsingLayoutUpdateRunnable(
            final BaseCollapsingMainFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final int tabHeight = (int)CalculateViewHeightAsyncTask.getViewHeight(fragment.mCollapsingFixContainer);
        // height 를 계산해야 하기 떄문에 collapsingContainer 의 padding 을 설정한다.
        if (fragment.mCollapsingContainer != null) {
            fragment.mCollapsingContainer.setPadding(
                    fragment.mCollapsingContainer.getPaddingLeft(),
                    fragment.mCollapsingContainer.getPaddingTop(),
                    fragment.mCollapsingContainer.getPaddingRight(),
                    tabHeight
            );
        }
        // Measured only after the padding is set, so the reading reflects the reserved tab space.
        final int collapsingHeight = (int)CalculateViewHeightAsyncTask.getViewHeight(fragment.mCollapsingContainer);
        if (fragment.mCollapsingBackgroundImg != null) {
            final ViewGroup.LayoutParams params = fragment.mCollapsingBackgroundImg.getLayoutParams();
            params.height = collapsingHeight;
            fragment.mCollapsingBackgroundImg.invalidate();
        }
        if (fragment.mCollapsingOverlayView != null) {
            final ViewGroup.LayoutParams params =  fragment.mCollapsingOverlayView.getLayoutParams();
            params.height = collapsingHeight;
            fragment.mCollapsingOverlayView.invalidate();
        }

        // The adapter is created here and stored in the fragment before the view pager reads it
        // back, so the pager gets that same instance.
        BaseCollapsingMainFragment.setPagerAdapter(
                fragment,
                fragment.getViewPagerAdapter());
        fragment.setCollapsingData(
                tabHeight,
                collapsingHeight);
        if (fragment.mViewPager != null) {
            fragment.mViewPager.setAdapter(BaseCollapsingMainFragment.getPagerAdapterOf(fragment));
        }
        if (fragment.mSlidingTabLayout != null) {
            // The pre-draw callback runs the tab background and position setup just before the
            // strip draws, after its layout has been done.
            fragment.mSlidingTabLayout.setViewPager(fragment.mViewPager);
            // 그려지기 전에 background 와 tab 위치를 초기화한다.
            ViewUtils.addOnPreDrawListener(
                    fragment.mSlidingTabLayout,
                    new CollapsingTabPreDrawRunnable(
                            this
                    ));
        }
    }

    final BaseCollapsingMainFragment fragment;
}
