package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;

import java.io.InputStream;
import java.util.List;

/**
 * An interface that defines the lifecycle methods and behaviour of the Free Entrance module
 */
public interface FreeEntranceSportController {

    /**
     * Builds the Free Entrance list from the given data stream.
     */
    List<FreeEntranceSport> getFreeEntranceAdapterList(final InputStream inputStream);

    /**
     * Not tied to AbstractController; this is its own view-created hook.
     */
    void onViewCreated(final boolean firstTimeViewCreated);

    void onSportClick(final FreeEntranceSport item);

    /**
     * Returns nothing, so any result reaches the caller only through the given listener.
     */
    void requestCircuitMaps(final OnDataListener listener);
}
