/*
 * Refreshes the results detail when the fragment has a request object. It asks first for the
 * scoreboard and then for all tab types, passing the pager adapter, the tab menu, the current tab
 * position and a false flag. A null request skips both calls.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;

public class ResultsDetailRefreshTask2 implements Runnable {
    public ResultsDetailRefreshTask2(ResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(ResultsDetailFragment.getRequest(fragment) != null) {
            ResultsDetailFragment.getRequest(fragment).requestScoreboard(fragment);
            ResultsDetailFragment.getRequest(fragment).requestAllType(ResultsDetailFragment.getPagerAdapter(fragment), ResultsDetailFragment.getTabMenu(fragment), ResultsDetailFragment.getTabPosition(fragment), false, fragment);
        }
    }

    final ResultsDetailFragment fragment;
}
