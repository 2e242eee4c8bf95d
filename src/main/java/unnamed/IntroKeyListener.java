/*
 * Dialog key listener that never consumes a key: returning false leaves every key, Back included,
 * to the dialog's default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroKeyListener implements DialogInterface.OnKeyListener {
    final IntroActivity activity;
    public IntroKeyListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
