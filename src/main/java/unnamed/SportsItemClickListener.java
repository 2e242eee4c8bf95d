/*
 * Handles a click on one sports row. When ViewUtils.isCanClick() allows it, it asks
 * SportsSearchFragment to launch the discipline detail for the row's SportsData, using the
 * adapter's fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.search.SportsSearchFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SportsItemClickListener implements View.OnClickListener {
	final SportsSearchAdapter adapter;
	final SportsData data;
	SportsItemClickListener(SportsSearchAdapter adapter, SportsData data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isCanClick()){
			SportsSearchFragment.launchDisciplineDetailFor(adapter.fragment, data);
		}

	}

}
