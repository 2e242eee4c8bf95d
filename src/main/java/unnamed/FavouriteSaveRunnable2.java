/*
 * Runs after a favourite sport has been stored. It asks FavouriteUtil to request favourites of the
 * sports type, using the activity of the fragment held by the originating FavouriteClickListener5.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class FavouriteSaveRunnable2 implements Runnable {

    final FavouriteClickListener5 listener;

    FavouriteSaveRunnable2(final FavouriteClickListener5 favouriteClickListener) {
        this.listener = favouriteClickListener;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(this.listener.fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
    }
}
