/*
 * Toggles whether the shown country is the single favourite country. The clicked view's selected
 * state stands for "this country is the favourite", and the choice is stored through
 * PreferenceHelper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

public class CountryFavouriteClickListener implements View.OnClickListener {
    final TabletCountriesDetailFragment fragment;

    public CountryFavouriteClickListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Selected means this view currently marks the country as favourite.
        boolean old = v.isSelected();
        // Any stored country counts, not only this one, so selecting a second country is refused
        // while deselecting is always allowed.
        boolean existCountry = !TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardCountry());
        // only one favourite country may be set
        if (existCountry && !old) {
            // The toast is skipped when the fragment has no activity, but the click is still
            // refused.
            if (fragment.mActivity != null)
                Toast.makeText(fragment.mActivity, fragment.mActivity.getResources().getString(R.string.wizard_country_max_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        v.setSelected(!old);
        // Deselecting stores an empty string, clearing the favourite; selecting stores this
        // fragment's NOC code.
        String newCountryCode = old ? "" : TabletCountriesDetailFragment.getNocCode(fragment);
        // The task is handed to setWizardCountry so favourites can be requested through
        // FavouriteUtil.
        PreferenceHelper.getInstance().setWizardCountry(newCountryCode, new CountryFavouriteTask(this));

    }
}
