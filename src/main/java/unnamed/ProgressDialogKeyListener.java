/*
 * Sends a back key on the progress dialog to the fragment of the ShowProgressRunnable that built
 * the dialog, returning false so the key is not consumed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressDialogKeyListener implements DialogInterface.OnKeyListener{

    final ShowProgressRunnable owner;

    ProgressDialogKeyListener(ShowProgressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.fragment.onBackPressedInDialog();
        }

        return false;
    }

}
