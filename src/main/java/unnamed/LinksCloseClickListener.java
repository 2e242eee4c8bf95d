/*
 * Click handler that finishes the activity hosting the links detail fragment, ignoring the click
 * when ViewUtils.isCanClick returns false.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.LinksDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class LinksCloseClickListener implements View.OnClickListener
{
	final LinksDetailFragment fragment;

	public LinksCloseClickListener(LinksDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(ViewUtils.isCanClick()) {
			LinksDetailFragment.getHostActivity(fragment).finish();
		}
	}
}
