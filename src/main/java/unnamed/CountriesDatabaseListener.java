/*
 * Receives the database result for the countries list. It sorts the NOC rows with CountriesUtil,
 * wraps each one in a CountryItem2 and appends it to the fragment's favourite countries list, then
 * calls selectCountry with no country.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoCountriesListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;
import java.util.Iterator;

public class CountriesDatabaseListener implements OnDatabaseListener {
    final TabletSportsDetailInfoCountriesListFragment fragment;

    public CountriesDatabaseListener(TabletSportsDetailInfoCountriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        // A null command or null response data leaves the fragment's list untouched and skips the
        // selectCountry call.
        if (cmd != null && cmd.getResponseData() != null) {
            ArrayList<NOCTable> sortedCountries = CountriesUtil.sort(cmd.getResponseData().nocTableList, true);
            if (sortedCountries != null) {
                Iterator iterator = sortedCountries.iterator();
                while (iterator.hasNext()) {
                    // Items are appended, not replaced, so a repeated response adds the countries
                    // a second time.
                    TabletSportsDetailInfoCountriesListFragment.getFavouriteCountries(fragment).add(new CountryItem2((NOCTable) iterator.next()));
                }
                // Called once, after all rows are added, with null in place of a chosen country.
                TabletSportsDetailInfoCountriesListFragment.selectCountry(fragment, null);
            }
        }
    }
}
