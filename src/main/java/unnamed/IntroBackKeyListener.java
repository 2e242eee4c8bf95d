/*
 * Dialog key listener that treats Back as a request to leave: it dismisses the dialog and closes
 * the intro activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroBackKeyListener implements DialogInterface.OnKeyListener {
    final IntroActivity activity;

    public IntroBackKeyListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
            // Returning true consumes Back; every other key returns false, so the dialog handles
            // it as usual.
            return true;
        }
        return false;
    }
}
