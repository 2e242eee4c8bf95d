package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of an olympic park tab.
 */
public class OlympicParkModel extends PlacesChildModel {

    private static final long serialVersionUID = 1L;

    /** A park tab shows its own image and text, which no reply changes, so it starts in the data state. */
    public OlympicParkModel() {
        setScreenState(3);
    }

}
