/*
 * Runs a pull-to-refresh cycle for a RefreshRecyclerView on AsyncTask threads. Before the work,
 * load-more is hidden and onRefreshStart called; onRefreshBackGround runs off the main thread.
 * Afterwards onRefreshEnd is called, refreshing stops and load-more is shown again.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

public class RefreshTask extends AsyncTask<Void, Void, Void> {
	final RefreshRecyclerView refreshView;

	public RefreshTask(RefreshRecyclerView refreshRecyclerView) {
		super();
		this.refreshView = refreshRecyclerView;
	}

	@Override
	protected void onPreExecute() {
		this.refreshView.inVisibleLoadMore();

		if (this.refreshView.mOnRefreshAsyncListener != null) {
			this.refreshView.mOnRefreshAsyncListener.onRefreshStart();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return refreshInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishRefresh(result);
	}

	protected void finishRefresh(Void result) {
		if (this.refreshView.mOnRefreshAsyncListener != null) {
			this.refreshView.mOnRefreshAsyncListener.onRefreshEnd();
		}
		this.refreshView.setRefreshing(false);

		// Load-more is shown regardless of the loaded data, unlike LoadMoreTask, which asks
		// onLoadMoreEnd; mLoadMoreProcessFlag is not touched here.
		this.refreshView.visibleLoadMore();
	}

	// 배경작업
	protected Void refreshInBackground(Void... params) {
		if (this.refreshView.mOnRefreshAsyncListener != null) {
			this.refreshView.mOnRefreshAsyncListener.onRefreshBackGround();
		}
		return null;
	}
}
