/*
 * Shows a paged list of posts in a collapsing-header screen, fetched from the CMS post endpoint 20
 * at a time for the city given through setParamData. The refresh and load-more callbacks call
 * requestData, and the response flows through onDataCompleted into setData. setData replaces or
 * extends the shared items list, updates the adapter and the empty view, and reports whether
 * another page may exist. onCreate derives two pixel widths from the screen width. Static
 * accessors expose the large width, the adapter and each post's display type (text, photo or
 * video).
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.PostListAdapter;

public class TorchPostItemFragment extends BaseCollapsingSubFragment implements View.OnClickListener,
        RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    /**
     * Sent as request.reserve so each request carries this screen's tag.
     */
    private final String fragmentName = "TorchPostItemFragment";

    private PostListAdapter postAdapter;
    /**
     * The list given to the adapter. setData clears and refills this same instance in place.
     */
    private ArrayList<TorchPostElement.PostElem> items = new ArrayList<>();
    /**
     * Last page requested. A refresh resets it to 1, and each load-more pre-increments it, so the
     * first load-more asks for page 2.
     */
    private int page = 1;
    private String city;
    private String extraParamOne;
    private String extraParamTwo;

    /**
     * largeWidth is 75% and smallWidth 50% of the display width in pixels, truncated toward zero.
     * A 1080-pixel screen gives 810 and 540.
     */
    private int largeWidth;
    private int smallWidth;

    /**
     * Values returned by resolveItemType for each post.
     */
    public static final int TYPE_TEXT = 2001;
    public static final int TYPE_PHOTO = 2002;
    public static final int TYPE_VIDEO = 2003;

    public TorchPostItemFragment() {
    }

    // Static accessors for the fragment's private state
    public static int getLargeWidth(TorchPostItemFragment fragment) {
        return fragment.largeWidth;
    }

    /**
     * The item must be non-null, because resolveItemType reads item.category directly.
     */
    public static int getItemType(TorchPostItemFragment fragment, TorchPostElement.PostElem item) {
        return fragment.resolveItemType(item);
    }

    public static PostListAdapter getPostAdapter(TorchPostItemFragment fragment) {
        return fragment.postAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarAlpha();
        Context context = RioBaseApplication.getContext();
        largeWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
        smallWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.5);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        postAdapter = new PostListAdapter(this, mActivity, headerView, this);
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setLoadMoreVisibility(true);
        // Load-more shows only when the already-loaded count is a positive multiple of 20. For
        // example, 40 shows it, while 0 or 35 hide it.
        if(items != null && items.size() > 0 && items.size() % Integer.valueOf("20") == 0 ) {
            visibleLoadMore();
        } else {
            inVisibleLoadMore();
        }
        // Passes any already-loaded posts to the new adapter, so the empty-view choice below
        // reflects them.
        updateList();

        if(items != null && items.size() > 0) {
            hideEmptyView();
        } else {
            if(!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.tc_empty_home_post);
            }
        }



        return postAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        SBDebugLog.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        SBDebugLog.d(TAG, "onResume");
        super.onResume();
    }

    public boolean setData(ProtocolBase protocol) {
        return setData(protocol, true);
    }

    public boolean setData(ProtocolBase protocol, boolean clearItem) {
        boolean result = false;

        // True replaces the list, as on refresh or with the one-argument overload. False appends,
        // as on load-more.
        if(clearItem && items != null) {
            items.clear();
        }

        if (protocol != null) {
            // onDataCompleted passes only post-endpoint responses here, and the cast expects them
            // to be TorchPostElement.
            TorchPostElement postList = (TorchPostElement)protocol;

            if(postList != null && postList.items != null && postList.items.size() != 0 ) {
                if(items != null) {
                    items.addAll(postList.items);
                }

                updateList();

                if(items != null && items.size() > 0) {
                    hideEmptyView();
                } else {
                    if(!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.tc_empty_home_post);
                    }
                }

                // Any page with at least as many posts as the requested pagesize of 20 allows
                // another load. For example, 19 returns false, and 20 returns true.
                if(postList.items.size() < Integer.valueOf("20")) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                // The response holds no posts. Existing posts stay visible after a load-more.
                // After a refresh the list is empty, so the offline or empty-post message appears.
                // The result stays false.
                if(items != null && items.size() > 0) {
                    hideEmptyView();
                } else {
                    if(!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.tc_empty_home_post);
                    }
                }
            }
        } else {
            // A null response gets the same empty-view handling and also returns false.
            if(items != null && items.size() > 0) {
                hideEmptyView();
            } else {
                if(!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.tc_empty_home_post);
                }
            }
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter exists only after getAdapter, so it may be null if no view was built.
        if(postAdapter != null) {
            postAdapter.destroyImageView();
        }
    }

    @Override
    public void visibleLoadMore() {
        super.visibleLoadMore();
    }

    @Override
    public void inVisibleLoadMore() {
        super.inVisibleLoadMore();
    }

    private void requestData(boolean isRefresh) {
        GetRequestData request = new GetRequestData();
        // onDataCompleted checks responses against this same uuid.
        request.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
        request.reserve = fragmentName;
        request.param = buildParam(isRefresh);
        request.onDataListener = getOnDataListener(isRefresh);
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * A refresh asks for page 1 and resets the counter, and a load-more asks for the next page.
     * The query looks like ?page=2&pagesize=20&city=X, and a city that was never set is appended
     * as the text null.
     */
    private String buildParam(boolean isRefresh) {
        int refreshPage;
        if (isRefresh) {
            refreshPage = 1;
            page = 1;
        } else {
            refreshPage = ++page;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("?")
                .append("page").append("=").append(refreshPage)
                .append("&").append("pagesize").append("=")
                .append("20")
                .append("&").append("city").append("=").append(city);

        return builder.toString();
    }

    private void updateList() {

        if(postAdapter != null) {
            postAdapter.setItems(items);
            // Unlike a progress-hiding update, this only refreshes items and footer.
            // onDataCompleted and onDataFailed hide progress themselves.
            calculateFooterView(items, true, null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefreshStart() {
        requestData(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestData(false);
    }

    /**
     * Only responses for the post endpoint are applied. isRefresh is the refresh flag that
     * requestData gave the listener, so a refresh replaces the list and a load-more appends to it.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase request, ProtocolBase response, boolean isRefresh) {

        boolean setLoadMore = false;

        // Runs before the uuid check, so progress also clears for responses this screen ignores.
        hideProgress();

        if (request != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");
            if (TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal()).equals(request.uuid)) {
                setLoadMore = setData(response, isRefresh);
            }
        }

        return setLoadMore;
    }

    @Override
    public boolean onDataFailed(RequestDataBase request, ProtocolBase response, boolean isRefresh) {

        // On failure the loaded posts are kept. The empty view shows only when nothing is loaded,
        // and false stops further loading.
        hideProgress();

        if (request != null) {
            if(items != null && items.size() > 0) {
                hideEmptyView();
            } else {
                if(!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.tc_empty_home_post);
                }
            }
        }

        return false;
    }

    /**
     * Only city reaches the query built by buildParam, and it applies to requests made after this
     * call.
     */
    public void setParamData(String city, String extraParamOne, String extraParamTwo) {
        this.city = city;
        this.extraParamOne = extraParamOne;
        this.extraParamTwo = extraParamTwo;
    }

    /**
     * Only the exact lower-case strings "video" and "photo" map to their own types, and anything
     * else, a missing category included, is TYPE_TEXT.
     */
    private int resolveItemType(TorchPostElement.PostElem item) {
        // For example, category "Video" or null yields TYPE_TEXT.
        int type = TYPE_TEXT;
        if ("video".equals(item.category)) {
            type = TYPE_VIDEO;
        } else if ("photo".equals(item.category)) {
            type = TYPE_PHOTO;
        }

        return type;
    }
}
