/*
 * Runnable that reloads the tablet teams list with the flag false and then asks FavouriteUtil to
 * request athlete-type favourites for the fragment's activity, in that order.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamsFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class FavouriteRequestTask4 implements Runnable {
    final TabletTeamsFragment fragment;

    public FavouriteRequestTask4(TabletTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TabletTeamsFragment.reloadTeams(fragment, false);
        FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
    }
}
