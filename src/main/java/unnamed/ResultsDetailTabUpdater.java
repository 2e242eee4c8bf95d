/*
 * Moves the results detail to the tab named tabName unless a tab load is already marked as in
 * progress. It sets the loading flag, resolves the tab index from the discipline and document
 * codes, and applies it as the current position. It hides the progress when the first tab is
 * current and info has arrived.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;

public class ResultsDetailTabUpdater implements Runnable {
    public ResultsDetailTabUpdater(ResultsDetailFragment fragment, String tabName) {
        this.fragment = fragment;
        this.tabName = tabName;
    }

    @Override
    public void run() {
        if(!ResultsDetailFragment.isTabLoadingOf(fragment)) {
            // The flag is set here and is not cleared in this class, so later runs do nothing
            // until other code resets it.
            ResultsDetailFragment.setTabLoading(fragment, true);
            if(ResultsDetailFragment.getTabMenu(fragment) != null) {
                ResultsDetailFragment.setCurrentIndex(fragment, ResultsDetailFragment.getTabMenu(fragment).getTabMenuPosition(ResultsDetailFragment.getDisciplineCode(fragment), ResultsDetailFragment.getDocumentCode(fragment), tabName));
                fragment.setCurrentPosition(ResultsDetailFragment.getCurrentPositionOf(fragment));
            }
            if(ResultsDetailFragment.getCurrentPositionOf(fragment) == 0 && ResultsDetailFragment.isInfoReceivedOf(fragment))
                fragment.hideProgress();
        }
    }

    final ResultsDetailFragment fragment;
    final String tabName;
}
