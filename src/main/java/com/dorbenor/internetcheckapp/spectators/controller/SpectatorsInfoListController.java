package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the spectators info list.
 */
public interface SpectatorsInfoListController extends AbstractController {

    /**
     * Items are identified by sport code, the same key savePosition takes.
     */
    void onItemSelected(final String sportCode);

    void onConfigurationChanged();

    void cleanItemSelected();

    void savePosition(final String sportCode);

}
