/*
 * Answers any dialog button, since which is ignored, by opening the fragment's update URL with an
 * ACTION_VIEW intent. When no URL is stored, it first builds a market details URI from the host
 * activity's package name and stores it, so later clicks reuse it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingAppVersionFragment;

public class MarketDialogClickListener implements DialogInterface.OnClickListener {

    final SettingAppVersionFragment fragment;

    public MarketDialogClickListener(SettingAppVersionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (TextUtils.isEmpty(SettingAppVersionFragment.getUpdateUrl(fragment))) {
            SettingAppVersionFragment.setUpdateUrl(fragment, "market://details?id=" + SettingAppVersionFragment.getHostActivity(fragment).getPackageName());
        }

        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingAppVersionFragment.getUpdateUrl(fragment))));
    }
}
