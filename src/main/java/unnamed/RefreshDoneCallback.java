/*
 * Ends a refresh: stops the refresh indicator, sets load-more visibility from moreFlags[0], and
 * clears the in-progress flag.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

public class RefreshDoneCallback implements Runnable{
    final RefreshRecyclerView refreshView;

    /**
     * Only element 0 is read, and only when run executes, so a caller can change it after posting.
     */
    final boolean[] moreFlags;

    public RefreshDoneCallback(RefreshRecyclerView refreshRecyclerView, boolean[] loadMoreFlags) {
        this.refreshView = refreshRecyclerView;
        this.moreFlags = loadMoreFlags;
    }

    @Override
    public void run() {
        this.refreshView.setRefreshing(false);

        if (this.moreFlags[0]) {
            this.refreshView.visibleLoadMore();
        } else {
            this.refreshView.inVisibleLoadMore();
        }
        this.refreshView.mLoadMoreProcessFlag = false;
    }
}
