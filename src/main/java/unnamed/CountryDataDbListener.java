/*
 * Adapts a database response to OnCountryDataListener: when the command carries a non-empty NOC
 * table list, the short current-language name of its first row is passed to the listener.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil.OnCountryDataListener;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public final class CountryDataDbListener implements OnDatabaseListener {
    final OnCountryDataListener countryListener;

    public CountryDataDbListener(OnCountryDataListener listener) {
        this.countryListener = listener;
    }

    @Override // com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command, null response data or missing listener ends the call with no callback.
        if (baseCmd == null || baseCmd.getResponseData() == null || this.countryListener == null) {
            return;
        }
        if (baseCmd.getResponseData().nocTableList == null || baseCmd.getResponseData().nocTableList.size() <= 0) {
            return;
        }
        // Only the first row is used; any further rows are ignored.
        this.countryListener.setOnCountryDataListener(baseCmd.getResponseData().nocTableList.get(0).getNocShortCurrentLanguageName());
    }
}
