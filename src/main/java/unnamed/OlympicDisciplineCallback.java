package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.common.customview.HorizontalVenuesSportsList;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

/**
 * Adds one pictogram per Olympic discipline found, in the order the database returns them; the
 * first one is kept as the list's olympic view.
 */
public class OlympicDisciplineCallback implements OnDatabaseListener {
    final HorizontalVenuesSportsList list;

    public OlympicDisciplineCallback(HorizontalVenuesSportsList list) {
        this.list = list;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null && baseCmd.getResponseData().disciplineTableList != null) {
            for (int i = 0; i < baseCmd.getResponseData().disciplineTableList.size(); i++) {
                View item = HorizontalVenuesSportsList.callBuildSportItem(this.list, baseCmd.getResponseData().disciplineTableList.get(i).disciplineCode, true, i == 0, false, i == 0);
                if (item != null) {
                    HorizontalVenuesSportsList.getContainer(this.list).addView(item);
                }
            }
        }
    }
}
