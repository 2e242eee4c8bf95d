/*
 * Dialog button handler for the license screen: it dismisses the dialog, then finishes the host
 * activity if the fragment still has one.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingLicenseFragment;

/**
 * "Later" on the network error dialog leaves the terms screen.
 */
public class LicenseCancelClickListener implements DialogInterface.OnClickListener {
    final SettingLicenseFragment fragment;

    public LicenseCancelClickListener(SettingLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity reference may already be null; then only the dialog closes.
        if (this.fragment.mActivity != null) {
            this.fragment.mActivity.finish();
        }
    }
}
