package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R$id;

/**
 * Holder for one history row. If the layout lacks either id, findViewById returns null and that
 * field stays null.
 */
public class BaseSearchFragment$HistoryViewHolder extends RecyclerView$ViewHolder {
    final BaseSearchFragment owner;
    public CustomTextView titleView;
    public CustomButton deleteButton;

    public BaseSearchFragment$HistoryViewHolder(BaseSearchFragment owner, View itemView) {
            super(itemView);
            this.owner = owner;
            titleView = (CustomTextView) itemView.findViewById(R$id.search_history_item_title);
            deleteButton = (CustomButton) itemView.findViewById(R$id.search_history_item_del);
    }
}
