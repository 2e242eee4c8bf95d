/*
 * Database callback that turns discipline rows into SportsData items for the fragment's sports
 * list. Each row with a non-empty disciplineCode gets a colour sport image, a favourite flag and
 * an alternating background. The items are appended to the fragment's list, then
 * refreshSportsListFor redraws it with the same stored wizard-sports string.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailInfoSportsListFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

public class CountriesSportsDbListener implements OnDatabaseListener {
    final CountriesDetailInfoSportsListFragment fragment;

    public CountriesSportsDbListener(CountriesDetailInfoSportsListFragment fragment) {
        this.fragment = fragment;
    }

    public void onDBResponse(BaseCmd cmd) {
        // A null command, response or discipline list skips both the appending and the refresh.
        if(cmd != null && cmd.getResponseData() != null && cmd.getResponseData().disciplineTableList != null) {
            String wizardSports = PreferenceHelper.getInstance().getWizardSports();

            int added = 0;
            for(int index = 0; index < cmd.getResponseData().disciplineTableList.size(); ++index) {
                DisciplineTable table = cmd.getResponseData().disciplineTableList.get(index);
                // Null rows and rows with an empty code are skipped and not counted.
                if(table != null && !TextUtils.isEmpty(table.disciplineCode)) {
                    int sportsImgResource = SportsUtil.getSportsImgResource(table.disciplineCode, "color");
                    SportsData data = new SportsData(sportsImgResource, table);
                    // The favourite flag is a substring test of the code against the whole stored
                    // wizard-sports string.
                    data.isFavorite = wizardSports.contains(table.disciplineCode);
                    // Striping follows the count added, so skipped rows do not break the
                    // alternation.
                    data.isWhiteBackground = added++ % 2 == 0;
                    // Items go onto the fragment's existing list, which is not cleared here.
                    CountriesDetailInfoSportsListFragment.getAllSports(this.fragment).add(data);
                }
            }

            CountriesDetailInfoSportsListFragment.refreshSportsListFor(this.fragment, wizardSports);
        }

    }
}
