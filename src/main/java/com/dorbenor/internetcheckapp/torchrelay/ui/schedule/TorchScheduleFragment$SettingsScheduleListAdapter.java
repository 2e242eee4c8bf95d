package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.torchrelay.R$layout;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement$CityElem;

import java.util.ArrayList;

/**
 * Wraps the fragment's cities list by reference, so rows the fragment adds show up here without
 * copying.
 */
public class TorchScheduleFragment$SettingsScheduleListAdapter extends BaseHeaderRecyclerAdapter {
    final TorchScheduleFragment fragment;

    private ArrayList<TorchCityListElement$CityElem> items;

    @Override
    public int getBaseViewType(int position) {
        // There is only one row type. The cast in onBindBaseViewHolder relies on createItemHolder
        // always returning a ScheduleListHolder.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        // Returns null when there is no list. Otherwise position must lie in 0..size-1, which the
        // holder's lookup of the previous row depends on.
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        bindItemHolder((TorchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public TorchScheduleFragment$SettingsScheduleListAdapter(TorchScheduleFragment fragment, Context context, View headerView, boolean bCollapseHeader, ArrayList<TorchCityListElement$CityElem> list) {
        super(context, headerView, bCollapseHeader);
        this.fragment = fragment;
        this.items = list;
    }

    public TorchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R$layout.tc_celebration_list_item, parent, false);
        return new TorchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder(this, view);
    }

    public void bindItemHolder(TorchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder holder, int position) {
        // A null list binds nothing and leaves the holder as it was.
        if (items != null) {
            holder.setBindViewHolder(items.get(position), position);
        }
    }
}
