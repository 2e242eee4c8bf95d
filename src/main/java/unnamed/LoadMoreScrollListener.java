/*
 * Watches a recycler view's scrolling to drive a RefreshRecyclerView's paging. Each scroll is
 * first forwarded to the view's linear or grid scroll listener. Then, when a load-more listener
 * exists, no load is in progress, load-more is enabled and the end of the list is visible, a load
 * is started. The network listener is called directly after mLoadMoreProcessFlag is set, and
 * nothing here clears that flag; otherwise a new LoadMoreTask runs, which sets and clears the flag
 * itself.
 */
package unnamed;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final RefreshRecyclerView refreshView;

    public LoadMoreScrollListener(RefreshRecyclerView refreshRecyclerView) {
        this.refreshView = refreshRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        super.onScrolled(recycler, dx, dy);

        LayoutManager layoutManager = recycler.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so grids must be excluded here to reach
        // the second branch.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            // firstItem is the adapter position of the first visible row, visibleItem the number
            // of attached child views, and totalItem the adapter's item count.
            final int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            final int visibleItem = recycler.getChildCount();
            final int totalItem = layoutManager.getItemCount();
            if (this.refreshView.mOnLinearScrollListener != null) {
                this.refreshView.mOnLinearScrollListener.OnScroll(recycler, firstItem, visibleItem, totalItem);
            }

            // 리스너가 있어야 하고, 로딩 액션이 끝났어야 한다.
            if ((this.refreshView.mOnLoadMoreAsyncListener != null || this.refreshView.mSimpleOnRefreshLoadMoreNetworkListener != null)
                    && !this.refreshView.mLoadMoreProcessFlag) {
                // 마지막 아이템인 경우
                final RecyclerView.Adapter adapter = recycler.getAdapter();
                // End test example: with 50 items and 10 children, a firstItem of 40 or more
                // passes. Only adapters of the two base types qualify, mLoadMoreFlag must be on,
                // and totalItem != 0 excludes an empty list.
                if (adapter != null
                        && (adapter instanceof BaseLoadMoreRecyclerViewAdapter || adapter instanceof BaseHeaderRecyclerAdapter)
                        && this.refreshView.mLoadMoreFlag
                        && firstItem >= totalItem - visibleItem
                        && totalItem != 0) {
                    // The network listener wins when both listeners are set; the flag is raised
                    // before onLoadMoreStart so further scroll events during the request start no
                    // second load.
                    if (this.refreshView.mSimpleOnRefreshLoadMoreNetworkListener != null) {
                        this.refreshView.mLoadMoreProcessFlag = true;
                        this.refreshView.mSimpleOnRefreshLoadMoreNetworkListener.onLoadMoreStart();
                    } else if (this.refreshView.mAsyncLoadMoreTask == null
                            || this.refreshView.mAsyncLoadMoreTask.getStatus() != AsyncTask.Status.RUNNING) {
                        // A new task is built each time because an AsyncTask can run only once;
                        // the RUNNING check avoids starting a second one. execute calls
                        // onPreExecute on this thread, so mLoadMoreProcessFlag is already set when
                        // execute returns.
                        this.refreshView.mAsyncLoadMoreTask = new LoadMoreTask(this.refreshView);
                        this.refreshView.mAsyncLoadMoreTask.execute();
                    }
                }

            }
        } else if (layoutManager instanceof GridLayoutManager) {
            // Mirrors the linear branch with the grid listener; keep both branches in step when
            // changing the load-more rule.
            final int firstItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            final int visibleItem = recycler.getChildCount();
            final int totalItem = layoutManager.getItemCount();
            if (this.refreshView.mOnGridScrollListener != null) {
                this.refreshView.mOnGridScrollListener.OnScroll(recycler, firstItem, visibleItem, totalItem);
            }

            // 리스너가 있어야 하고, 로딩 액션이 끝났어야 한다.
            if ((this.refreshView.mOnLoadMoreAsyncListener != null || this.refreshView.mSimpleOnRefreshLoadMoreNetworkListener != null)
                    && !this.refreshView.mLoadMoreProcessFlag) {
                // 마지막 아이템인 경우
                final RecyclerView.Adapter adapter = recycler.getAdapter();
                if (adapter != null
                        && (adapter instanceof BaseLoadMoreRecyclerViewAdapter || adapter instanceof BaseHeaderRecyclerAdapter)
                        && this.refreshView.mLoadMoreFlag
                        && firstItem >= totalItem - visibleItem
                        && totalItem != 0) {
                    if (this.refreshView.mSimpleOnRefreshLoadMoreNetworkListener != null) {
                        this.refreshView.mLoadMoreProcessFlag = true;
                        this.refreshView.mSimpleOnRefreshLoadMoreNetworkListener.onLoadMoreStart();
                    } else if (this.refreshView.mAsyncLoadMoreTask == null
                            || this.refreshView.mAsyncLoadMoreTask.getStatus() != AsyncTask.Status.RUNNING) {
                        this.refreshView.mAsyncLoadMoreTask = new LoadMoreTask(this.refreshView);
                        this.refreshView.mAsyncLoadMoreTask.execute();
                    }
                }

            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recycler, int newState) {
        // Scroll-state changes are only forwarded to the matching linear or grid listener;
        // load-more is never triggered from here.
        super.onScrollStateChanged(recycler, newState);

        LayoutManager layoutManager = recycler.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            if (this.refreshView.mOnLinearScrollListener != null) {
                this.refreshView.mOnLinearScrollListener.OnScrollStateChanged(recycler, newState);
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            if (this.refreshView.mOnGridScrollListener != null) {
                this.refreshView.mOnGridScrollListener.OnScrollStateChanged(recycler, newState);
            }
        }
    }
}
