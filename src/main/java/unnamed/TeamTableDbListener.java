/*
 * Database callback for the tablet teams screen that passes the returned team table list to
 * TabletTeamsFragment.applyTeamTables, along with the reload flag given at construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamsFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import java.util.ArrayList;

public class TeamTableDbListener implements OnDatabaseListener {
    final TabletTeamsFragment fragment;

    final boolean reload;

    public TeamTableDbListener(TabletTeamsFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command or response stops here, and applyTeamTables is not called.
        if (baseCmd == null || baseCmd.getResponseData() == null) {
            return;
        }
        // The list itself is not checked, so applyTeamTables may receive null when the response
        // has no team tables.
        ArrayList<TeamTable> teamTableList = baseCmd.getResponseData().teamTableList;
        TabletTeamsFragment.applyTeamTables(fragment, teamTableList, reload);
    }
}
