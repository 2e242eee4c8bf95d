package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;

// Listener for items
public interface PlacesGenericAdapter$OnPlacesClickListener {
        /**
         * Receives the item of the tapped card or route link.
         */
        void onCardClicked(PlaceItem item);
        void onRouteClicked(PlaceItem item);
    }
