package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

/**
 * After the favourite country is saved, requests favourites for code "013001".
 */
class CountryFavouriteTask implements Runnable {
    final CountryFavouriteClickListener holder;

    CountryFavouriteTask(CountryFavouriteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(holder.fragment.mActivity, "013001");
    }
}
