/*
 * Runnable that calls FavouriteUtil.requestFavourite for the sports request type with the activity
 * of a TabletCountriesDetailInfoSportsListFragment. It holds only the owning fragment and reads
 * that fragment's activity when it runs, not when it is created.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailInfoSportsListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class SportsFavouriteRunnable2 implements Runnable {
    
    final TabletCountriesDetailInfoSportsListFragment fragment;
    
    public SportsFavouriteRunnable2(TabletCountriesDetailInfoSportsListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(
                fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
    }
}
