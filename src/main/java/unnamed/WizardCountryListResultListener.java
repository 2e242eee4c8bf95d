/*
 * Rebuilds the wizard's country list when the database returns the NOC table rows. It clears the
 * items, sorts the rows, calls callAddLocaleCountry, then adds the rows as pairs on a landscape
 * tablet or singly otherwise, and finally notifies the adapter.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardCountryFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

public class WizardCountryListResultListener implements OnDatabaseListener {
    final WizardCountryFragment fragment;

    public WizardCountryListResultListener(WizardCountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd oCommand) {
        // A response is discarded with the list untouched when the host activity is gone, the
        // fragment is not added or the adapter does not exist yet.
        if (oCommand == null || oCommand.getResponseData() == null || WizardCountryFragment.getHostActivity(fragment) == null
                || !fragment.isAdded() || WizardCountryFragment.getAdapter(fragment) == null) {
            return;
        }
        ArrayList<NOCTable> nocTableList;
        // Clearing first makes each accepted response rebuild the list from scratch.
        WizardCountryFragment.getCountryItems(fragment).clear();
        nocTableList = CountriesUtil.sort(oCommand.getResponseData().nocTableList, true);
        WizardCountryFragment.callAddLocaleCountry(fragment, nocTableList);
        // Uses the same tablet-and-landscape test that the item holder uses to pick its two-column
        // layout.
        if (BuildConst.IS_TABLET && WizardCountryFragment.isLandscape(fragment)) {
            WizardCountryFragment.callAddCountryPairs(fragment, nocTableList);
        } else {
            WizardCountryFragment.callAddCountries(fragment, nocTableList);
        }

        WizardCountryFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
