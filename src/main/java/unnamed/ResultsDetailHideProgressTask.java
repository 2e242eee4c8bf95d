/*
 * When run, hides the results detail fragment's progress indicator, so the call can be posted as a
 * Runnable.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRecordFragment;

public class ResultsDetailHideProgressTask implements Runnable {

	final ResultsDetailRecordFragment fragment;
	
	public ResultsDetailHideProgressTask(ResultsDetailRecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.hideProgress();
	}
}
