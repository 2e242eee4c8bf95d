/*
 * Adapter for a route day's stops under the header view. setItems replaces the list and refreshes
 * it, and every row uses one holder type that binds a stop's formatted time and its location name.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchItineraryFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchItineraryElement.ItineraryElem;

import java.util.ArrayList;

/**
 * The stops of a route day under the collapsing header: time and place.
 */
public class ItineraryListAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    final TorchItineraryFragment fragment;
    final View.OnClickListener listener;
    private ArrayList<ItineraryElem> items = new ArrayList<>();

    public ItineraryListAdapter(TorchItineraryFragment fragment, Activity activity, View headerView, View.OnClickListener listener) {
        super(activity, headerView);
        this.fragment = fragment;
        this.listener = listener;
    }

    public void setItems(ArrayList<ItineraryElem> items) {
        // A null list becomes an empty one, so the count and lookups stay valid; a non-null list
        // is kept by reference.
        this.items = (items != null) ? items : new ArrayList<ItineraryElem>();
        notifyDataSetChanged();
    }

    @Override
    public int getBaseItemCount() {
        return items.size();
    }

    @Override
    public int getBaseViewType(int position) {
        // There is only one view type, so onCreateBaseViewHolder ignores viewType.
        return 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items.get(position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ItineraryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_itinerary_list_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // Positions index the items list directly, within the range given by getBaseItemCount.
        holder.setBindViewHolder(items.get(position), position);
    }

    /**
     * A static nested holder, so it holds no reference to the adapter.
     */
    static class ItineraryHolder extends BaseItemViewHolder<ItineraryElem> {
        ItineraryHolder(View view) {
            super(view);
        }

        /**
         * Looks up both text views on every bind and formats the datetime with TimeUtility's
         * time-only format; both views must be CustomTextView or the cast throws.
         */
        @Override
        public void setBindViewHolder(ItineraryElem stop, int position, Object... extra) {
            ((CustomTextView) itemView.findViewById(R.id.time_text)).setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), stop.datetime));
            ((CustomTextView) itemView.findViewById(R.id.tc_itinerary_item_location)).setText(stop.locationName);
        }
    }
}
