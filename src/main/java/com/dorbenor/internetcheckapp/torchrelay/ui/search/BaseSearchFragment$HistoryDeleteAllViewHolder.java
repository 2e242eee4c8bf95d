package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holder for the delete-all row. The item view itself must be a FrameLayout, or the cast fails.
 */
public class BaseSearchFragment$HistoryDeleteAllViewHolder extends RecyclerView$ViewHolder {
    final BaseSearchFragment owner;
    public FrameLayout container;
    public BaseSearchFragment$HistoryDeleteAllViewHolder(BaseSearchFragment owner, View view) {
        super(view);
        this.owner = owner;
        container = (FrameLayout) view;
    }
}
