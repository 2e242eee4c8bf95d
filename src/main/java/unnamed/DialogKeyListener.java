/*
 * On the back key, notifies the supplied click listener with which set to 0 and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final DialogInterface.OnClickListener listener;

    public DialogKeyListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {
                if (this.listener != null) {
                    this.listener.onClick(dialog, 0);
                }
                dialog.dismiss();
            }
        }
        // Returning false leaves the key event unconsumed, so the dialog's default key handling
        // still runs.
        return false;
    }
}
