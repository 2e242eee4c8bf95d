/*
 * Background thread for the tablet home fragment that resumes the setup wizard and starts any home
 * data loads still needed. It posts the stored wizard step unless that step is
 * /favorites/pushSetting. It then requests right-now, medals and home news data, each only when
 * the fragment holds none and RequestHelper has no request with that uuid queued. Last, it
 * re-requests each favourite type that preferences mark as out of sync with the server, and
 * retries the broadcaster request if its status is REQUEST_FAILED.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.RequestBroadcaster;
import com.dorbenor.internetcheckapp.result.ui.tablet.home.TabletHomeFragment;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class HomeDataLoadThread extends Thread {

    final TabletHomeFragment fragment;

    public HomeDataLoadThread(TabletHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The thread is built without a Runnable target, so super.run() does nothing here.
        super.run();

        String nextStep = PreferenceHelper.getInstance().getWizardFinishStatus();
        // A null or empty step makes isFirstStep false, so postWizardStep is still called with
        // that value. Only the exact string /favorites/pushSetting suppresses the post.
        boolean isFirstStep = (!TextUtils.isEmpty(nextStep) && "/favorites/pushSetting".equals(nextStep));

        if (!isFirstStep) {
            TabletHomeFragment.postWizardStep(fragment,nextStep);
        }

        // request data that is missing and not already in flight
        if (TabletHomeFragment.getRightNowData(fragment) == null && !RequestHelper.getInstance().isContainUUID(CDNApi.getCDNUuid("/home/rightNow"))) {
            TabletHomeFragment.refreshRightNow(fragment);
        }

        if (TabletHomeFragment.getMedalsData(fragment) == null && !RequestHelper.getInstance().isContainUUID(CDNApi.getCDNUuid("/medals/medalsList"))) {
            TabletHomeFragment.refreshMedals(fragment);
        }

        // News uses the CMS API entry at the HomeNews index as its uuid, while right-now and
        // medals use CDN uuids built from paths.
        if (TabletHomeFragment.getHomeNewsData(fragment) == null && !RequestHelper.getInstance().isContainUUID(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal()))) {
            TabletHomeFragment.refreshHomeNews(fragment);
        }

        // The three favourite types are checked independently, so any mix of country, sports and
        // athletes may be re-requested in one run. Each mismatch is also logged as an error under
        // the fragment's TAG.
        if (!PreferenceHelper.getInstance().isFavouriteSyncWithServer(SettingsConstants.REQUEST_TYPE_COUNTRY)) {
            SBDebugLog.e(fragment.TAG, "Favourite Country - Server favourite data isn't equals with preference data. It should request again.");
            FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_COUNTRY);
        }
        if (!PreferenceHelper.getInstance().isFavouriteSyncWithServer(SettingsConstants.REQUEST_TYPE_SPORTS)) {
            SBDebugLog.e(fragment.TAG, "Favourite Sports - Server favourite data isn't equals with preference data. It should request again.");
            FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
        }
        if (!PreferenceHelper.getInstance().isFavouriteSyncWithServer(SettingsConstants.REQUEST_TYPE_ATHLETES)) {
            SBDebugLog.e(fragment.TAG, "Favourite Athletes - Server favourite data isn't equals with preference data. It should request again.");
            FavouriteUtil.requestFavourite(fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
        }

        // Only the BROADCASTER_STATUS_REQUEST_FAILED status triggers a new request; other values
        // from hasBroadcaster() leave it alone.
        if (PreferenceHelper.getInstance().hasBroadcaster() == SettingsConstants.BROADCASTER_STATUS_REQUEST_FAILED) {
            RequestBroadcaster.requestBroadcaster(fragment.mActivity, fragment);
        }
    }
}
