/*
 * Shows a flat list of discipline schedule elements, one row per element, all with the same detail
 * layout. setData copies the elements into the adapter's own list. onBindViewHolder takes the
 * element at the row's position and passes it, with the position, to BriefDetailItemHolder.bind,
 * which does all the view work. The adapter itself sets no view state.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchDisciplineElement;

import java.util.ArrayList;

import unnamed.BriefDetailItemHolder;

public class TorchDisciplineBriefListAdapter extends BaseMemoryManageRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<TorchDisciplineElement.BriefScheduleElement> briefElements = new ArrayList<>();
    private final String medalGold = "0";
    private final String medalSilver = "1";
    private final String medalBronze = "2";

    public TorchDisciplineBriefListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tc_brief_detail_list_item, parent, false);
        return new BriefDetailItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The element is read before the holder type check, so the position must be valid in
        // briefElements.
        TorchDisciplineElement.BriefScheduleElement element = briefElements.get(position);
        if (holder instanceof BriefDetailItemHolder) {
            BriefDetailItemHolder itemHolder = (BriefDetailItemHolder) holder;
            itemHolder.bind(element, position);
        }
    }

    /**
     * A single view type, matching the one layout that onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return briefElements.size();
    }

    /**
     * Replaces the adapter's contents with a copy of the given list. It does not notify the
     * RecyclerView, so the caller must refresh it.
     */
    public void setData(ArrayList<TorchDisciplineElement.BriefScheduleElement> briefElements) {
        this.briefElements.clear();
        this.briefElements.addAll(briefElements);
    }
}
