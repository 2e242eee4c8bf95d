/*
 * A permitted tap finishes the activity that hosts the events popup fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchEventsPopupFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Closes the events popup by finishing its host activity.
 */
public class PopupCloseClickListener implements View.OnClickListener {
    final TorchEventsPopupFragment fragment;

    public PopupCloseClickListener(TorchEventsPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no host activity there is nothing to finish, so the tap is dropped. Refusals from
        // isCanClick are dropped the same way.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            this.fragment.mActivity.finish();
        }
    }
}
