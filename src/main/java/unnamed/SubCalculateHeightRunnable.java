/*
 * Measures item heights for a sub-fragment's list. It builds and binds a holder per item and sends
 * their views to a CalculateViewHeightAsyncTask, whose result goes to SubCalculateResultListener.
 * Measuring happens only while the sub-fragment has a main fragment and its list has an adapter.
 * Without a main fragment, the list is just refreshed and the callback runs at once. Data comes
 * from the given list, or from the adapter when that list is null. limitItems caps the work at 20
 * holders.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.model.CalculateViewData;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;

import java.util.ArrayList;

public class SubCalculateHeightRunnable implements Runnable {
    final BaseCollapsingSubFragment fragment;
    /**
     * Data to bind; null means read each item from the adapter.
     */
    final ArrayList items;
    final boolean limitItems;
    /**
     * Passed unchanged to each holder bind.
     */
    final Object[] payloads;
    /**
     * Optional. Run after the new height is stored, or straight after the refresh when there is no
     * main fragment.
     */
    final Runnable callback;

    public SubCalculateHeightRunnable(BaseCollapsingSubFragment fragment, ArrayList items, boolean limitItems, Object[] payloads, Runnable callback) {
        this.fragment = fragment;
        this.items = items;
        this.limitItems = limitItems;
        this.payloads = payloads;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            CalculateViewData data = new CalculateViewData();
            ArrayList<View> viewList = new ArrayList<>();
            BaseHeaderRecyclerAdapter adapter = BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter() != null ? (BaseHeaderRecyclerAdapter)BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter() : null;
            // Measuring needs a main fragment and an adapter; with an adapter and no main
            // fragment, the else branch only refreshes.
            if (fragment.mMainFragment != null && adapter != null) {
                if (items != null) {
                    int calculateCount;
                    if (limitItems) {
                        // Example: 35 items with the limit give 20 holders; 8 items give 8.
                        calculateCount = items.size() > 20 ? 20 : items.size();
                    }
                    else {
                        calculateCount = items.size();
                    }
                    for (int i = 0; i < calculateCount; i++) {
                        // View types come from adapter positions, so the given list must line up
                        // with the adapter position by position.
                        int viewType = adapter.getBaseViewType(i);
                        BaseItemViewHolder holder = adapter.onCreateBaseViewHolder(BaseCollapsingSubFragment.getRecyclerView(fragment), viewType);
                        // Binding real data gives each itemView its true content before it is
                        // measured.
                        holder.setBindViewHolder(items.get(i), i, payloads);
                        viewList.add(holder.itemView);
                    }
                }
                else {
                    int calculateCount;
                    if (limitItems) {
                        calculateCount = adapter.getBaseItemCount() > 20 ? 20 : adapter.getBaseItemCount();
                    }
                    else {
                        calculateCount = adapter.getBaseItemCount();
                    }
                    for (int i = 0; i < calculateCount; i++) {
                        int viewType  = adapter.getBaseViewType(i);
                        BaseItemViewHolder holder = adapter.onCreateBaseViewHolder(BaseCollapsingSubFragment.getRecyclerView(fragment), viewType);
                        holder.setBindViewHolder(adapter.getBaseItemData(i), i, payloads);
                        viewList.add(holder.itemView);
                    }
                }
                data.fragment = fragment;
                data.viewList = viewList;
                // The listener holds this runnable to reach the fragment and the callback later.
                data.calculateResultListener = new SubCalculateResultListener(this);
                // A running task is cancelled so that only the newest measurement stays current.
                if (BaseCollapsingSubFragment.getCalculateHeightTask(fragment) != null && BaseCollapsingSubFragment.getCalculateHeightTask(fragment).getStatus() == AsyncTask.Status.RUNNING) {
                    BaseCollapsingSubFragment.getCalculateHeightTask(fragment).cancel(false);
                }
                // The task is stored before execute, so getCalculateHeightTask returns the
                // measurement now in flight.
                BaseCollapsingSubFragment.setCalculateHeightTask(fragment, new CalculateViewHeightAsyncTask(data));
                BaseCollapsingSubFragment.getCalculateHeightTask(fragment).execute();
            }
            else if (fragment.mMainFragment == null && adapter != null) {
                if (!BaseCollapsingSubFragment.getRecyclerView(fragment).isComputingLayout()) {
                    BaseCollapsingSubFragment.getRecyclerView(fragment).getAdapter().notifyDataSetChanged();
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        }
    }
}
