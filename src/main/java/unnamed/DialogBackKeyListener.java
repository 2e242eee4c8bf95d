/*
 * Forwards a back key pressed while a dialog is showing to the fragment's onBackPressedInDialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseFragment fragment;

    public DialogBackKeyListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.onBackPressedInDialog();
        }

        // False leaves the key unconsumed, so the dialog's own back handling still runs.
        return false;
    }

}
