/*
 * Keeps the venue details screen's state so the screen can be rebuilt: the venue shown, whether
 * its data finished loading, the last screen state and connection error, and the selected tab.
 * Each field is a plain stored value with no checks or copies.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;

/**
 * State of the venue details screen.
 */
public class VenuesDetailsModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private Venue venue;
    private boolean venueDataLoadingFinished;
    /**
     * Null until set, so a reader must handle null as well as the three enum values.
     */
    private ScreenState lastScreenState;
    /**
     * Also null until set, both in a fresh model and while no error has been stored.
     */
    private TimeoutFragment.ConnectionError lastConnectionError;
    /**
     * Read through getLastTabSelected and written through setTabSelected; despite the different
     * names both use this field, which starts at 0.
     */
    private int tabSelected;

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public boolean isVenueDataLoadingFinished() {
        return venueDataLoadingFinished;
    }

    public void setVenueDataLoadingFinished(boolean venueDataLoadingFinished) {
        this.venueDataLoadingFinished = venueDataLoadingFinished;
    }

    public ScreenState getLastScreenState() {
        return lastScreenState;
    }

    public void setLastScreenState(ScreenState lastScreenState) {
        this.lastScreenState = lastScreenState;
    }

    public TimeoutFragment.ConnectionError getLastConnectionError() {
        return lastConnectionError;
    }

    public void setLastConnectionError(TimeoutFragment.ConnectionError lastConnectionError) {
        this.lastConnectionError = lastConnectionError;
    }

    public int getLastTabSelected() {
        return tabSelected;
    }

    public void setTabSelected(int tabSelected) {
        this.tabSelected = tabSelected;
    }

    /**
     * The screen last shown, restored after a configuration change.
     */
    public enum ScreenState {
        DATA_SCREEN, EMPTY_SCREEN, NO_CONNECTION_SCREEN
    }
}
