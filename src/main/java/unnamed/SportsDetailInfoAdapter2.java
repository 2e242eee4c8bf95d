package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;

/**
 * Collapsing-header adapter with a single body item, either the info layout or an empty
 * placeholder chosen by view type.
 */
public class SportsDetailInfoAdapter2 extends BaseHeaderRecyclerAdapter {
    final TabletSportsDetailInfoFragment fragment;

    public SportsDetailInfoAdapter2(TabletSportsDetailInfoFragment infoFragment, Context context, View view) {
        super(context, view, false);
        fragment = infoFragment;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int i) {
        BaseItemViewHolder _baseItemViewHolder;
        // Only view type -2147483647 gets the empty layout. Every other type, including the
        // -2147483646 from getBaseViewType, gets the info layout.
        if (i == -2147483647) {
            View _view = LayoutInflater.from(mContext).inflate(R.layout.tablet_empty_layout, parent, false);
            // top padding of half the height left free by the other children
            int j = 0;
            if (parent != null) {
                j = parent.getMeasuredHeight();
                for (int k = 0; k < parent.getChildCount(); k++) {
                    j -= parent.getChildAt(k).getMeasuredHeight();
                }
                // For example, a 1000px parent with children of 300px and 200px gives (1000 - 500)
                // / 2 = 250px. A negative result becomes 0.
                if ((j = j / 2) < 0)
                    j = 0;
            }
            _view.setPadding(0, j, 0, 0);
            _baseItemViewHolder = new EmptyViewHolder3(fragment, _view);
        } else {
            View _view = LayoutInflater.from(mContext).inflate(R.layout.tablet_sports_detail_info_fragment, parent, false);
            _baseItemViewHolder = new SportsDetailInfoHolder(fragment, _view);
        }
        return _baseItemViewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int i) {
        // Any holder that is not a SportsDetailInfoHolder is cast to EmptyViewHolder3.
        if (holder instanceof SportsDetailInfoHolder) {
            ((SportsDetailInfoHolder) holder).bindSportsInfo(TabletSportsDetailInfoFragment.getInfoElement(fragment), i);
        } else {
            ((EmptyViewHolder3) holder).setBindViewHolder(null, i);
        }
    }

    @Override
    public int getBaseItemCount() {
        return 1;
    }

    @Override
    public int getBaseViewType(int i) {
        return -2147483646;
    }
}
