/*
 * Click handler that calls callSaveEmail on the fragment with false once ViewUtils.isCanClick
 * allows the click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class WizardEmailSubmitClickListener implements View.OnClickListener {
    final WizardEmailFragment fragment;

    public WizardEmailSubmitClickListener(WizardEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks refused by the gate are dropped without saving.
        if (!ViewUtils.isCanClick()) {
            return;
        }
        WizardEmailFragment.callSaveEmail(fragment, false);
    }
}
