/*
 * A recycler adapter for torchbearer elements under a collapsing header, with the header handled
 * by the base class. setItems swaps the list and refreshes it. The base class asks for count, type
 * and data, and this adapter creates one holder type and binds each row with time, name and
 * start-finish stretch. Each row is tagged with its element, and its clicks come back to this
 * adapter, which opens SubActivity for the bearers-detail fragment with that element as an extra.
 */
package unnamed;

import android.app.Activity;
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
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchBearersItemFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement.BearersElem;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

/**
 * The torchbearers of a route day under the collapsing header: time, name and stretch; a tap opens
 * the torchbearer popup.
 */
public class BearersListAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> implements View.OnClickListener {
    final TorchBearersItemFragment fragment;
    final View.OnClickListener listener;
    /**
     * Never null: it starts empty and setItems replaces a null argument with an empty list, so
     * getBaseItemCount can call size without a check.
     */
    private ArrayList<BearersElem> items = new ArrayList<>();

    public BearersListAdapter(TorchBearersItemFragment fragment, Activity activity, View headerView, View.OnClickListener listener) {
        super(activity, headerView);
        this.fragment = fragment;
        this.listener = listener;
    }

    public void setItems(ArrayList<BearersElem> items) {
        // A non-null list is kept by reference, not copied.
        this.items = (items != null) ? items : new ArrayList<BearersElem>();
        notifyDataSetChanged();
    }

    @Override
    public int getBaseItemCount() {
        return items.size();
    }

    @Override
    public int getBaseViewType(int position) {
        // Every row has view type 0, and onCreateBaseViewHolder ignores viewType.
        return 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items.get(position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The holder gets this adapter as its click listener, so a row tap goes to onClick and
        // then to openBearer.
        return new BearerHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_bearer_list_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        holder.setBindViewHolder(items.get(position), position);
    }

    @Override
    public void onClick(View v) {
        openBearer(v);
    }

    /**
     * Opens the torchbearer popup for the row's torchbearer (the row's tag).
     */
    static void openBearer(View v) {
        // Only views tagged with a BearersElem open anything, and isCanClick must also pass.
        if (ViewUtils.isCanClick() && v.getTag() instanceof BearersElem) {
            Context context = v.getContext();
            Intent intent = new Intent(context, SubActivity.class);
            // Both fragmentName and fragmentTag get the same bearers-detail constant.
            intent.putExtra("fragmentName", SubMenuConsts.RIO_SCHEDULE_BEARERS_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_SCHEDULE_BEARERS_DETAIL);
            // The row's whole element travels as the fragment bundle extra.
            intent.putExtra("extra.FRAGMENT_BUNDLE", (BearersElem) v.getTag());
            // The activity is started from the row view's own context.
            context.startActivity(intent);
        }
    }

    static class BearerHolder extends BaseItemViewHolder<BearersElem> {
        final View.OnClickListener listener;

        BearerHolder(View.OnClickListener listener, View view) {
            super(view);
            this.listener = listener;
        }

        /**
         * Finds each text view on every bind. The time is the element's datetime formatted with
         * the DATE_FORMAT_TIME pattern, and the stretch joins start and finish with " - ", so "A"
         * and "B" show as "A - B".
         */
        @Override
        public void setBindViewHolder(BearersElem bearer, int position, Object... extra) {
            ((CustomTextView) itemView.findViewById(R.id.time_text)).setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), bearer.datetime));
            ((CustomTextView) itemView.findViewById(R.id.bearers_name_text)).setText(bearer.name);
            ((CustomTextView) itemView.findViewById(R.id.bearers_location_text)).setText(bearer.start + " - " + bearer.finish);
            // Tag and listener are set again on every bind, so a recycled row never keeps the
            // previous bearer's tag.
            itemView.setTag(bearer);
            itemView.setOnClickListener(listener);
        }
    }
}
