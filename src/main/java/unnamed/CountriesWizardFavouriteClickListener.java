/*
 * Favourite-country toggle backed by the stored wizard country. A selected view is cleared and an
 * empty code is stored. An unselected view stores the fragment's NOC code, unless a country is
 * already stored; then a toast is shown and nothing changes. After any change, setWizardCountry
 * receives a CountriesWizardFavouriteRunnable.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;

public class CountriesWizardFavouriteClickListener implements View.OnClickListener {
    final CountriesDetailFragment fragment;

    public CountriesWizardFavouriteClickListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The selection is read before anything changes, because every later branch depends on the
        // prior state.
        boolean wasSelected = view.isSelected();
        boolean hasWizardCountry;
        if(!TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardCountry())) {
            hasWizardCountry = true;
        } else {
            hasWizardCountry = false;
        }

        // Only one favourite country may be chosen at a time.
        if(hasWizardCountry && !wasSelected) {
            if(this.fragment.mActivity != null) {
                // No toast is shown when the fragment has no activity.
                Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getResources().getString(R.string.wizard_country_max_toast), Toast.LENGTH_SHORT).show();
            }
        } else {
            boolean nowSelected;
            if(wasSelected) {
                nowSelected = false;
            } else {
                nowSelected = true;
            }

            // Example: with nothing stored and the view unselected, the view becomes selected and
            // the NOC code is stored; pressing again clears the view and stores "".
            view.setSelected(nowSelected);
            String nocCode;
            if(wasSelected) {
                nocCode = "";
            } else {
                nocCode = CountriesDetailFragment.getNocCode(this.fragment);
            }

            PreferenceHelper.getInstance().setWizardCountry(nocCode, new CountriesWizardFavouriteRunnable(this));
        }

    }
}
