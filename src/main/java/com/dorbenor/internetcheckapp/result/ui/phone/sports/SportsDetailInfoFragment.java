/*
 * Shows the info tab of a discipline as a SportsInfoElement rendered by SportsDetailInfoAdapter
 * under a collapsing header. The element comes from saved state first, otherwise from the
 * protocolNewData argument, and it can be replaced later through onDataCompleted.
 * onSaveInstanceState stores it under the same key, so it survives recreation. setNewData hides
 * the progress indicator, stores the element, recalculates the footer and shows or hides the empty
 * view by network state.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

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

import unnamed.SportsDetailInfoAdapter;

/**
 * 스포츠 메뉴 > 종목 상세 Screen - Info Tab Screen
 */
public class SportsDetailInfoFragment extends BaseCollapsingSubFragment implements OnDataListener {
    private SportsDetailInfoAdapter adapter;
    private SportsData      sportsData;
    private SportsInfoElement infoElement;

    private String tag = SportsDetailInfoFragment.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored element lets initInfoData skip the arguments entirely.
        if (savedInstanceState != null && savedInstanceState.containsKey("protocolNewData")) {
            infoElement = (SportsInfoElement) savedInstanceState.getSerializable("protocolNewData");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the element even when it is null. A null is ignored on restore because the cast
        // yields null.
        outState.putSerializable("protocolNewData", infoElement);
    }

    @Override
    @NonNull
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        adapter = new SportsDetailInfoAdapter(this, context, headerView);
        // This tab offers neither load-more nor pull-to-refresh.
        setLoadMoreVisibility(false);
        setRefresh(false);
        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setEmptyViewBackgroundColor(Color.rgb(255, 255, 255));
        initInfoData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initInfoData() {
        // When restored from saved state, the arguments are not read, so sportsData stays null and
        // getSportsData returns null.
        if (infoElement != null) {
            calculateFooterViewSingle(infoElement, null);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                sportsData = (SportsData) bundle.getSerializable("sports_data");

                setNewData((ProtocolBase) bundle.getSerializable("protocolNewData"));
            } else {
                // With no arguments there is no data, so only the empty view's visibility is
                // decided.
                if (SBDeviceInfo.isNetworkConnected() == false) {
                    showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
                } else {
                    hideEmptyView();
                }
            }
        }
    }

    public void setNewData(ProtocolBase response) {
        hideProgress();

        // Any non-null response must be a SportsInfoElement, or the cast throws
        // ClassCastException.
        if (response == null) {
            infoElement = null;
        } else {
            infoElement = (SportsInfoElement) response;
        }

        calculateFooterViewSingle(infoElement, null);

        // The empty view follows connectivity, not data: online with a null element still hides
        // it.
        if (SBDeviceInfo.isNetworkConnected() == false) {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
        } else {
            hideEmptyView();
        }
    }

    public static SportsInfoElement getInfoElement(SportsDetailInfoFragment instance) {
        return instance.infoElement;
    }

    public static SportsData getSportsData(SportsDetailInfoFragment instance) {
        return instance.sportsData;
    }

    @Override
    public String getShareContents() {
        // The share text is the description, or an empty string when nothing is loaded.
        if (infoElement != null) {
            return infoElement.description;
        }
        return "";
    }

    @Override
    public void onDataCompleted(RequestDataBase requestInfo, ProtocolBase response) {
        SBDebugLog.d(tag, "onDataCompleted(" + requestInfo.uuid + ")");
        setNewData(response);
    }

    @Override
    public void onDataFailed(RequestDataBase requestInfo, ProtocolBase response) {
        SBDebugLog.d(tag, "onDataFailed(" + requestInfo.uuid + ")");
        // On failure the current element and the empty view are left as they are.
        hideProgress();
    }
}
