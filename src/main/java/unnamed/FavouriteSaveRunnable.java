/*
 * The callback FavouriteClickListener4 hands to PreferenceHelper. When run, it requests the
 * athletes favourite data using the activity of the listener's fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class FavouriteSaveRunnable implements Runnable {
    final FavouriteClickListener4 owner;

    FavouriteSaveRunnable(FavouriteClickListener4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(owner.fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
    }
}
