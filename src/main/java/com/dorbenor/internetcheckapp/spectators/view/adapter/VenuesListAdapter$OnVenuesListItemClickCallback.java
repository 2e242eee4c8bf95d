package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.model.Venue;

/**
 * Receives the venue of a row whose item container was clicked.
 */
public interface VenuesListAdapter$OnVenuesListItemClickCallback {
        void onItemClick(Venue venue);
    }
