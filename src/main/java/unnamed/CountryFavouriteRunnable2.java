/*
 * Runnable passed as the callback of setWizardCountry; when run, it asks FavouriteUtil to request
 * country favourites for the countries list fragment's activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoCountriesListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class CountryFavouriteRunnable2 implements Runnable {
    final CountryFavouriteClickListener2 listener;

    CountryFavouriteRunnable2(CountryFavouriteClickListener2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(listener.adapter.fragment.mActivity, SettingsConstants.REQUEST_TYPE_COUNTRY);
    }
}
