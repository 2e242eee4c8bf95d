/*
 * Shows one country's info element as a single-row list in a collapsing header, with an optional
 * medals view used as the list header only in landscape. The element comes either from the
 * "protocolNewData" argument when the view is created or from a network response whose uuid is
 * "/countries/countriesDetail". Both paths go through setData, which stores the element in a
 * CountriesInfoData and calls calculateFooterViewSingle. The adapter passes the fragment to each
 * view holder it creates. Static accessors expose nocCode, eventCount and infoData to code outside
 * the class, and getShareContents returns the element's description.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import unnamed.CountriesInfoViewHolder2;
import unnamed.CountryNoInfoViewHolder;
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

public class TabletCountriesInfoFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    private TabletCountriesInfoFragment.CountriesInfoAdapter infoAdapter = null;
    private TabletCountriesInfoFragment.CountriesInfoData infoData = null;
    /**
     * May be set before the adapter exists; getAdapter then applies it when the adapter is built.
     */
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
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        infoAdapter = new TabletCountriesInfoFragment.CountriesInfoAdapter(this, context, headerView, false);
        infoAdapter.setMedalsView(medalsView);

        // Registers this fragment so that network responses reach onDataCompleted and
        // onDataFailed.
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        setRefresh(false);
        return infoAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setEmptyViewBackgroundColor(Color.WHITE);

        if(getArguments() != null) {
            // The default keeps any code already set through setNocCode when the argument is
            // absent.
            nocCode = getArguments().getString("noc_code", nocCode);
            if (getArguments().containsKey("protocolNewData")) {
                // The stored value must be a ProtocolBase, or the cast below throws.
                Serializable protocolElement = getArguments().getSerializable("protocolNewData");
                if(protocolElement != null)
                    setData((ProtocolBase) protocolElement);
            }
        }

        // The empty view follows connectivity even when the data came from the arguments.
        if (!SBDeviceInfo.isNetworkConnected()) {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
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
        // Stored even before any data exists; the footer is recalculated only once infoData holds
        // an element.
        this.eventCount = eventCnt;

        if(infoData != null) {
            calculateFooterViewSingle(infoData.detailElement, null);
        }
    }

    public void setData(ProtocolBase protocolElement) {
        if(infoData == null) {
            // Created once and reused; later responses overwrite its detailElement.
            infoData = new TabletCountriesInfoFragment.CountriesInfoData(this);
        }

        // A response of any other type keeps the previous element and only updates the empty view
        // from connectivity.
        if(protocolElement != null && protocolElement instanceof CountriesInfoElement) {
            infoData.detailElement = (CountriesInfoElement) protocolElement;
            // Must equal the constant that getBaseViewType returns and that onCreateBaseViewHolder
            // checks, or the info row would be built as the no-info layout.
            infoData.viewType = -2147483646;
            calculateFooterViewSingle(infoData.detailElement, null);
        } else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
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

        // Only responses for the countries detail path are applied; any other uuid is ignored.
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
        // Returns null when there is no element or description to share.
        if(infoData == null || infoData.detailElement == null || infoData.detailElement.description == null) {
            return null;
        }

        return infoData.detailElement.description + "";
    }

    public static String getNocCode(TabletCountriesInfoFragment owner) {
        return owner.nocCode;
    }

    public static String getEventCount(TabletCountriesInfoFragment owner) {
        return owner.eventCount;
    }

    public static TabletCountriesInfoFragment.CountriesInfoData getInfoData(TabletCountriesInfoFragment owner) {
        return owner.infoData;
    }

/**
 * Holds the current info element and its view type; the view type starts at the info-row constant.
 */
public static class CountriesInfoData {
    public CountriesInfoElement detailElement;
    final TabletCountriesInfoFragment owner;
    public int viewType;

    public CountriesInfoData(TabletCountriesInfoFragment owner) {
        this.owner = owner;
        viewType = -2147483646;
    }
}

/**
 * Always reports exactly one item of the info-row type; the else branch in onCreateBaseViewHolder
 * builds the no-info layout for any other view type requested.
 */
public static class CountriesInfoAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    private View medalsView;
    final TabletCountriesInfoFragment owner;

    public CountriesInfoAdapter(TabletCountriesInfoFragment owner, Context context, View headerView, boolean isAutoLoadMoreDetect) {
        super(context, headerView, isAutoLoadMoreDetect);
        this.owner = owner;
    }

    public void setMedalsView(View medalsView) {
        this.medalsView = medalsView;

        // Orientation is checked only when this is called: in landscape the medals view becomes
        // the list header, otherwise the header is cleared.
        if(SBDeviceInfo.isDisplayLandscape()) {
            setHeaderView(this.medalsView);
        } else {
            setHeaderView(null);
        }
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        View convertView = null;
        BaseItemViewHolder viewHolder = null;

        // view type of the country info item
        if (viewType == -2147483646) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tablet_countries_info_fragment, parent, false);
            viewHolder = new CountriesInfoViewHolder2(owner, convertView);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tablet_empty_layout, parent, false);
            int padding = 0;

            if(parent != null) {

                // Gives the empty layout a top padding of half the space left after the existing
                // children. For example, parent 1000 with one 400 child gives (1000 - 400) / 2 =
                // 300. A negative result is clamped to 0.
                padding = parent.getMeasuredHeight();

                for (int i = 0; i < parent.getChildCount(); i++){
                    padding -= parent.getChildAt(i).getMeasuredHeight();
                }

                padding = padding / 2;
                if(padding < 0) {
                    padding = 0;
                }
            }
            convertView.setPadding(0,padding, 0, 0);

            viewHolder = new CountryNoInfoViewHolder(owner, convertView);
        }
        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, final int position) {
        // The info holder receives the medals view; the no-info holder gets null.
        if(holder instanceof CountriesInfoViewHolder2) {
            ((CountriesInfoViewHolder2)holder).setBindViewHolder(medalsView, position);
        } else if(holder instanceof CountryNoInfoViewHolder) {
            ((CountryNoInfoViewHolder)holder).setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        return -2147483646;
    }

    @Override
    public int getBaseItemCount() {
        return 1;
    }
}
}
