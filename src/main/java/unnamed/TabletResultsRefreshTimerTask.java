/*
 * Timer-driven refresh of the results detail fragment. Unless the fragment is detached, it
 * requests the scoreboard and the info, and then only the current page's result type rather than
 * all types.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;

import java.util.TimerTask;

public class TabletResultsRefreshTimerTask extends TimerTask {
    final TabletResultsDetailFragment fragment;

    public TabletResultsRefreshTimerTask(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isDetached()) {
            // The request object is read again before each call, so if it becomes null partway
            // through, the remaining calls are skipped. The task runs on the Timer's thread, not
            // the UI thread.
            if (TabletResultsDetailFragment.getRequest(fragment) != null) {
                TabletResultsDetailFragment.getRequest(fragment).requestScoreboard(fragment);
            }
            if (TabletResultsDetailFragment.getRequest(fragment) != null) {
                TabletResultsDetailFragment.getRequest(fragment).requestInfo(false, fragment, null);
            }
            if (TabletResultsDetailFragment.getRequest(fragment) != null) {
                TabletResultsDetailFragment.getRequest(fragment).requestType(TabletResultsDetailFragment.getPagerAdapter(fragment), TabletResultsDetailFragment.getTabMenu(fragment), TabletResultsDetailFragment.getCurrentPage(fragment), TabletResultsDetailFragment.getScrollPosition(fragment), false, fragment);
            }
        }
    }
}
