/*
 * Shows a paged list of torchbearer entries for one city and date, loaded from a CMS endpoint in
 * pages of 20. The fragment owns the item list and shares it with a BearersListAdapter built in
 * getAdapter, where it also registers itself as the refresh and load-more listener. A refresh
 * requests page 1 and replaces the list, and a load-more requests the next page and appends to it.
 * Responses come back through onDataCompleted into setData, which updates the adapter, shows an
 * empty or offline message when nothing is held, and reports whether another page may follow.
 * setParamData must run before the first request, because buildQuery reads city and date.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement.BearersElem;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.BearersListAdapter;

public class TorchBearersItemFragment extends BaseCollapsingSubFragment
                                        implements View.OnClickListener, SimpleOnRefreshLoadMoreNetworkListener {

    private final String logTag = TorchBearersItemFragment.class.getSimpleName();
    private BearersListAdapter adapter;
    /**
     * Created in the constructor and shared with the adapter, so clears and appends here are what
     * the adapter shows after updateList.
     */
    private ArrayList<BearersElem> items;
    /**
     * The last page requested. A refresh resets it to 1, and each load-more query advances it.
     */
    private int page = 1;

    private String city;
    private String date;
    private String extraParam;

    public TorchBearersItemFragment() {
        super();
        items = new ArrayList<BearersElem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarAlpha();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @NonNull
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // Built again each time the base class asks, against the same items list, so entries
        // loaded earlier appear in the new adapter.
        adapter = new BearersListAdapter(this, mActivity, headerView, this);
        adapter.setItems(items);

        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setLoadMoreVisibility(true);
        // Load-more is enabled but kept hidden until a response reports a full page.
        inVisibleLoadMore();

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
     * which appends.
     */
    public boolean setData(ProtocolBase data, boolean clear) {
        if(clear && items != null) {
            items.clear();
        }

        if(data != null) {
            TorchBearersElement schElement = (TorchBearersElement)data;
            if(schElement.items != null && schElement.items.size() > 0) {
                if(items != null) {
                    items.addAll(schElement.items);
                }
                updateList();

                // Returns true only when the response held exactly 20 items, the page size sent in
                // buildQuery, as a sign that another page may follow. For example, 7 items return
                // false. This path skips the empty-view block below.
                if(schElement.items.size() == Integer.valueOf("20").intValue()) {
                    return true;
                }else {
                    return false;
                }
            }
        }

        //Error View
        if(items != null && items.size() > 0) {
            // Reached only for a null or empty response. Items from earlier pages keep the list
            // visible; otherwise the message depends on whether the device is online.
            hideEmptyView();
        }else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.empty_msg);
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

    private void requestBearers(boolean isRefresh) {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Torchbearers.ordinal());
        requestData.reserve = TorchBearersItemFragment.class.getSimpleName();
        requestData.param = buildQuery(isRefresh);

        requestData.onDataListener = getOnDataListener(isRefresh);
        requestData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(requestData);

        // Progress is shown after the request is sent and is hidden by updateList or by either
        // callback.
        showProgress();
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

        // Builds a query such as "?page=2&pagesize=20&city=<city>&date=<formatted date>". A null
        // city is appended by StringBuilder as the text "null".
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
        builder.append("date=");
        builder.append(TimeUtility.formatRioDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), date));

        return builder.toString();
    }

    private void updateList() {
        if(adapter != null) {
            adapter.setItems(items);

            calculateFooterView(items, true, null);

            hideProgress();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRefreshStart() {
        // Both pull gestures go through requestBearers. The flag picks page 1 or the next page and
        // is also passed to getOnDataListener.
        requestBearers(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestBearers(false);
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requester, ProtocolBase response, boolean isRefresh) {
        hideProgress();

        if (requester != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + requester.uuid + ")");
            // Only responses whose uuid matches the torchbearers endpoint are applied. isRefresh
            // becomes setData's clear flag, and the result tells the caller whether a full page
            // arrived.
            if (TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Torchbearers.ordinal()).equals(requester.uuid)) {
                return setData(response, isRefresh);
            }
        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requester, ProtocolBase response, boolean isRefresh) {
        hideProgress();

        if (requester != null) {
            // On failure, items already shown stay, and the message appears only when nothing is
            // held. A null requester leaves the view unchanged.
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

    public void setParamData(String city, String extraParam, String date) {
        this.city = city;
        this.extraParam = extraParam;
        this.date = date;
    }
}
