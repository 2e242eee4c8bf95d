package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.model.Venue;

/**
 * Receives the venue of a row whose trace-route control was clicked.
 */
public interface VenuesListAdapter$OnVenueTraceRouteCallback {

        void onTraceRouteClick(Venue venue);
    }
