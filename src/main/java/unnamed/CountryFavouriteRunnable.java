/*
 * Runnable handed to PreferenceHelper.setWizardCountry by CountryViewHolder2.toggleFavourite. When
 * run, it calls FavouriteUtil.requestFavourite for the country request type with the activity of
 * the fragment that owns the holder's adapter.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class CountryFavouriteRunnable implements Runnable {
    
    final CountryViewHolder2 holder;
    
    CountryFavouriteRunnable(CountryViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(
                holder.adapter.fragment.mActivity,
                SettingsConstants.REQUEST_TYPE_COUNTRY);
    }
}
