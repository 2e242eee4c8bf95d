/*
 * Shows a paged list of photo posts for one city, loaded from a CMS post endpoint with
 * category=photo in pages of 20 and shown through a PostImageListAdapter built in getAdapter. The
 * fragment keeps its item list across adapter rebuilds. getAdapter restores the load-more footer
 * and the empty view from the items already held, and registers the fragment as the refresh and
 * load-more listener. A refresh requests page 1 and replaces the list, and a load-more requests
 * the next page and appends. onDataCompleted routes matching responses into setData, which reports
 * whether another page may follow. Image sizes are derived from the display width and read by
 * other classes through static accessors.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.PostImageListAdapter;

public class TorchImageItemFragment extends BaseCollapsingSubFragment implements View.OnClickListener, SimpleOnRefreshLoadMoreNetworkListener {

    private final String logTag = TorchImageItemFragment.class.getSimpleName();

    private PostImageListAdapter adapter;
    /**
     * Created in the constructor and kept for the fragment's lifetime, so data survives the
     * adapter being rebuilt in getAdapter.
     */
    private ArrayList<PostElem> items;

    private String city;
    private String cityName;
    private String date;

    /**
     * The last page requested. A refresh resets it to 1, and each load-more query advances it.
     */
    private int page = 1;
    /**
     * Set in onCreate as fractions of the display width.
     */
    private int imageWidth;
    private int imageHeight;

    public TorchImageItemFragment() {
        super();
        items = new ArrayList<PostElem>();
    }

    /**
     * A static accessor so other classes can read the computed width without a getter on the
     * instance.
     */
    public static int getImageWidth(TorchImageItemFragment fragment) {
        return fragment.imageWidth;
    }

    public static PostImageListAdapter getPostAdapter(TorchImageItemFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarAlpha();

        DisplayMetrics mDisplayMetrics = RioBaseApplication.getContext().getResources().getDisplayMetrics();
        int mDisplayWidth = mDisplayMetrics.widthPixels;
        // For a display 1080 pixels wide, imageWidth is 810 and imageHeight is 540. The int casts
        // drop any fractional pixel.
        imageWidth = (int) (mDisplayWidth * 0.75);
        imageHeight = (int) (mDisplayWidth * 0.5);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @NonNull
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // A new adapter is made on each call and gets no items from its constructor. updateList
        // below hands it the held list.
        adapter = new PostImageListAdapter(this, mActivity, headerView, this);
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        setLoadMoreVisibility(true);
        // Rebuilds restore the footer from the items held. Load-more shows only when the count is
        // a non-zero multiple of 20, so 40 items show it, while 35 or 0 items hide it.
        if(items != null && items.size() > 0 &&
                items.size()  % Integer.valueOf("20").intValue() == 0) {
            visibleLoadMore();
        }else {
            inVisibleLoadMore();
        }

        // Pushes the held items into the new adapter before it is returned, so a rebuilt view
        // keeps its content.
        updateList();

        //Error View
        if(items != null && items.size() > 0) {
            hideEmptyView();
        }else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.tc_empty_home_post);
            }
        }

        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        checkParentFragment();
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

    private void checkParentFragment() {
        if(getParentFragment() != null) {

        }
    }

    public boolean setData(ProtocolBase data) {
        return setData(data, true);
    }

    /**
     * clear is true for a refresh and for the one-argument form. It is false for a load-more,
     * which appends to the held list.
     */
    public boolean setData(ProtocolBase data, boolean clear) {
        if(clear && items != null) {
            items.clear();
        }

        if(data != null) {
            TorchPostElement schElement = (TorchPostElement)data;
            if(schElement.items != null && schElement.items.size() != 0) {
                if(items != null) {
                    items.addAll(schElement.items);
                }
                updateList();

                // items has just gained at least one entry here, so the empty view is hidden
                // unless the list itself is null.
                if(items != null && items.size() > 0) {
                    hideEmptyView();
                }else {
                    if (!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.tc_empty_home_post);
                    }
                }

                // Returns true when at least 20 items arrived, the page size requested. For
                // example, 20 items return true and 12 return false.
                if(schElement.items.size() < Integer.valueOf("20").intValue()) {
                    return false;
                }else {
                    return true;
                }
            }
        }

        //Error View
        if(items != null && items.size() > 0) {
            // Reached only for a null or empty response. Earlier items keep the list visible;
            // otherwise an offline or empty-post message is chosen by connectivity.
            hideEmptyView();
        }else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.tc_empty_home_post);
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(adapter != null) {
            adapter.destroyImageView();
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

    private void requestPosts(boolean isRefresh) {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal());
        requestData.reserve = TorchImageItemFragment.class.getSimpleName();
        requestData.param = buildQuery(isRefresh);

        requestData.onDataListener = getOnDataListener(isRefresh);
        requestData.activity = getActivity();

        // No progress indicator is shown here, though both callbacks still call hideProgress.
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    private String buildQuery(boolean isRefresh) {
        StringBuilder builder = new StringBuilder();
        int requestPage = 1;
        if(isRefresh) {
            requestPage = 1;
            page = 1;
        }else {
            // The pre-increment advances the counter before any response arrives. From page 1, a
            // load-more asks for page 2 and leaves page at 2.
            requestPage = ++page;
        }
        // Builds a query such as "?page=1&pagesize=20&city=<city>&category=photo". A null city is
        // appended by StringBuilder as the text "null".
        builder.append("?");
        builder.append("page=");
        builder.append(requestPage);
        builder.append("&");
        builder.append("pagesize=");
        builder.append("20");
        builder.append("&");
        builder.append("city=");
        builder.append(city);
        builder.append("&");
        builder.append("category=photo");

        return builder.toString();
    }

    private void updateList() {
        if(adapter != null) {
            adapter.setItems(items);
            // The adapter gets the whole list each time, not just the new page, and the footer is
            // recalculated from it.
            calculateFooterView(items, true, null);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRefreshStart() {
        // Both pull gestures go through requestPosts. The flag picks page 1 or the next page and
        // is also passed to getOnDataListener.
        requestPosts(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestPosts(false);
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requester, ProtocolBase response, boolean isRefresh) {
        hideProgress();

        if (requester != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + requester.uuid + ")");
            // uuid is null-checked before equals, and only responses from the post endpoint are
            // applied. isRefresh becomes setData's clear flag.
            if (requester.uuid != null && requester.uuid.equals(TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()))) {
                return setData(response, isRefresh);
            }
        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requester, ProtocolBase response, boolean isRefresh) {
        hideProgress();

        if (requester != null) {
            // On failure, items already shown stay. With none held, the generic empty_msg text is
            // used, not the tc_empty_home_post text that setData shows. A null requester changes
            // nothing.
            if(items != null && items.size() > 0) {
                hideEmptyView();
            }else {
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.empty_msg);
                }
            }
        }

        return false;
    }

    public void setParamData(String city, String cityName, String date) {
        // city must be set before the first request, because buildQuery appends it to every query.
        this.city = city;
        this.cityName = cityName;
        this.date = date;
    }
}
