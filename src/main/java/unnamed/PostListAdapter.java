/*
 * Binds post elements into rows below a collapsing header. onCreateBaseViewHolder inflates the
 * getRowLayout layout into a PostHolder, and onBindBaseViewHolder hands the post to that holder,
 * which calls the static bindPost. NewsListAdapter also calls bindPost, so it works from the row's
 * views alone and uses the adapter only to register image views. Each bound row gets a
 * PostOpenClickListener that starts SubActivity for its post. PostImageListAdapter overrides only
 * getRowLayout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

/**
 * The posts of a route detail tab under the collapsing header: picture, date, title and text. A
 * tap opens the post, or the photo viewer for a photo post.
 */
public class PostListAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    final BaseFragment fragment;
    final View.OnClickListener listener;
    /**
     * This list is never null. It starts empty, and setItems swaps a null argument for an empty
     * list, so the count and the position lookups need no null checks.
     */
    private ArrayList<PostElem> items = new ArrayList<>();

    public PostListAdapter(BaseFragment fragment, Activity activity, View headerView, View.OnClickListener listener) {
        super(activity, headerView);
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Replaces the list by reference and redraws every row, without comparing against the old
     * list.
     */
    public void setItems(ArrayList<PostElem> items) {
        this.items = (items != null) ? items : new ArrayList<PostElem>();
        notifyDataSetChanged();
    }

    /**
     * PostImageListAdapter overrides this to use the picture row. All rows of one adapter share
     * the same layout.
     */
    protected int getRowLayout() {
        return R.layout.tc_post_list_item;
    }

    @Override
    public int getBaseItemCount() {
        return items.size();
    }

    @Override
    public int getBaseViewType(int position) {
        // Every post gets one view type, because the layout comes from getRowLayout rather than
        // from the post.
        return 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items.get(position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(this, LayoutInflater.from(parent.getContext()).inflate(getRowLayout(), parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // No extra arguments are passed, and PostHolder doesn't use the position.
        holder.setBindViewHolder(items.get(position), position);
    }

    /**
     * Fills a post row; the views the row layout lacks are skipped.
     */
    static void bindPost(BaseMemoryManageRecyclerViewAdapter adapter, View row, PostElem post) {
        ImageView image = (ImageView) row.findViewById(R.id.tc_post_item_image);
        if (image != null) {
            // The first attached image wins over the preview URL. A post with two images shows
            // images[0].url, and one with no images shows previewUrl.
            String url = (post.images != null && post.images.size() > 0) ? post.images.get(0).url : post.previewUrl;
            // The placeholder is set on each bind, so a recycled row doesn't keep the previous
            // post's picture. It stays when the URL is null or empty.
            image.setImageResource(R.drawable.rio_tr_photo_default);
            if (url != null && url.length() > 0) {
                ImageManager.getInstance().download(url, image);
            }
            // The image view is registered with the adapter on each bind, including when no
            // download was started.
            adapter.addImageView(image);
        }
        CustomTextView date = (CustomTextView) row.findViewById(R.id.tc_post_item_date);
        if (date != null) {
            // The post's datetime is formatted with TimeUtility's DATE_FORMAT_TIME pattern.
            date.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), post.datetime));
        }
        CustomTextView title = (CustomTextView) row.findViewById(R.id.tc_post_item_title);
        if (title != null) {
            title.setText(post.title);
        }
        CustomTextView text = (CustomTextView) row.findViewById(R.id.tc_post_item_text);
        if (text != null) {
            // A post of category "tweet" shows its tweet field when that is set, and falls back to
            // text otherwise. Every other category shows text.
            text.setText("tweet".equals(post.category) && post.tweet != null ? post.tweet : post.text);
        }
        // A new listener is attached on each bind, so a recycled row opens the post it now shows.
        row.setOnClickListener(new PostOpenClickListener(post));
    }

    /**
     * A row that its adapter fills by itself.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }

    /**
     * The holder for this adapter's rows. Binding goes through bindPost with the owning adapter,
     * so the row's image view is registered there.
     */
    static class PostHolder extends BaseItemViewHolder<PostElem> {
        final PostListAdapter adapter;

        PostHolder(PostListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void setBindViewHolder(PostElem post, int position, Object... extra) {
            bindPost(adapter, itemView, post);
        }
    }

    /**
     * Opens a post: a photo post in the full-screen photo viewer, any other in the post detail.
     */
    static class PostOpenClickListener implements View.OnClickListener {
        final PostElem post;

        PostOpenClickListener(PostElem post) {
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            // A tap refused by isCanClick opens nothing.
            if (ViewUtils.isCanClick()) {
                Context context = v.getContext();
                // Only the category "photo" picks the full-screen photo viewer. Any other value,
                // null included, opens the post detail.
                String fragmentName = "photo".equals(post.category) ? SubMenuConsts.TABLET_RIO_NEWS_PHOTOS_FULL_SCREEN : SubMenuConsts.RIO_NEWS_POST_DETAIL;
                Intent intent = new Intent(context, SubActivity.class);
                intent.putExtra("fragmentName", fragmentName);
                intent.putExtra("fragmentTag", fragmentName);
                // The post object itself travels as the fragment bundle extra, under the same key
                // for both targets.
                intent.putExtra("extra.FRAGMENT_BUNDLE", post);
                context.startActivity(intent);
            }
        }
    }
}
