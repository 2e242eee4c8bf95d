/*
 * Shows the team info popup as a single item under a collapsing header. The base count is always
 * one, and every position uses view type 0. Creating a holder inflates the popup layout into a
 * TeamInfoPopupViewHolder tied to the popup fragment. Binding passes no item, so the holder pulls
 * the team data from that fragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoPopupFragment;

public class TeamInfoPopupAdapter extends BaseHeaderRecyclerAdapter {
	final TeamInfoPopupFragment fragment;



	public TeamInfoPopupViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
		View v = null;

		v = LayoutInflater.from(mContext).inflate(R.layout.fragment_team_info_popup, viewGroup, false);
		return new TeamInfoPopupViewHolder(fragment, v);
	}

	public void bindItemViewHolder(TeamInfoPopupViewHolder itemViewHolder, int position) {
		// The null item is ignored; the holder reads the team info through the fragment.
		itemViewHolder.setBindViewHolder(null, position);
	}

	public TeamInfoPopupAdapter(TeamInfoPopupFragment fragment, Context context, View headerView) {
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
		bindItemViewHolder((TeamInfoPopupViewHolder)holder, position);
	}
	@Override
	public int getBaseItemCount() {
		return 1;
	}
}
