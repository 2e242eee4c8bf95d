/*
 * Shows a paged news list for one sport, country, team or athlete inside a collapsing-header
 * screen, and opens the chosen item. The first page can arrive ready-made in the arguments.
 * Pull-to-refresh and load-more set pageNo and call requestNewsList, whose reply comes back
 * through onDataCompleted or onDataFailed. setNewData merges items into newsList, the same list
 * object handed to the adapter in getAdapter, and switches the load-more footer and the empty
 * view. The adapter's helpers reach the list, the adapter and openNewsDetail through the static
 * accessors at the end.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.SubNewsAdapter;

/**
 * This class is news fragment for sport, country, team and athlete.
 */
public class SubNewsFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener{
    /**
     * Argument keys read in onBaseViewCreated; the type value also becomes the query parameter
     * name in requestNewsList.
     */
    public static String ARG_NEWS_TYPE = "newsType";//sport, country, team, athlete
    public static String ARG_NEWS_VALUE = "newsValue";//sport code, country code, team code, athlete code
    public static String NEWS_TYPE_SPORT = "sport";
    public static String NEWS_TYPE_COUNTRY = "country";
    public static String NEWS_TYPE_ATHLETE = "athlete";
    public static String NEWS_TYPE_TEAM = "team";
    /**
     * Category values compared with news.category in openNewsDetail. Only story and video are
     * tested there, so photo and any other category go to the photo detail screen.
     */
    public static String CATEGORY_TYPE_STORIES = "story";
    public static String CATEGORY_TYPE_PHOTO = "photo";
    public static String CATEGORY_TYPE_VIDEO = "video";


    /**
     * One-based page index for the next request. Refresh resets it to 1, load-more raises it
     * before requesting, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    private String newsType = null;//sport, country, team, athlete
    private String newsValue = null;//sport code, country code, team code, athlete code

    /**
     * Public so list code can size photo views. It is computed once in onAttach from the screen
     * width.
     */
    public int mPhotoHeight = 0;

