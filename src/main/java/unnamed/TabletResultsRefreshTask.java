/*
 * Reloads the scoreboard, the info and all result types of the results detail fragment, in that
 * order. The last call receives the fragment's pager adapter, tab menu and scroll position.
 * Nothing happens while the fragment's request object is null.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;

public class TabletResultsRefreshTask implements Runnable {
    final TabletResultsDetailFragment fragment;

    public TabletResultsRefreshTask(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TabletResultsDetailFragment.getRequest(fragment) != null) {
            TabletResultsDetailFragment.getRequest(fragment).requestScoreboard(fragment);
            TabletResultsDetailFragment.getRequest(fragment).requestInfo(false, fragment, null);
            TabletResultsDetailFragment.getRequest(fragment).requestAllType(TabletResultsDetailFragment.getPagerAdapter(fragment), TabletResultsDetailFragment.getTabMenu(fragment), TabletResultsDetailFragment.getScrollPosition(fragment), false, fragment);
        }
    }
}
