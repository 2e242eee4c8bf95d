/*
 * Click listener that opens SubActivity from the given TabletMainActivity, with the "fragmentName"
 * extra set to SubMenuConsts.ATHLETE_SEARCH. Clicks that ViewUtils.isCanClick rejects do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletAthleteSearchClickListener implements View.OnClickListener {

	final TabletMainActivity activity;

	public TabletAthleteSearchClickListener(TabletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isCanClick()) {
			Intent i = new Intent(activity, SubActivity.class);
			// SubActivity reads this extra key to pick which screen to show.
			i.putExtra("fragmentName", SubMenuConsts.ATHLETE_SEARCH);
			activity.startActivity(i);
		}
	}

}
