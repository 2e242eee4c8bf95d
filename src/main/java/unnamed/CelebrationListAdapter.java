/*
 * Lists celebrations under a collapsing header and opens one on tap. The base adapter gets the row
 * count, type and data through the getBase* methods and creates CelebrationHolder rows from
 * tc_celebration_list_item. Each bind writes the city and time, stores the element as the row's
 * tag and sets this adapter as the row's click listener. onClick reads the tag back, so one
 * listener serves every row and a recycled row carries its current element.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement.CelebrationElem;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

/**
 * Celebrations under the collapsing header: city and time; a tap opens the celebration.
 */
public class CelebrationListAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> implements View.OnClickListener {
    final TorchCelebrationListFragment fragment;
    final ArrayList<CelebrationElem> items;

    public CelebrationListAdapter(TorchCelebrationListFragment fragment, Context context, View headerView, boolean collapseHeader, ArrayList<CelebrationElem> items) {
        super(context, headerView, collapseHeader);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getBaseItemCount() {
        // A null list gives zero rows; getBaseItemData and onBindBaseViewHolder index the list
        // without a null check.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getBaseViewType(int position) {
        // Every celebration row shares one layout, so view type 0 is returned for all positions.
        return 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items.get(position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CelebrationHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_celebration_list_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        holder.setBindViewHolder(items.get(position), position);
    }

    @Override
    public void onClick(View v) {
        // The instanceof test guards the cast below, so a tap on a view without a CelebrationElem
        // tag does nothing.
        if (ViewUtils.isCanClick() && v.getTag() instanceof CelebrationElem) {
            Context context = v.getContext();
            Intent intent = new Intent(context, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_CELEBRATION_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_CELEBRATION_DETAIL);
            // Uses the same screen and extra key as CelebrationItemClickListener, but takes the
            // element from the tag rather than from a field.
            intent.putExtra("extra.FRAGMENT_BUNDLE", (CelebrationElem) v.getTag());
            context.startActivity(intent);
        }
    }

    static class CelebrationHolder extends BaseItemViewHolder<CelebrationElem> {
        final CelebrationListAdapter adapter;

        CelebrationHolder(CelebrationListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void setBindViewHolder(CelebrationElem item, int position, Object... extra) {
            ((CustomTextView) itemView.findViewById(R.id.city_name)).setText(item.cityName);
            ((CustomTextView) itemView.findViewById(R.id.time_text)).setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), item.datetime));
            // The tag and listener are reset on every bind, so a recycled row points at its new
            // element and not the one it showed before.
            itemView.setTag(item);
            itemView.setOnClickListener(adapter);
        }
    }
}
