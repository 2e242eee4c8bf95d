/*
 * Lists Olympic houses with the generic places binding plus an opening-hours label in its own item
 * layout. It overrides onCreateViewHolder so the holder it returns really is of its own holder
 * type.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import android.widget.TextView;
import unnamed.PlacesGenericViewHolder;

public class OlympicHousesAdapter extends PlacesGenericAdapter<OlympicHousesAdapter.OlympicHousesViewHolder> {
    public OlympicHousesAdapter() {
        super();
    }

    @Override
    public OlympicHousesAdapter.OlympicHousesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_places_noc_houses_item, parent, false);
        // Builds the subclass holder directly instead of relying on the base class's unchecked
        // cast.
        return new OlympicHousesAdapter.OlympicHousesViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(OlympicHousesAdapter.OlympicHousesViewHolder holder, int position) {
        // Base binding runs first (striping, name, address, route and card click), then the hours
        // label is filled from the same PlaceItem.
        super.onBindViewHolder(holder, position);
        PlaceItem item = placeItems.get(position);
        holder.hoursText.setText(item.getOpeningSchedule());
        holder.hoursText.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_text_details));
    }

    public static class OlympicHousesViewHolder extends PlacesGenericViewHolder {
        /**
         * The adapter that created this holder.
         */
        final OlympicHousesAdapter ownerAdapter;
        TextView hoursText;

        public OlympicHousesViewHolder(OlympicHousesAdapter adapter, View v) {
            super(adapter, v);
            this.ownerAdapter = adapter;
            this.hoursText = (TextView) v.findViewById(R.id.event_item_hours);
        }
    }
}
