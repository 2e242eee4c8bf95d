package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.model.Venue;

/**
 * Definition methods for controlling the Venue About fragment.
 */
public interface VenueAboutDetailController extends AbstractController {

    /**
     * Called in order to fill all the elements of the view, the Venue object is expected to get
     * the information.
     *
     * @param venue  the Venue object to get and set the information.
     */
    void onContentDefined(Venue venue);

    void onMapReady();

    void onMapLoaded();

    /**
     * Takes no coordinates, unlike the onMapClick(latitude, longitude) callbacks of the other map
     * controllers.
     */
    void onMapClicked();

}