    private SubNewsAdapter adapter;
    private ArrayList<CommonNewsListElement.News> newsList = new ArrayList<>();
    /**
     * Prefetched first-page response taken from the "protocolNewData" argument, if any.
     */
    private ProtocolBase protocolData = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // photo height is 3/4 of the screen width without the side margins
        int photoMarginSize = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._78px) * 2;
        // Example: a 1080 px wide screen and a 78 px margin dimension give 1080 - 156 = 924 px, so
        // mPhotoHeight = (int) (924 * 0.75) = 693.
        int itemSize = RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels - photoMarginSize;
        mPhotoHeight = (int) (itemSize * 0.75);
    }

    //region LifeCycle

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Routes refresh, load-more and network callbacks of the recycler view to this fragment.
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        // Load-more is enabled but starts hidden; setNewData shows it only once a full page
        // arrives.
        setLoadMoreVisibility(true);
        inVisibleLoadMore();

        //init data
        Bundle bundle = getArguments();
        if(bundle != null) {
            newsType = bundle.getString(ARG_NEWS_TYPE);
            newsValue = bundle.getString(ARG_NEWS_VALUE);

            // A ready-made response is rendered as a refresh, and no request is sent here. Without
            // one, the empty view shows either the no-internet text or the default message.
            protocolData = (ProtocolBase)bundle.getSerializable("protocolNewData");

            if(protocolData != null) {
                setNewData(protocolData, true);
            } else {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
                } else {
                    showDefaultEmptyView();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces the existing view tree to re-measure for the new configuration. The view may be
        // null when no view exists yet.
        if(getView() != null) {
            getView().requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a refresh spinner left running while the fragment was paused.
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the adapter release the image views it tracked.
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerLayout) {
        // The adapter is given newsList itself, so anything setNewData adds or clears is what the
        // adapter shows. The flag is true on phones and false on tablets.
        adapter = new SubNewsAdapter(SubNewsFragment.this, context, headerLayout, !BuildConst.IS_TABLET, newsList);
        return adapter;
    }

    //endregion

    //region network

    @Override
    public void onRefreshStart() {
        pageNo = 1;

        // true tells the reply handler to replace the list rather than append to it.
        requestNewsList(true);
    }

    @Override
    public void onLoadMoreStart() {
        pageNo++;

        requestNewsList(false);
    }

    /**
     * Accepts only replies whose reserve tag is this class's simple name, the tag requestNewsList
     * writes. A null request only stops the progress indicator, and the result is false.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        if(requestData != null) {
            SBDebugLog.d(TAG, "onDataCompleted("+requestData.uuid+")");
            if(SubNewsFragment.class.getSimpleName().equals(requestData.reserve)) {
                return setNewData(protocolData, isRefresh);
            }
        } else {
            hideProgress();
        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean isRefresh) {
        hideProgress();

        // A failed load-more steps back so the same page is requested again next time.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }

        // Only the "needNetworkConnect" error changes the screen. With items already shown the
        // list stays; otherwise the no-internet message appears. Other errors only hide progress.
        if (requestData != null) {
            if ("needNetworkConnect".equals(requestData.errLocalMsg)) {
                if (newsList != null && newsList.size() > 0) {
                    hideEmptyView();
                } else {
                    calculateFooterView(null);
                    showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
                }
            }
        }
        return false;
    }

    /**
     * A null item is ignored. Tablets show stories in a padded dialog over this fragment; phones
     * open them full screen in SubActivity. On both, video plays through startPlayer using
     * videoId, and every other category opens PhotoDetailActivity with the item id.
     */
    private void openNewsDetail(View v, CommonNewsListElement.News news) {
        if (news != null) {
            if (BuildConst.IS_TABLET) {
                if (CATEGORY_TYPE_STORIES.equals(news.category)) {
                    StoriesDetailFragment fragment = new StoriesDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
                    args.putString("news_id", news.id);
                    fragment.setArguments(args);

                    CustomDialogFragment dialogFragment = new CustomDialogFragment();
                    dialogFragment.setContentsFragment(fragment);
                    dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
                    dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._110px));
                    dialogFragment.show(getChildFragmentManager(), StoriesDetailFragment.class.getSimpleName());
                } else if (CATEGORY_TYPE_VIDEO.equals(news.category)) {
                    startPlayer(news.videoId);
                } else {
                    Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
                    intent.putExtra("photoId", news.id);
                    startActivity(intent);
                }
            } else {
                if (CATEGORY_TYPE_STORIES.equals(news.category)) {
                    // Only this branch uses the clicked view, and only for its context.
                    Intent intent = new Intent(v.getContext(), SubActivity.class);
                    intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
                    intent.putExtra("news_id", news.id);
                    startActivity(intent);
                } else if (CATEGORY_TYPE_VIDEO.equals(news.category)) {
                    startPlayer(news.videoId);
                } else {
                    Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
                    intent.putExtra("photoId", news.id);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns true only for a CommonNewsListElement reply. The list is cleared on refresh before
     * the reply is checked, so a refresh that returns nothing leaves the list empty.
     */
    public boolean setNewData(ProtocolBase protocolData, boolean isRefresh) {
        boolean returnValue = false;

        hideProgress();

        SBDebugLog.d(TAG, "setNewData("+protocolData+"isRefresh)");

        if(isRefresh) {
            if(newsList != null) {
                newsList.clear();
            }
        }

        if (protocolData != null && protocolData instanceof CommonNewsListElement) {
            if (((CommonNewsListElement) protocolData).items != null && ((CommonNewsListElement) protocolData).items.size() > 0 && newsList != null) {
                newsList.addAll(((CommonNewsListElement) protocolData).items);
            }
            // 20 matches the pagesize sent in requestNewsList. A full page of 20 means more may
            // follow and shows load-more; 19 or fewer hides it as the last page.
            if (((CommonNewsListElement) protocolData).items != null && ((CommonNewsListElement) protocolData).items.size() >= Integer.valueOf("20")) {
                visibleLoadMore();
            } else {
                inVisibleLoadMore();
            }

            if (newsList != null && newsList.size() > 0) {
                hideEmptyView();
            } else {
                showDefaultEmptyView();
            }
            calculateFooterView(null);
            returnValue = true;
        } else {
            inVisibleLoadMore();
            if (newsList != null && newsList.size() > 0) {
                hideEmptyView();
            } else {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
                } else {
                    showDefaultEmptyView();
                }
            }
            calculateFooterView(null);
        }
        return returnValue;
    }

    //endregion

    //region private

    protected void requestNewsList(boolean isRefresh) {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal());
        // This tag is what onDataCompleted checks before accepting a reply.
        requestData.reserve = getClass().getSimpleName();

        StringBuilder param = new StringBuilder();
        param.append("?");
        param.append(newsType);
        param.append("=");
        param.append(newsValue);
        param.append("&page=");
        param.append(pageNo);
        param.append("&pagesize=");
        param.append("20");
        param.append("&");
        param.append(ViewUtils.getImageSizeParams());
        requestData.param = param.toString();

        requestData.onDataListener = getOnDataListener(isRefresh);
        requestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    //endregion

    //region for empty view
    // shows the empty view with the default message
    private void showDefaultEmptyView() {
        showEmptyMessage(null);
    }

    // shows the empty view with the given message, or the default one if it is empty
    private void showEmptyMessage(String msg) {
        String emptyMsg;
        if (TextUtils.isEmpty(msg)) {
            emptyMsg = RioBaseApplication.getContext().getResources().getString(R.string.empty_msg);
        } else {
            emptyMsg = msg;
        }
        // The footer is recalculated before the empty view is shown.
        calculateFooterView(null);
        showEmptyView(emptyMsg);
    }
    //endregion

    // Accessors used by the helpers in package unnamed
    public static ArrayList<CommonNewsListElement.News> getNewsList(SubNewsFragment owner) {
        return owner.newsList;
    }
    public static SubNewsAdapter getNewsAdapter(SubNewsFragment owner) {
        return owner.adapter;
    }
    /**
     * Lets code outside this class start the private item-opening logic for a clicked view.
     */
    public static void dispatchOpenNewsDetail(SubNewsFragment owner, View v, CommonNewsListElement.News news) {
        owner.openNewsDetail(v, news);
    }
}
