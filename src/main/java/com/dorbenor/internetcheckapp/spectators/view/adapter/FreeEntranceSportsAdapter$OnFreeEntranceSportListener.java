package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;

/**
 * Callback for a tap on a sport row.
 */
public interface FreeEntranceSportsAdapter$OnFreeEntranceSportListener {
        void onSportClick(FreeEntranceSport sport);
    }
