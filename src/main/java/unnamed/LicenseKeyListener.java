/*
 * Dialog key handler that closes the dialog on the back key and consumes the key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class LicenseKeyListener implements DialogInterface.OnKeyListener
{
    final BaseFragment fragment;

    public LicenseKeyListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;

        // Back is consumed on both key-down and key-up, so dismiss runs once for each; any other
        // key returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(dialog != null) {
                dialog.dismiss();
            }

            handled = true;
        }

        return handled;
    }
}
