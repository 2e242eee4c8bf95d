/*
 * Holds one row's views, found once by id in the inflated row so that binding need not search
 * again: the item container, its title text and its divider.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchVenuesListAdapter;

/**
 * One venue row of the events popup (the events row layout).
 */
public class TorchVenueViewHolder extends RecyclerView.ViewHolder {
    final TorchVenuesListAdapter adapter;
    public View itemLayout;
    /**
     * Cast to CustomTextView; the row layout's title must be of that type, or construction throws
     * ClassCastException.
     */
    public CustomTextView nameText;
    public View secondaryView;

    public TorchVenueViewHolder(TorchVenuesListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemLayout = view.findViewById(R.id.tc_events_item_container);
        this.nameText = (CustomTextView) view.findViewById(R.id.tc_events_item_title);
        this.secondaryView = view.findViewById(R.id.tc_events_item_divider);
    }
}
