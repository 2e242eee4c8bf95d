/*
 * Callback that the favourite-country click listener passes to setWizardCountry. When run, it
 * requests a country favourite through FavouriteUtil, reaching the activity through the listener's
 * fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class CountriesWizardFavouriteRunnable implements Runnable {
    final CountriesWizardFavouriteClickListener clickListener;

    CountriesWizardFavouriteRunnable(CountriesWizardFavouriteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void run() {
        FavouriteUtil.requestFavourite(this.clickListener.fragment.mActivity, SettingsConstants.REQUEST_TYPE_COUNTRY);
    }
}
