/*
 * When run, passes the tab adapter's current list height to ResultsDetailTabFragment to update the
 * footer, and does nothing while the adapter is null.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabFragment;

public class ResultsDetailTabHeightTask implements Runnable {

	final ResultsDetailTabFragment fragment;
	public ResultsDetailTabHeightTask(ResultsDetailTabFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.mAdapter != null) {
			ResultsDetailTabFragment.updateFooterForResult(fragment, fragment.mAdapter.getListHeight());
		}
	}

}
