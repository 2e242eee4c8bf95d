/*
 * Reports a tap on a team row to the teams adapter's listener as onItemClick, passing the team
 * code of the TeamData tagged on the bound holder's item view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.TeamsRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.TeamData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TeamItemClickListener2 implements View.OnClickListener {

    final TeamsRecyclerAdapter adapter;
    final TeamsRecyclerAdapter.ItemViewHolder holder;

    public TeamItemClickListener2(final TeamsRecyclerAdapter adapter, final TeamsRecyclerAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        if (ViewUtils.isCanClick() && TeamsRecyclerAdapter.getListener(this.adapter) != null) {
            // The code is read from holder.itemView rather than from the clicked view, so the tag
            // must be on the row root even when this listener is attached to a child view.
            TeamsRecyclerAdapter.getListener(this.adapter).onItemClick(((TeamData)this.holder.itemView.getTag()).team_code);
        }
    }
}
