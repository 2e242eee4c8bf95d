/*
 * Click handler for the favourite wizard's button that either starts a push-setting request for
 * pending changes or leaves the fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class FavouriteClickListener implements View.OnClickListener
{
	final WizardFavouriteFragment fragment;

	public FavouriteClickListener(WizardFavouriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(ViewUtils.isCanClick()) {
			WizardFavouriteFragment.setFromBack(fragment, false);
			// The fragment is exited when there are no pending changes or a push request is
			// already running, so a second tap does not start a duplicate request.
			if(WizardFavouriteFragment.hasPendingChanges(fragment) && !WizardFavouriteFragment.isPushRequesting(fragment)) {
				WizardFavouriteFragment.requestPushSetting(fragment);
			} else {
				WizardFavouriteFragment.exitFragment(fragment);
			}
		}
	}
}
