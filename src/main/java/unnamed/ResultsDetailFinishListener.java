/*
 * Handles a click that closes the results detail fragment's host activity, only when
 * ViewUtils.isCanClick() returns true.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRecordFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ResultsDetailFinishListener implements View.OnClickListener {
	final ResultsDetailRecordFragment fragment;
	public ResultsDetailFinishListener(ResultsDetailRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isCanClick()){
			fragment.mActivity.finish();
		}
	}
}
