/*
 * Holds the state shared by the places tabs, a numeric screen state and the connection error
 * behind it; the list, what-is-this and olympic park tab models extend it.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;

/**
 * State of a places tab: screenState 0 = empty, 1 = no info, 2 = try again, 3 = data.
 */
public class PlacesChildModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, the empty state; OlympicParkModel sets 3 in its constructor instead.
     */
    private int screenState;
    private TimeoutFragment.ConnectionError screenStateConnectionError;

    public int getScreenState() {
        return screenState;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public TimeoutFragment.ConnectionError getScreenStateConnectionError() {
        return screenStateConnectionError;
    }

    public void setScreenStateConnectionError(TimeoutFragment.ConnectionError screenStateConnectionError) {
        this.screenStateConnectionError = screenStateConnectionError;
    }
}
