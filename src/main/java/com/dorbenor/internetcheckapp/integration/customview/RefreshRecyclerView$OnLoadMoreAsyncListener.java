package com.dorbenor.internetcheckapp.integration.customview;

/**
 * Hooks around a load-more run; onLoadMoreEnd reports a boolean result.
 */
public interface RefreshRecyclerView$OnLoadMoreAsyncListener {
    void onLoadMoreStart();

    boolean onLoadMoreEnd();

    void onLoadMoreBackGround();
}
