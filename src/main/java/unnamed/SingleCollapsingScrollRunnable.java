/*
 * Lays out a collapsing-header screen once its header checks as visible. Each such run places the
 * refresh spinner under the header, scrolls the list to its first row and shows the header. On the
 * third such run it also shows the list and reports the view as created. On that run a pending
 * empty text is shown once. Runs where the check fails do not advance the counter.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;

class SingleCollapsingScrollRunnable implements Runnable {

    final SingleCollapsingPreDrawRunnable owner;
    /**
     * Counts runs in which the header check passed.
     */
    int stepCount;
    SingleCollapsingScrollRunnable(SingleCollapsingPreDrawRunnable owner) {
        this.owner = owner;
        stepCount = 0;
    }

    @Override
    public void run(){
        // checkCollapsingUIStatus is evaluated with the strict check off. The flag is set back
        // to true right after, whatever the result.
        BaseCollapsingSingleMainFragment.setStrictCheck(owner.parent.fragment, false);
        boolean isHeaderVisible = owner.parent.fragment.checkCollapsingUIStatus();
        BaseCollapsingSingleMainFragment.setStrictCheck(owner.parent.fragment, true);
        if (isHeaderVisible && owner.parent.fragment.mCollapsingContainer != null && owner.parent.fragment.mRecyclerView != null) {
            // Example: a 300 px header with a 40 px circle makes the spinner travel from 260 to
            // 380 and come to rest at 340.
            int circleDiameter = owner.parent.fragment.mRecyclerView.getProgressCircleDiameter();
            owner.parent.fragment.mRecyclerView.setProgressViewOffset(
                    false,
                    BaseCollapsingSingleMainFragment.collapsingHeightOf(owner.parent.fragment) - circleDiameter,
                    BaseCollapsingSingleMainFragment.collapsingHeightOf(owner.parent.fragment) + circleDiameter*2);
            owner.parent.fragment.mRecyclerView.setProgressViewEndTarget(false,
                    BaseCollapsingSingleMainFragment.collapsingHeightOf(owner.parent.fragment) + circleDiameter);
            // The offset is the scroll position within one header height: 750 px of scroll over a
            // 300 px header gives 150. Row 0 is then placed 150 px above the top. The zero check
            // keeps the modulo from dividing by zero.
            int contentOffset = BaseCollapsingSingleMainFragment.collapsingHeightOf(owner.parent.fragment) <= 0 ? 0 : BaseCollapsingSingleMainFragment.getScrollOffset(owner.parent.fragment) % BaseCollapsingSingleMainFragment.collapsingHeightOf(owner.parent.fragment);

            RecyclerView.LayoutManager layoutManager = owner.parent.fragment.mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, -contentOffset);
                }
                else if (layoutManager instanceof GridLayoutManager){
                    ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, -contentOffset);
                }
            }
            owner.parent.fragment.onScrollChanged();
            owner.parent.fragment.mCollapsingContainer.setVisibility(View.VISIBLE);
            if (stepCount == 2) {
                owner.parent.fragment.mRecyclerView.setVisibility(View.VISIBLE);
                owner.parent.fragment.onCreatedCollapsingView();
                if (!TextUtils.isEmpty(BaseCollapsingSingleMainFragment.getPendingEmptyText(owner.parent.fragment))) {
                    owner.parent.fragment.showEmptyView(BaseCollapsingSingleMainFragment.getPendingEmptyText(owner.parent.fragment));
                    // Cleared so the empty text is shown only on this run.
                    BaseCollapsingSingleMainFragment.setPendingEmptyText(owner.parent.fragment, null);
                }
            }
            stepCount = stepCount + 1;
        }
    }
}
