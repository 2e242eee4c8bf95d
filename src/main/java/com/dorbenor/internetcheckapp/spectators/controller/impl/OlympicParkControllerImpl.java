/*
 * Controller for the Olympic park places screen, built on the places child controller with a new
 * OlympicParkModel. Both of its overrides have empty bodies.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.view.OlympicParkView;
import com.dorbenor.internetcheckapp.spectators.view.model.OlympicParkModel;

public class OlympicParkControllerImpl extends PlacesChildControllerImpl<OlympicParkView, OlympicParkModel> {



    public OlympicParkControllerImpl() {
        super(new OlympicParkModel());
    }

    @Override
    public void setPlacesContentOnDataScreen() {
    }


    @Override
    public void notifyContentChanged(Place place) {
    }


}
