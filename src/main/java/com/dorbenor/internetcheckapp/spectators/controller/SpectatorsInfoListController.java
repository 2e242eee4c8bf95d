package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the spectators info list.
 */
public interface SpectatorsInfoListController extends AbstractController {

    /**
     * Items are identified by their item id, the same key savePosition takes.
     */
    void onItemSelected(final String itemSelected);

    void onConfigurationChanged();

    void cleanItemSelected();

    void savePosition(final String itemSelected);

}
