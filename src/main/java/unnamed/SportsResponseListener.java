/*
 * Builds the sports rows of a country's sports list from a discipline query. Each row with a
 * discipline code becomes a SportsData, appended to the fragment's list. Each entry carries its
 * colour icon resource, a favourite flag taken from the stored wizard sports preference, and
 * alternating shading. Afterwards, applyFavouritesTo gets the same preference value. A null
 * command, response or list leaves both the list and the favourites untouched.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailInfoSportsListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

public class SportsResponseListener implements OnDatabaseListener {
    
    final TabletCountriesDetailInfoSportsListFragment fragment;
    
    public SportsResponseListener(TabletCountriesDetailInfoSportsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {

        if (baseCmd != null && baseCmd.getResponseData() != null
                && baseCmd.getResponseData().disciplineTableList != null) {
            // Read once, then used for every row and for applyFavouritesTo.
            String prefValue = PreferenceHelper.getInstance().getWizardSports();

            // Rows are appended to whatever the fragment's list already holds; nothing is cleared
            // here.
            for (int j = 0; j < baseCmd.getResponseData().disciplineTableList.size(); j++) {

                DisciplineTable table = baseCmd.getResponseData().disciplineTableList
                        .get(j);

                // Null rows and rows with an empty code are skipped and get no entry.
                if (table != null && !TextUtils.isEmpty(table.disciplineCode)) {

                    int resId = SportsUtil.getSportsImgResource(table.disciplineCode,
                            "color");
                    SportsData data = new SportsData(resId, table);

                    // A substring test on the stored preference string, so a code found anywhere
                    // inside it counts as a favourite.
                    data.isFavorite = prefValue.contains(table.disciplineCode);

                    // Shading follows the rows in the built list, so a skipped row does not break
                    // the alternation: the first is white, the second is not.
                    data.isWhiteBackground = (TabletCountriesDetailInfoSportsListFragment.getSportsList(fragment).size() % 2 == 0);

                    TabletCountriesDetailInfoSportsListFragment.getSportsList(fragment).add(data);
                }
            }

            TabletCountriesDetailInfoSportsListFragment.applyFavouritesTo(fragment, prefValue);

        }

    }
}
