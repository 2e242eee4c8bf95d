/*
 * Fills the body of a collapsing-header list for the sports detail screen with a single item. The
 * base class is given the header view, and this class supplies the body rows. A normal row is
 * bound from the fragment's info element, and the empty view type gets a padded "no info" message.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoFragment;

public class SportsDetailInfoAdapter extends BaseHeaderRecyclerAdapter {
    final SportsDetailInfoFragment fragment;
    public SportsDetailInfoAdapter(SportsDetailInfoFragment fragment, Context context, View headerView) {
        super(context, headerView, true);
        this.fragment = fragment;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder;
        // Integer.MIN_VALUE + 1 is the empty view type
        if (viewType == VIEW_TYPE_EMPTY) {
            // The top padding pushes the empty message below the collapsing header area.
            int paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen._700px);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
            view.setPadding(0, paddingTop, 0, 0);
            viewHolder = new EmptyInfoViewHolder2(fragment, view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sports_detail_info_fragment, parent, false);
            // Each row holds the fragment so that bindData can reach fragment state.
            viewHolder = new SportsDetailInfoViewHolder(fragment, view);
        }

        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder viewHolder, int position) {
        if(viewHolder instanceof SportsDetailInfoViewHolder){
            SportsDetailInfoViewHolder sportsDetailInfoViewHolder=(SportsDetailInfoViewHolder)viewHolder;
            // The whole info element goes to every row together with its position; with an item
            // count of 1, the position is always 0.
            sportsDetailInfoViewHolder.bindData(SportsDetailInfoFragment.getInfoElement(fragment), position);
        }else{
            // Any holder that is not a SportsDetailInfoViewHolder is assumed to be the empty
            // holder, because onCreateBaseViewHolder only makes these two types.
            EmptyInfoViewHolder2 holder = (EmptyInfoViewHolder2)viewHolder;
            holder.setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        // This class never returns VIEW_TYPE_EMPTY itself, so the empty branch depends on the view
        // type that the base adapter passes in.
        return VIEW_TYPE_LIST;
    }

    @Override
    public int getBaseItemCount() {
        // Always one body row, holding the whole info element.
        return 1;
    }

}
