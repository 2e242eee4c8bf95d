/*
 * Database callback that receives country rows for the tablet teams screen. It sorts them with
 * CountriesUtil.sort (flag true), adds them to the fragment's NOC table list, and rebuilds the
 * country categories.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamsFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public class NocListDbListener2 implements OnDatabaseListener {
    final TabletTeamsFragment fragment;

    public NocListDbListener2(TabletTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command, response or NOC list leaves the fragment's list and categories
        // untouched.
        if (baseCmd == null || baseCmd.getResponseData() == null || baseCmd.getResponseData().nocTableList == null) {
            return;
        }
        // addAll appends to whatever the list already holds rather than replacing it, so the list
        // keeps any earlier entries.
        TabletTeamsFragment.getNocTables(fragment).addAll(CountriesUtil.sort(baseCmd.getResponseData().nocTableList, true));
        TabletTeamsFragment.refreshCountryCategories(fragment);
    }
}
