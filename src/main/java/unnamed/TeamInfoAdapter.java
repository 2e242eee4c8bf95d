/*
 * Shows the team info screen as a single item under a collapsing header. The base item count is
 * always one, and every position uses view type 0. Creating a holder inflates the team info layout
 * into a TeamInfoViewHolder tied to the fragment. Binding passes no item, so the holder reads
 * everything from the fragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoFragment;

public class TeamInfoAdapter extends BaseHeaderRecyclerAdapter {
	final TeamInfoFragment fragment;



	public TeamInfoViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
		View v = null;

		v = LayoutInflater.from(mContext).inflate(R.layout.fragment_team_info, viewGroup, false);
		return new TeamInfoViewHolder(fragment, v);
	}

	public void bindItemViewHolder(TeamInfoViewHolder itemViewHolder, int position) {
		// Passing null is fine: the holder ignores the item and binds from its fragment's fields.
		itemViewHolder.setBindViewHolder(null, position);
	}

	public TeamInfoAdapter(TeamInfoFragment fragment, Context context, View headerView) {
		super(context, headerView, true);
		this.fragment = fragment;
	}
	@Override
	public int getBaseViewType(int position) {
		return 0;
	}
	@Override
	public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);

	}
	@Override
	public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
		bindItemViewHolder((TeamInfoViewHolder)holder, position);
	}
	@Override
	public int getBaseItemCount() {
		return 1;
	}
}
