/*
 * Refreshes the teams screen. It first reloads the fragment's data with initData(false), then asks
 * FavouriteUtil for favourites of the athletes request type through the fragment's host activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamsFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class TeamsFavouriteRefreshTask implements Runnable {
	final TeamsFragment fragment;

	public TeamsFavouriteRefreshTask(TeamsFragment fragment) {
		this.fragment = fragment;
	}



	@Override
	public void run() {
		fragment.initData(false);
		FavouriteUtil.requestFavourite(TeamsFragment.getHostActivity(fragment), SettingsConstants.REQUEST_TYPE_ATHLETES);
	}

}
