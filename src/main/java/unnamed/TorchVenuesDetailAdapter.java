/*
 * Supplies the list below a collapsing header, handled by BaseHeaderRecyclerAdapter, with at most
 * one item: the fragment's venue detail, once loaded. The holder shows the venue's description
 * text; when the detail has none, it asks the fragment for one by the venue's id and name. Count
 * and binding both read the fragment's field on each call, so the fragment sets it and then
 * refreshes the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchVenuesDetailFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesDetailElement;

/**
 * The venue under the collapsing header: one row with its description, from the venue detail, or
 * the bundled description of its cluster when the detail has none.
 */
public class TorchVenuesDetailAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    final TorchVenuesDetailFragment fragment;

    public TorchVenuesDetailAdapter(TorchVenuesDetailFragment fragment, Context context, View headerView, boolean collapseHeader) {
        super(context, headerView, collapseHeader);
        this.fragment = fragment;
    }

    @Override
    public int getBaseItemCount() {
        // Zero items until the fragment's detail is set, then a single row at position 0.
        return fragment.mTotalVenuesElem != null ? 1 : 0;
    }

    @Override
    public int getBaseViewType(int position) {
        // There is only one view type, so every item uses the description holder.
        return 0;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DescriptionHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_venues_detail_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // The holder gets the whole detail element; the position is passed through.
        holder.setBindViewHolder(fragment.mTotalVenuesElem, position);
    }

    static class DescriptionHolder extends BaseItemViewHolder<TorchVenuesDetailElement> {
        final TorchVenuesDetailAdapter adapter;

        DescriptionHolder(TorchVenuesDetailAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void setBindViewHolder(TorchVenuesDetailElement venue, int position, Object... extra) {
            String description = venue.description;
            // A null or an empty description both fall back to the fragment's lookup.
            if (description == null || description.length() == 0) {
                description = TorchVenuesDetailFragment.getDescription(adapter.fragment, venue.id, venue.name);
            }
            ((CustomTextView) itemView.findViewById(R.id.tc_venues_detail_description)).setText(description);
        }
    }
}
