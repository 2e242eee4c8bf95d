/*
 * Runnable that turns the load-more footer off: when the RefreshRecyclerView's inner RecyclerView
 * exists and its adapter is a BaseLoadMoreRecyclerViewAdapter, it clears the footer flag and
 * refreshes the whole list; otherwise it does nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

public class DisableFooterTask implements Runnable {

    final RefreshRecyclerView refreshView;

    public DisableFooterTask(RefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void run() {
        if(refreshView.mRecyclerView != null) {
            RecyclerView.Adapter adapter = refreshView.mRecyclerView.getAdapter();

            if(adapter != null && adapter instanceof BaseLoadMoreRecyclerViewAdapter) {
                ((BaseLoadMoreRecyclerViewAdapter) adapter).setFooterFlag(false);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
