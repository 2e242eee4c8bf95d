/*
 * Adds the selected place to the shared places tab state, stored and returned as the same
 * reference with no copy.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Place;

/**
 * State of the places list tab.
 */
public class PlacesListModel extends PlacesChildModel {

    private static final long serialVersionUID = 1L;

    private Place place;

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }
}
