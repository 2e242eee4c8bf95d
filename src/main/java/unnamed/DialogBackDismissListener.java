/*
 * Dismisses a dialog when the back key arrives and reports the key as handled.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackDismissListener implements DialogInterface.OnKeyListener {
    public DialogBackDismissListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Any back-key event, press or release, is consumed; a null dialog still returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {
                dialog.dismiss();
            }
            result = true;
        }

        return result;
    }
}
