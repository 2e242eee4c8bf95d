/*
 * Click handler that asks the links detail fragment to move back, only when ViewUtils.isCanClick
 * allows the click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.LinksDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class LinksDetailClickListener implements View.OnClickListener
{
	final LinksDetailFragment fragment;

	public LinksDetailClickListener(LinksDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(ViewUtils.isCanClick()) {
			LinksDetailFragment.callMoveBack(fragment);
		}
	}
}
