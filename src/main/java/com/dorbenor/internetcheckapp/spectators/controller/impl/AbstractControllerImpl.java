/*
 * Base controller that ties a view to a serializable model and carries that model across view
 * recreation. onCreate stores the view, swaps in the model saved in the bundle when one exists,
 * then calls the subclass hook with whether this is a first creation. onSaveInstanceState writes
 * the model back under the key the model itself supplies, so saving and restoring must use the
 * same model type.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.view.AbstractView;
import com.dorbenor.internetcheckapp.spectators.view.instancestate.InstanceStateBundle;
import com.dorbenor.internetcheckapp.spectators.view.model.AbstractModel;

public abstract class AbstractControllerImpl<V extends AbstractView, M extends AbstractModel> implements AbstractController {

    public V view;
    public M model;

    public AbstractControllerImpl(M model) {
        this.model = model;
    }

    @Override
    public void onCreate(AbstractView view, InstanceStateBundle bundle) {
        this.view = (V) view;
        restoreModel(bundle);
        // A null bundle means nothing was saved, so the view is treated as created for the first
        // time.
        onViewPrepared(bundle == null);
    }

    @Override
    public abstract void onViewPrepared(boolean viewFirstTimeCreated);

    @Override
    public void onSaveInstanceState(InstanceStateBundle bundle) {
        if (bundle != null) {
            bundle.putSerializable(model.getBundleKey(), model);
        }
    }

    /**
     * If it is not the first time the view is created, we recover the saved model
     */
    private void restoreModel(InstanceStateBundle bundle) {
        if (bundle != null) {
            // The key comes from the constructor's model before the restored instance replaces it.
            model = (M) bundle.getSerializable(model.getBundleKey());
        }
    }
}
