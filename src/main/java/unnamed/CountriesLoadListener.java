/*
 * Handles the database response for the NOC table. It sorts the rows with CountriesUtil.sort,
 * wraps each row in a CountryItem appended to the fragment's full country list, and then asks the
 * fragment to refresh its list. A null command, null response data or a null sorted list leaves
 * the fragment untouched.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoCountriesListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

public class CountriesLoadListener implements OnDatabaseListener {
    final SportsDetailInfoCountriesListFragment fragment;
    public CountriesLoadListener(SportsDetailInfoCountriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        if(cmd != null && cmd.getResponseData()!=null){
            ArrayList<NOCTable> nationList = CountriesUtil.sort(cmd.getResponseData().nocTableList, true);

            if(nationList!=null){
                for(NOCTable nocTable : nationList) {
                    // Rows are appended, not replaced, so a second response would add every
                    // country again.
                    SportsDetailInfoCountriesListFragment.getAllCountries(fragment).add(new CountryItem(nocTable));
                }
                // null is passed as the country, unlike the favourite click, which passes the
                // tapped item.
                SportsDetailInfoCountriesListFragment.refreshList(fragment, null);
            }
        }
    }
}
