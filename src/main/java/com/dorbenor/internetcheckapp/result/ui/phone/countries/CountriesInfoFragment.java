/*
 * Shows detail information for a single country taken from a CountriesInfoElement. Data arrives
 * either from the "protocolNewData" argument in onBaseViewCreated or from network callbacks for
 * "/countries/countriesDetail"; both routes go through setData. setData stores the element in
 * infoData and hands it to calculateFooterViewSingle, and otherwise switches the empty view by
 * connectivity. The shared text is the element's description.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;

import unnamed.CountriesInfoAdapter;

public class CountriesInfoFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    //server에서 받은 데이터를 보관하기 위하여 설정한다.
    private CountriesInfoFragment.CountriesInfoData infoData = null;

    private String nocCode = null;
    private String eventCount = null;


    /**
     * 목록을 보여주는 adapter
     */
    private CountriesInfoAdapter adapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View emptyView) {

        adapter = new CountriesInfoAdapter(this, context, emptyView, true);
        // Registering this fragment as the listener is what routes network results into
        // onDataCompleted and onDataFailed.
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        setRefresh(false);

        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {

        //empty view 의 배경색을 white 로 변경한다.
        setEmptyViewBackgroundColor(Color.WHITE);

        //bundle 을 꺼내서 확인하다.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default argument keeps any code already set through setNocCode when the bundle
            // has no "noc_code".
            nocCode = bundle.getString("noc_code", nocCode);

            if (getArguments().containsKey("protocolNewData")) {
                Serializable serializable = getArguments().getSerializable("protocolNewData");
                if (serializable != null) {
                    // A serialized value that is not a ProtocolBase would throw ClassCastException
                    // at this cast.
                    setData(((ProtocolBase) serializable));
                }
            }

        }

        //network 상태에 따라 empty view 의 상태를 변경 하도록 하다.
        if (SBDeviceInfo.isNetworkConnected()) {
            hideEmptyView();
        } else {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
        }

        calculateFooterView(null, 1);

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

    /**
     * Stores the count; if an element is already held, it is submitted again so the list is
     * rebuilt, otherwise the count waits for setData.
     */
    public void setEventCnt(String eventCnt) {
        this.eventCount = eventCnt;

        //이미 데이터가 셋팅 되어 있으면
        if (infoData != null) {
            calculateFooterViewSingle(infoData.detailElement, null);
        }
    }


    /**
     * 전달된 데이터를 보관하고 화면에 보여준다.
     */
    public void setData(ProtocolBase protocol) {

        // infoData is created even for unusable data, so after any setData call getInfoData is
        // non-null while detailElement may still be null.
        if (infoData == null) {
            infoData = new CountriesInfoFragment.CountriesInfoData();
        }

        // Null fails the instanceof test, so null or any other protocol type takes the else branch
        // and leaves the earlier element in place.
        if (protocol != null && protocol instanceof CountriesInfoElement) {
            infoData.detailElement = (CountriesInfoElement) protocol;
            // Same value as the default in CountriesInfoFragment.CountriesInfoData.
            infoData.viewType = -2147483646;

            //data 가 있어도 다시 전달하도록 한다.
            calculateFooterViewSingle(infoData.detailElement, null);
        } else {
            //전달받은 data 에 문제가 있는 경우 이다.
            if (SBDeviceInfo.isNetworkConnected()) {
                hideEmptyView();
            } else {
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
            }
        }

    }

    @Override
    public String getShareContents() {
        // Returns null, meaning nothing to share, until an element with a description has arrived.
        if (infoData != null && infoData.detailElement != null && infoData.detailElement.description != null) {
            return infoData.detailElement.description;
        }

        return null;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(final RequestDataBase protocolBase, final ProtocolBase data, final boolean isCache) {
        SBDebugLog.d(TAG, "onRefreshStart :: onDataCompleted()");

        // Responses for other request paths are ignored; the callback always returns false.
        if ("/countries/countriesDetail".equals(protocolBase.uuid)) {
            setData(data);
        }

        return false;
    }

    @Override
    public boolean onDataFailed(final RequestDataBase protocolBase, final ProtocolBase data, final boolean isCache) {

        SBDebugLog.d(TAG, "onRefreshStart :: onDataFailed()");

        // A failure response takes the same route as success; unless it carries a
        // CountriesInfoElement, setData only toggles the empty view.
        if ("/countries/countriesDetail".equals(protocolBase.uuid)) {
            setData(data);
        }

        return false;
    }

/**
 * Holder for the received detail element and its list view type.
 */
public static class CountriesInfoData
{
	public int viewType			= -2147483646;
	public CountriesInfoElement detailElement;
}

    /**
     * Static accessors expose the private country code, event count and data holder to code
     * outside this class.
     */
    public static String getNocCode(CountriesInfoFragment owner) {
        return owner.nocCode;
    }

    public static String getEventCount(CountriesInfoFragment owner) {
        return owner.eventCount;
    }

    public static CountriesInfoData getInfoData(CountriesInfoFragment owner) {
        return owner.infoData;
    }
}
