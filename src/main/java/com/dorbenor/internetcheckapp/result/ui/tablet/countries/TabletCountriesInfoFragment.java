package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R$string;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;

/**
 * Tablet detail page for one country. Data comes from the "protocolNewData" argument or from a
 * network response.
 */
public class TabletCountriesInfoFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    private TabletCountriesInfoFragment$CountriesInfoAdapter infoAdapter = null;
    private TabletCountriesInfoFragment$CountriesInfoData infoData = null;
    private View medalsView = null;
    private String nocCode = null;
    private String eventCount = null;

    public TabletCountriesInfoFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
	@Override
    protected BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        infoAdapter = new TabletCountriesInfoFragment$CountriesInfoAdapter(this, context, headerView, false);
        // setMedalsView may have run before the adapter existed, so the stored view is passed on
        // here.
        infoAdapter.setMedalsView(medalsView);

        setSimpleOnRefreshLoadMoreNetworkListener(this);

        // Pull-to-refresh is turned off for this page.
        setRefresh(false);
        return infoAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setEmptyViewBackgroundColor(Color.WHITE);

        if(getArguments() != null) {
            // The default keeps any value already set through setNocCode.
            nocCode = getArguments().getString("noc_code", nocCode);
            if (getArguments().containsKey("protocolNewData")) {
                Serializable protocolElement = getArguments().getSerializable("protocolNewData");
                if(protocolElement != null)
                    setData((ProtocolBase) protocolElement);
            }
        }

        // Offline shows the no-internet message; online hides the empty view.
        if (!SBDeviceInfo.isNetworkConnected()) {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R$string.no_internet_msg));
        } else {
            hideEmptyView();
        }

        calculateFooterView(null, Integer.valueOf(1));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setNocCode(String nocCode) {
        this.nocCode = nocCode;
    }

    public void setEventCnt(String eventCnt) {
        this.eventCount = eventCnt;

        // The footer is only recalculated once detail data has been loaded.
        if(infoData != null) {
            calculateFooterViewSingle(infoData.detailElement, null);
        }
    }

    public void setData(ProtocolBase protocolElement) {
        if(infoData == null) {
            infoData = new TabletCountriesInfoFragment$CountriesInfoData(this);
        }

        // Any other response type leaves the earlier data in place and only updates the empty
        // view.
        if(protocolElement != null && protocolElement instanceof CountriesInfoElement) {
            infoData.detailElement = (CountriesInfoElement) protocolElement;
            // -2147483646 is Integer.MIN_VALUE + 2. It must match the type the adapter checks in
            // onCreateBaseViewHolder.
            infoData.viewType = -2147483646;
            calculateFooterViewSingle(infoData.detailElement, null);
        } else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R$string.no_internet_msg));
            } else {
                hideEmptyView();
            }
        }
    }

    public void setMedalsView(View headerView) {
        this.medalsView = headerView;
        if(infoAdapter != null) {
            infoAdapter.setMedalsView(medalsView);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(RequestDataBase reqData, ProtocolBase responseData, boolean isFail) {
        SBDebugLog.d(TAG, "onRefreshStart :: onDataCompleted()");

        // Only responses whose request uuid is "/countries/countriesDetail" are applied.
        if(reqData != null && responseData != null && "/countries/countriesDetail".equals(reqData.uuid)) {
            setData(responseData);
        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase reqData, ProtocolBase responseData, boolean isFail) {
        SBDebugLog.d(TAG, "onRefreshStart :: onDataFailed()");
        return false;
    }

    @Override
    public String getShareContents() {
        // Returns null when there is no description. The concatenation keeps the result a String.
        if(infoData == null || infoData.detailElement == null || infoData.detailElement.description == null) {
            return null;
        }

        return infoData.detailElement.description + "";
    }
}
