/*
 * Key handler for the favourite wizard dialog that treats the back key as leaving the fragment,
 * clearing the from-back flag before exiting.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;

public class FavouriteBackKeyListener implements DialogInterface.OnKeyListener
{
	final WizardFavouriteFragment fragment;

	public FavouriteBackKeyListener(WizardFavouriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		boolean handled = false;

		// The key-down and key-up of one press both reach here; only the key-up exits the
		// fragment.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(dialogInterface != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
				WizardFavouriteFragment.setFromBack(fragment, false);
				WizardFavouriteFragment.exitFragment(fragment);
			}
			// Both key-down and key-up of back return true, so the dialog's default back handling
			// never runs; any other key returns false and passes through.
			handled = true;
		}

		return handled;
	}
}
