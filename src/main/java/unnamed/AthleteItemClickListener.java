/*
 * Opens the detail screen for one athlete row when it is tapped, passing the row's tv_name and
 * athlete_code to AthleteTeamSearchFragment.openDetailOf. AthleteTeamCursorAdapter creates one for
 * each athlete row it binds.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.search.AthleteTeamSearchFragment;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class AthleteItemClickListener implements View.OnClickListener{

    final AthleteTeamCursorAdapter adapter;
    final AthleteTable athleteTable;

    AthleteItemClickListener(AthleteTeamCursorAdapter adapter, AthleteTable athleteTable) {
        this.adapter = adapter;
        this.athleteTable = athleteTable;
    }

    @Override
    public void onClick(View v) {
        //중복 클릭을 막는 부분
        if (!ViewUtils.isCanClick())
            return;
        // Passes true as the last argument; TeamItemClickListener passes false here for team rows.
        AthleteTeamSearchFragment.openDetailOf(adapter.fragment,athleteTable.tv_name,athleteTable.athlete_code,true);
    }
}
