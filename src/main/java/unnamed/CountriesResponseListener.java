/*
 * Refills the fragment's full country list from a database answer, then asks the fragment to
 * refresh its favourite marking with the stored wizard country. An existing list object is cleared
 * and reused, so anything holding that same reference sees the new contents. A null command or
 * response leaves the list unchanged and skips the refresh.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

public class CountriesResponseListener implements OnDatabaseListener{
		
    final TabletCountriesFragment fragment;
    
    public CountriesResponseListener(TabletCountriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {

	    if(baseCmd != null && baseCmd.getResponseData() != null){

            if (TabletCountriesFragment.getAllCountries(fragment) == null) {
                TabletCountriesFragment.setAllCountries(fragment, new ArrayList<NOCTable>());
            } else {
                TabletCountriesFragment.getAllCountries(fragment).clear();
            }

            TabletCountriesFragment.getAllCountries(fragment).addAll(
                    CountriesUtil.sort(baseCmd.getResponseData().nocTableList, true));

            // The refresh runs only after the list is rebuilt, so it works on the new entries.
            String favCode = PreferenceHelper.getInstance().getWizardCountry();
            fragment.refreshFavourite(favCode);

	    }
    }
}
