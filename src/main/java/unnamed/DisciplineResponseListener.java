/*
 * Database callback that turns the returned discipline rows into sports items on the wizard sports
 * fragment and then refreshes its check marks. Each row gets a colour image resource looked up
 * from its discipline code.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardSportsFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

public class DisciplineResponseListener implements OnDatabaseListener
{
    final WizardSportsFragment fragment;

    public DisciplineResponseListener(WizardSportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        if (cmd == null || cmd.getResponseData() == null) return;
        // The response is dropped when the fragment has no host activity or is not added, so views
        // that are gone are never touched.
        if (WizardSportsFragment.getHostActivity(fragment) == null || !fragment.isAdded()) return;

        ArrayList<DisciplineTable> list = cmd.getResponseData().disciplineTableList;
        if (list != null) {
            int imageId = 0;

            for (DisciplineTable item : list) {
                imageId = SportsUtil.getSportsImgResource(item.disciplineCode, "color");
                // Items are appended to the fragment's existing list; nothing here clears it
                // first.
                WizardSportsFragment.getSportsData(fragment).add(new WizardSportsData(imageId, item));
            }
            WizardSportsFragment.refreshSportsChecks(fragment);
        }
    }
}
