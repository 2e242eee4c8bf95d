/*
 * Runnable passed by CountryFavouriteClickListener to PreferenceHelper.setWizardCountry. When run,
 * it asks FavouriteUtil to request country-type favourites for the activity of the listener's
 * fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class CountryFavouriteTask implements Runnable {
    final CountryFavouriteClickListener clickListener;

    CountryFavouriteTask(CountryFavouriteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(clickListener.fragment.mActivity, SettingsConstants.REQUEST_TYPE_COUNTRY);
    }
}
