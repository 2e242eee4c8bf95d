/*
 * Runs one load-more cycle for a RefreshRecyclerView on AsyncTask threads. onPreExecute marks a
 * load in progress and signals start, the background step calls onLoadMoreBackGround, and the
 * main-thread finish sets load-more visibility from onLoadMoreEnd before clearing the in-progress
 * flag.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

public class LoadMoreTask extends AsyncTask<Void, Void, Void> {
    final RefreshRecyclerView refreshView;

    LoadMoreTask(RefreshRecyclerView refreshRecyclerView) {
        this.refreshView = refreshRecyclerView;
    }

    @Override
    protected void onPreExecute() {
        this.refreshView.mLoadMoreProcessFlag = true;
        if (this.refreshView.mOnLoadMoreAsyncListener != null) {
            this.refreshView.mOnLoadMoreAsyncListener.onLoadMoreStart();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMoreInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoadMore(result);
    }

    protected void finishLoadMore(Void result) {
        if (this.refreshView.mOnLoadMoreAsyncListener != null) {
            // onLoadMoreEnd returning false hides load-more, true shows it; with no listener the
            // visibility is left unchanged.
            if (!this.refreshView.mOnLoadMoreAsyncListener.onLoadMoreEnd()) {
                this.refreshView.inVisibleLoadMore();
            } else {
                this.refreshView.visibleLoadMore();
            }
        }
        // Cleared last and unconditionally, so the next qualifying scroll can start another load.
        this.refreshView.mLoadMoreProcessFlag = false;
    }

    // 배경작업
    protected Void loadMoreInBackground(Void... params) {
        if (this.refreshView.mOnLoadMoreAsyncListener != null) {
            this.refreshView.mOnLoadMoreAsyncListener.onLoadMoreBackGround();
        }
        return null;
    }
}
