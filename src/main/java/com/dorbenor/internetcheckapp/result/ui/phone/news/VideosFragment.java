/*
 * Shows a paged, pull-to-refresh list of news videos in a RefreshRecyclerView built in code.
 * Refresh and load-more both call requestVideoList, which hands the NewsVideosList CMS endpoint
 * and the view's listener to the base class's requestMediaList. Replies tagged by this fragment,
 * TabletNewsFragment or NewsFragment go to setNewData. That method fills videoList, the list
 * shared with the nested VideosListAdapter, and then notifies the adapter. The adapter binds each
 * video's title, a relative post time, a thumbnail, an alternating background and a click handler.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.VideoListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;
import android.widget.FrameLayout;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import java.util.Calendar;
import unnamed.VideoItemClickListener;
import unnamed.VideosViewHolder;

public class VideosFragment extends BaseNewsFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener{
    public static Context mContext = null;
    public static final String TAG = VideosFragment.class.getSimpleName();


    /**
     * Static, so every VideosFragment instance shares it. getPageNo returns it, and setNewData
     * raises it after each reply that has items.
     */
    private static int pageNumber = 1;
    private RefreshRecyclerView recyclerView;
    /**
     * The nested adapter reaches this through fragment.adapter to register image views for
     * release.
     */
    VideosFragment.VideosListAdapter adapter;
    /**
     * The same list object is passed to the adapter, so changes made here are what it displays.
     */
    private ArrayList<VideoListElement.VideoItem> videoList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only a prefetched "protocolNewData" reply is rendered here; without one, nothing is shown or
     * requested.
     */
    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            ProtocolBase protocolData = (ProtocolBase) bundle.getSerializable("protocolNewData");

            if (protocolData != null) {
                setNewData(protocolData, true);
            }
        }
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The recycler view is the whole layout and fills its parent.
        recyclerView = new RefreshRecyclerView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adapter = new VideosFragment.VideosListAdapter(VideosFragment.this, videoList);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(adapter);
        recyclerView.setDestroyFlag(false);
        // Load-more is enabled but hidden until setNewData sees a full page.
        recyclerView.setLoadMoreVisibility(true);
        recyclerView.inVisibleLoadMore();

        recyclerView.setSimpleOnRefreshLoadMoreNetworkListener(this);
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    /**
     * Does nothing before onBaseCreateView has created the recycler view.
     */
    public void requestVideoList(boolean isRefresh) {
        if (recyclerView != null) {
            requestMediaList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsVideosList.ordinal()), isRefresh, recyclerView.getOnDataListener(isRefresh));
        }
    }

    /**
     * Only a VideoListElement reply with at least one item advances the page, appends and sets
     * load-more; otherwise load-more stays as it was. Example: 20 items shows load-more, and 7
     * items hides it. The adapter is always notified, and an empty list shows the no-internet or
     * empty-media message.
     */
    @Override
    public boolean setNewData(ProtocolBase protocolData, boolean isRefresh) {
        boolean returnValue = false;
        if (isRefresh) {
            videoList.clear();
        }

        if (protocolData != null && protocolData instanceof VideoListElement && ((VideoListElement) protocolData).items != null && ((VideoListElement) protocolData).items.size() > 0) {
            pageNumber++;
            videoList.addAll(((VideoListElement) protocolData).items);
            if (((VideoListElement) protocolData).items != null && ((VideoListElement) protocolData).items.size() >= Integer.valueOf("20")) {
                recyclerView.visibleLoadMore();
            } else {
                recyclerView.inVisibleLoadMore();
            }
            returnValue = true;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (videoList != null && videoList.size() > 0) {
            hideEmptyView();
        } else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.media_empty_msg);
            }
        }

        return returnValue;
    }

    @Override
    public int getPageNo() {
        return pageNumber;
    }

    /**
     * Redraws the current videoList without any request.
     */
    public void firstRefresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //region Refresh
    @Override
    public void onRefreshStart() {
        requestVideoList(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestVideoList(false);
    }

    //endregion

    //region RequestHelper
    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        if (requestData != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");
            // Replies tagged by NewsFragment or TabletNewsFragment are also taken, so requests
            // made for those screens can fill this list.
            if (VideosFragment.class.getSimpleName().equals(requestData.reserve) || TabletNewsFragment.class.getSimpleName().equals(requestData.reserve) || NewsFragment.class.getSimpleName().equals(requestData.reserve)) {
                return setNewData(protocolData, isRefresh);
            }
        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        if (requestData != null) {
            SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");
            if (VideosFragment.class.getSimpleName().equals(requestData.reserve) || TabletNewsFragment.class.getSimpleName().equals(requestData.reserve) || NewsFragment.class.getSimpleName().equals(requestData.reserve)) {
                // Only a missing connection with an empty list shows a message; any other failure
                // hides the empty view.
                if ("needNetworkConnect".equals(requestData.errLocalMsg)) {
                    if (videoList != null && videoList.size() > 0) {
                        hideEmptyView();
                    } else {
                        showEmptyView(R.string.no_internet_msg);
                    }
                } else {
                    hideEmptyView();
                }
            }
        }
        return false;
    }
    //endregion

    @Override
    public void onDestroyView() {
        // Image views are released before the base class removes the views.
        if (adapter != null) {
            adapter.destroyImageView();
        }
        super.onDestroyView();
    }


/**
 * Binds videoList entries to VideosViewHolder rows, using a different row layout on tablets.
 */
public static class VideosListAdapter extends BaseLoadMoreRecyclerViewAdapter<VideosViewHolder> {
    public final VideosFragment fragment;
    private int position;
    private VideosViewHolder viewHolder;
    private ArrayList<VideoListElement.VideoItem> videos;

    public VideosListAdapter(VideosFragment fragment, ArrayList videos) {
        super();
        this.fragment = fragment;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    @Override
    public VideosViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (BuildConst.IS_TABLET) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tablet_media_video_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_video_list_item, parent, false);
        }
        return new VideosViewHolder(fragment, view);
    }

    @Override
    public void onBindBaseViewHolder(VideosViewHolder holder, int position) {
        // These keep only the most recently bound row and position.
        viewHolder = holder;
        this.position = position;

        VideoListElement.VideoItem video = videos.get(position);

        if (video != null) {
            // Missing title or date become empty strings, so the binding code below never receives
            // null.
            String title = video.title == null ? "" : video.title.trim();
            String date = video.datetime == null ? "" : video.datetime.trim();

            if (holder.getTitleText() != null) {
                holder.getTitleText().setText(title);
            }

            if (holder.getTimeText() != null) {
                Calendar playDate = TimeUtility.getCalenderByServer(date);
                Calendar now = TimeUtility.getCalender(null);
                String strDate = "";
                // Negative gaps, from dates after the current time, are clamped to 0 and show
                // "0SEC". Example: 45,000 ms gives "45SEC", and 1,500,000 ms gives 1,500,000 /
                // 60,000 = "25MIN". From one hour on, the formatted date is shown in upper case.
                long timeGap = Math.max(0, now.getTimeInMillis() - playDate.getTimeInMillis());
                long oneMinute = 60 * 1000;
                long oneHour = 60 * oneMinute;
                // seconds under a minute, minutes under an hour, otherwise the full date
                if (timeGap < oneMinute)
                    strDate = String.valueOf(timeGap / 1000) + "SEC";
                else if (timeGap >= oneMinute && timeGap < oneHour)
                    strDate = String.valueOf(timeGap / oneMinute) + "MIN";
                else {
                    strDate = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), date).toUpperCase();
                }
                holder.getTimeText().setText(strDate);
            }

            if (holder.getThumbImage() != null) {
                int photoSizeType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
                if (!BuildConst.IS_TABLET) {

                    // Phones stretch the thumbnail to full width at the fragment's mPhotoHeight;
                    // tablets keep the layout size and ask for the other image size type.
                    holder.getThumbImage().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.mPhotoHeight));
                } else {
                    photoSizeType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_64_76.ordinal();
                }

                String url = fragment.getVideoThumbnailUrl(video.videoId, true);
                holder.getThumbImage().setImageUrl(url, position, photoSizeType);
                holder.getThumbImage().setPressFlag(true);

                // Tracked so destroyImageView in onDestroy or onDestroyView can release it.
                if (fragment.adapter != null) {
                    fragment.adapter.addImageView(holder.getThumbImage());
                }
            }

            if (holder.getIconImage() != null) {
                holder.getIconImage().setBackgroundResource(R.drawable.rio_ic_new_video);
            }

            if (holder.getItemView() != null) {
                // Even positions (0, 2, ...) get one background and odd positions the other,
                // giving alternating rows.
                if (position % 2 == 0) {
                    holder.getItemView().setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                } else {
                    holder.getItemView().setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                }
            }

            if (holder.getMarginView() != null) {
                // The spacer view appears above the first row only.
                if (position == 0) {
                    holder.getMarginView().setVisibility(View.VISIBLE);
                } else {
                    holder.getMarginView().setVisibility(View.GONE);
                }
            }

            if (holder.getPlayButtonImage() != null) {
                holder.getPlayButtonImage().setVisibility(View.VISIBLE);
                if (fragment.adapter != null) {
                    fragment.adapter.addImageView(holder.getPlayButtonImage());
                }
            }

            if (holder.itemView != null) {
                // The handler gets this adapter and the bound video, so a tap acts on this row's
                // item.
                holder.itemView.setOnClickListener(new VideoItemClickListener(this, video));
            }
        }

    }

    @Override
    public int getBaseItemType(int position) {
        // Every row uses one view type.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        // A null list is treated as empty.
        return videos != null ? videos.size() : 0;
    }

}
}
