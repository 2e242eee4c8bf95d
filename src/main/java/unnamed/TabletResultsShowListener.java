/*
 * When the results dialog appears, this marks the fragment's data as ready and clears every
 * pending refresh in the shared RefreshManager. If the info view exists, it also cancels that
 * view's scoreboard timer. A null info view leaves the timer step out.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.network.refresh.RefreshManager;

public class TabletResultsShowListener implements DialogInterface.OnShowListener {
    final TabletResultsDetailFragment fragment;

    public TabletResultsShowListener(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        TabletResultsDetailFragment.setDataReady(fragment, true);
        RefreshManager.getInstance().clearAll();
        if (TabletResultsDetailFragment.getInfoView(fragment) != null)
            TabletResultsDetailFragment.getInfoView(fragment).cancelScoreboardTimer();
    }
}
