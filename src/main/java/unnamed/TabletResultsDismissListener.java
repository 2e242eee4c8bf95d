/*
 * When the results dialog closes, this marks the fragment's data as not ready and hides its
 * progress. It then schedules TabletResultsDismissRefreshTask to reload the results 100 ms later,
 * using a Handler bound to the calling thread's looper.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;

public class TabletResultsDismissListener implements DialogInterface.OnDismissListener {
    final TabletResultsDetailFragment fragment;

    public TabletResultsDismissListener(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TabletResultsDetailFragment.setDataReady(fragment, false);
        fragment.hideProgress();
        new Handler().postDelayed(new TabletResultsDismissRefreshTask(this), 100L);
    }
}
