package com.dorbenor.internetcheckapp.result.common.search;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R$id;

/**
 * Holds the views of one history row, looked up once when the holder is made. An id missing from
 * the row layout leaves its field null.
 */
public class BaseSearchFragment$HistoryViewHolder extends RecyclerView$ViewHolder {
    final BaseSearchFragment fragment;
    public CustomTextView titleText;
    public CustomButton deleteButton;
    public LinearLayout deleteLayout;
    public CustomTextView recentText;

    public BaseSearchFragment$HistoryViewHolder(BaseSearchFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;

        titleText = (CustomTextView) itemView.findViewById(R$id.search_history_item_title);
        deleteButton = (CustomButton) itemView.findViewById(R$id.search_history_item_del_btn);
        deleteLayout = (LinearLayout) itemView.findViewById(R$id.search_history_item_del);
        recentText = (CustomTextView) itemView.findViewById(R$id.search_history_item_recent);
    }
}
