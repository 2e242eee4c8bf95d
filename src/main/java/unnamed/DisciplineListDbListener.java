/*
 * Collects discipline rows from a database response into the tablet athlete fragment, then has the
 * fragment build its sports category list from them.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public class DisciplineListDbListener implements OnDatabaseListener {
    final TabletAthletesFragment fragment;

    public DisciplineListDbListener(TabletAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            if (baseCmd.getResponseData().disciplineTableList != null) {
                // Rows are appended with addAll rather than replaced, so a later response adds its
                // rows after the earlier ones. A null list skips both steps.
                TabletAthletesFragment.getDisciplineTables(fragment).addAll(baseCmd.getResponseData().disciplineTableList);
                fragment.buildSportsCategoryList();
            }
        }
    }
}
