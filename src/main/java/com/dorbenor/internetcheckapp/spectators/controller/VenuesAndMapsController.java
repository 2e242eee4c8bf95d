/*
 * Declares the controller for the combined venues and maps screen. It does not extend
 * AbstractController, so onViewPrepared hands it the view, the model and a properties JSON string.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.view.VenuesAndMapsView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesAndMapsModel;

/**
 * Definition methods for controlling the Venue and Map fragment.
 */
public interface VenuesAndMapsController {

    void onViewPrepared(final boolean firstTime, final VenuesAndMapsView view, final VenuesAndMapsModel model,
                        final String propertiesJson);

    VenuesAndMapsModel onSaveInstanceState();

    /**
     * Takes both the request and the result code, unlike the single-argument versions in
     * DetailsMapController and VenuesMapController.
     */
    void onActivityResult(final int requestCode, final int resultCode);

    void onDestroy();

    void onResume();

    void onMapListOptionClick();
}
