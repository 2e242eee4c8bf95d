package com.dorbenor.internetcheckapp.integration.customview;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll callbacks for a linear layout; arguments are first, total, then last visible.
 */
public interface RefreshRecyclerView$OnLinearScrollListener {
    void OnScroll(RecyclerView recyclerView, int firstVisibleItem, int totalItemCount, int lastVisibleItem);

    void OnScrollStateChanged(RecyclerView recyclerView, int newState);
}
