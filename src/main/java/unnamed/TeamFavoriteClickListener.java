/*
 * Forwards a tap on a team row's favourite control to the teams adapter's listener as
 * onFavoriteClick. It passes the team code of the TeamData held in the tapped view's tag.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.TeamsRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.TeamData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TeamFavoriteClickListener implements View.OnClickListener {
    final TeamsRecyclerAdapter adapter;

    public TeamFavoriteClickListener(TeamsRecyclerAdapter teamsRecyclerAdapter) {
        this.adapter = teamsRecyclerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The result of onFavoriteClick is not used here
        if (ViewUtils.isCanClick() && TeamsRecyclerAdapter.getListener(this.adapter) != null && TeamsRecyclerAdapter.getListener(this.adapter).onFavoriteClick(((TeamData) v.getTag()).team_code)) {
        }
    }
}
