/*
 * Lists a discipline's venues, one row per entry, with alternating backgrounds and a click that
 * opens the tapped venue's detail screen. onCreateViewHolder inflates VenueListViewHolder rows.
 * onBindViewHolder fills in the name and attaches a VenueListItemClickListener, which starts the
 * activity through the fragment field.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoVenueListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;

import java.util.ArrayList;

/**
 * Adapter for venue list recycler view
 */
public class VenueListAdapter extends BaseMemoryManageRecyclerViewAdapter {

    private Context context;
    private ArrayList<SportsInfoElement.VenuesItem> venues;
    /**
     * A single fixed view type is returned for every position, and onCreateViewHolder ignores
     * viewType.
     */
    private final int itemViewType = 1100;

    final SportsDetailInfoVenueListFragment fragment;

    /**
     * Venues may be null at this point. onBindViewHolder tolerates that, and getItemCount
     * reports zero rows until a list is set.
     */
    public VenueListAdapter(SportsDetailInfoVenueListFragment fragment, Context context, ArrayList venues) {
        this.fragment = fragment;
        this.context = context;
        // The list is stored without copying, so changes to the caller's list show up on the next
        // bind.
        this.venues = venues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View inflatedView = layoutInflater.inflate(R.layout.sports_venue_list_item, parent, false);
                return new VenueListViewHolder(this, inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){

        // Holders of any other class are skipped by the instanceof check below. A null venue entry
        // leaves the row as it was last bound.
        if(holder == null || venues == null)
            return;

        if (holder instanceof VenueListViewHolder) {

            SportsInfoElement.VenuesItem venue = venues.get(position);

            if (venue != null) {

                VenueListViewHolder viewHolder = (VenueListViewHolder)holder;

                //set the venue data
                if (viewHolder.nameText != null) {
                    viewHolder.nameText.setText(venue.name);
                }

                if (viewHolder.itemView != null) {

                    //set the background for even/ odd row
                    if(position % 2 == 0){
                        viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4));
                    } else {
                        viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4));
                    }

                    // A new listener is created on every bind and captures this row's venue, so a
                    // recycled row opens the venue it now shows.
                    viewHolder.itemView.setOnClickListener(new VenueListItemClickListener(this, venue));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return venues == null ? 0 : venues.size();
    }
}
