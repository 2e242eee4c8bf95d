/*
 * Routes a custom dialog button click either to a supplied dialog click listener or, when none was
 * given, straight to dismissal.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.dialog.CustomDialog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * dialog listener
 */
public class DialogButtonListener implements View.OnClickListener {
    /** dialog */
    final CustomDialog dialog;
    /** listener */
    final DialogInterface.OnClickListener listener;

    /**
     * constructor
     * @param customDialog
     * @param onClickListener
     */
    public DialogButtonListener(CustomDialog customDialog, DialogInterface.OnClickListener onClickListener) {
        this.dialog = customDialog;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Clicks for which ViewUtils.isCanClick returns false are ignored entirely.
        if (ViewUtils.isCanClick()) {
            if (listener != null) {
                // The clicked view's id is passed as the which argument, so the listener tells
                // buttons apart by view id; this branch does not dismiss the dialog.
                listener.onClick(dialog, view.getId());
            } else {
                dialog.dismiss();
            }
        }
    }
}
