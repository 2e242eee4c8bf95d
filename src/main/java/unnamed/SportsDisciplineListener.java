package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsItemType;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

/**
 * Sports discipline listener
 */
public class SportsDisciplineListener implements OnDatabaseListener {

    final SportsFragment fragment;

    public SportsDisciplineListener(SportsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    /**
     * reconstruct sports list
     * @param baseCmd (DisciplineTable list)
     */
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command, response or list leaves the current list and header as they were and
        // only hides the progress.
        if (baseCmd != null && baseCmd.getResponseData() != null && baseCmd.getResponseData().disciplineTableList != null) {
            // The list and header are replaced before filling, so rows never build up across
            // responses.
            SportsFragment.setSportsList(fragment,  new ArrayList<SportsData>());

            SportsFragment.setHeaderData(fragment, new SportsData());

            //get wizard sports list from preference
            String wizardSportData = PreferenceHelper.getInstance().getWizardSports();
            ArrayList<DisciplineTable> discTableList = baseCmd.getResponseData().disciplineTableList;

            for (int i = 0; i < discTableList.size(); i++) {

                //set sports item data
                DisciplineTable discTable = discTableList.get(i);

                //check discipline code validation
                if (!TextUtils.isEmpty(discTable.disciplineCode)) {
                    int icon = SportsUtil.getSportsImgResource(discTable.disciplineCode, "color");
                    SportsData sportsItem = new SportsData(icon, discTable);
                    // The favourite test is a substring check on the stored preference string, so
                    // any stored text that contains the code marks the item.
                    sportsItem.isFavorite = wizardSportData.contains(discTable.disciplineCode); // check favorite item
                    // The shade follows the count of rows built so far, so a skipped empty code
                    // does not break the alternation.
                    sportsItem.isWhiteBackground = SportsFragment.getSportsList(fragment).size() % 2 == 0;
                    SportsFragment.getSportsList(fragment).add(sportsItem);
                }
            }

            //Set header data
            SportsFragment.getHeaderData(fragment).itemType = SportsItemType.Header;
            // The count is the number of rows added, which excludes empty codes; for example, 30
            // table rows with 2 empty codes give 28.
            SportsFragment.getHeaderData(fragment).sportsCount = SportsFragment.getSportsList(fragment).size();

            //Apply the favorites
            SportsFragment.applyFavorites(fragment, wizardSportData);

            //close progress
            fragment.hideProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
