/*
 * Click handler for the torchbearer detail fragment's close control: once a click passes the
 * ViewUtils.isCanClick gate, it finishes the activity stored in the fragment's mActivity.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheBearersDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Closes the torchbearer popup by finishing its host activity.
 */
public class BearersCloseClickListener implements View.OnClickListener {
    final TorchScheBearersDetailFragment fragment;

    public BearersCloseClickListener(TorchScheBearersDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null mActivity makes the click do nothing.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            this.fragment.mActivity.finish();
        }
    }
}
