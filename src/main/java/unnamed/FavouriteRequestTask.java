/*
 * Runnable that the favourite click listener hands to PreferenceHelper. When run, it requests the
 * athlete favourites through FavouriteUtil, reaching the activity through the owning listener's
 * fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class FavouriteRequestTask implements Runnable{
    final AthleteFavouriteClickListener owner;

    FavouriteRequestTask(AthleteFavouriteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(owner.fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
    }
}
