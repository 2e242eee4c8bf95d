/*
 * Shared controller for the child views of the places screen: it keeps an integer screen state in
 * the model and turns it into one of four view modes. The subclasses set the state and then call
 * updateView, which runs the abstract content hook only when the state is data content.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.PlacesChildController;
import com.dorbenor.internetcheckapp.spectators.view.PlacesChildView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.PlacesChildModel;

public abstract class PlacesChildControllerImpl<V extends PlacesChildView, M extends PlacesChildModel> extends AbstractControllerImpl<V, M> implements PlacesChildController {

    public PlacesChildControllerImpl(M model) {
        super(model);
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {
        // Binds and notifies the view before updateView, so the state stored in the model is shown
        // on the bound views.
        view.bindViews();
        view.notifyViewPrepared();
        updateView();
    }

    @Override
    public void onShowTryAgainView(TimeoutFragment.ConnectionError connectionError) {
        // Stores the state and the error to show but leaves the display unchanged until updateView
        // next runs.
        model.setScreenState(2);
        model.setScreenStateConnectionError(connectionError);
    }

    @Override
    public void onShowNoInfoView() {
        model.setScreenState(1);
    }

    protected void updateView() {
        switch (model.getScreenState()) {
            case 0: // empty screen
                view.showEmptyScreenView();
                break;
            case 1: // no info
                view.showNoInfoView();
                break;
            case 2: // try again
                view.showTryAgainView(model.getScreenStateConnectionError());
                break;
            case 3: // data content
                // The content is filled in before the data view is shown.
                setPlacesContentOnDataScreen();
                view.showPlacesChildDataContentView();
                break;
            default:
                break;
        }
    }

    /**
     * Called only from updateView for state 3; subclasses read the place stored in their model.
     */
    public abstract void setPlacesContentOnDataScreen();
}
