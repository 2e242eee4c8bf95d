/*
 * Shows one page of the news tab pager as a pull-to-refresh, load-more list of CMS items. The
 * "page_pos" argument picks the page (0 plain posts, 1 photo posts, 2 stories), and that choice
 * decides the list adapter and backing list, which request onRefreshStart and onLoadMoreStart
 * send, and which setter onDataCompleted calls. Requests go out with the listener that
 * RefreshRecyclerView returns for refresh or load-more, and answers are matched by endpoint uuid
 * and reserve tag. The setters append into postItems or storyItems, advance currentPage after each
 * full page of 20, toggle the empty view and return whether another page may exist.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.BaseNewsListFragment;
import unnamed.NewsListAdapter;
import unnamed.StoriesListAdapter;

public class TorchNewsItemFragment extends BaseNewsListFragment implements
        SimpleOnRefreshLoadMoreNetworkListener {

    private final String logTag = TorchNewsItemFragment.class.getSimpleName();

    /**
     * Page indexes for the page_pos argument; as constant values they also serve as switch case
     * labels in the setters.
     */
    private final int newsPosition = 0;
    private final int photoPosition = 1;
    private final int storiesPosition = 2;

    private RefreshRecyclerView recyclerView;
    private BaseLoadMoreRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String keyword;

    /**
     * View type codes handed out by postViewType and storyViewType for list rows.
     */
    public static final int CATEGORY_TYPE_TEXT = 100;
    public static final int CATEGORY_TYPE_TWEET = 200;
    public static final int CATEGORY_TYPE_VIDEO = 300;
    public static final int CATEGORY_TYPE_PHOTO = 400;

    /**
     * Category strings matched in postViewType; the photo one is also sent as a query filter.
     */
    private final String videoCategory = "video";
    private final String textCategory = "text";
    private final String tweetCategory = "tweet";
    private final String photoCategory = "photo";

    /**
     * Each fragment instance has its own lists, so the news page and the photo page each fill a
     * separate postItems.
     */
    private ArrayList<TorchPostElement.PostElem> postItems = new ArrayList<TorchPostElement.PostElem>();
    private ArrayList<StoriesListElement.StoriesItem> storyItems = new ArrayList<StoriesListElement.StoriesItem>();

    /**
     * Next page to ask for on load-more. It is reset to 1 when a refresh request is built and
     * raised by a setter after each full page: a refresh brings 20 items, so it becomes 2;
     * load-more then asks for page=2 and gets 7, so it stays 2 and the setter returns false.
     */
    private int currentPage = 1;
    private int pagePosition = 0;

    // accessors used by the list adapters
    public static int getStoryViewType(TorchNewsItemFragment fragment, StoriesListElement.StoriesItem item) {
        return fragment.storyViewType(item);
    }

    public static int getPostViewType(TorchNewsItemFragment fragment, TorchPostElement.PostElem item) {
        return fragment.postViewType(item);
    }

    /**
     * Returns null until initView has built the adapter.
     */
    public static BaseLoadMoreRecyclerViewAdapter getAdapter(TorchNewsItemFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key reads as 0, so without it the fragment acts as the plain post page.
            pagePosition = getArguments().getInt("page_pos");
        }
    }

    @Override
    public boolean setNewData(ProtocolBase protocol, boolean isRefresh) {
        return false;
    }

    public boolean setStoryData(ProtocolBase protocol, boolean isRefresh) {
        return false;
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        recyclerView = new RefreshRecyclerView(getActivity());
        // Only the stories page uses storyItems; every other position, including 1, uses postItems
        // with the news adapter.
        if (pagePosition == storiesPosition) {
            adapter = new StoriesListAdapter(this, storyItems);
        } else {
            adapter = new NewsListAdapter(this, postItems);
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setDestroyFlag(false);
        recyclerView.setLoadMoreVisibility(true);

        if (pagePosition == storiesPosition) {
            // Load-more starts visible only when the list is non-empty and a whole multiple of 20,
            // meaning the last page fetched was full: 40 items shows it, while 35 or 0 hides it.
            if (storyItems.size() > 0 && storyItems.size() % Integer.valueOf("20") == 0) {
                recyclerView.visibleLoadMore();
            } else {
                recyclerView.inVisibleLoadMore();
            }

            // With no items the empty view says why: the no-internet message when offline,
            // otherwise the generic empty message.
            if (storyItems.size() <= 0) {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.empty_msg);
                }
            } else {
                hideEmptyView();
            }
        } else {
            if (postItems.size() > 0 && postItems.size() % Integer.valueOf("20") == 0) {
                recyclerView.visibleLoadMore();
            } else {
                recyclerView.inVisibleLoadMore();
            }

            if (postItems.size() <= 0) {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.empty_msg);
                }
            } else {
                hideEmptyView();
            }
        }

        // Registers this fragment as the refresh/load-more listener, whose callbacks are
        // onRefreshStart, onLoadMoreStart, onDataCompleted and onDataFailed.
        recyclerView.setSimpleOnRefreshLoadMoreNetworkListener(this);
        recyclerView.setVerticalScrollBarEnabled(true);

        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is created in initView, so it is null if the view was never built.
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    /**
     * A null item, a null category or any unknown string falls back to CATEGORY_TYPE_TEXT; for
     * example "video" gives 300.
     */
    private int postViewType(TorchPostElement.PostElem item) {
        int type = CATEGORY_TYPE_TEXT;
        if (item != null && item.category != null) {
            switch (item.category) {
                case textCategory:
                    type = CATEGORY_TYPE_TEXT;
                    break;
                case videoCategory:
                    type = CATEGORY_TYPE_VIDEO;
                    break;
                case photoCategory:
                    type = CATEGORY_TYPE_PHOTO;
                    break;
                case tweetCategory:
                    type = CATEGORY_TYPE_TWEET;
                    break;
            }
        }

        return type;
    }

    /**
     * Stories carry no category, so the type comes from their fields: a non-empty videoId wins
     * even when previewUrl is set, then a non-empty previewUrl means photo, otherwise text.
     */
    private int storyViewType(StoriesListElement.StoriesItem item) {
        int type = CATEGORY_TYPE_TEXT; //don't know type;

        if (item != null) {
            if (!TextUtils.isEmpty(item.videoId)) {
                type = CATEGORY_TYPE_VIDEO;
            } else if (!TextUtils.isEmpty(item.previewUrl)) {
                type = CATEGORY_TYPE_PHOTO;
            } else {
                type = CATEGORY_TYPE_TEXT; //don't know type
            }
        }

        return type;
    }

    /**
     * Null-guarded because recyclerView exists only after initView has run.
     */
    public void visibleLoadMore() {
        if (recyclerView != null) {
            recyclerView.visibleLoadMore();
        }
    }

    /**
     * event text 최신 공지사항/이벤트 정보를 받아온다.
     */
    protected void requestMediaList(String uuid, boolean isRefresh, OnDataListener onDataListener) {
        GetRequestData request = new GetRequestData();
        request.uuid = uuid;
        // The class name tags plain post requests, which separates them from photo requests on the
        // same Post endpoint.
        request.reserve = TorchNewsItemFragment.class.getSimpleName();
        request.param = buildListParams(isRefresh, null);
        request.onDataListener = onDataListener;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * event photo 최신 공지사항 정보를 받아온다.
     */
    protected void requestMediaPhotoList(String uuid, boolean isRefresh, OnDataListener onDataListener) {
        GetRequestData request = new GetRequestData();
        request.uuid = uuid;
        // On the photo page pagePosition is 1, so the tag is "1", which onDataCompleted routes to
        // setPhotoData.
        request.reserve = String.valueOf(pagePosition);
        request.param = buildListParams(isRefresh, photoCategory);
        request.onDataListener = onDataListener;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * event 최신 공지사항/이벤트 정보를 받아온다.
     */
    protected void requestStoriesList(String uuid, boolean isRefresh, OnDataListener onDataListener) {
        GetRequestData request = new GetRequestData();
        request.uuid = uuid;
        // The tag "2" must match the check in onDataCompleted, or the stories answer is ignored.
        request.reserve = String.valueOf(storiesPosition);
        request.param = buildListParams(isRefresh, null);
        request.onDataListener = onDataListener;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * A refresh always asks for page 1 and resets currentPage; a load-more asks for currentPage.
     * The keyword comes before the category: load-more on the photo page with currentPage 3 and no
     * keyword gives ?page=3&pagesize=20&category=photo.
     */
    private String buildListParams(boolean isRefresh, String category) {
        int pageNo = 0;
        if (isRefresh) {
            pageNo = 1;
            currentPage = 1; // set current page
        } else {
            pageNo = getPageNo();
        }

        String result = "?page=" + pageNo + "&" + "pagesize" + "=" + "20";
        if (!TextUtils.isEmpty(keyword)) {
            // 검색어 처리는 URL ENCODE 처리가 필요 할 것 같습니다. 스페이스 때문에…. &keyword=xxxxx 형태로 입력하시면 될 것 같아요
            // please url encode if text has space character
            result += "&keyword=" + URLEncoder.encode(keyword);
        }

        if (!TextUtils.isEmpty(category)) {
            result += "&category=" + category;
        }

        return result;
    }

    /**
     * Read only in buildListParams, so it affects requests built after this call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getPageNo() {
        return currentPage;
    }

    /**
     * Only redraws the current lists; no request is sent.
     */
    public void firstRefresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends nothing before initView, because the listener comes from recyclerView.
     */
    public void requestNewsList(boolean isRefresh) {
        if (recyclerView != null) {
            requestMediaList(TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()), isRefresh, recyclerView.getOnDataListener(isRefresh));
        }
    }

    public void requestNewsPhotoList(boolean isRefresh) {
        if (recyclerView != null) {
            requestMediaPhotoList(TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()), isRefresh, recyclerView.getOnDataListener(isRefresh));
        }
    }

    public void requestStoriesList(boolean isRefresh) {
        if (recyclerView != null) {
            requestStoriesList(CMSApi.getInstance().getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()), isRefresh, recyclerView.getOnDataListener(isRefresh));
        }
    }

    @Override
    public void onRefreshStart() {
        // A pagePosition outside 0 to 2 starts no request.
        switch (pagePosition) {
            case 0:
                requestNewsList(true);
                break;
            case 1:
                requestNewsPhotoList(true);
                break;
            case 2:
                requestStoriesList(true);
                break;
        }
    }

    @Override
    public void onLoadMoreStart() {
        // isRefresh false makes buildListParams use currentPage instead of 1.
        switch (pagePosition) {
            case 0:
                requestNewsList(false);
                break;
            case 1:
                requestNewsPhotoList(false);
                break;
            case 2:
                requestStoriesList(false);
                break;
        }
    }

    @Override
    public boolean onDataCompleted(RequestDataBase request, ProtocolBase response, boolean isRefresh) {
        // Stays false for a null request and for an answer whose uuid and tag match none of the
        // three pages.
        boolean result = false;

        if (request != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");
        } else {
            return result;
        }

        if (TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()).equals(request.uuid)) {
            // Photo and plain answers share the Post uuid, so the reserve tag decides which setter
            // runs.
            if (request.reserve.equals("1")) {
                result = setPhotoData(response, photoPosition, isRefresh);
            } else if (request.reserve.equals(TorchNewsItemFragment.class.getSimpleName())) {
                result = setNewData(response, newsPosition, isRefresh);
            }
        } else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()).equals(request.uuid)) {
            if (request.reserve.equals("2")) {
                result = setStoryData(response, storiesPosition, isRefresh);
            }
        }

        return result;
    }

    @Override
    public boolean onDataFailed(RequestDataBase request, ProtocolBase response, boolean isRefresh) {
        boolean result = false;

        if (request != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");
        } else {
            return result;
        }

        // A failure leaves the lists untouched; it only refreshes the empty view for the current
        // page and always reports false.
        if (pagePosition == storiesPosition) {
            if (storyItems != null && storyItems.size() > 0) {
                hideEmptyView();
            } else {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.empty_msg);
                }
            }
        } else {
            if (postItems != null && postItems.size() > 0) {
                hideEmptyView();
            } else {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.empty_msg);
                }
            }
        }

        return result;
    }

    /**
     * The two-argument form treats the data as a refresh, so it replaces the list.
     */
    @Override
    public boolean setNewData(ProtocolBase response, int position) {
        return setNewData(response, position, true);
    }

    public boolean setNewData(ProtocolBase response, int position, boolean isRefresh) {
        boolean result = true;

        // Clearing and notifying before the response is checked means a refresh that returns
        // nothing still empties the list.
        if (isRefresh && postItems != null) {
            postItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The response must be a TorchPostElement, otherwise the cast throws ClassCastException.
        if (response != null && ((TorchPostElement) response).items != null && ((TorchPostElement) response).items.size() > 0) {
            switch (position) {
                // Items are added only for the news position; any other position leaves postItems
                // unchanged.
                case newsPosition:
                    if (postItems != null) {
                        postItems.addAll(((TorchPostElement) response).items);
                    }
                    break;
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (position == 0) {
                if (postItems != null && postItems.size() > 0) {
                    hideEmptyView();
                } else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.empty_msg);
                    }
                }
            }

            // Fewer than 20 items marks the last page: keep currentPage and return false. A full
            // page advances currentPage and returns true.
            if (((TorchPostElement) response).items.size() < Integer.valueOf("20")) {
                result = false;
            } else {
                currentPage++;
                result = true;
            }
        } else {
            // A null or empty answer never advances currentPage; it only updates the empty view
            // for position 0.
            if (position == 0) {
                if (postItems != null && postItems.size() > 0) {
                    hideEmptyView();
                } else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.empty_msg);
                    }
                }
            }
            result = false;
        }

        return result;
    }

    public boolean setPhotoData(ProtocolBase response, int position) {
        return setPhotoData(response, position, true);
    }

    /**
     * Same flow as setNewData, but it appends only for the photo position (1); photo answers are
     * TorchPostElement too, so they fill postItems.
     */
    public boolean setPhotoData(ProtocolBase response, int position, boolean isRefresh) {
        boolean result = true;

        if (isRefresh && postItems != null) {
            postItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (response != null && ((TorchPostElement) response).items != null
                && ((TorchPostElement) response).items.size() > 0) {
            switch (position) {
                case photoPosition:
                    if (postItems != null) {
                        postItems.addAll(((TorchPostElement) response).items);
                    }
                    break;
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (position == 1) {
                if (postItems != null && postItems.size() > 0) {
                    hideEmptyView();
                } else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.empty_msg);
                    }
                }
            }

            if (((TorchPostElement) response).items.size() < Integer.valueOf("20")) {
                result = false;
            } else {
                currentPage++;
                result = true;
            }
        } else {
            if (position == 1) {
                if (postItems != null && postItems.size() > 0) {
                    hideEmptyView();
                } else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.empty_msg);
                    }
                }
            }
            result = false;
        }

        return result;
    }

    public boolean setStoryData(ProtocolBase response, int position) {
        return setStoryData(response, position, true);
    }

    /**
     * Same flow for stories: it fills storyItems from a StoriesListElement answer and sets the
     * empty view only for storiesPosition.
     */
    public boolean setStoryData(ProtocolBase response, int position, boolean isRefresh) {
        boolean result = true;

        if (isRefresh && storyItems != null) {
            storyItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (response != null && ((StoriesListElement)response).items != null
                && ((StoriesListElement)response).items.size() > 0) {
            switch (position) {
                case storiesPosition:
                    if (storyItems != null) {
                        storyItems.addAll(((StoriesListElement)response).items);
                    }
                    break;
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (position == storiesPosition) {
                if (storyItems != null && storyItems.size() > 0) {
                    hideEmptyView();
                } else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.empty_msg);
                    }
                }
            }

            // A full page of 20 advances currentPage for the next load-more.
            if (((StoriesListElement)response).items.size() < Integer.valueOf("20")) {
                result = false;
            } else {
                currentPage++;
                result = true;
            }
        } else {
            if (position == storiesPosition) {
                if (storyItems != null && storyItems.size() > 0) {
                    hideEmptyView();
                } else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.empty_msg);
                    }
                }
            }
            result = false;
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        // destroyImageView is called before super.onDestroyView, while the list view still exists.
        if (adapter != null) {
            adapter.destroyImageView();
        }
        super.onDestroyView();
    }

}
