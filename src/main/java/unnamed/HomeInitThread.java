/*
 * Background thread that runs the home screen's start-up work in a fixed order. It resumes the
 * setup wizard when needed and fires the right-now, medals and home news requests. It then
 * re-requests each favourite category whose stored copy is out of sync with the server, and
 * retries the broadcaster lookup if it previously failed. Every step goes through HomeFragment's
 * static helpers and the shared PreferenceHelper singleton.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.RequestBroadcaster;
import com.dorbenor.internetcheckapp.result.ui.phone.home.HomeFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class HomeInitThread extends Thread {
    final HomeFragment fragment;
    private HomeInitThread(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public HomeInitThread(HomeFragment fragment, Object marker) {
        this(fragment);
    }

    @Override
    public void run() {
        super.run();
        String finish = PreferenceHelper.getInstance().getWizardFinishStatus();
        // school is true only for a non-empty finish status equal to "/favorites/pushSetting", so
        // an empty or null status also leads to loadWizard below.
        boolean school = !TextUtils.isEmpty(finish)&& "/favorites/pushSetting".equals(finish);

        // Resume the wizard unless it finished at the push setting page.
        if(!school) {
           HomeFragment.loadWizard(fragment,finish);
        }
        HomeFragment.requestRightNow(fragment);
        HomeFragment.requestMedals(fragment);
        HomeFragment.requestHomeNews(fragment);
        // Request favourites again where the server data is out of sync with the preferences.
        if (!PreferenceHelper.getInstance().isFavouriteSyncWithServer(SettingsConstants.REQUEST_TYPE_COUNTRY)) {
            SBDebugLog.e(HomeFragment.getLogTag(fragment),
                    "Favourite Country - Server favourite data isn't equals with preference data. It should request again.");

            FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_COUNTRY);
        }
        if (!PreferenceHelper.getInstance().isFavouriteSyncWithServer(SettingsConstants.REQUEST_TYPE_SPORTS)) {
            SBDebugLog.e(HomeFragment.getLogTag(fragment),
                    "Favourite Sports - Server favourite data isn't equals with preference data. It should request again.");
            FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
        }
        if (!PreferenceHelper.getInstance().isFavouriteSyncWithServer(SettingsConstants.REQUEST_TYPE_ATHLETES)) {
            SBDebugLog.e(HomeFragment.getLogTag(fragment),
                    "Favourite Athletes - Server favourite data isn't equals with preference data. It should request again.");
            FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
        }
        // Only the request-failed status triggers a retry; any other broadcaster status leaves the
        // stored state alone.
        if (PreferenceHelper.getInstance().hasBroadcaster() == SettingsConstants.BROADCASTER_STATUS_REQUEST_FAILED) {
            RequestBroadcaster.requestBroadcaster(fragment.mActivity, fragment);
        }
    }
}
