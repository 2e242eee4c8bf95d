/*
 * Generic places list adapter: setPlaceItems sets placeItems and showTraceRoute together, and each
 * bind fills the name, schedule, address, an optional trace-route control and the card's
 * clickability from one PlaceItem. The layout depends on phone versus tablet, and click listeners
 * are created per position with a reference back to this adapter. Binding reads getContext, so
 * setContext must be called before items are shown.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.Collections;
import java.util.List;

import unnamed.PlacesGenericItemClickListener;
import unnamed.PlacesGenericRouteClickListener;
import unnamed.PlacesGenericViewHolder;

public class PlacesGenericAdapter<T extends PlacesGenericViewHolder> extends GenericSpectatorsAdapter<T> {

    /**
     * Public target for card and route clicks; stays null until setOnHaveFunEventClickListener.
     */
    public PlacesGenericAdapter.OnPlacesClickListener onEventClicked;
    /**
     * Starts empty, so getItemCount is 0 until setPlaceItems is called.
     */
    public List<PlaceItem> placeItems = Collections.emptyList();
    /**
     * Combined with each item's location to decide whether the route control shows.
     */
    private boolean showTraceRoute;

    public void setOnHaveFunEventClickListener(PlacesGenericAdapter.OnPlacesClickListener eventsListItemCardClick) {
        this.onEventClicked = eventsListItemCardClick;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewId;
        DeviceUtil deviceUtil = DeviceUtil.getInstance(parent.getContext());
        if (deviceUtil.isSmartPhone()) {
            viewId = R.layout.fragment_places_list_item;
        } else {
            viewId = R.layout.fragment_places_list_item_xlarge;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        // The cast is unchecked, so a subclass whose T is a narrower holder type must override
        // this method, as OlympicHousesAdapter does.
        return (T) new PlacesGenericViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        super.onBindViewHolder(holder, position);
        SBDebugLog.e("PlacesGenericAdapter", "---------------------------");
        SBDebugLog.e("PlacesGenericAdapter", "onBindViewHolder");

        PlaceItem item = placeItems.get(position);

        int topMargin = 0;
        if (position == 0) {
            // With the pixel unit, applyDimension returns the value unchanged, so topMargin equals
            // the dimension that getDimension has already resolved to pixels.
            topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.places_item_first_item_padding_top), getContext().getResources().getDisplayMetrics());
        }

        // Fresh params with margins reset on every bind, so a recycled first-row holder loses its
        // top margin at other positions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                holder.cardView.getLayoutParams());
        layoutParams.setMargins(0, topMargin, 0, 0);
        holder.cardView.setLayoutParams(layoutParams);
        holder.txvEventName.setText(item.getName());
        holder.txvEventName.setTextColor(ContextCompat.getColor(getContext(),
                R.color.color_555555));

        String openingSchedule = item.getOpeningSchedule();

        // INVISIBLE keeps the line's space, so the card layout holds when the schedule is null,
        // blank or whitespace.
        if (openingSchedule == null || openingSchedule.trim().equals("")) {
            holder.txvTimeEvent.setVisibility(View.INVISIBLE);
        } else {
            holder.txvTimeEvent.setVisibility(View.VISIBLE);
            holder.txvTimeEvent.setText(openingSchedule);
            holder.txvTimeEvent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9a9a9a));
        }

        String address = item.getAddress();
        if (address == null || address.trim().isEmpty()) {
            holder.txvEventAddress.setVisibility(View.INVISIBLE);
        } else {
            holder.txvEventAddress.setVisibility(View.VISIBLE);
            holder.txvEventAddress.setText(item.getAddress());
            holder.txvEventAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9a9a9a));
        }

        // Hide trace route
        int visibilityTraceRoute = showTraceRoute && item.getLocation() != null ?
                View.VISIBLE : View.GONE;
        // The label shows only when showTraceRoute is on and the item has a location; the
        // container is reset to visible because a recycled holder may have been hidden below.
        holder.lblTraceRouteContainer.setVisibility(visibilityTraceRoute);
        holder.traceRouteContainer.setVisibility(View.VISIBLE);
        if (holder.line != null)
            holder.line.setVisibility(View.VISIBLE);

        // Phones make the whole route container tappable, tablets only the label; the listener
        // captures this position.
        if (DeviceUtil.getInstance(getContext()).isSmartPhone()) {
            holder.traceRouteContainer.setOnClickListener(onTraceRouteClickListener(position));
        } else {
            holder.lblTraceRouteContainer.setOnClickListener(onTraceRouteClickListener(position));
        }

        // Verifies if the trace route option is visible
        if (visibilityTraceRoute == View.GONE) {
            // setOnClickListener above makes the view clickable, so clickable is cleared after it
            // when the route is hidden.
            holder.traceRouteContainer.setBackgroundResource(android.R.color.transparent);
            holder.traceRouteContainer.setClickable(false);

            // When the card has not address
            if (address == null || address.trim().isEmpty()) {
                if (holder.line != null)
                    holder.line.setVisibility(View.INVISIBLE);
                // With neither route nor address, the block and its line are hidden but keep their
                // space.
                holder.traceRouteContainer.setVisibility(View.INVISIBLE);
            }
        }

        // verifies if there is a valid link
        if (hasValidLink(item)) {
            // Set explicitly because a recycled holder may have been made non-clickable by an
            // earlier item.
            holder.getParent().setClickable(true);
            holder.getParent().setOnClickListener(onCardClickListener(position));
        } else {
            holder.getParent().setClickable(false);
        }
    }

    private boolean hasValidLink(PlaceItem item) {
        boolean hasValidLink = false;
        // Cultural and sponsor places use the external link, NOC houses and live sites the
        // internal one; any other type yields false, and a null type throws. isNetworkUrl accepts
        // only http and https URLs.
        if (item.getType().equals("cultural")
                || item.getType().equals("sponsors")) {
            hasValidLink = URLUtil.isNetworkUrl(item.getExternalLink());
        } else if (item.getType().equals("nochouses")
                || item.getType().equals("livesites")) {
            hasValidLink = URLUtil.isNetworkUrl(item.getInternalLink());
        }
        return hasValidLink;
    }

    @Override
    public int getItemCount() {
        // Counts only place items; this adapter has no header slot.
        return placeItems.size();
    }

    public void setPlaceItems(List<PlaceItem> items, boolean showTracerRoute) {
        // Replaces the list and the route flag together; rows already bound keep their old content
        // until they are bound again.
        this.placeItems = items;
        this.showTraceRoute = showTracerRoute;
    }

    protected View.OnClickListener onCardClickListener(int position) {
        return new PlacesGenericItemClickListener(this, position);
    }

    protected View.OnClickListener onTraceRouteClickListener(int position) {
        return new PlacesGenericRouteClickListener(this, position);
    }

    // Listener for items
    public interface OnPlacesClickListener {
        void onCardClicked(PlaceItem item);
        void onRouteClicked(PlaceItem item);
    }
}
