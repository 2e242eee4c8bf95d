/*
 * Declares the Places module controller. It does not extend AbstractController, so it defines its
 * own creation, saving and destruction callbacks.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.view.model.PlacesModel;

/**
 * The specific controller definition class for Places module.
 */
public interface PlacesController {

    void onContentDefined(boolean resetModel, String type);

    void onBaseViewCreated(boolean firstTime);

    /**
     * Takes no bundle; the PlacesModel it returns is the state to keep.
     */
    PlacesModel onSaveInstanceState();

    void onChildFragmentReady();

    void onDestroy();

    void onTryAgainClicked();
}
