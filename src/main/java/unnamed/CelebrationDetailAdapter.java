/*
 * Feeds celebration detail elements to a RecyclerView under a collapsing header. The
 * BaseHeaderRecyclerAdapter base gets the count, type and data through the getBase* methods and
 * creates DetailHolder rows from tc_celebration_detail_item. onBindBaseViewHolder then hands each
 * element to the holder's setBindViewHolder. The list passed in is held by reference, not copied.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationDetailFragment;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationDetailElement;

import java.util.ArrayList;

/**
 * The celebration under the collapsing header: preview picture, title, time, information and
 * post text.
 */
public class CelebrationDetailAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    final TorchCelebrationDetailFragment fragment;
    final ArrayList<TorchCelebrationDetailElement> items;

    public CelebrationDetailAdapter(TorchCelebrationDetailFragment fragment, Context context, View headerView, boolean collapseHeader, ArrayList<TorchCelebrationDetailElement> items) {
        super(context, headerView, collapseHeader);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as zero rows; getBaseItemData and onBindBaseViewHolder index the list
        // without a null check.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getBaseViewType(int position) {
        // Every row uses the same layout, so the single view type 0 serves all positions.
        return 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items.get(position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DetailHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_celebration_detail_item, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        holder.setBindViewHolder(items.get(position), position);
    }

    /**
     * A static nested class has no implicit reference to the adapter, so the adapter is passed in
     * for addImageView.
     */
    static class DetailHolder extends BaseItemViewHolder<TorchCelebrationDetailElement> {
        final CelebrationDetailAdapter adapter;

        DetailHolder(CelebrationDetailAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void setBindViewHolder(TorchCelebrationDetailElement item, int position, Object... extra) {
            ImageView image = (ImageView) itemView.findViewById(R.id.tc_post_item_image);
            // A null or empty previewUrl hides the image with GONE, so a recycled row does not
            // show the picture of the item it held before.
            if (item.previewUrl != null && item.previewUrl.length() > 0) {
                image.setVisibility(View.VISIBLE);
                ImageManager.getInstance().download(item.previewUrl, image);
                // Registers each image view handed to ImageManager with the adapter base, after
                // its download has been started.
                adapter.addImageView(image);
            } else {
                image.setVisibility(View.GONE);
            }
            ((CustomTextView) itemView.findViewById(R.id.tc_post_item_title)).setText(item.title);
            ((CustomTextView) itemView.findViewById(R.id.tc_post_item_date)).setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), item.datetime));
            ((CustomTextView) itemView.findViewById(R.id.tc_celebration_info_text)).setText(item.infoText != null ? Html.fromHtml(item.infoText) : "");
            ((CustomTextView) itemView.findViewById(R.id.tc_post_item_text)).setText(item.post != null ? Html.fromHtml(item.post) : "");
        }
    }
}
