/*
 * Database callback that refills the fragment's country list from a query response and then
 * refreshes favourites. It reuses the fragment's existing list, clearing it, and creates a new one
 * only when the getter returns null. It then adds the NOC rows as sorted by CountriesUtil.sort and
 * passes the stored wizard country to refreshFavorite.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

import java.util.ArrayList;

public class CountriesDbListener implements OnDatabaseListener {
    final CountriesFragment fragment;

    public CountriesDbListener(CountriesFragment fragment) {
        this.fragment = fragment;
    }

    public void onDBResponse(BaseCmd cmd) {
        // A null command or null response leaves the current list untouched and skips the refresh.
        if(cmd != null && cmd.getResponseData() != null) {
            if(CountriesFragment.getAllCountries(this.fragment) == null) {
                CountriesFragment.setAllCountries(this.fragment, new ArrayList());
            } else {
                // Clearing in place keeps the same list object, so any holder of that reference
                // sees the new rows.
                CountriesFragment.getAllCountries(this.fragment).clear();
            }

            CountriesFragment.getAllCountries(this.fragment).addAll(CountriesUtil.sort(cmd.getResponseData().nocTableList, true));
            this.fragment.refreshFavorite(PreferenceHelper.getInstance().getWizardCountry());
        }

    }
}
