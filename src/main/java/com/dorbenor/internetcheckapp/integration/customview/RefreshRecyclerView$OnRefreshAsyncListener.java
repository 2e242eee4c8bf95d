package com.dorbenor.internetcheckapp.integration.customview;

/**
 * Hooks around a refresh run, split into start, background and end steps.
 */
public interface RefreshRecyclerView$OnRefreshAsyncListener {
    void onRefreshStart();

    void onRefreshEnd();

    void onRefreshBackGround();
}
