/*
 * Applies a known item height to the main fragment without measuring anything. It stores the
 * height and swaps any running calculate task for an empty one already flagged as calculated. It
 * then sizes the adapter's dummy footer from that height and refreshes the list. The flag lets
 * MainAdapterDataObserver.onChanged accept the notifyDataSetChanged that follows instead of
 * throwing.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;

public class MainApplyHeightRunnable implements Runnable {

    final BaseCollapsingSingleMainFragment fragment;
    final int height;

    public MainApplyHeightRunnable(BaseCollapsingSingleMainFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        if (fragment.mRecyclerView != null) {
            BaseHeaderRecyclerAdapter adapter = fragment.mRecyclerView.getAdapter() != null ? (BaseHeaderRecyclerAdapter)fragment.mRecyclerView.getAdapter() : null;
            BaseCollapsingSingleMainFragment.setItemHeight(fragment, height);
            // cancel(false) does not interrupt the background thread; AsyncTask then delivers
            // onCancelled instead of onPostExecute.
            if (BaseCollapsingSingleMainFragment.getCalculateTask(fragment) != null && BaseCollapsingSingleMainFragment.getCalculateTask(fragment).getStatus() == AsyncTask.Status.RUNNING) {
                BaseCollapsingSingleMainFragment.getCalculateTask(fragment).cancel(false);
            }
            // This task gets null data and is never executed here; it only carries the calculated
            // flag.
            BaseCollapsingSingleMainFragment.setCalculateTask(fragment, new CalculateViewHeightAsyncTask(null));
            BaseCollapsingSingleMainFragment.getCalculateTask(fragment).setCalculatedFlag(true);

            if (adapter != null) {
                int dummyHeight = BaseCollapsingSingleMainFragment.calculateFooterHeight(fragment, BaseCollapsingSingleMainFragment.getItemHeight(fragment));
                adapter.setDummyViewHeight(dummyHeight);
                // Calling notifyDataSetChanged during a layout pass makes RecyclerView throw, so
                // the refresh is skipped then.
                if (!fragment.mRecyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
