/*
 * Opens the detail screen for one team row, passing team_name and team_code to
 * AthleteTeamSearchFragment.openDetailOf with false as the last argument. team_name is the value
 * set while binding, which may be the NOC short name.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.search.AthleteTeamSearchFragment;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class TeamItemClickListener implements View.OnClickListener{
    final AthleteTeamCursorAdapter adapter;
    final TeamTable teamTable;

    TeamItemClickListener(AthleteTeamCursorAdapter adapter, TeamTable teamTable) {
        this.adapter = adapter;
        this.teamTable = teamTable;
    }

    @Override
    public void onClick(View v) {
        //중복 클릭을 막는 부분
        if (!ViewUtils.isCanClick())
            return;
        AthleteTeamSearchFragment.openDetailOf(adapter.fragment,teamTable.team_name,teamTable.team_code,false);
        }
}
