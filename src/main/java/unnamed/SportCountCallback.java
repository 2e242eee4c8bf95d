/*
 * Database callback that writes the countOf value of a command's response into one of two count
 * labels on the spectators fragment. The label is chosen by the competition code given to the
 * constructor.
 */
package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSpectatorsFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

/**
 * Shows the number of disciplines of one competition (OG2016 or PG2016) on its row.
 */
public class SportCountCallback implements OnDatabaseListener {
    final TorchSpectatorsFragment fragment;
    final String competitionCode;

    public SportCountCallback(TorchSpectatorsFragment fragment, String competitionCode) {
        this.fragment = fragment;
        this.competitionCode = competitionCode;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command or null response data leaves both labels untouched.
        if (baseCmd == null || baseCmd.getResponseData() == null) {
            return;
        }
        // countOf becomes a plain decimal string, e.g. 28 gives "28".
        String count = String.valueOf(baseCmd.getResponseData().countOf);
        // Only the exact code "PG2016" selects the paralympic label; every other code, null
        // included, falls through to the olympic label.
        if ("PG2016".equals(this.competitionCode)) {
            // Each label is null-checked, so a missing label skips the write instead of throwing.
            if (this.fragment.paralympicCountText != null) {
                this.fragment.paralympicCountText.setText(count);
            }
        } else if (this.fragment.olympicCountText != null) {
            this.fragment.olympicCountText.setText(count);
        }
    }
}
