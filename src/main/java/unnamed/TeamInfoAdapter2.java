/*
 * A recycler adapter for the tablet team-info list that shows one team-info item below a header,
 * and only in landscape. Item count, view type and holder creation all follow
 * SBDeviceInfo.isDisplayLandscape. Landscape gives one item of type 0, inflated from the team-info
 * layout; portrait gives none. Binding passes the header view set through applyHeader on to the
 * holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamInfoFragment;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

public class TeamInfoAdapter2 extends BaseHeaderRecyclerAdapter {
    /**
     * Set only by applyHeader. The header given to the constructor goes to the superclass but not
     * here, so this stays null until applyHeader runs.
     */
    private View headerView;
    final TabletTeamInfoFragment fragment;

    public TeamInfoAdapter2(TabletTeamInfoFragment fragment, Context context, View headerView, boolean isExtendAppBar) {
        super(context, headerView, isExtendAppBar);
        this.fragment = fragment;
    }

    public void applyHeader(View view) {
        headerView = view;
        setHeaderView(headerView);
    }

    /**
     * 상속받은 클래스에서 선언한 구조에 따라 create view 되도록
     */
    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return createTeamInfoViewHolder(parent, viewType);
    }

    /**
     * 상속받은 클래스에서 선언한 구조에 따라 bind view 되도록
     */
    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder baseItemViewHolder, int position) {
        bindTeamInfoViewHolder((TeamInfoViewHolder2) baseItemViewHolder, position);
    }

    public TeamInfoViewHolder2 createTeamInfoViewHolder(ViewGroup parent, int viewType) {

        TeamInfoViewHolder2 viewHolder = null;
        // Portrait returns null here, which matches getBaseItemCount reporting no items in
        // portrait.
        if (SBDeviceInfo.isDisplayLandscape()) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.tablet_fragment_athlete_info_team, parent, false);
            viewHolder = new TeamInfoViewHolder2(fragment, v);

        }
        return viewHolder;
    }


    public void bindTeamInfoViewHolder(TeamInfoViewHolder2 viewHolder, int position) {
        if (viewHolder instanceof TeamInfoViewHolder2) {
            viewHolder.setBindViewHolder(headerView, position);
        }
    }

    /**
     * 상속받은 클래스에서 Base View Type을 Return 해주는 로직으로 처리되도록
     */
    @Override
    public int getBaseViewType(int position) {
        return 0;
    }

    /**
     * 상속받은 클래스에서 Base Item Count를 Return 해주는 로직으로 처리되도록
     */
    @Override
    public int getBaseItemCount() {
        if (SBDeviceInfo.isDisplayLandscape()) {
            return 1;
        }

        return 0;
    }
}
