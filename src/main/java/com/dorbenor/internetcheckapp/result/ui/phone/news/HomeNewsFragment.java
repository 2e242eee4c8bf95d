/*
 * Keeps one list of CMS news items that both the fragment and its inner adapter read, so every
 * path that changes it ends in setNewData, which refills the list and redraws. News arrives in
 * three ways: from the "protocolNewData" argument when the view is made, from the home screen
 * calling setNewData, or from the CMS request of onRefreshStart. That reply reaches
 * onDataCompleted, is first passed to mProtocolBaseSetListener and is then shown. Row holders in
 * another package reach the adapter, the width and the view-type rule through the static
 * accessors.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.HomeNewsEmptyViewHolder;
import unnamed.HomeNewsItemViewHolder;
import unnamed.HomeNewsPhotoViewHolder;
import unnamed.HomeNewsViewHolder;

/**
 * The news tab of home (HomeViewPagerAdapter, TabletHomeFragment), with its row holders in
 * unnamed/HomeNews*. It shows the CMS homenews list
 * handed in by the home screen ("protocolNewData" or setNewData), and asks for it again on a
 * pull to refresh. Rows: the first item large (9001 video, 9002 story), then stories (9003),
 * photos (9004) and videos (9005), a "more news" row at the end, or one empty row.
 */
public class HomeNewsFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    /**
     * These two types bracket the item types 9001 to 9005 given by resolveViewType.
     * onCreateBaseViewHolder tests these exact numbers, so a change must be made in both places.
     */
    private static final int VIEW_TYPE_EMPTY_ROW = 9000;
    private static final int VIEW_TYPE_MORE = 9006;

    /**
     * The list is final and changed in place, so the adapter, which reads it directly, sees each
     * update without being replaced.
     */
    private final ArrayList<CommonNewsListElement.News> newsList = new ArrayList<>();
    private HomeNewsAdapter adapter;
    private int itemWidth;

    // Accessors used by the row holders in package unnamed
    public static HomeNewsAdapter getListAdapter(HomeNewsFragment fragment) {
        // Null until getAdapter has run.
        return fragment.adapter;
    }

    public static int getItemWidth(HomeNewsFragment fragment) {
        return fragment.itemWidth;
    }

    /**
     * Photo is tested first, so a photo at position 0 still gets 9004. Otherwise position 0 gets
     * 9001 for a video or 9002 for any other category, and later rows get 9005 or 9003. Example: a
     * video at 0 gives 9001, a story at 3 gives 9003.
     */
    public static int resolveViewType(HomeNewsFragment fragment, CommonNewsListElement.News news, int position) {
        boolean video = SubNewsFragment.CATEGORY_TYPE_VIDEO.equals(news.category);
        if (SubNewsFragment.CATEGORY_TYPE_PHOTO.equals(news.category)) {
            return 9004;
        } else if (position == 0) {
            return video ? 9001 : 9002;
        }
        return video ? 9005 : 9003;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width in pixels, read through the application context and set only here; the row
        // holders get it through getItemWidth.
        itemWidth = RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        // Only pull to refresh is used; onLoadMoreStart does nothing.
        setLoadMoreVisibility(false);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("protocolNewData") != null) {
            // Passed as a refresh so the list is cleared first, and a view made again from the
            // same arguments does not add the news twice.
            setNewData((ProtocolBase) bundle.getSerializable("protocolNewData"), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerLayout) {
        // Kept in a field so onDestroy, notifyChanged and the row holders all reach this same
        // instance.
        adapter = new HomeNewsAdapter(context, headerLayout);
        return adapter;
    }

    @Override
    public void onRefreshStart() {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal());
        // Always the first page of 20 items; with load more off there is no later page.
        requestData.param = "?page=1&pagesize=20&" + ViewUtils.getImageSizeParams();
        requestData.reserve = HomeNewsFragment.class.getSimpleName();
        requestData.onDataListener = getOnDataListener(true);
        requestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        // The reply goes to the registered listener, when there is one, before the list is
        // rebuilt.
        if (requestData != null && mProtocolBaseSetListener != null) {
            mProtocolBaseSetListener.sendProtocolBaseData(requestData, protocolData);
        }
        return setNewData(protocolData, isRefresh);
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();
        // A failed refresh keeps the news already shown. Only when there is none is the list
        // redrawn empty, which yields the one empty row.
        if (newsList.isEmpty()) {
            setNewData(null, true);
        }
        return false;
    }

    /**
     * Shows the news of a homenews reply; anything else leaves the empty row. Returns true for a
     * news reply.
     */
    public boolean setNewData(ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();
        // Without isRefresh, the reply's items are appended after the ones already held.
        if (isRefresh) {
            newsList.clear();
        }
        // A null or non-news reply adds nothing and returns false. A news reply with null items
        // returns true yet may leave the empty row.
        boolean isNews = protocolData instanceof CommonNewsListElement;
        if (isNews && ((CommonNewsListElement) protocolData).items != null) {
            newsList.addAll(((CommonNewsListElement) protocolData).items);
        }
        // redraws the rows once the footer is measured
        calculateFooterView(null);
        return isNews;
    }

    /** Redraws the news already held (the tablet home's refresh). */
    public void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class HomeNewsAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {

        HomeNewsAdapter(Context context, View headerView) {
            super(context, headerView, true);
        }

        @Override
        public int getBaseItemCount() {
            // the news and the "more" row, or the one empty row
            return newsList.isEmpty() ? 1 : newsList.size() + 1;
        }

        @Override
        public int getBaseViewType(int position) {
            if (newsList.isEmpty()) {
                return VIEW_TYPE_EMPTY_ROW;
            } else if (position >= newsList.size()) {
                return VIEW_TYPE_MORE;
            }
            return resolveViewType(HomeNewsFragment.this, newsList.get(position), position);
        }

        @Override
        public Object getBaseItemData(int position) {
            // Null for the more row and the empty row, so their holders get null data.
            return position < newsList.size() ? newsList.get(position) : null;
        }

        @Override
        public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_EMPTY_ROW) {
                return new HomeNewsEmptyViewHolder(HomeNewsFragment.this, inflater.inflate(R.layout.home_news_empty_item, parent, false));
            } else if (viewType == VIEW_TYPE_MORE) {
                return new HomeNewsViewHolder(HomeNewsFragment.this, inflater.inflate(R.layout.home_news_more_item, parent, false));
            } else if (viewType == 9003) {
                return new HomeNewsItemViewHolder(HomeNewsFragment.this, inflater.inflate(R.layout.home_news_item, parent, false));
            }
            return new HomeNewsPhotoViewHolder(HomeNewsFragment.this, inflater.inflate(R.layout.home_news_photo_item, parent, false));
        }

        @Override
        public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
            holder.setBindViewHolder(getBaseItemData(position), position);
        }
    }
}
