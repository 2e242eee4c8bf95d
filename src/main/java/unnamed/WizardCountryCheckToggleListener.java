/*
 * Click handler that flips the check state of the country at the adapter's current check position
 * by passing that index and the inverted isChecked value to the fragment's onItemClick.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardCountryData;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardCountryFragment;

public class WizardCountryCheckToggleListener implements View.OnClickListener {
    final WizardCountryFragment fragment;

    public WizardCountryCheckToggleListener(WizardCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = WizardCountryFragment.getAdapter(fragment).getCurrentCheckPosition();
        // The item at currentIndex is cast to WizardCountryData, so that index must exist in the
        // country list.
        boolean toggledState = !((WizardCountryData) WizardCountryFragment.getCountryItems(fragment).get(currentIndex)).isChecked;
        fragment.onItemClick(currentIndex, toggledState);
    }
}
