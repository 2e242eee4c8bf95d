/*
 * Event handler for a custom dialog opened from the favourite wizard. On close it dismisses the
 * dialog and, only if the option at the stored index is reported as changed against the stored
 * key, sends a favourite request for that option's code and reloads the fragment's data.
 * Delete-key events are forwarded to the base fragment when it is an athletes wizard fragment.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment.CustomDialogFragmentEvent;

public class FavouriteDialogCloseListener implements CustomDialogFragmentEvent
{
	final WizardFavouriteFragment fragment;
    final CustomDialogFragment dialog;
    final int index;
    final String key;
    final BaseFragment baseFragment;

    public FavouriteDialogCloseListener(WizardFavouriteFragment fragment, CustomDialogFragment dialog, int index, String key, BaseFragment baseFragment) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.index = index;
        this.key = key;
        this.baseFragment = baseFragment;
    }

    @Override
    public void onDialogCloseEvent() {
        dialog.dismissAllowingStateLoss();

        if(WizardFavouriteFragment.isOptionChanged(fragment, index, key)) {
            FavouriteUtil.requestFavourite(fragment.mActivity, WizardFavouriteFragment.getOptionCode(fragment, index));
            WizardFavouriteFragment.reloadData(fragment);
        }
    }

    @Override
    public void onDelKeyEvent() {
        // Any other fragment type, including null, ignores the delete key.
        if(baseFragment instanceof WizardAthletesFragment) {
            ((WizardAthletesFragment)baseFragment).onDelKeyEvent();
        }
    }
}
