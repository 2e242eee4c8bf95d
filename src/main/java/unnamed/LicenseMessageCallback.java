/*
 * Handler callback for the license screen. On message 1000, while the fragment has its activity
 * and its terms text view, it reads a JSON asset, parses it with Gson into a TermsElement and
 * joins each non-empty agree_text into one string for the terms view. If nothing was collected,
 * the error view is shown instead. Every message, whatever its code, ends with the progress hidden
 * and is reported as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingLicenseFragment;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Message 1000 shows the open source licences: the bundled license JSON from the assets, each
 * entry's text one after the other; a missing or empty file shows the error text.
 */
public class LicenseMessageCallback implements Handler.Callback {
    final SettingLicenseFragment fragment;

    public LicenseMessageCallback(SettingLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000 && this.fragment.mActivity != null && SettingLicenseFragment.getTermsText(this.fragment) != null) {
            StringBuilder text = new StringBuilder();
            try {
                InputStream input = this.fragment.mActivity.getAssets().open("android_olympic_open_source_license.json");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Reads one byte at a time until read() returns -1.
                for (int read = input.read(); read != -1; read = input.read()) {
                    baos.write(read);
                }
                input.close();
                // The bytes are decoded as UTF-8 only after the whole file is read, so multi-byte
                // characters are not split.
                TermsElement element = new Gson().fromJson(new String(baos.toByteArray(), "UTF-8"), TermsElement.class);
                if (element != null && element.body != null && element.body.terms != null && element.body.terms.termsList != null) {
                    for (TermsElement.TermsList entry : element.body.terms.termsList) {
                        if (!TextUtils.isEmpty(entry.agree_text)) {
                            // Each "<c>" marker becomes a comma and a blank line follows each
                            // entry, so "A<c>B" becomes "A,B\n\n".
                            text.append(entry.agree_text.replace("<c>", ",")).append("\n\n");
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing asset or malformed JSON, is only logged, and any
                // text collected before it is still used below.
                e.printStackTrace();
            }
            if (text.length() > 0) {
                // trim() drops the last entry's trailing blank line, so "A,B\n\nC\n\n" is shown as
                // "A,B\n\nC".
                SettingLicenseFragment.getTermsText(this.fragment).setText(text.toString().trim());
            } else {
                // The error view is made visible and the terms view is left as it was.
                SettingLicenseFragment.getErrorText(this.fragment).setVisibility(View.VISIBLE);
            }
        }
        // Sits outside the condition, so progress is hidden for every message.
        this.fragment.hideProgress();
        // Returning true marks every message as handled, not only 1000.
        return true;
    }
}
