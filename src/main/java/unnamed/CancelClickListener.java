/*
 * Dialog button handler that clears the fragment's from-back flag and then exits the favourite
 * wizard fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;

public class CancelClickListener implements DialogInterface.OnClickListener
{
	final WizardFavouriteFragment fragment;

	public CancelClickListener(WizardFavouriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// A null dialog makes the click a no-op, so nothing is reset or exited.
		if(dialogInterface != null) {
			WizardFavouriteFragment.setFromBack(fragment, false);
			WizardFavouriteFragment.exitFragment(fragment);
		}
	}
}
