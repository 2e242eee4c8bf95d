/*
 * Builds the tablet team detail page on BaseCollapsingSubFragment, with a TeamInfoAdapter2 list
 * under a header from setTopView. The "/athlete/oatDetail" response supplies event counts, and the
 * CMS TeamsDetailInfo response supplies the team info. Both are stored in public fields and handed
 * to calculateFooterViewSingle. When there is no network, the empty message is shown only while no
 * team info has been loaded.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement;

import java.util.ArrayList;

import unnamed.EmptyRunnable;
import unnamed.NotifyAdapterRunnable;
import unnamed.TeamInfoAdapter2;

public class TabletTeamInfoFragment extends BaseCollapsingSubFragment implements OnDataListener {

    public TeamDetailInfoElement teamInfo;
    public ArrayList<EventCountElement> eventCounts;

    private View topView;
    public TeamInfoAdapter2 adapter;

    public TabletTeamInfoFragment() {
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View topView) {
        // The header comes from the field set by setTopView rather than the parameter, and
        // pull-to-refresh is turned off.
        adapter = new TeamInfoAdapter2(this,
                context, topView, false);
        adapter.applyHeader(this.topView);
        setRefresh(false);
        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // Calls calculateFooterViewSingle before any response, passing a new Object and an
        // EmptyRunnable.
        setEmptyViewBackgroundColor(Color.WHITE);
        // team infos
        calculateFooterViewSingle(new Object(), new EmptyRunnable(this));
    }

    /**
     * Whichever of this method and getAdapter runs second applies the header.
     */
    public void setTopView(View topView) {
        this.topView = topView;
        if (adapter != null) {
            adapter.applyHeader(this.topView);
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocol) {
        // Unlike onDataFailed, this reads requestDataBase.uuid without a null check, so it expects
        // a non-null request.
        if ("/athlete/oatDetail".equals(requestDataBase.uuid)) {
            setTeamEvent(protocol);
        } else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.TeamsDetailInfo.ordinal()).equals(requestDataBase.uuid)) {
            setTeamInfoCMS(protocol);
        }
    }

    public void setTeamEvent(ProtocolBase base) {
        if (base != null) {
            OATDetailElement oatDetailElement = (OATDetailElement) base;

            // Missing body or list leaves the earlier eventCounts in place.
            if (oatDetailElement != null && oatDetailElement.body != null && oatDetailElement.body.eventList != null) {
                eventCounts = oatDetailElement.body.eventList;

                calculateFooterViewSingle(eventCounts, null);

            }
        }
    }

    public void setTeamInfoCMS(ProtocolBase base) {
        if (base != null) {
            // The cast assumes the CMS team-detail response is a TeamDetailInfoElement, and a null
            // response keeps the earlier info.
            teamInfo = (TeamDetailInfoElement) base;
            calculateFooterViewSingle(teamInfo, new NotifyAdapterRunnable(this));
        }
    }

    @Override
    public String getShareContents() {
        // The shared text is the team description, or an empty string before the info has arrived.
        return teamInfo != null ? teamInfo.description : "";
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {

        // Once team info has loaded, a no-network failure hides the empty view instead of showing
        // it.
        if (requestDataBase != null && "needNetworkConnect".equals(requestDataBase.errLocalMsg)) {
            if (teamInfo == null) {
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
            } else {
                hideEmptyView();
            }
        }
    }

}
