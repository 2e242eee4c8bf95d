/*
 * Work handed to PreferenceHelper.setWizardCountry by WizardCountryClickListener. When run, it
 * requests country-type favourites for the owning activity, reaching the fragment through the
 * listener's adapter.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoCountriesListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class FavouriteRequestTask3 implements Runnable {
    final WizardCountryClickListener parent;

    FavouriteRequestTask3(WizardCountryClickListener parent) {
        this.parent=parent;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(SportsDetailInfoCountriesListFragment.getOwnerActivity(parent.adapter.fragment), SettingsConstants.REQUEST_TYPE_COUNTRY);
    }
}
