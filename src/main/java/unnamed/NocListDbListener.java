/*
 * Collects NOC rows from a database response into the tablet athlete fragment, then has the
 * fragment build its countries category list from them.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public class NocListDbListener implements OnDatabaseListener {
    final TabletAthletesFragment fragment;

    public NocListDbListener(TabletAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            if (baseCmd.getResponseData().nocTableList != null) {
                // Rows are sorted with CountriesUtil.sort (second argument true) before being
                // appended. Each batch keeps that order, but a later response is added after
                // earlier rows rather than merged into them. A null list skips both steps.
                TabletAthletesFragment.getNocTables(fragment).addAll(CountriesUtil.sort(baseCmd.getResponseData().nocTableList, true));
                fragment.buildCountriesCategoryList();
            }
        }
    }
}
