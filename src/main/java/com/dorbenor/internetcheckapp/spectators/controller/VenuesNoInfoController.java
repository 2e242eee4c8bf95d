package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling Venues No Info view.
 */
public interface VenuesNoInfoController extends AbstractController {

    /**
     * Receives a plain int, not the TimeoutFragment.ConnectionError used by PlacesChildController.
     */
    void onPostCreate(int noInfoMsgId);

}
