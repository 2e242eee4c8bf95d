/*
 * Pushes the home fragment's cached data into its child fragments. The right-now data goes to the
 * schedule fragment. In landscape only, the medals data and home news go to the home news
 * fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.result.ui.tablet.home.TabletHomeFragment;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

public class HomeRefreshRunnable implements Runnable {

    final TabletHomeFragment fragment;

    public HomeRefreshRunnable(TabletHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The schedule update runs in either orientation whenever the schedule fragment exists.
        if (TabletHomeFragment.getScheduleFragment(fragment) != null) {
            TabletHomeFragment.getScheduleFragment(fragment).setScheduleListData(TabletHomeFragment.getRightNowData(fragment));
        }

        if (SBDeviceInfo.isDisplayLandscape()) {
            if (TabletHomeFragment.getHomeNewsFragment(fragment) != null) {
                // The synthetic request carries only the medalsList CDN uuid, the same uuid
                // HomeDataLoadThread checks before refreshing medals.
                GetRequestData getRequestData = new GetRequestData();
                getRequestData.uuid = CDNApi.getCDNUuid("/medals/medalsList");
                TabletHomeFragment.getHomeNewsFragment(fragment).onDataCompleted(getRequestData, TabletHomeFragment.getMedalsData(fragment), false);
            }

            if (TabletHomeFragment.getHomeNewsFragment(fragment) != null) {
                // The visible flag is used once: when set, it is cleared and the news list is
                // handed over with setNewData(..., true). Later runs only call notifyChanged().
                if (TabletHomeFragment.isVisible(fragment)) {
                    TabletHomeFragment.setVisible(fragment,false);
                    TabletHomeFragment.getHomeNewsFragment(fragment).setNewData(TabletHomeFragment.getHomeNewsData(fragment), true);
                } else {
                    TabletHomeFragment.getHomeNewsFragment(fragment).notifyChanged();
                }
            }
        }
    }
}
