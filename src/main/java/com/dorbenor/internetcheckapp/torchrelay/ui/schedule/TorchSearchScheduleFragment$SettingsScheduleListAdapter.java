package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;

import java.util.ArrayList;

/**
 * Adapter over the fragment's schedule list. It holds the same list object, so changes the
 * fragment makes to that list appear here.
 */
public class TorchSearchScheduleFragment$SettingsScheduleListAdapter extends BaseHeaderRecyclerAdapter {

    final TorchSearchScheduleFragment fragment;
    private ArrayList<TorchScheduleElement.ScheduleElem> items;

    public TorchSearchScheduleFragment$SettingsScheduleListAdapter(TorchSearchScheduleFragment fragment, Context context, View headerView, boolean IsVisibleCollapsingHeader, ArrayList<TorchScheduleElement.ScheduleElem> items) {
        super(context, headerView, IsVisibleCollapsingHeader);
        this.fragment = fragment;
        // The list is kept by reference, not copied.
        this.items = items;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        bindHolder((TorchSearchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public TorchSearchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, matching the single view type returned by
        // getBaseViewType.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tc_celebration_list_item, viewGroup, false);

        return new TorchSearchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder(this, itemView);
    }

    public void bindHolder(TorchSearchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder holder, int position) {
        if (null != items) {
            // The position must be in range for items, because it is used directly as the list
            // index.
            final TorchScheduleElement.ScheduleElem countryObj = items.get(position);

            holder.setBindViewHolder(countryObj, position);
        }
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getBaseViewType(int position) {
        return 0;
    }

    /**
     * The holder uses this to look at the previous row when deciding whether a row is the first
     * "now" row.
     */
    @Override
    public Object getBaseItemData(int position) {
        return items != null ? items.get(position) : null;
    }
}
