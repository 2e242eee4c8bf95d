/*
 * Lists event records by their long name in the current language, hiding each row's divider and
 * alternating the row background by position.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;

import java.util.ArrayList;

import unnamed.EventItemHolder;

public class TorchEventsListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    /**
     * The caller's list itself, not a copy, so the caller's later changes show up in getItemCount
     * and in the next bind.
     */
    private ArrayList<EventTable> events;

    public TorchEventsListAdapter(Context context, ArrayList<EventTable> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tc_events_list_item, parent, false);
        return new EventItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventTable event = events.get(position);
        EventItemHolder itemHolder = (EventItemHolder) holder;
        itemHolder.titleText.setText(event.getEventLongCurrentLanguageName());
        // The divider is hidden on every row, whatever the position.
        itemHolder.divider.setVisibility(View.GONE);
        // Even positions (0, 2, 4) get the first background and odd positions the second. Both are
        // set on each bind so recycled rows pick up the right one.
        if(position % 2 == 0){
            itemHolder.container.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
        }else{
            itemHolder.container.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        }

        // Only the bottom margin is reset, to 0. The other margins keep their layout values.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for every row, matching the one inflated layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

}
