/*
 * Lays out the single-list collapsing header once its views can be measured. It measures the fixed
 * tab area, reserves it as bottom padding when tabs are enabled, and measures the header. It
 * stores tab, toolbar and header heights and sizes the list's collapsing area, background and
 * overlay. It then inflates a same-height dummy header, builds and attaches the list adapter
 * around it, and queues the next setup step for the list's next draw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public
class SingleCollapsingLayoutRunnable
implements Runnable
{
    public
    SingleCollapsingLayoutRunnable(
            final com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final int tabHeight = (int)CalculateViewHeightAsyncTask.getViewHeight(fragment.mCollapsingFixContainer);
        // height 를 계산해야 하기 떄문에 collapsingContainer 의 padding 을 설정한다.
        if (BaseCollapsingSingleMainFragment.isTabEnabledOf(fragment)) {
            fragment.mCollapsingContainer.setPadding(
                    fragment.mCollapsingContainer.getPaddingLeft(),
                    fragment.mCollapsingContainer.getPaddingTop(),
                    fragment.mCollapsingContainer.getPaddingRight(),
                    tabHeight
            );
        }

        // Measured after the optional padding so that, with tabs enabled, the header height covers
        // the tab area too.
        final int collapsingHeight = (int)CalculateViewHeightAsyncTask.getViewHeight(fragment.mCollapsingContainer);
        fragment.mTabHeight = tabHeight;
        fragment.mToolbarHeight = fragment.getToolbarSize();
        BaseCollapsingSingleMainFragment.setCollapsingHeightOf(
                fragment,
                collapsingHeight
        );
        if (fragment.mRecyclerView != null) {
            fragment.mRecyclerView.setCollapsingAreaHeight(BaseCollapsingSingleMainFragment.collapsingHeightOf(fragment));
        }
        // Background and overlay are resized only together; if either is missing, neither changes.
        if (fragment.mCollapsingBackgroundImg != null && fragment.mCollapsingOverlayView != null) {
            final ViewGroup.LayoutParams backgroundParam = fragment.mCollapsingBackgroundImg.getLayoutParams();
            backgroundParam.height = collapsingHeight;
            final ViewGroup.LayoutParams overlayParams = fragment.mCollapsingOverlayView.getLayoutParams();
            overlayParams.height = collapsingHeight;

            fragment.mCollapsingBackgroundImg.invalidate();
            fragment.mCollapsingOverlayView.invalidate();
        }

        // collapsingContainer 의 height + tab 높이 를 한 View 를 생성한다.
        final View collapsingHeader = LayoutInflater.from(fragment.mActivity).inflate(
                R.layout.base_collapsing_dummy_header,
                null,
                false);
        BaseCollapsingSingleMainFragment.setHeaderDummyOf(
                fragment,
                collapsingHeader.findViewById(R.id.header_dummy)
        );
        // The header is inflated with no parent, so only the inner dummy view's own layout params
        // are resized here.
        BaseCollapsingSingleMainFragment.headerDummyOf(fragment).getLayoutParams().height = BaseCollapsingSingleMainFragment.collapsingHeightOf(fragment);
        BaseCollapsingSingleMainFragment.headerDummyOf(fragment).invalidate();

        BaseCollapsingSingleMainFragment.setAdapterOf(
                fragment,
                fragment.getAdapter(
                        fragment.mActivity,
                        collapsingHeader)
        );
        // Subclasses must return an adapter from getAdapter; a null return stops setup with an
        // IllegalStateException.
        if(BaseCollapsingSingleMainFragment.adapterOf(fragment) == null) {
            throw new IllegalStateException("'getAdapter(Context, View)' return \uac12\uc774 null \uc774\uba74 \uc548\ub429\ub2c8\ub2e4. ");
        }
        int currentPosition = 0;
        if(fragment.mRecyclerView != null) {
            currentPosition = fragment.mRecyclerView.getMeasuredHeight();
        }
        // Dummy height is the list's measured height minus the tab height (only when tabs are
        // enabled) minus the toolbar, never below 0. For example, a 1000 px list with 48 px tabs
        // and a 56 px toolbar gives 896. With no list view the base is 0, the difference is
        // negative, and the height becomes 0.
        BaseCollapsingSingleMainFragment.adapterOf(fragment).setDummyViewHeight((currentPosition
                - (BaseCollapsingSingleMainFragment.isTabEnabledOf(fragment) ? fragment.mTabHeight : 0)
                - fragment.mToolbarHeight) < 0 ? 0
                : currentPosition
                    - (BaseCollapsingSingleMainFragment.isTabEnabledOf(fragment) ? fragment.mTabHeight : 0)
                    - fragment.mToolbarHeight);
        // Registers the fragment's observer only when the adapter has no observers at all, so
        // running this again on an adapter that already has one adds no duplicate.
        if(!BaseCollapsingSingleMainFragment.adapterOf(fragment).hasObservers()) {
            BaseCollapsingSingleMainFragment.adapterOf(fragment).registerAdapterDataObserver(BaseCollapsingSingleMainFragment.adapterObserverOf(fragment));
        }
        if (fragment.mRecyclerView != null) {
            // The adapter is attached only when the list view exists, but the adapter and dummy
            // header are built either way.
            fragment.mRecyclerView.setAdapter(BaseCollapsingSingleMainFragment.adapterOf(fragment));
            // 그려지기 전에 view 속성을 조회하기 위한 callback 을 등록한다.
            ViewUtils.addOnPreDrawListener(
                    fragment.mRecyclerView,
                    new SingleCollapsingPreDrawRunnable(
                        this
                ));
        }
    }

    final com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment fragment;
}
