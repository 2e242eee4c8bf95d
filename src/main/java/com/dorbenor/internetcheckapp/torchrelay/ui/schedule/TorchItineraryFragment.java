/*
 * Shows a paged itinerary list in a collapsing-header screen, fetched from the CMS itinerary
 * endpoint 20 entries at a time. The refresh and load-more callbacks both call requestData, which
 * builds a query from the page counter and from the city and date stored by setParamData. The
 * response comes back through onDataCompleted into setData. setData replaces or extends the shared
 * items list, passes it to the adapter, and shows either the list, an offline message or an empty
 * message. It also returns whether another page may exist.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchItineraryElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;
import java.util.Date;

import unnamed.ItineraryListAdapter;

public class TorchItineraryFragment extends BaseCollapsingSubFragment implements View.OnClickListener,
        RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    /**
     * Sent as request.reserve so each request carries this screen's tag.
     */
    private final String fragmentName = "TorchItineraryFragment";

    private ItineraryListAdapter itineraryAdapter;
    /**
     * The list the adapter shows. setData clears and fills this same instance in place, and
     * getAdapter and updateList both hand this reference to the adapter.
     */
    private ArrayList<TorchItineraryElement.ItineraryElem> items = new ArrayList<>();
    /**
     * Last page requested. buildParam resets it to 1 on refresh and pre-increments it on
     * load-more, so after a refresh and two load-mores it holds 3.
     */
    private int page = 1;
    private String date;
    private String city;
    private Date startDate;
    private String extraParam;

    public TorchItineraryFragment() {
    }

    @Override
    public void onCreate(Bundle onSavedState) {
        super.onCreate(onSavedState);
        initToolbarAlpha();
        startDate = TimeUtility.parseDate(TimeUtility.getOtherDate(null, null, 0));
        getActivity().getIntent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {

        // The adapter starts with the current items, so entries loaded before the view exists
        // appear at once. Registering this fragment as the listener routes refresh and load-more
        // gestures to onRefreshStart and onLoadMoreStart. Load-more is enabled here but kept
        // hidden.
        itineraryAdapter = new ItineraryListAdapter(this, mActivity, headerView, this);
        itineraryAdapter.setItems(items);

        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setLoadMoreVisibility(true);
        inVisibleLoadMore();

        return itineraryAdapter;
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

        boolean setLoadMore = false;

        // A refresh, or the one-argument overload, passes true so the response replaces the list.
        // A load-more passes false so new entries are appended after the existing ones.
        if(clearItem == true && items != null) {
            items.clear();
        }

        if (protocol != null) {
            // onDataCompleted only passes responses whose uuid matches the itinerary endpoint, and
            // this cast expects those to be TorchItineraryElement.
            TorchItineraryElement itineraryList = (TorchItineraryElement)protocol;
            if(itineraryList != null && itineraryList.items != null && itineraryList.items.size() > 0) {
                if(items != null) {
                    items.addAll(itineraryList.items);
                }
                // updateList also hides the progress indicator.
                updateList();
                if(items != null && items.size() > 0) {
                    hideEmptyView();
                } else {
                    if(!SBDeviceInfo.isNetworkConnected()) {
                        showEmptyView(R.string.no_internet_msg);
                    } else {
                        showEmptyView(R.string.tc_empty_itenerary);
                    }
                }

                // Only a page of exactly 20 entries, the pagesize sent by buildParam, reports that
                // more may follow. For example, 20 returns true, and 19 returns false.
                if(itineraryList.items.size() == Integer.valueOf("20")) {
                    setLoadMore = true;
                }

                return setLoadMore;
            }
        }

        // Reached for a null response or one with no entries. After a refresh the list is empty
        // here, so the offline or empty-itinerary message appears. After a load-more, earlier
        // entries stay visible. In both cases false is returned, so loading stops.
        if(items != null && items.size() > 0) {
            hideEmptyView();
        } else {
            if(!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.tc_empty_itenerary);
            }
        }

        return setLoadMore;

    }

    @Override
    public void visibleLoadMore() {
        super.visibleLoadMore();
    }

    @Override
    public void inVisibleLoadMore() {
        super.inVisibleLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter exists only once getAdapter has run, so it can still be null here.
        if(itineraryAdapter != null) {
            itineraryAdapter.destroyImageView();
        }
    }

    private void requestData(boolean isRefresh) {
        GetRequestData request = new GetRequestData();
        // onDataCompleted compares against this same uuid, so responses from other endpoints are
        // ignored.
        request.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Itinerary.ordinal());
        request.reserve = fragmentName;
        request.param = buildParam(isRefresh);
        request.onDataListener = getOnDataListener(isRefresh);
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * A refresh forces page 1 and resets the counter, while load-more advances to the next page. The
     * result looks like ?page=1&pagesize=20&city=X&date=D. A city that was never set is appended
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
                .append("&").append("city").append("=").append(city)
                .append("&").append("date").append("=").append(TimeUtility.formatRioDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), date));

        return builder.toString();
    }

    private void updateList() {
        if(itineraryAdapter != null) {
            itineraryAdapter.setItems(items);
            // The footer is recalculated from the whole list after every change.
            calculateFooterView(items, true, null);
            hideProgress();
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
     * Only responses whose uuid equals the itinerary endpoint are applied. isRefresh carries the
     * refresh flag that requestData gave the listener, so a refresh replaces the list and a
     * load-more appends to it.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase request, ProtocolBase response, boolean isRefresh) {

        boolean setLoadMore = false;
        // Progress is hidden before the uuid check, so it also clears for responses this screen
        // ignores.
        hideProgress();

        if (request != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");
            if (TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Itinerary.ordinal()).equals(request.uuid)) {
                setLoadMore = setData(response, isRefresh);
            }
        }

        return setLoadMore;
    }

    @Override
    public boolean onDataFailed(RequestDataBase request, ProtocolBase response, boolean isRefresh) {

        // A failure never touches the loaded entries. The empty view appears only when nothing is
        // loaded, and returning false means no further page is expected.
        hideProgress();

        if (request != null) {
            if(items != null && items.size() > 0) {
                hideEmptyView();
            } else {
                if(!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.tc_empty_itenerary);
                }
            }
        }

        return false;
    }

    /**
     * Only city and dateString feed the query built by buildParam. The values apply to requests
     * made after this call.
     */
    public void setParamData(String city, String extraParam, String dateString) {
        this.city = city;
        this.extraParam = extraParam;
        this.date = dateString;
    }
}
