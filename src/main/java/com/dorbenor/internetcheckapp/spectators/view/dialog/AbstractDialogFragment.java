/*
 * Forwards a dialog fragment's view creation and state saving to the controller each subclass
 * supplies, pairing both calls with a state bundle extracted under one class-name key.
 */
package com.dorbenor.internetcheckapp.spectators.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.view.AbstractView;
import com.dorbenor.internetcheckapp.spectators.view.instancestate.InstanceStateBundle;

public abstract class AbstractDialogFragment extends DialogFragment implements AbstractView {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getController().onCreate(this,
                InstanceStateBundle.extractInstanceStateBundle(savedInstanceState, getStateKey()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getController()
                .onSaveInstanceState(InstanceStateBundle.extractInstanceStateBundle(outState, getStateKey()));
    }

    /**
     * @return key for saving this instance states in the bundle
     */
    private String getStateKey() {
        // The key is the runtime subclass's fully qualified name, so saving and restoring for the
        // same subclass use the same key.
        return getClass().getName();
    }

    /**
     * Both callbacks call this, so it must return a non-null controller by the time the view is
     * created.
     */
    protected abstract AbstractController getController();

}
