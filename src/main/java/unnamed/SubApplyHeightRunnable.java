/*
 * Sub-fragment counterpart of MainApplyHeightRunnable. It stores a known item height and swaps any
 * running height task for an unexecuted one flagged as calculated. It then sizes the adapter's
 * dummy footer through calculateItemHeightFor and refreshes the list. No measuring happens, so the
 * new height takes effect immediately.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;

public class SubApplyHeightRunnable implements Runnable {
    final BaseCollapsingSubFragment fragment;
    final int height;

    public SubApplyHeightRunnable(BaseCollapsingSubFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        if (BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            BaseHeaderRecyclerAdapter adapter = BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter() != null ? (BaseHeaderRecyclerAdapter) BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter() : null;
            // Set before the footer is computed, because calculateItemHeightFor below is handed
            // this field.
            fragment.mCurrentItemHeight = height;
            // cancel(false) leaves the worker thread running but makes AsyncTask call onCancelled
            // rather than onPostExecute.
            if (BaseCollapsingSubFragment.getCalculateHeightTask(fragment) != null && BaseCollapsingSubFragment.getCalculateHeightTask(fragment).getStatus() == AsyncTask.Status.RUNNING) {
                BaseCollapsingSubFragment.getCalculateHeightTask(fragment).cancel(false);
            }
            // This empty task is only a marker that a height is now known; it is never executed.
            BaseCollapsingSubFragment.setCalculateHeightTask(fragment, new CalculateViewHeightAsyncTask(null));
            BaseCollapsingSubFragment.getCalculateHeightTask(fragment).setCalculatedFlag(true);

            if (adapter != null) {
                int dummyHeight = BaseCollapsingSubFragment.calculateItemHeightFor(fragment, fragment.mCurrentItemHeight);
                adapter.setDummyViewHeight(dummyHeight);
                // Calling notifyDataSetChanged during a layout pass makes RecyclerView throw, so
                // the refresh waits for a later notify.
                if (!BaseCollapsingSubFragment.getRecyclerView(fragment).isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
