/*
 * Handles the soft keyboard's Done action for the athletes search field by hiding the keyboard
 * when that field has focus.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;

public class WizardAthletesEditorActionListener implements TextView.OnEditorActionListener {
    final WizardAthletesFragment fragment;

    public WizardAthletesEditorActionListener(WizardAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed, even when the field lacks focus; any other action
        // returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (WizardAthletesFragment.getSearchEditText(fragment) != null && WizardAthletesFragment.getSearchEditText(fragment).isFocused()) {
                WizardAthletesFragment.hideKeyboard(fragment);
            }
            handled = true;
        }
        return handled;
    }
}
