/*
 * Text watcher for the email field that shows the delete button while the field holds text and
 * hides it when the field is empty; the before- and after-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment;

public class WizardEmailTextWatcher implements TextWatcher {
    final WizardEmailFragment fragment;

    public WizardEmailTextWatcher(WizardEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both views must exist, otherwise the change is ignored.
        if (WizardEmailFragment.getEmailEditText(fragment) != null && WizardEmailFragment.getDeleteButton(fragment) != null) {
            Editable editable = WizardEmailFragment.getEmailEditText(fragment).getText();
            if (editable.length() > 0) {
                WizardEmailFragment.getDeleteButton(fragment).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space reserved in the layout.
                WizardEmailFragment.getDeleteButton(fragment).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
