/*
 * Every position is either a NewsViewHolder media row or, when the list holds exactly one item
 * whose viewType is Integer.MIN_VALUE + 1, an EmptyViewHolder. getBaseViewType decides between the
 * two, onCreateBaseViewHolder inflates the matching layout, and onBindBaseViewHolder dispatches on
 * the holder's class. The list is stored by reference, so the fragment's later changes to it are
 * seen at the next count or bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.SubNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;

import java.util.ArrayList;

/**
 * BaseHeaderRecyclerAdapter for the sub news list; shows an empty view when the list holds only an empty marker item.
 */
public class SubNewsAdapter extends BaseHeaderRecyclerAdapter {
    final SubNewsFragment fragment;
    private ArrayList<CommonNewsListElement.News> news;


    public SubNewsAdapter(SubNewsFragment fragment ,Context context, View headerView, boolean isUseFooterView, ArrayList news) {
        super(context, headerView, isUseFooterView);
        this.fragment = fragment;
        this.news = news;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        BaseItemViewHolder temp = null;

        // Integer.MIN_VALUE + 2 is the type getBaseViewType returns for ordinary entries; any
        // other value gets the empty layout.
        if (viewType == Integer.MIN_VALUE + 2 ) {

            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_media_video_list_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_video_list_item, parent, false);
            }

            temp = new NewsViewHolder(fragment,view);
        } else {
            int padding = 0;

            if (BuildConst.IS_TABLET) {
                // The tablet empty layout is inflated with mContext, while the other branches use
                // the parent's context.
                view = LayoutInflater.from(mContext).inflate(R.layout.tablet_empty_layout, parent, false);

                // center the empty view in the space left below the existing children
                if (parent != null) {
                    int measuredHeight = parent.getMeasuredHeight();
                    int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        measuredHeight -= parent.getChildAt(i).getMeasuredHeight();
                    }
                    padding = measuredHeight/2;
                    if (padding < 0) {
                        padding = 0;
                    }
                }
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                // Phones use a fixed dimension resource for the top padding instead of measuring.
                padding = mContext.getResources().getDimensionPixelSize(R.dimen._700px);
            }

            // Only the top padding is set, which pushes the empty message down the row.
            view.setPadding(0, padding, 0, 0);

            temp = new EmptyViewHolder(fragment,view);
        }

        return temp;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // Holders of any other class bind nothing; the empty holder is bound with a null item.
        if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).bindNews(news.get(position), position);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        // The type ignores position and is decided from the whole list, so all positions share one
        // type.
        int result = Integer.MIN_VALUE + 2;

        // A one-element list whose element has viewType Integer.MIN_VALUE + 1 gives the empty
        // type; a list of two gives the news type even if its first element is such a marker.
        if (news != null && news.size() == 1 && news.get(0) != null && news.get(0).viewType == Integer.MIN_VALUE + 1) {
            result = Integer.MIN_VALUE + 1;
        }

        return result;
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts 0; the marker list counts 1, which yields the single empty row.
        return news != null ? news.size() : 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        // A null list gives null; an out-of-range position throws from get.
        return news != null ? news.get(position) : null;
    }
}
