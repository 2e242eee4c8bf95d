/*
 * Key listener that sends the hardware back key to the web view fragment's moveBack, and that
 * method's result decides whether the key event is consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsBaseWebViewFragment;

public class BackKeyListener3 implements View.OnKeyListener {

    final SpectatorsBaseWebViewFragment fragment;

    public BackKeyListener3(SpectatorsBaseWebViewFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Only ACTION_DOWN is handled, so the up event of the same press, and every other key,
        // returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return fragment.moveBack();
        }
        return false;
    }
}
