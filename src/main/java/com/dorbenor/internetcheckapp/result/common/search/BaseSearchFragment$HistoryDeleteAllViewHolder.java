package com.dorbenor.internetcheckapp.result.common.search;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holder for a row whose root view must be a FrameLayout, since the constructor casts it.
 */
public class BaseSearchFragment$HistoryDeleteAllViewHolder extends RecyclerView$ViewHolder {
    final BaseSearchFragment fragment;
    public FrameLayout container;

    public BaseSearchFragment$HistoryDeleteAllViewHolder(BaseSearchFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        container = (FrameLayout) itemView;
    }
}
