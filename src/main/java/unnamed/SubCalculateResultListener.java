/*
 * Receives the measured item height from the task started by SubCalculateHeightRunnable and
 * applies it to the sub-fragment. It stores the height, runs the caller's callback, and sizes the
 * adapter's dummy footer via calculateItemHeightFor before refreshing.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.model.CalculateViewData;

class SubCalculateResultListener implements CalculateViewData.CalculateResultListener {
    final SubCalculateHeightRunnable parent;

    SubCalculateResultListener(SubCalculateHeightRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void OnCalculateResult(int mCurrentItemHeight) {
        // A result is ignored once the fragment is removed or its list is gone.
        if (parent.fragment.isAdded() && BaseCollapsingSubFragment.getRecyclerView(parent.fragment) != null) {
            // Stored first, because both the callback and calculateItemHeightFor may depend on the
            // new height.
            parent.fragment.mCurrentItemHeight = mCurrentItemHeight;
            if (parent.callback != null) {
                parent.callback.run();
            }
            int dummyHeight = BaseCollapsingSubFragment.calculateItemHeightFor(parent.fragment, parent.fragment.mCurrentItemHeight);
            // During a layout pass both the footer update and the refresh are skipped, though the
            // stored height and the callback have already taken effect.
            if (BaseCollapsingSubFragment.getRecyclerView(parent.fragment).getAdapter() != null && !BaseCollapsingSubFragment.getRecyclerView(parent.fragment).isComputingLayout()) {
                ((BaseHeaderRecyclerAdapter) BaseCollapsingSubFragment.getRecyclerView(parent.fragment).getAdapter()).setDummyViewHeight(dummyHeight);
                BaseCollapsingSubFragment.getRecyclerView(parent.fragment).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
