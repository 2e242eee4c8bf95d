package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;

import unnamed.PlacesGenericViewHolder;

public class OlympicHousesAdapter$OlympicHousesViewHolder extends PlacesGenericViewHolder {
        /**
         * Keeps the adapter that created this holder.
         */
        final OlympicHousesAdapter ownerAdapter;
        TextView hoursText;

        public OlympicHousesAdapter$OlympicHousesViewHolder(OlympicHousesAdapter adapter, View v) {
            super(adapter, v);
            this.ownerAdapter = adapter;
            this.hoursText = (TextView) v.findViewById(R.id.event_item_hours);
        }
    }
