/*
 * Runnable that replays the favorites fragment's stored push data into its sub favorites fragment,
 * passing a request whose uuid is /favorites/pushList.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.favorites.TabletFavoritesFragment;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

public class FavoritesPushListRunnable implements Runnable {

    final TabletFavoritesFragment fragment;

    public FavoritesPushListRunnable(TabletFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TabletFavoritesFragment.getAlertFragment(fragment) != null) {
        }

        // Only in landscape, and only when the sub fragment exists, is the push data delivered;
        // otherwise the run ends here.
        if (SBDeviceInfo.isDisplayLandscape()) {
            if (TabletFavoritesFragment.getSubFavoritesFragment(fragment) != null) {
                // A fresh PostRequestData carrying only the uuid is built, so the receiver sees
                // the same uuid a real pushList request would have.
                PostRequestData postRequestData = new PostRequestData();
                postRequestData.uuid = "/favorites/pushList";
                TabletFavoritesFragment.getSubFavoritesFragment(fragment).onDataCompleted(postRequestData, TabletFavoritesFragment.getPushData(fragment));
            }
        }
    }
}
