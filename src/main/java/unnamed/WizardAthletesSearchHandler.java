/*
 * Handler callback for the delayed athlete search: a message with what 1000 carries the query
 * text, and only a non-blank query reaches requestSearch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;

public class WizardAthletesSearchHandler implements Handler.Callback {
    final WizardAthletesFragment fragment;

    public WizardAthletesSearchHandler(WizardAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1000 is the delayed search message
        if (msg.what == 1000) {
            String text = (String) msg.obj;
            if (!TextUtils.isEmpty(text.trim())) {
                WizardAthletesFragment.requestSearch(fragment, text);
            }
        }
        // Returning false leaves the message unconsumed here, so the Handler's own handleMessage
        // still runs.
        return false;
    }
}
