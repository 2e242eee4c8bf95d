/*
 * Binds a list of venue elements to RecyclerView rows, one row per venue, each row showing only
 * the venue name on an alternating background. The adapter and its row position are handed to the
 * view holder and click listener so they can reach the context and the venue list through the
 * static accessors.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchSportsElement;

import java.util.ArrayList;

import unnamed.TorchVenueItemClickListener;
import unnamed.TorchVenueViewHolder;

public class TorchVenuesListAdapter extends BaseMemoryManageRecyclerViewAdapter {

    private Context context;
    /**
     * Kept as the caller's own list, so changes the caller makes show up on the next bind or
     * count.
     */
    private ArrayList<TorchSportsElement.VenueElem> venues;

    // Accessors used by the view holder and click listener helpers.
    public static Context getContext(TorchVenuesListAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<TorchSportsElement.VenueElem> getVenues(TorchVenuesListAdapter adapter) {
        return adapter.venues;
    }

    public TorchVenuesListAdapter(Context context, ArrayList<TorchSportsElement.VenueElem> venues) {
        this.context = context;
        this.venues = venues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tc_events_list_item, parent, false);
        return new TorchVenueViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the venue at the bound position, so the list must not shrink below getItemCount
        // without notifying the adapter.
        TorchSportsElement.VenueElem data = venues.get(position);
        TorchVenueViewHolder viewHolder = (TorchVenueViewHolder) holder;

        viewHolder.nameText.setText(data.name);
        // The secondary view is hidden for every venue row.
        viewHolder.secondaryView.setVisibility(View.GONE);
        // Rows alternate backgrounds by position: rows 0, 2 and 4 get the first drawable and rows
        // 1, 3 and 5 get the second.
        if (position % 2 == 0) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        }

        // A new listener is set on every bind and captures the position as it was then, so a
        // recycled row clicks through to its current venue.
        viewHolder.itemLayout.setOnClickListener(new TorchVenueItemClickListener(this, position));
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the bottom margin is changed, to zero; the other three are kept as the layout gave
        // them.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);

    }

    @Override
    public int getItemViewType(int position) {
        // All rows share view type 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

}
