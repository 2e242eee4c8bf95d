/*
 * RecyclerView adapter for the venue list dialog: it shows each venue's name on alternating row
 * backgrounds, and a tap on a row opens that venue's detail through VenueAdapterClickListener. The
 * list is kept as passed and counted on each getItemCount call, and the fragment field is what the
 * click listeners use to start the activity.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoVenueListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;

import java.util.ArrayList;

public class VenueListAdapter2 extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    private ArrayList<SportsInfoElement.VenuesItem> venues;
    /**
     * Every row uses a single view type, so onCreateViewHolder always builds a VenueViewHolder.
     * getItemViewType returns it.
     */
    private final int viewType = 1100;
    final TabletSportsDetailInfoVenueListFragment fragment;

    public VenueListAdapter2(TabletSportsDetailInfoVenueListFragment fragment, Context context, ArrayList<SportsInfoElement.VenuesItem> venues) {
        this.fragment = fragment;
        this.context = context;
        this.venues = venues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates the same layout against the parent without attaching it, as
        // RecyclerView requires; the viewType argument is not consulted.
        return new VenueViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.tablet_sports_venue_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int listPosition) {
        // Holders of other types and a null list are ignored; listPosition comes from RecyclerView
        // within getItemCount, which is the list size.
        if (baseViewHolder != null && this.venues != null && (baseViewHolder instanceof VenueViewHolder)) {
            SportsInfoElement.VenuesItem item = this.venues.get(listPosition);
            if (item != null) {
                VenueViewHolder holder = (VenueViewHolder) baseViewHolder;
                if (holder.nameView != null) {
                    holder.nameView.setText(item.name);
                }
                if (holder.itemView != null) {
                    // Even positions (0, 2, 4) get one background drawable and odd positions (1,
                    // 3) the other, giving a striped list.
                    if (listPosition % 2 == 0) {
                        holder.itemView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4));
                    } else {
                        holder.itemView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4));
                    }
                    // A new listener is set on each bind, so a recycled row opens the venue it now
                    // shows, not the one it showed before.
                    holder.itemView.setOnClickListener(new VenueAdapterClickListener(this, item));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null venue list counts as zero rows rather than failing.
        return this.venues == null ? 0 : this.venues.size();
    }
}
