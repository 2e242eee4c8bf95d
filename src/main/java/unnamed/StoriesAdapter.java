/*
 * Feeds a list of stories to a RecyclerView through BaseLoadMoreRecyclerViewAdapter. Item types
 * come from StoriesFragment.getItemType: types 300 and 200 get a StoriesItemViewHolder on a media
 * layout, every other type a NewsTextViewHolder on a text layout, and BuildConst.IS_TABLET picks
 * the tablet or phone layout. Binding hands the item at the position to the holder's
 * setBindViewHolder. The list is stored by reference, so the caller's later changes to it are seen
 * at the next count or bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;

import java.util.ArrayList;

public class StoriesAdapter extends BaseLoadMoreRecyclerViewAdapter {
    final StoriesFragment fragment;
    /**
     * Taken as a raw ArrayList from the constructor; the holders cast each element to StoriesItem
     * when binding.
     */
    private ArrayList<StoriesListElement.StoriesItem> items;


    public StoriesAdapter(StoriesFragment fragment ,ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    public BaseItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        BaseItemViewHolder viewHolder = null;

        // 300 (video) and 200 (photo) items use the media layout, all others the text layout
        if (viewType == 300 || viewType == 200) {

            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_media_video_list_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_video_list_item, parent, false);
            }

            viewHolder = new StoriesItemViewHolder(fragment,view);

        } else {

            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_media_text_list_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_text_list_item, parent, false);
            }

            viewHolder = new NewsTextViewHolder(fragment,view);
        }

        return viewHolder;
    }

    public void bindItemViewHolder(BaseItemViewHolder holder, int position) {
        // A null list binds nothing, and a position equal to items.size() is skipped, leaving that
        // holder's views as they were.
        if (items != null && position != items.size() ) {
            holder.setBindViewHolder(items.get(position), position);
        }
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseItemViewHolder) holder, position);
    }

    @Override
    public int getBaseItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getBaseItemType(int position) {
        // A null list gives type 0, which createItemViewHolder sends to the text layout.
        return items == null ? 0 : StoriesFragment.getItemType(fragment,items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
            // The viewType i is the value getBaseItemType returned for the position.
            return createItemViewHolder(viewGroup,i);
    }
}
