/*
 * Dialog button handler that just dismisses the dialog it belongs to, doing nothing when that
 * dialog is null.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardLicenseFragment;

public class LicenseDismissListener implements DialogInterface.OnClickListener
{
    final WizardLicenseFragment fragment;

    public LicenseDismissListener(WizardLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
