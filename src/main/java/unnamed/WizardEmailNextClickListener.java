/*
 * Click handler that only hides the keyboard through callHideKeyboard, with no
 * ViewUtils.isCanClick gate and no save.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment;

public class WizardEmailNextClickListener implements View.OnClickListener {
    final WizardEmailFragment fragment;

    public WizardEmailNextClickListener(WizardEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WizardEmailFragment.callHideKeyboard(fragment);
    }
}
