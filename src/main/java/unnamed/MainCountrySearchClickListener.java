/*
 * Click listener that opens SubActivity from the given MainActivity, with the "fragmentName" extra
 * set to SubMenuConsts.COUNTRY_SEARCH. Clicks that ViewUtils.isCanClick rejects do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MainCountrySearchClickListener implements View.OnClickListener {

	final MainActivity activity;

	public MainCountrySearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isCanClick()) {
			Intent i = new Intent(activity, SubActivity.class);
			// SubActivity reads this extra key to pick which screen to show.
			i.putExtra("fragmentName", SubMenuConsts.COUNTRY_SEARCH);
			activity.startActivity(i);
		}
	}

}
