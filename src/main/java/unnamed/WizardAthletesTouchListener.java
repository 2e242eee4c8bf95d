/*
 * Touch listener that hides the keyboard on any touch of its view while the athletes search field
 * has focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;

public class WizardAthletesTouchListener implements View.OnTouchListener {
    final WizardAthletesFragment fragment;

    public WizardAthletesTouchListener(WizardAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (WizardAthletesFragment.getSearchEditText(fragment) != null && WizardAthletesFragment.getSearchEditText(fragment).isFocused()) {
            WizardAthletesFragment.hideKeyboard(fragment);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
