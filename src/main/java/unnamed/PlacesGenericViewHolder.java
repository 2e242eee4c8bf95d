/*
 * Holds the views of one place row, each looked up once by id when the holder is built so the
 * adapter can fill them without searching again. The card view is also registered as the parent
 * through the superclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.PlacesGenericAdapter;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.GenericSpectatorsViewHolder;

public class PlacesGenericViewHolder extends GenericSpectatorsViewHolder {

    /**
     * Kept so the holder can reach its owning adapter; the constructor only stores it.
     */
    final PlacesGenericAdapter adapter;
    public RelativeLayout cardView;
    public TextView txvEventName;
    public TextView txvEventAddress;
    public TextView txvTimeEvent;
    public LinearLayout traceRouteContainer;
    public LinearLayout lblTraceRouteContainer;
    public View line;

    public PlacesGenericViewHolder(PlacesGenericAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        cardView = (RelativeLayout) v.findViewById(R.id.card_view);
        txvEventName = (TextView) v.findViewById(R.id.event_item_name);
        txvEventAddress = (TextView) v.findViewById(R.id.event_item_address);
        txvTimeEvent = (TextView) v.findViewById(R.id.event_item_hours);
        traceRouteContainer = (LinearLayout) v.findViewById(R.id.container_trace_route);
        lblTraceRouteContainer = (LinearLayout) v.findViewById(R.id.lnl_places_trace_route_container);
        line = v.findViewById(R.id.line);
        // setParent receives the same card_view looked up again by id, rather than the cardView
        // field assigned above.
        setParent(v.findViewById(R.id.card_view));
    }
}
