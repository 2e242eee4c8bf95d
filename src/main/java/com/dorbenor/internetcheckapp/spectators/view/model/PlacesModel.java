/*
 * Holds the places screen state: an event string, an initialization stage number, the current
 * place and a what-is-this image size, each behind a plain getter and setter with no checks.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Place;

/**
 * State of the places screen.
 */
public class PlacesModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private String event;
    /**
     * Starts at 0; the class attaches no meaning to any value and accepts whatever callers set.
     */
    private int initializationStage;
    private Place place;
    /**
     * Kept as a String rather than a number, and null until set.
     */
    private String whatIsThisImageSize;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getInitializationStage() {
        return initializationStage;
    }

    public void setInitializationStage(int initializationStage) {
        this.initializationStage = initializationStage;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public String getWhatIsThisImageSize() {
        return whatIsThisImageSize;
    }

    public void setWhatIsThisImageSize(String whatIsThisImageSize) {
        this.whatIsThisImageSize = whatIsThisImageSize;
    }
}
