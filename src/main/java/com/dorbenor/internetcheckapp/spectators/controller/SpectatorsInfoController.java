/*
 * Declares the spectators info controller. It does not extend AbstractController and receives its
 * SpectatorsInfoView through onViewCreated.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoView;

/**
 * Definition methods for controlling Spectators Info fragment.
 */
public interface SpectatorsInfoController {

    void onViewCreated(final SpectatorsInfoView infoView, final boolean first);

    void onResume();

    /**
     * This is the only callback here that returns a value, a boolean for the caller.
     */
    boolean onBackPressedNotified();

    void onConfigurationChanged();

    void onItemClicked(final String itemId);

    void onSaveInstanceNotified();

}
