package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement;

import java.util.ArrayList;

/**
 * Shows the fragment's celebrationItems through the base header adapter. All rows share one view
 * type.
 */
public class TorchCelebrationFragment$SettingsCelebrationListAdapter extends BaseHeaderRecyclerAdapter {
    final TorchCelebrationFragment fragment;
    private ArrayList<TorchCelebrationListElement.CelebrationElem> items;

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // This cast holds because createItemHolder is the only source of holders and there is a
        // single view type.
        bindItemHolder((TorchCelebrationFragment$SettingsCelebrationListAdapter$CelebListaHolder) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public TorchCelebrationFragment$SettingsCelebrationListAdapter(TorchCelebrationFragment fragment, Context context, View headerView, boolean visibleCollapsingHeader, ArrayList<TorchCelebrationListElement.CelebrationElem> celebrationItems) {
        super(context, headerView, visibleCollapsingHeader);
        this.fragment = fragment;

        // The list is shared, not copied, so items the fragment adds or clears appear here.
        items = celebrationItems;
    }

    public TorchCelebrationFragment$SettingsCelebrationListAdapter$CelebListaHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tc_celebration_list_item, viewGroup, false);
        return new TorchCelebrationFragment$SettingsCelebrationListAdapter$CelebListaHolder(this, view);
    }

    public void bindItemHolder(TorchCelebrationFragment$SettingsCelebrationListAdapter$CelebListaHolder baseHolder, int position) {
        if (items != null)
            baseHolder.setBindViewHolder(items.get(position), position);
    }

    @Override
    public int getBaseViewType(int position) {
        // Always 0, so every row is a CelebListaHolder.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        // The holder calls this for the previous row only when position > 0. A null list yields
        // null.
        return items != null ? items.get(position) : null;
    }
}
