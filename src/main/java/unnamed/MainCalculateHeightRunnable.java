/*
 * Measures item heights for the main fragment's list. It creates and binds a view holder for each
 * item and hands the resulting views to a CalculateViewHeightAsyncTask. Items come from the given
 * list or, when that is null, from the adapter's own data. When the task reports back,
 * MainCalculateResultListener stores the height, runs the callback and resizes the footer. Only
 * one task is kept per fragment, so a running one is cancelled before the new one starts.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.CalculateViewHeightAsyncTask;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.model.CalculateViewData;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;

import java.util.ArrayList;

public class MainCalculateHeightRunnable implements Runnable {

    final BaseCollapsingSingleMainFragment fragment;
    /**
     * Data to bind for measuring; null means read each item from the adapter instead.
     */
    final ArrayList items;
    /**
     * When true, at most the first 20 items are measured.
     */
    final boolean limitItems;
    /**
     * Passed unchanged to every holder bind.
     */
    final Object[] payloads;
    /**
     * Run by MainCalculateResultListener after the new height is stored; may be null.
     */
    final Runnable callback;

    public MainCalculateHeightRunnable(BaseCollapsingSingleMainFragment fragment, ArrayList items, boolean limitItems, Object[] payloads, Runnable callback) {
        this.fragment = fragment;
        this.items = items;
        this.limitItems = limitItems;
        this.payloads = payloads;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (fragment.mRecyclerView != null) {
            CalculateViewData data = new CalculateViewData();
            ArrayList<View> viewList = new ArrayList<>();
            BaseHeaderRecyclerAdapter adapter = fragment.mRecyclerView.getAdapter() != null ? (BaseHeaderRecyclerAdapter)fragment.mRecyclerView.getAdapter() : null;
            if (adapter != null) {
                if (items != null) {
                    // Example: with limitItems, 35 items give 20 holders and 12 items give 12;
                    // without it, all 35 are built.
                    int calculateCount = limitItems ? (items.size() > 20 ? 20 : items.size()) : items.size();
                    for (int i = 0; i < calculateCount; i++) {
                        // View types come from adapter positions even when the data comes from the
                        // list, so the list must match the adapter position by position.
                        int viewType  = adapter.getBaseViewType(i);
                        BaseItemViewHolder holder = adapter.onCreateBaseViewHolder(fragment.mRecyclerView, viewType);
                        // Each holder is bound with the real data so its itemView takes its true
                        // content size for measuring.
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
                        BaseItemViewHolder holder = adapter.onCreateBaseViewHolder(fragment.mRecyclerView, viewType);
                        holder.setBindViewHolder(adapter.getBaseItemData(i), i, payloads);
                        viewList.add(holder.itemView);
                    }
                }
                data.fragment = fragment;
                data.viewList = viewList;
                // The listener keeps this runnable so it can reach the fragment and the callback
                // when the result arrives.
                data.calculateResultListener = new MainCalculateResultListener(this);
                // A task that is still running is cancelled, so the newest measurement replaces
                // it.
                if (BaseCollapsingSingleMainFragment.getCalculateTask(fragment) != null && BaseCollapsingSingleMainFragment.getCalculateTask(fragment).getStatus() == AsyncTask.Status.RUNNING) {
                    BaseCollapsingSingleMainFragment.getCalculateTask(fragment).cancel(false);
                }
                // The new task is stored before execute, which keeps getCalculateTask pointing at
                // the measurement now in flight.
                BaseCollapsingSingleMainFragment.setCalculateTask(fragment, new CalculateViewHeightAsyncTask(data));
                BaseCollapsingSingleMainFragment.getCalculateTask(fragment).execute();
            }
            else if (adapter != null) {
                if (!fragment.mRecyclerView.isComputingLayout()) {
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
