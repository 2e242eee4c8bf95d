/*
 * Runnable that, when run, asks FavouriteUtil to request athlete favourites for the athlete list
 * fragment's activity, which it reaches through the click listener, that listener's adapter and
 * the adapter's fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class AthleteFavouriteRunnable implements Runnable {
    final AthleteFavouriteClickListener3 clickListener;

    AthleteFavouriteRunnable(AthleteFavouriteClickListener3 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(clickListener.adapter.fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
    }
}
