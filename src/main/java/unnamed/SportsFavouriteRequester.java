/*
 * Requests the sports favourites through FavouriteUtil, using the fragment's activity as context.
 * The activity is read when the runnable runs, not when it is built.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class SportsFavouriteRequester implements Runnable {
    public SportsFavouriteRequester(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
    }

    final SportsFragment fragment;
}
