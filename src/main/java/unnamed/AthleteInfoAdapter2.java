/*
 * Recycler adapter with a collapsing header that shows at most one body row, the tablet athlete
 * info layout. That row exists only while the display is in landscape: getBaseItemCount returns 1
 * in landscape and 0 otherwise. Each bind hands the header view, which is stored by
 * attachHeaderView, to the single AthleteInfoViewHolder3 along with its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthleteInfoFragment;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

public class AthleteInfoAdapter2 extends BaseHeaderRecyclerAdapter {
    private View headerView;
    final TabletAthleteInfoFragment fragment;

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        bindInfoViewHolder((AthleteInfoViewHolder3) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return createInfoViewHolder(parent, viewType);
    }

    /**
     * The header view passed in here goes only to the base class. The local headerView field stays
     * null until attachHeaderView is called.
     */
    public AthleteInfoAdapter2(TabletAthleteInfoFragment fragment, Context context, View headerView, boolean hasFooter) {
        super(context, headerView, hasFooter);
        this.fragment = fragment;
    }

    /**
     * Stores the view locally so it can be passed to the holder on bind, and also registers it
     * with the base adapter as its header.
     */
    public void attachHeaderView(View headerView){
        this.headerView = headerView;
        setHeaderView(headerView);
    }

    /**
     * Inflates a holder only in landscape, the same condition under which getBaseItemCount reports
     * one row. In portrait it returns null.
     */
    public AthleteInfoViewHolder3 createInfoViewHolder(ViewGroup parent, int viewType) {
        AthleteInfoViewHolder3 viewHolder = null;
        if (SBDeviceInfo.isDisplayLandscape()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tablet_fragment_athlete_info, parent, false);
            viewHolder = new AthleteInfoViewHolder3(fragment, view);
        }
        return viewHolder;
    }

    /**
     * The instanceof test also filters out a null holder, because instanceof is false for null.
     */
    public void bindInfoViewHolder(AthleteInfoViewHolder3 holder, int position) {
        if (holder instanceof AthleteInfoViewHolder3) {
            holder.setBindViewHolder(headerView, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        // The adapter has a single row kind, so every position uses view type 0.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        // The row count changes with orientation, so rotating the device adds or removes the info
        // row.
        return SBDeviceInfo.isDisplayLandscape() ? 1 : 0;
    }
}
