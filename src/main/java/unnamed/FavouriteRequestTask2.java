/*
 * Runnable passed to the favourite country setter; when it runs, it sends a country-type favourite
 * request through FavouriteUtil using the list fragment's activity, read at run time.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class FavouriteRequestTask2 implements Runnable{
    final CountryViewHolder holder;

    FavouriteRequestTask2(CountryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(holder.owner.fragment.mActivity, SettingsConstants.REQUEST_TYPE_COUNTRY);
    }
}
