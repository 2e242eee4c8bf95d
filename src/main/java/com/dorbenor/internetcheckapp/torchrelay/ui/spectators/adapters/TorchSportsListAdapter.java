/*
 * Renders the sports list from TorchSportsData rows, where each row's itemType picks a header,
 * category or discipline item layout. Header rows show a title and logo chosen by whether
 * competition is "OG2016". Category rows show an all-label. Item rows show the discipline name,
 * icon and a background that alternates by position. Each item row also gets its own
 * TorchSportsItemClickListener, built from the adapter and that row's position.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsItemType;

import java.util.ArrayList;

import unnamed.SportsCategoryHolder;
import unnamed.SportsHeaderHolder;
import unnamed.TorchSportsItemClickListener;
import unnamed.SportsItemHolder;

public class TorchSportsListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    private String competition;
    /**
     * The caller's list itself, not a copy. getItemViewType, getItemCount and binding all read it
     * as it is at that moment.
     */
    private ArrayList<TorchSportsData> sportsData;

    // Accessors used by the item click listener
    public static Context getContext(TorchSportsListAdapter adapter) {
        return adapter.context;
    }

    public static String getCompetition(TorchSportsListAdapter adapter) {
        return adapter.competition;
    }

    /**
     * Returns the raw live list, so whatever the caller does to it changes what the adapter shows.
     */
    public static ArrayList getSportsData(TorchSportsListAdapter adapter) {
        return adapter.sportsData;
    }

    public TorchSportsListAdapter(Context context, ArrayList<TorchSportsData> sportsData, String competition) {
        this.context = context;
        this.sportsData = sportsData;
        this.competition = competition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type here is the itemType ordinal from getItemViewType. Anything other than
        // Header or Category gets the item layout.
        if (viewType == TorchSportsItemType.Header.ordinal()) {
            View view = inflater.inflate(R.layout.tc_sports_list_header_item, parent, false);
            return new SportsHeaderHolder(this, view);
        } else if (viewType == TorchSportsItemType.Category.ordinal()) {
            View view = inflater.inflate(R.layout.tc_sports_list_category_item, parent, false);
            return new SportsCategoryHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.tc_sports_list_item, parent, false);
            return new SportsItemHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row data is read before the holder type check, so every position must exist in
        // sportsData.
        TorchSportsData data = sportsData.get(position);
        if (holder instanceof SportsHeaderHolder) {
            SportsHeaderHolder headerHolder = (SportsHeaderHolder) holder;
            // Putting the literal first means a null competition picks the paralympic title and
            // logo instead of throwing.
            if ("OG2016".equals(competition)) {
                headerHolder.titleText.setText(R.string.sports_olympic);
                headerHolder.logo.setBackgroundResource(R.drawable.rio_logo_sports_rio);
            } else {
                headerHolder.titleText.setText(R.string.tc_spec_paralympic_sports);
                headerHolder.logo.setBackgroundResource(R.drawable.rio_logo_sports_p_rio);
            }
            addImageView(headerHolder.logo);
            // The count is the size of the whole list, which includes the header and category rows
            // as well.
            headerHolder.countText.setText(String.valueOf(sportsData.size()));
        } else if (holder instanceof SportsCategoryHolder) {
            SportsCategoryHolder categoryHolder = (SportsCategoryHolder) holder;
            categoryHolder.titleText.setText(R.string.common_all);
        } else {
            SportsItemHolder itemHolder = (SportsItemHolder) holder;
            itemHolder.nameText.setText(data.getDisciplineCurrentLanguageName());
            itemHolder.icon.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode, competition));
            // Odd positions get the first background and even positions the second. Both are set
            // each bind because holders are recycled.
            if (position % 2 == 1) {
                itemHolder.container.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            } else {
                itemHolder.container.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
            }
            itemHolder.divider.setVisibility(View.GONE);
            // A new listener is attached on every bind and captures the position passed to that
            // bind.
            itemHolder.itemView.setOnClickListener(new TorchSportsItemClickListener(this, position));
            addImageView(itemHolder.icon);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's own itemType decides its layout. The ordinal must match the constants
        // compared in onCreateViewHolder.
        return sportsData.get(position).itemType.ordinal();
    }

    @Override
    public int getItemCount() {
        return sportsData.size();
    }

}
