/*
 * Handler callback that, on message 1000, reads the bundled license JSON from assets, parses it
 * with Gson into a TermsElement and hands it to the fragment; an empty file or a read error shows
 * the error text and hides the list instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingLicenseFragment;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicenseLoadCallback implements Handler.Callback {
    final SettingLicenseFragment fragment;

    public LicenseLoadCallback(SettingLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Work runs only for message 1000 and only while the error view, the list and the activity
        // all exist; any other message just hides the progress.
        if (msg.what == 1000 && SettingLicenseFragment.getErrorText(fragment) != null && SettingLicenseFragment.getRecyclerView(fragment) != null && fragment.mActivity != null) {
            try {
                InputStream input = fragment.mActivity.getAssets().open("android_olympic_open_source_license.json");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Copies the asset one byte at a time until read() returns -1, then decodes the
                // whole buffer as UTF-8.
                for (int read = input.read(); read != -1; read = input.read()) {
                    baos.write(read);
                }

                input.close();
                String body = new String(baos.toByteArray(), "UTF-8");
                if (TextUtils.isEmpty(body)) {
                    SettingLicenseFragment.getErrorText(fragment).setVisibility(View.VISIBLE);
                    SettingLicenseFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                } else {
                    TermsElement element = (new Gson()).fromJson(body, TermsElement.class);
                    SettingLicenseFragment.handleTerms(fragment, element);
                }
            } catch (IOException e) {
                e.printStackTrace();
                SettingLicenseFragment.getErrorText(fragment).setVisibility(View.VISIBLE);
                SettingLicenseFragment.getRecyclerView(fragment).setVisibility(View.GONE);
            }
        }

        // Reached on every path, including the IOException branch, so the progress indicator is
        // always dismissed; returning true marks the message as handled.
        fragment.hideProgress();
        return true;
    }
}
