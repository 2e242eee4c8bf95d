/*
 * On confirm, it makes sure the fragment's update URL is set, falling back to a market: link built
 * from the app's package name and storing it back in the fragment. It then opens that URL with an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingAppInfoFragment;

/**
 * The update dialog's confirm button opens the update address, or the app's market page when
 * there is none.
 */
public class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final SettingAppInfoFragment fragment;

    public UpdateConfirmListener(SettingAppInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (TextUtils.isEmpty(SettingAppInfoFragment.getUpdateUrl(this.fragment))) {
            // The fallback is written into the fragment, so later confirms reuse it.
            SettingAppInfoFragment.setUpdateUrl(this.fragment, "market://details?id=" + this.fragment.mActivity.getPackageName());
        }
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingAppInfoFragment.getUpdateUrl(this.fragment))));
    }
}
