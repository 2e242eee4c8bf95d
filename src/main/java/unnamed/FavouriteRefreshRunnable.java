/*
 * Reloads the tablet athlete list with reloadAthletes(false), unlike the true used by filter
 * changes, then requests the athletes favourite data through FavouriteUtil using the fragment's
 * activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class FavouriteRefreshRunnable implements Runnable {
    final TabletAthletesFragment fragment;

    public FavouriteRefreshRunnable(TabletAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadAthletes(false);
        FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
    }
}
