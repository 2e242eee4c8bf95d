/*
 * Refreshes the sub-fragment's list. With a main fragment, it first swaps any running height task
 * for an empty one flagged as calculated, so the current item height and footer stay as they are,
 * and then notifies. Without a main fragment it only notifies. Both paths skip the notify while
 * RecyclerView is computing layout.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;

public class SubRefreshAdapterRunnable implements Runnable {
    final BaseCollapsingSubFragment fragment;

    public SubRefreshAdapterRunnable(BaseCollapsingSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            BaseHeaderRecyclerAdapter adapter = BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter() != null ? (BaseHeaderRecyclerAdapter) BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter() : null;
            if (fragment.mMainFragment != null && adapter != null) {
                // cancel(false) stops the pending result from reaching onPostExecute without
                // interrupting the thread.
                if (BaseCollapsingSubFragment.getCalculateHeightTask(fragment) != null && BaseCollapsingSubFragment.getCalculateHeightTask(fragment).getStatus() == AsyncTask.Status.RUNNING) {
                    BaseCollapsingSubFragment.getCalculateHeightTask(fragment).cancel(false);
                }
                // The marker task is never executed; it only records that the current height
                // counts as calculated.
                BaseCollapsingSubFragment.setCalculateHeightTask(fragment, new CalculateViewHeightAsyncTask(null));
                BaseCollapsingSubFragment.getCalculateHeightTask(fragment).setCalculatedFlag(true);

                // notifyDataSetChanged during layout would throw, so the refresh is skipped then.
                if (!BaseCollapsingSubFragment.getRecyclerView(fragment).isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                }
            }
            else if (fragment.mMainFragment == null && adapter != null) {
                // With no main fragment nothing is measured or flagged; only the refresh runs.
                if (!BaseCollapsingSubFragment.getRecyclerView(fragment).isComputingLayout()) {
                    BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
