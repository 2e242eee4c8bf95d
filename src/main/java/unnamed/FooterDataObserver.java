/*
 * Watches a sub-fragment's adapter and keeps the collapsing layout in step with data changes. Each
 * event first stops any scroll in progress on the fragment's RecyclerView. Full changes, range
 * changes and inserts then resync the main fragment's scroll position when mMainFragment is set,
 * while removals and moves only stop the scroll. A full change also requires the footer height
 * task to have finished calculating and throws otherwise.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;

// 데이터셋 변화 감지
public class FooterDataObserver extends RecyclerView.AdapterDataObserver {

    final BaseCollapsingSubFragment fragment;

    public FooterDataObserver(final BaseCollapsingSubFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        if(BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            // The scroll is stopped before syncing so an ongoing fling can't move the list after
            // its position has been synced.
            BaseCollapsingSubFragment.getRecyclerView(fragment).stopScroll();
        }

        // The isDetached test applies only to full changes; range changes and inserts sync
        // whenever mMainFragment is set.
        if(fragment.mMainFragment != null && fragment.isDetached() == false) {
            if(BaseCollapsingSubFragment.getCalculateHeightTask(fragment) == null || !BaseCollapsingSubFragment.getCalculateHeightTask(fragment).isCalculated()) {
                // Callers must run calculateFooterView before notifyDataSetChanged; a missing
                // task, or one not yet calculated, makes this throw.
                throw new IllegalStateException("data를 notify 하기전 calculateFooterView(CalculateViewData data)를 통해 FooterView를 계산해야합니다.");
            }
            BaseCollapsingSubFragment.syncMainScrollPosition(fragment);
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);

        if(BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            BaseCollapsingSubFragment.getRecyclerView(fragment).stopScroll();
        }

        if(fragment.mMainFragment != null) {
            BaseCollapsingSubFragment.syncMainScrollPosition(fragment);
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);

        if(BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            BaseCollapsingSubFragment.getRecyclerView(fragment).stopScroll();
        }

        if(fragment.mMainFragment != null) {
            BaseCollapsingSubFragment.syncMainScrollPosition(fragment);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);

        if(BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            BaseCollapsingSubFragment.getRecyclerView(fragment).stopScroll();
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);

        if(BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            BaseCollapsingSubFragment.getRecyclerView(fragment).stopScroll();
        }
    }
}
