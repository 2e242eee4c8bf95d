/*
 * View holder for the events list adapter. It looks up the row container, title text and divider
 * once, when the row is created, so binding code can set them without searching the view tree
 * again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchEventsListAdapter;

/**
 * One event row of the events popup.
 */
public class EventItemHolder extends RecyclerView.ViewHolder {
    final TorchEventsListAdapter adapter;
    public View container;
    public CustomTextView titleText;
    public View divider;

    public EventItemHolder(TorchEventsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.container = view.findViewById(R.id.tc_events_item_container);
        // The cast requires the title view in the row layout to be a CustomTextView; any other
        // type throws ClassCastException while the holder is built.
        this.titleText = (CustomTextView) view.findViewById(R.id.tc_events_item_title);
        this.divider = view.findViewById(R.id.tc_events_item_divider);
    }
}
