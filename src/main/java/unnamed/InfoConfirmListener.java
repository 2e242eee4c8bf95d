/*
 * Dialog button listener that only dismisses the dialog it belongs to; a null dialog is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class InfoConfirmListener implements DialogInterface.OnClickListener {
    public InfoConfirmListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
