/*
 * Confirm button handler for a custom dialog fragment. On a permitted click with a non-null
 * dialog, it dismisses the dialog itself only when the fragment has no close listener. Otherwise
 * it calls that listener's onDialogCloseEvent and leaves the dialog open here.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class DialogConfirmClickListener implements View.OnClickListener {
    final CustomDialogFragment fragment;

    final Dialog dialog;

    public DialogConfirmClickListener(CustomDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && dialog != null) {
            // The listener is fetched again for the call below, so both reads must see the same
            // listener.
            if (CustomDialogFragment.getDialogCloseListener(fragment) == null)
                dialog.dismiss();
            else
                CustomDialogFragment.getDialogCloseListener(fragment).onDialogCloseEvent();
        }
    }
}
