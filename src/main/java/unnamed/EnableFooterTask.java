/*
 * Runnable that turns the load-more footer on: when the RefreshRecyclerView's inner RecyclerView
 * exists and its adapter is a BaseLoadMoreRecyclerViewAdapter, it sets the footer flag and
 * refreshes the whole list; with no RecyclerView, no adapter or another adapter type it does
 * nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

// footer 를 켜고 adapter 에 notify
public class EnableFooterTask implements Runnable {

    final RefreshRecyclerView refreshView;

    public EnableFooterTask(RefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void run() {
        if(refreshView.mRecyclerView != null) {
            RecyclerView.Adapter adapter = refreshView.mRecyclerView.getAdapter();

            if(adapter != null && adapter instanceof BaseLoadMoreRecyclerViewAdapter) {
                ((BaseLoadMoreRecyclerViewAdapter)adapter).setFooterFlag(true);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
