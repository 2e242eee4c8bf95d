/*
 * Builds a tablet athlete detail page on BaseCollapsingSubFragment, with an AthleteInfoAdapter2
 * list under a header view supplied through setTopView. Two responses feed the page:
 * "/athlete/oatDetail" supplies the event counts, and the CMS athlete-detail API supplies the
 * athlete info. Each response is kept in a public field and passed to calculateFooterViewSingle.
 * Choosing a discipline category opens the sports detail screen in SubActivity. When there is no
 * network, the empty message appears only while no athlete info has been loaded.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IDisciplineCategoryListener;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;

import java.util.ArrayList;

import unnamed.AthleteInfoAdapter2;
import unnamed.TabletAthleteInfoNoOpRunnable;
import unnamed.TabletAthleteInfoRefreshRunnable;

public class TabletAthleteInfoFragment extends BaseCollapsingSubFragment implements IDisciplineCategoryListener, OnDataListener {
    public AthleteDetailInfoElement athleteInfo;
    public ArrayList<EventCountElement> eventCounts;
    private View topView;
    public AthleteInfoAdapter2 adapter;

    /**
     * The base class calls this to create the list adapter. The header attached is the field set
     * by setTopView, not the topView parameter, and pull-to-refresh is turned off.
     */
    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View topView) {
        adapter = new AthleteInfoAdapter2(this,
                context, topView, false);
        // The field is null if setTopView has not run yet; in that case setTopView attaches the
        // header later.
        adapter.attachHeaderView(this.topView);
        setRefresh(false);
        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // Calls calculateFooterViewSingle before any response has arrived, passing a new Object
        // and a TabletAthleteInfoNoOpRunnable.
        setEmptyViewBackgroundColor(Color.WHITE);

        // athlete infos
        calculateFooterViewSingle(new Object(), new TabletAthleteInfoNoOpRunnable(this));
    }

    /**
     * This can run before or after getAdapter, and whichever of the two runs second attaches the
     * header.
     */
    public void setTopView(View topView) {
        this.topView = topView;
        if (adapter != null) {
            adapter.attachHeaderView(this.topView);
        }
    }

    @Override
    public void onClickCategory(String disciplineCode) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        // The fragment name and tag tell SubActivity which screen to show, and the discipline code
        // is the one from the chosen category.
        intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
        intent.putExtra("fragmentTag", SubMenuConsts.TABLET_SPORTS_DETAIL);
        intent.putExtra("discipline_code", disciplineCode);
        intent.putExtra("tab", "1");
        getActivity().startActivity(intent);
    }

    public void setAthleteInfoCMS(ProtocolBase base) {
        if (base != null) {
            // The cast assumes the CMS athlete-detail response is an AthleteDetailInfoElement. A
            // null response is ignored and the earlier info is kept.
            athleteInfo = (AthleteDetailInfoElement) base;
            calculateFooterViewSingle(athleteInfo, new TabletAthleteInfoRefreshRunnable(this));
        }
    }

    public void setAthleteEvent(ProtocolBase base) {
        if (base != null) {
            OATDetailElement oatDetailElement = (OATDetailElement) base;
            // Only body is dereferenced without a check, and a null event list leaves eventCounts
            // unchanged.
            if (oatDetailElement.body.eventList != null) {
                eventCounts = oatDetailElement.body.eventList;
                calculateFooterViewSingle(eventCounts, null);
            }
        }
    }

    @Override
    public String getShareContents() {
        // The shared text is the athlete description, or an empty string before the info has
        // arrived.
        return athleteInfo != null ? athleteInfo.description : "";
    }

    /********************************************************************************
     * implement listener Code
     *******************************************************************************/
    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocol) {
        if (requestDataBase != null) {
            // Routes by request uuid, so responses whose uuid matches neither the event path nor
            // the CMS URL are dropped.
            if ("/athlete/oatDetail".equals(requestDataBase.uuid)) {
                setAthleteEvent(protocol);
            } else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.AthletesDetailInfo.ordinal()).equals(requestDataBase.uuid)) {
                setAthleteInfoCMS(protocol);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {

        // Only no-network failures change the view, and content that is already loaded stays on
        // screen.
        if (requestDataBase != null && "needNetworkConnect".equals(requestDataBase.errLocalMsg)) {
            if (athleteInfo == null) {
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
            } else {
                hideEmptyView();
            }
        }
    }

}
