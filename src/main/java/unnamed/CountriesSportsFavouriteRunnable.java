/*
 * Runnable that calls FavouriteUtil.requestFavourite with the fragment's activity and the sports
 * request type when it runs, so that request can be handed around as a deferred action.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailInfoSportsListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class CountriesSportsFavouriteRunnable implements Runnable {
    final CountriesDetailInfoSportsListFragment fragment;

    public CountriesSportsFavouriteRunnable(CountriesDetailInfoSportsListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        FavouriteUtil.requestFavourite(this.fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
    }
}
