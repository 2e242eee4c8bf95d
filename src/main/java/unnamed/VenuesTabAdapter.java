/*
 * Binds one cluster's venue list, set through setVenueData, into rows that use the events row
 * layout held by PostListAdapter.RowHolder. Each bound row keeps its venue as the view's tag and
 * shares this adapter as its click listener. A tap reads the venue back from the tapped view and
 * starts SubActivity with the venues detail fragment and that venue element.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchVenuesTabFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The venues of one cluster tab, one row each; a tap opens the venue's detail.
 */
public class VenuesTabAdapter extends RecyclerView.Adapter<PostListAdapter.RowHolder> implements View.OnClickListener {
    final TorchVenuesTabFragment fragment;
    final Activity activity;
    private TorchVenuesListElement data;

    public VenuesTabAdapter(TorchVenuesTabFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Only replaces the data; the caller has to notify the adapter for the rows to change.
     */
    public void setVenueData(TorchVenuesListElement data) {
        this.data = data;
    }

    @Override
    public PostListAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostListAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_events_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PostListAdapter.RowHolder holder, int position) {
        // Binding needs both data and its items to be set, which getItemCount guarantees by
        // returning 0 otherwise.
        TorchVenuesListElement.VenueElem venue = data.items.get(position);
        ((CustomTextView) holder.itemView.findViewById(R.id.tc_events_item_title)).setText(venue.name);
        // Rows alternate backgrounds by parity: positions 0, 2 and 4 get the first drawable, and
        // 1, 3 and 5 get the second.
        holder.itemView.findViewById(R.id.tc_events_item_container).setBackgroundResource(position % 2 == 0 ? R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4 : R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        // The tag is what onClick passes on, so it is refreshed on every bind, as recycled rows
        // change venue.
        holder.itemView.setTag(venue);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return (data != null && data.items != null) ? data.items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && this.activity != null) {
            Intent intent = new Intent(this.activity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_VENUES_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_VENUES_DETAIL);
            intent.putExtra("protocolNewData", (TorchVenuesListElement.VenueElem) v.getTag());
            this.activity.startActivity(intent);
        }
    }
}
