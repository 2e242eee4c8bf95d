/*
 * Feeds a load-more recycler view from a post list held by reference. The fragment decides each
 * post's view type. onCreateItemViewHolder uses that type to pick the picture or plain row layout.
 * Binding goes through PostListAdapter.bindPost, which also registers each row's image view with
 * this adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.TorchNewsItemFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;

import java.util.ArrayList;

/**
 * The posts or photos tab of the torch news: one row per post, a picture row for photo posts.
 */
public class NewsListAdapter extends BaseLoadMoreRecyclerViewAdapter<RecyclerView.ViewHolder> {
    final TorchNewsItemFragment fragment;
    /**
     * The list is held by reference, not copied. Changes the fragment makes to it show here once
     * the adapter is notified.
     */
    final ArrayList<PostElem> items;

    public NewsListAdapter(TorchNewsItemFragment fragment, ArrayList<PostElem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getBaseItemCount() {
        return items.size();
    }

    @Override
    public int getBaseItemType(int position) {
        return TorchNewsItemFragment.getPostViewType(this.fragment, items.get(position));
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostListAdapter.bindPost(this, holder.itemView, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than CATEGORY_TYPE_PHOTO gets the plain row layout.
        int layout = viewType == TorchNewsItemFragment.CATEGORY_TYPE_PHOTO ? R.layout.tc_post_image_item : R.layout.tc_post_list_item;
        // RowHolder does no binding of its own. onBindBaseViewHolder fills the inflated view
        // through bindPost.
        return new PostListAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }
}
