/*
 * Declares the schedule container controller: loading start and result, a retry click, and a flag
 * that disables automatic retrying.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Schedule Container View.
 */
public interface ScheduleContainerController extends AbstractController {

    void onFragmentScheduleLoading();

    void fragmentScheduleLoaded(final boolean loadSuccessful);

    void tryAgainClicked();

    /**
     * Pairs with setDisableAutomaticTryAgain, so implementers hold this flag as state.
     */
    boolean getDisableAutomaticTryAgain();

    void setDisableAutomaticTryAgain(final boolean disableAutomaticTryAgain);
}
