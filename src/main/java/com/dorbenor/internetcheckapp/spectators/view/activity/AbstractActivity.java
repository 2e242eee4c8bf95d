/*
 * Base activity that passes its lifecycle to a controller supplied by the subclass. After creation
 * and whenever state is saved, it gives the controller the slice of the saved-state bundle filed
 * under the concrete class's name. On phones it also locks the screen to portrait.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.GoogleAPIActivity;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.view.AbstractView;
import com.dorbenor.internetcheckapp.spectators.view.instancestate.InstanceStateBundle;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

@SuppressWarnings("PMD.CallSuperFirst")
public abstract class AbstractActivity extends GoogleAPIActivity implements AbstractView {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after super.onPostCreate and therefore after the subclass's onCreate, so
        // getController() must already return a non-null controller by this point.
        getController().onCreate(this, InstanceStateBundle.extractInstanceStateBundle(savedInstanceState, getStateKey()));
        if (DeviceUtil.getInstance(getApplicationContext()).isSmartPhone()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outStateBundle) {
        super.onSaveInstanceState(outStateBundle);
        getController().onSaveInstanceState(InstanceStateBundle.extractInstanceStateBundle(outStateBundle, getStateKey()));
    }

    protected abstract AbstractController getController();

    /**
     * The fully qualified class name is used as the key, so each concrete activity class reads and
     * writes its own slot in the bundle.
     */
    private String getStateKey() {
        return this.getClass().getName();
    }

}
