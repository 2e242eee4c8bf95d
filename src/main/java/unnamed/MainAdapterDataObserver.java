/*
 * Watches the main fragment's RecyclerView adapter and asks the fragment to refresh its footer
 * when the data changes. A full onChanged demands a finished height calculation first. Range
 * changes and inserts refresh the footer with no such check. Removals and moves only get the
 * default behavior.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;

public class MainAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    final BaseCollapsingSingleMainFragment fragment;

    public MainAdapterDataObserver(BaseCollapsingSingleMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Nothing is checked or updated once the fragment is detached.
        if (!fragment.isDetached()) {
            // A full change is accepted only after the fragment's calculate task reports
            // calculated. MainApplyHeightRunnable meets this by installing a task flagged true
            // before it notifies. Otherwise an IllegalStateException tells the caller to compute
            // the footer through calculateFooterView before notifying.
            if (BaseCollapsingSingleMainFragment.getCalculateTask(fragment) != null && BaseCollapsingSingleMainFragment.getCalculateTask(fragment).isCalculated()) {
                BaseCollapsingSingleMainFragment.requestFooterUpdate(fragment);
            }
            else {
                throw new IllegalStateException("data를 notify 하기전 calculateFooterView(CalculateViewData data)를 통해 FooterView를 계산해야합니다.");
            }
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        BaseCollapsingSingleMainFragment.requestFooterUpdate(fragment);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        BaseCollapsingSingleMainFragment.requestFooterUpdate(fragment);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // Removals leave the footer as it is.
        super.onItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    }
}
