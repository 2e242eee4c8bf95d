/*
 * Shows sports info for one discipline in a collapsing-header list, from a SportsInfoElement held
 * in the fragment. The element and the SportsData come from saved state when there is any,
 * otherwise from the arguments, and both are written back in onSaveInstanceState. As an
 * OnDataListener it replaces the element when a request completes and only hides progress when one
 * fails. After each replacement, the no-internet message is shown or hidden from the current
 * connection state.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.SportsDetailInfoAdapter2;

public class TabletSportsDetailInfoFragment extends BaseCollapsingSubFragment implements OnDataListener {

    private SportsInfoElement infoElement;
    private SportsData sportsData;

    private SportsDetailInfoAdapter2 adapter;

    private String tag = TabletSportsDetailInfoFragment.class.getSimpleName();

    /**
     * These saved-state keys differ from the argument keys read below.
     */
    private final String protocolDataKey = "save_protocol_data";
    private final String sportsDataKey = "save_sports_data";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the arguments are ignored and only the saved values count; either may
        // be null, since onSaveInstanceState stores nulls too.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(protocolDataKey)) {
                infoElement = (SportsInfoElement) savedInstanceState.getSerializable(protocolDataKey);
            }

            if (savedInstanceState.containsKey(sportsDataKey)) {
                sportsData = (SportsData) savedInstanceState.getSerializable(sportsDataKey);
            }

        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.getSerializable("sports_data") != null) {
                    sportsData = (SportsData) bundle.getSerializable("sports_data");
                }

                if (bundle.getSerializable("protocolNewData") != null) {
                    infoElement = (SportsInfoElement) bundle.getSerializable("protocolNewData");
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(protocolDataKey, infoElement);
        outState.putSerializable(sportsDataKey, sportsData);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View header) {
        // Load more and refresh are switched off, so the single info element is the whole content.
        adapter = new SportsDetailInfoAdapter2(this, context, header);

        setLoadMoreVisibility(false);
        setRefresh(false);

        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setEmptyViewBackgroundColor(Color.WHITE);

        // Uses whatever onCreate restored. With no element and a connection, the empty view is
        // just hidden until setNewData arrives.
        showInfoOrEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showInfoOrEmptyView() {
        // When an element is present, the empty view is left as it is, even offline.
        if (infoElement != null) {
            calculateFooterViewSingle(infoElement, null);
        } else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
            } else {
                hideEmptyView();
            }
        }
    }

    /**
     * A non-null protocolNewData must be a SportsInfoElement or the cast throws, and null clears
     * the element. Unlike showInfoOrEmptyView, this shows the offline message even when data has
     * just arrived.
     */
    public void setNewData(ProtocolBase protocolNewData) {
        hideProgress();

        if (protocolNewData == null) {
            infoElement = null;
        } else {
            infoElement = (SportsInfoElement) protocolNewData;
        }

        calculateFooterViewSingle(infoElement, null);

        if (!SBDeviceInfo.isNetworkConnected()) {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
        } else {
            hideEmptyView();
        }
    }

    @Override
    public String getShareContents() {
        // Returns an empty string when no info has loaded.
        return infoElement != null ? infoElement.description : "";
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        SBDebugLog.d(tag, "onDataCompleted(" + requestData.uuid + ")");

        setNewData(protocolData);
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        SBDebugLog.d(tag, "onDataFailed(" + requestData.uuid + ")");

        // The last element stays on screen; only the progress indicator goes.
        hideProgress();
    }

    public static SportsData getSportsData(TabletSportsDetailInfoFragment owner) {
        return owner.sportsData;
    }

    public static SportsInfoElement getInfoElement(TabletSportsDetailInfoFragment owner) {
        return owner.infoElement;
    }
}
