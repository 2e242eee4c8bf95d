/*
 * Handles the keyboard Done action on the email field: it hides the keyboard when the email field
 * has focus and reports Done as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment;

public class WizardEmailEditorActionListener implements TextView.OnEditorActionListener {
    final WizardEmailFragment fragment;

    public WizardEmailEditorActionListener(WizardEmailFragment fragment) {this.fragment = fragment;}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (WizardEmailFragment.getEmailEditText(fragment) != null && WizardEmailFragment.getEmailEditText(fragment).isFocused()) {
                WizardEmailFragment.callHideKeyboard(fragment);
            }
            // Done counts as handled even when the field lacks focus, while any other action
            // returns false and gets the default handling.
            handled = true;
        }
        return handled;
    }
}
