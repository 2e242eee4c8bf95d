/*
 * Binds a list of text rows, each with a background image taken from a TypedArray at the same
 * position and a click listener built with the adapter and the row position. On tablets in
 * landscape, one row is shown in the highlight colour: either the row chosen through
 * setPositionSelected, or row 0 while nothing has been chosen, in which case that row's view is
 * kept as selectedView. Static accessors expose the selected view and the listener to code outside
 * the class.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.GenericSpectatorsViewHolder;
import com.dorbenor.internetcheckapp.spectators.view.listener.SpectatorInfoListener;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.util.List;

import unnamed.SpectatorsInfoItemClickListener;

public class SpectatorsInfoListAdapter
        extends GenericSpectatorsAdapter<SpectatorsInfoListAdapter.SpectatorsInfoListViewHolder> {

    private List<String> items;
    private TypedArray backgroundResources;
    private View selectedView;
    private SpectatorInfoListener spectatorInfoListener;

    /**
     * -1 means no row has been chosen yet, which lets row 0 take the highlight on tablets in
     * landscape.
     */
    protected int positionSelected = -1;

    public SpectatorsInfoListAdapter() {
    }

    // Static accessors to the adapter's state
    public static View getSelectedView(SpectatorsInfoListAdapter adapter) {
        return adapter.selectedView;
    }

    public static SpectatorInfoListener getSpectatorInfoListener(SpectatorsInfoListAdapter adapter) {
        return adapter.spectatorInfoListener;
    }

    @Override
    public void onBindViewHolder(SpectatorsInfoListViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        String item = items.get(position);
        DeviceUtil deviceUtil = DeviceUtil.getInstance(getContext());
        viewHolder.nameText.setText(item);
        // The TypedArray is read at the row position, so it needs an entry for each item; 0 is the
        // fallback when that entry holds no resource id.
        viewHolder.infoImage.setBackgroundResource(backgroundResources.getResourceId(position, 0));
        viewHolder.listContainer.setOnClickListener(new SpectatorsInfoItemClickListener(this, position));
        // Views are recycled, so the default colour is set on every bind; without it, a row bound
        // to a new position could keep the highlight colour of an earlier one.
        viewHolder.nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_555555));

        if (deviceUtil.isTabletLandscape()) {
            if (position == 0 && positionSelected == -1) {
                // Only this default case records the row's view; choosing a row through
                // setPositionSelected leaves selectedView as it was.
                selectedView = viewHolder.itemView;
                viewHolder.nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_62bb46));
            } else {
                if (positionSelected == position) {
                    viewHolder.nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_62bb46));
                }
            }
        }
    }

    @Override
    public SpectatorsInfoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spectators_have_fun_list_items, parent, false);
        return new SpectatorsInfoListViewHolder(mainView);
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so setItems must run before the list asks for the count.
        return items.size();
    }

    /**
     * Does not notify the adapter; the rows change only on the next rebind, such as the one
     * setPositionSelected triggers.
     */
    public void setItems(List<String> items, TypedArray backgroundResources) {
        this.items = items;
        this.backgroundResources = backgroundResources;
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;

        // Rebinds every row, so the old highlight is cleared and the new one applied.
        notifyDataSetChanged();
    }

    public void setOnSpectatorInfoListener(SpectatorInfoListener spectatorInfoListener) {
        this.spectatorInfoListener = spectatorInfoListener;
    }

    public static class SpectatorsInfoListViewHolder extends GenericSpectatorsViewHolder {
        TextView nameText;
        ImageView infoImage;
        RelativeLayout listContainer;

        public SpectatorsInfoListViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txv_item_name);
            listContainer = (RelativeLayout) itemView.findViewById(R.id.rll_home_list);
            infoImage = (ImageView) itemView.findViewById(R.id.imv_spectator_info);

            setParent(itemView);

        }
    }
}
