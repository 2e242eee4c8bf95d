/*
 * Adapter for the home list below a header view. A single int mode decides whether rows come from
 * the post list or the torchbearer list, and the count, type and data lookups all read the list
 * for the current mode. The fragment decides each row's type: the bearer type gets a holder from
 * BearersListAdapter, and any other type gets a post row holder whose binding is done by
 * PostListAdapter.bindPost. The adapter is also a click listener that opens a bearer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.TorchHomeListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement.BearersElem;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;

import java.util.ArrayList;

/**
 * The home list of one day under the city header: the city's posts (mode 925) or its
 * torchbearers (mode 5314).
 */
public class HomeListAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> implements View.OnClickListener {
    final TorchHomeListFragment fragment;
    /**
     * Starts in post mode; any value other than 5314 reads the post list.
     */
    private int listMode = 925;
    private ArrayList<PostElem> postList = new ArrayList<>();
    private ArrayList<BearersElem> bearerList = new ArrayList<>();

    public HomeListAdapter(TorchHomeListFragment fragment, Context context, View headerView) {
        super(context, headerView);
        this.fragment = fragment;
    }

    /**
     * Does not notify, so callers must refresh after switching modes, or the count and bound rows
     * keep reflecting the old list.
     */
    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public void setPostList(ArrayList<PostElem> list, boolean notify) {
        // Stored by reference and must not be null, because getBaseItemCount calls size() on it.
        this.postList = list;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setBearerList(ArrayList<BearersElem> list, boolean notify) {
        this.bearerList = list;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getBaseItemCount() {
        return listMode == 5314 ? bearerList.size() : postList.size();
    }

    @Override
    public int getBaseViewType(int position) {
        // The fragment decides the type for each element, and onCreateBaseViewHolder branches on
        // those same type constants.
        return listMode == 5314 ? TorchHomeListFragment.callGetBearerType(this.fragment, bearerList.get(position))
                : TorchHomeListFragment.callGetPostType(this.fragment, postList.get(position));
    }

    @Override
    public Object getBaseItemData(int position) {
        return listMode == 5314 ? bearerList.get(position) : postList.get(position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TYPE_BEARER gets the bearer holder, TYPE_PHOTO gets the post image layout, and any other
        // type gets the plain post layout.
        if (viewType == TorchHomeListFragment.TYPE_BEARER) {
            return new BearersListAdapter.BearerHolder(this, inflater.inflate(R.layout.tc_bearer_list_item, parent, false));
        }
        int layout = viewType == TorchHomeListFragment.TYPE_PHOTO ? R.layout.tc_post_image_item : R.layout.tc_post_list_item;
        return new PostRowHolder(this, inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // Goes through getBaseItemData, so the holder receives the element for the current mode.
        holder.setBindViewHolder(getBaseItemData(position), position);
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view to BearersListAdapter.openBearer.
        BearersListAdapter.openBearer(v);
    }

    static class PostRowHolder extends BaseItemViewHolder<PostElem> {
        final HomeListAdapter adapter;

        PostRowHolder(HomeListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void setBindViewHolder(PostElem post, int position, Object... extra) {
            // Binding is delegated with the outer adapter and the row view.
            PostListAdapter.bindPost(adapter, itemView, post);
        }
    }
}
