/*
 * Shows a place's "what is this" content in a child view. A place that has this content moves the
 * model to the data state; anything else leads to no info, and the shared updateView then shows
 * the matching view.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.PlacesWhatIsThisController;
import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.model.WhatIsThis;
import com.dorbenor.internetcheckapp.spectators.view.PlacesWhatIsThisView;
import com.dorbenor.internetcheckapp.spectators.view.model.PlacesWhatIsThisModel;

public class PlacesWhatIsThisControllerImpl extends PlacesChildControllerImpl<PlacesWhatIsThisView, PlacesWhatIsThisModel>
        implements PlacesWhatIsThisController {

    public PlacesWhatIsThisControllerImpl() {
        super(new PlacesWhatIsThisModel());
    }

    @Override
    public void notifyContentChanged(Place place) {
        // A missing place or missing content leads to the no-info state, and the previously stored
        // place is left unchanged.
        if (place == null || place.getWhatIsThis() == null) {
            model.setScreenState(1);
        } else {
            model.setPlace(place);
            model.setScreenState(3);
        }
        updateView();
    }

    @Override
    public void setPlacesContentOnDataScreen() {
        Place place = model.getPlace();
        // The place is stored only together with state 3 in this class, so its content is present
        // here; the place type is passed along with the HTML and image URLs.
        WhatIsThis whatIsThis = place.getWhatIsThis();
        view.setPlacesWhatIsThis(whatIsThis.getDescriptionHTML(), whatIsThis.getImagesURL(), place.getType());
        view.scrollViewToTop();
    }

}
