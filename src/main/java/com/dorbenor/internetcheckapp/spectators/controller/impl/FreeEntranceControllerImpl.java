/*
 * Prepares the free entrance screen once its content is known. It binds the view, saves the event
 * string in the spectator preferences, and then sets up the tabs.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.FreeEntranceController;
import com.dorbenor.internetcheckapp.spectators.view.util.FreeEntranceView;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;

/**
 *  Implementation of the {@link FreeEntranceController}.
 *
 */
public class FreeEntranceControllerImpl implements FreeEntranceController {

    private final SpectatorsPreferences preferences;

    private final FreeEntranceView view;

    public FreeEntranceControllerImpl(SpectatorsPreferences preferences, FreeEntranceView view) {
        this.preferences = preferences;
        this.view = view;
    }

    @Override
    public void onContentDefined(String event) {
        view.bindView();
        // The event is written to preferences before setupTabs is called, and after the view is
        // bound.
        storeEvent(event);
        view.setupTabs();
    }

    private void storeEvent(String event) {
        preferences.setEvent(event);
    }
}
