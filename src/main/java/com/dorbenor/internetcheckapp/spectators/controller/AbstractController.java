package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.view.AbstractView;
import com.dorbenor.internetcheckapp.spectators.view.instancestate.InstanceStateBundle;

/**
 * The base Controller class that shall be extended by all application Controllers.
 */
public interface AbstractController {

    /**
     * Called to evaluate if view is coming from backstack, initialized or restored view.
     *
     * @param view  the view handled by the controller.
     * @param state the Bundle class implementation to validate the view status.
     */
    void onCreate(AbstractView view, InstanceStateBundle state);

    /**
     * Called to save the instance of view state.
     *
     * @param bundle the Bundle implementation needed to save the instance.
     */
    void onSaveInstanceState(InstanceStateBundle bundle);

    /**
     * Called in order to fill all the elements of the view.
     *
     * @param viewFirstTimeCreated true when the view is created for the first time, false when it is
     *                             restored from a saved state.
     */
    void onViewPrepared(boolean viewFirstTimeCreated);
}
