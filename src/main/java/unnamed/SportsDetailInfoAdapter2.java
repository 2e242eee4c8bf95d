/*
 * Adapter for the sports detail info list, built on BaseHeaderRecyclerAdapter. It reports exactly
 * one item of the list type, bound by SportsDetailInfoHolder with the fragment's info element. An
 * empty view type, when requested, gets an EmptyViewHolder3 whose content is pushed down toward
 * the middle of the space left free in the parent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;

public class SportsDetailInfoAdapter2 extends BaseHeaderRecyclerAdapter {
    final TabletSportsDetailInfoFragment fragment;

    public SportsDetailInfoAdapter2(TabletSportsDetailInfoFragment fragment, Context context, View view) {
        super(context, view, false);
        this.fragment = fragment;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder;
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tablet_empty_layout, parent, false);
            // top padding of half the height left free by the other children
            int paddingTop = 0;
            // Without a parent there are no measurements, so the padding stays 0.
            if (parent != null) {
                // The padding is the parent's measured height minus that of each current child,
                // halved and clamped at 0; for example, 1000 minus children of 200 and 300 gives
                // 250, while children totalling 1200 give -100 and so 0.
                paddingTop = parent.getMeasuredHeight();
                for (int index = 0; index < parent.getChildCount(); index++) {
                    paddingTop -= parent.getChildAt(index).getMeasuredHeight();
                }
                if ((paddingTop = paddingTop / 2) < 0)
                    paddingTop = 0;
            }
            view.setPadding(0, paddingTop, 0, 0);
            viewHolder = new EmptyViewHolder3(fragment, view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tablet_sports_detail_info_fragment, parent, false);
            viewHolder = new SportsDetailInfoHolder(fragment, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // Any holder that is not a SportsDetailInfoHolder is cast to EmptyViewHolder3 and bound
        // with a null item.
        if (holder instanceof SportsDetailInfoHolder) {
            ((SportsDetailInfoHolder) holder).bindSportsInfo(TabletSportsDetailInfoFragment.getInfoElement(fragment), position);
        } else {
            ((EmptyViewHolder3) holder).setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseItemCount() {
        // The list always has one base item, whatever the info element holds.
        return 1;
    }

    @Override
    public int getBaseViewType(int position) {
        return VIEW_TYPE_LIST;
    }
}
