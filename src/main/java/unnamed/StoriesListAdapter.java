/*
 * Load-more RecyclerView adapter over a list of story items. The base class calls it for the
 * count, view type and binding, and every row reuses PostListAdapter.RowHolder with the post list
 * item layout. Binding stores the story id in the row's tag and makes the adapter the row's click
 * listener. onClick reads that tag back and starts SubActivity on the stories detail screen with
 * the id as news_id. The list is kept by reference, so changes the caller makes appear after a
 * notify call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.TorchNewsItemFragment;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

/**
 * The stories tab of the torch news: picture, date and title; a tap opens the story.
 */
public class StoriesListAdapter extends BaseLoadMoreRecyclerViewAdapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    final TorchNewsItemFragment fragment;
    final ArrayList<StoriesListElement.StoriesItem> items;

    public StoriesListAdapter(TorchNewsItemFragment fragment, ArrayList<StoriesListElement.StoriesItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getBaseItemCount() {
        return items.size();
    }

    @Override
    public int getBaseItemType(int position) {
        // The fragment decides the view type, but onCreateItemViewHolder ignores viewType and
        // always inflates the same layout, so every type gets the same row.
        return TorchNewsItemFragment.getStoryViewType(this.fragment, items.get(position));
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoriesListElement.StoriesItem story = items.get(position);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.tc_post_item_image);
        // The default picture is set first so that a recycled row does not keep the previous
        // story's picture when this story has no preview URL.
        image.setImageResource(R.drawable.rio_tr_photo_default);
        // A null or empty previewUrl skips the download and leaves the default picture.
        if (story.previewUrl != null && story.previewUrl.length() > 0) {
            ImageManager.getInstance().download(story.previewUrl, image);
        }
        // The image view is registered with the base adapter after its source has been set.
        addImageView(image);
        ((CustomTextView) holder.itemView.findViewById(R.id.tc_post_item_date)).setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), story.datetime));
        ((CustomTextView) holder.itemView.findViewById(R.id.tc_post_item_title)).setText(story.title);
        // The tag carries the story id; onClick casts it back to String, so the id must be a
        // String or null.
        holder.itemView.setTag(story.id);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PostListAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_post_list_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        // No load-more holder is provided by this adapter.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Context context = v.getContext();
            Intent intent = new Intent(context, SubActivity.class);
            // fragmentName and fragmentTag both name the stories detail screen that SubActivity
            // shows.
            intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
            // news_id is the id bound to the tapped row in onBindBaseViewHolder.
            intent.putExtra("news_id", (String) v.getTag());
            context.startActivity(intent);
        }
    }
}
