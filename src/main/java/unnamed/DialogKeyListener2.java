/*
 * Back key handler for a custom dialog fragment. It closes the dialog the same way the confirm
 * button does: either a direct dismiss, or a call to the fragment's close listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;

public class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    final CustomDialogFragment fragment;

    public DialogKeyListener2(CustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN means one close per press; the matching ACTION_UP and all
        // other keys return false, so default handling still runs for them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (CustomDialogFragment.getDialogCloseListener(fragment) == null)
                dialog.dismiss();
            else
                CustomDialogFragment.getDialogCloseListener(fragment).onDialogCloseEvent();
            // Returning true consumes the back press, so the dialog's own default back handling
            // does not also run.
            return true;
        }
        return false;
    }
}
