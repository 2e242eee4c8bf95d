package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;

/**
 * Definition methods for controlling the Places Child fragment.
 */
public interface PlacesChildController extends AbstractController {

    /**
     * Called in order to inform to any component that the content shall be refresh it according the selected die and
     * type of place.
     *
     * @param place the place whose content is shown.
     */
    void notifyContentChanged(Place place);

    /**
     * Called in order to show the no info view, available when no data are gotten from the service.
     */
    void onShowNoInfoView();

    /**
     * Called in order to show the try again view, this view is displayed when in case of connection error.
     *
     * @param error the connection error to be translated.
     */
    void onShowTryAgainView(TimeoutFragment.ConnectionError error);

}
