/*
 * Runs after the delay scheduled when the results dialog is dismissed. It reloads the scoreboard,
 * the info and all result types through the fragment's request object, and reaches the fragment
 * through the listener that scheduled it. Nothing happens if the fragment has no request object.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;

class TabletResultsDismissRefreshTask implements Runnable {
    final TabletResultsDismissListener owner;

    TabletResultsDismissRefreshTask(TabletResultsDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (TabletResultsDetailFragment.getRequest(owner.fragment) != null) {
            TabletResultsDetailFragment.getRequest(owner.fragment).requestScoreboard(owner.fragment);
            TabletResultsDetailFragment.getRequest(owner.fragment).requestInfo(false, owner.fragment, null);
            TabletResultsDetailFragment.getRequest(owner.fragment).requestAllType(TabletResultsDetailFragment.getPagerAdapter(owner.fragment), TabletResultsDetailFragment.getTabMenu(owner.fragment), TabletResultsDetailFragment.getScrollPosition(owner.fragment), false, owner.fragment);
        }
    }
}
