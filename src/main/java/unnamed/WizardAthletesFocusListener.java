/*
 * Copies focus changes of the watched view onto the selected state of the given ImageView, so the
 * icon's selected drawable follows whether that view has focus.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;

public class WizardAthletesFocusListener implements View.OnFocusChangeListener {
    final WizardAthletesFragment fragment;
    final ImageView view;

    public WizardAthletesFocusListener(WizardAthletesFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        view.setSelected(hasFocus);
    }
}
