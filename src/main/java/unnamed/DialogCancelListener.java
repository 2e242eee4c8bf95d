/*
 * Turns a dialog cancel into a click callback on the supplied listener with which set to 0, and
 * does nothing when no listener was given.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogInterface.OnClickListener listener;

    public DialogCancelListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onClick(dialog, 0);
        }
    }
}
