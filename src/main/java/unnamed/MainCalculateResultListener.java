/*
 * Receives the measured item height from the task started by MainCalculateHeightRunnable and
 * applies it to the main fragment. It stores the height, runs the caller's callback, computes the
 * dummy footer height and refreshes the adapter.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.model.CalculateViewData;

class MainCalculateResultListener implements CalculateViewData.CalculateResultListener {

    final MainCalculateHeightRunnable parent;

    MainCalculateResultListener(MainCalculateHeightRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void OnCalculateResult(int mCurrentItemHeight) {
        // A result that arrives after the fragment is removed, or after its list is gone, is
        // dropped.
        if (parent.fragment.isAdded() && parent.fragment.mRecyclerView != null) {
            BaseCollapsingSingleMainFragment.setItemHeight(parent.fragment, mCurrentItemHeight);
            if (parent.callback != null) {
                parent.callback.run();
            }
            // The footer height is derived from the value just stored. If the list is mid-layout,
            // both the new footer height and the refresh are skipped, but the stored item height
            // and the callback still take effect.
            int dummyHeight = BaseCollapsingSingleMainFragment.calculateFooterHeight(parent.fragment, BaseCollapsingSingleMainFragment.getItemHeight(parent.fragment));
            //header와 footerView 계산한 결과를 update한다.

            if (parent.fragment.mRecyclerView.getAdapter() != null && !parent.fragment.mRecyclerView.isComputingLayout()) {
                ((BaseHeaderRecyclerAdapter)parent.fragment.mRecyclerView.getAdapter()).setDummyViewHeight(dummyHeight);
                parent.fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
