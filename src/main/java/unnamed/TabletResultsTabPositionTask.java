/*
 * Moves the results detail pager to the tab that matches a given tab position string. The page
 * index comes from the tab menu's lookup using the fragment's discipline and document codes. The
 * first run sets the fragment's wait flag, and later runs return early until that flag is reset.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;

public class TabletResultsTabPositionTask implements Runnable {
    final TabletResultsDetailFragment fragment;
    final String tabPosition;

    public TabletResultsTabPositionTask(TabletResultsDetailFragment fragment, String tabPosition) {
        this.fragment = fragment;
        this.tabPosition = tabPosition;
    }

    @Override
    public void run() {
        if (!TabletResultsDetailFragment.isWaitForTabType(this.fragment)) {
            TabletResultsDetailFragment.setWaitForTabType(this.fragment, true);
            // The wait flag is already set even when the menu or pager is null, so a run that
            // finds them missing still blocks later runs.
            if ((TabletResultsDetailFragment.getTabMenu(fragment) != null) && (TabletResultsDetailFragment.getTabViewPager(fragment) != null)) {
                TabletResultsDetailFragment.setCurrentPage(this.fragment, TabletResultsDetailFragment.getTabMenu(fragment).getTabMenuPosition(TabletResultsDetailFragment.getDisciplineCode(fragment), TabletResultsDetailFragment.getDocumentCode(fragment), this.tabPosition));
                TabletResultsDetailFragment.getTabViewPager(this.fragment).setCurrentPosition(TabletResultsDetailFragment.getCurrentPage(this.fragment));
            }
        }
    }
}
