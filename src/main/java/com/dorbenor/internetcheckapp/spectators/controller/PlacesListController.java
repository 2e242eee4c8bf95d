package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;

/**
 * Definition methods for controlling the info screen related to list of places.
 */
public interface PlacesListController extends PlacesChildController {

    /**
     * Both click callbacks receive the PlaceItem itself, not a list position.
     */
    void onCardClicked(PlaceItem placeItem);

    void onRouteClicked(PlaceItem placeItem);

}
