/*
 * Runnable that calls the fragment's initData with false and then requests the athlete favourites
 * through FavouriteUtil, in that order, with the fragment's activity as context.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class AthletesRefreshTask implements Runnable{
    final AthletesFragment fragment;

    public AthletesRefreshTask(AthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initData(false);
        FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
    }
}
