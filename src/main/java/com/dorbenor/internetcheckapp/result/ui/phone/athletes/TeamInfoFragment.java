/*
 * Fills a team-detail page inside a collapsing header from two network responses: team info from a
 * CMS endpoint and the team's event list. Each pull-to-refresh sends both requests;
 * onDataCompleted routes each response by its uuid to setTeamInfoCMS or setTeamEvent. Each of
 * those replaces its own share of a running footer height, then re-lays out the footer. While its
 * height is measured, team members are looked up in the local athlete table and collected for the
 * adapter. onDestroy drops all of this state.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement;

import java.util.ArrayList;

import unnamed.TeamInfoAdapter;

public class TeamInfoFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    private String competitorCode;
    private AthleteTeamDetailRequest request;
    /**
     * Running footer total, kept equal to teamInfoFooterHeight plus eventFooterHeight so each part
     * can be swapped out alone.
     */
    private int footerHeight;
    private int teamInfoFooterHeight;
    private int eventFooterHeight;
    private ArrayList<AthleteTable> athletes;

    TeamInfoAdapter teamAdapter;

    public ArrayList<EventCountElement> events;
    public TeamDetailInfoElement teamDetail;

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View emptyView) {
        // The request is built here, together with the adapter, so it exists before any refresh
        // calls onRefreshStart.
        teamAdapter = new TeamInfoAdapter(TeamInfoFragment.this, context, emptyView);
        setRefresh(true);
        setSimpleOnRefreshLoadMoreNetworkListener(TeamInfoFragment.this);

        request = new AthleteTeamDetailRequest(getActivity());
        request.setDataListener(getOnDataListener(true));
        request.setDetailType(AthletesDetailFragment.ATHLETE_DETAIL_TEAM);
        return teamAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setEmptyViewBackgroundColor(Color.WHITE);
        // Sets an initial footer before any data arrives.
        calculateFooterViewSingle(null, null);

        Bundle bundle = getArguments();
        // Without the "competitor_code" argument the code stays null, and null is what the
        // requests receive.
        if (bundle != null && bundle.containsKey("competitor_code")) {
            competitorCode = bundle.getString("competitor_code");
        }

        athletes = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // References are cleared so a late response or refresh finds null state; onRefreshStart
        // checks request for this.
        if (athletes != null) {
            athletes.clear();
            athletes = null;
        }

        events = null;
        teamDetail = null;
        request = null;
        teamAdapter = null;
    }

    @Override
    public void onRefreshStart() {
        if (request != null) {
            // Both requests go out together. The event request carries a reserve key built from
            // the team detail type, and the team request an empty second argument.
            request.requestTeamDetail(competitorCode, "");
            request.requestOATDetailInfo(competitorCode, setReserveKey(String.valueOf(AthletesDetailFragment.ATHLETE_DETAIL_TEAM)));
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase result, boolean isMoreData) {

        if (result == null) {
            return false;
        }

        // Responses are told apart by uuid: the configured CMS URL for team detail, or the fixed
        // "/athlete/oatDetail" path. Any other uuid is ignored.
        if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.TeamsDetailInfo.ordinal()).equals(requestData.uuid)) {
            setTeamInfoCMS(result);
        } else if ("/athlete/oatDetail".equals(requestData.uuid)) {
            setTeamEvent(result);
        }

        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase result, boolean isNetworkError) {

        if (requestData != null) {
            // Only the local "needNetworkConnect" failure is handled: with no team detail yet the
            // no-internet message is shown, otherwise the empty view is hidden so earlier content
            // stays visible.
            if ("needNetworkConnect".equals(requestData.errLocalMsg)) {
                if (teamDetail == null) {
                    showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
                } else {
                    hideEmptyView();
                }
            }
        }
        return false;
    }

    public void setTeamEvent(ProtocolBase result) {

        if (result != null) {
            OATDetailElement element = (OATDetailElement) result;

            if (element != null && element.body != null) {

                // Only a non-null event list replaces the old one; an empty list sets the event
                // share of the footer to 0.
                if (element.body.eventList != null) {
                    events = element.body.eventList;
                    // Swaps the old event share for the new one: with footerHeight 500, of which
                    // 200 is events, a new event height of 260 gives 500 - 200 + 260 = 560.
                    footerHeight -= eventFooterHeight;
                    eventFooterHeight = calculateEventHeight(events);
                    footerHeight += eventFooterHeight;
                    calculateFooterViewForResult(footerHeight);
                }
            }
        }
    }

    public void setTeamInfoCMS(ProtocolBase result) {
        if (result == null) {
            return;
        }
        teamDetail = (TeamDetailInfoElement) result;

        if (teamDetail != null) {
            // calculateAthleteHeight appends to athletes, so the list is cleared first; without
            // this each refresh would repeat the members.
            if (athletes != null) {
                athletes.clear();
            }
            footerHeight -= teamInfoFooterHeight;
            // The team share is member rows plus the description and photo blocks, and it replaces
            // the previous team share in the total.
            teamInfoFooterHeight = calculateAthleteHeight(teamDetail) + calculateTeamInfoHeight(teamDetail);
            footerHeight += teamInfoFooterHeight;
            calculateFooterViewForResult(footerHeight);
        }
    }

    /**
     * Exposes the members collected from the local database for code outside this class; the list
     * is null after onDestroy.
     */
    public static ArrayList getAthletes(TeamInfoFragment fragment) {
        return fragment.athletes;
    }

    @Override
    public String getShareContents() {
        // The shared text is the team description, or an empty string before the team detail
        // arrives.
        return teamDetail != null ? teamDetail.description : "";
    }

    private int calculateTeamInfoHeight(TeamDetailInfoElement detail) {
        int totalHeight = 0;

        if (getActivity() == null) {
            return totalHeight;
        }

        int commonMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._45px);

        if (detail != null) {

            int teamDescTitle = getActivity().getResources().getDimensionPixelSize(R.dimen._108px);
            int teamDescContent = getActivity().getResources().getDimensionPixelSize(R.dimen._126px);
            int teamMedalWidth = getActivity().getResources().getDimensionPixelSize(R.dimen._759px);

            // A description adds a margin, a title and a content block; a non-empty photo list
            // adds one medal-sized block.
            if (!TextUtils.isEmpty(detail.description)) {
                totalHeight += (commonMargin + teamDescTitle + teamDescContent);
            }

            if (detail.photos != null && detail.photos.size() > 0) {
                totalHeight += teamMedalWidth;
            }
        }

        return totalHeight;
    }

    // Also collects the team members found in the local database.
    private int calculateAthleteHeight(TeamDetailInfoElement detail) {
        int totalHeight = 0;

        if (getActivity() == null || detail == null) {
            return totalHeight;
        }

        int firTeamImgMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._75px);
        int teamMemberItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen._137px);

        if (detail.athletes != null && detail.athletes.size() > 0) {
            AthleteCmd athleteCmd = new AthleteCmd();
            int size = detail.athletes.size();

            for (int i = 0; size > i; i++) {
                AthleteTable tb = athleteCmd.getAthleteData(detail.athletes.get(i));
                if (tb != null) {
                    totalHeight += teamMemberItemHeight;
                    if (i == 0) {
                        totalHeight += firTeamImgMargin;
                    }

                    if (athletes != null)
                        athletes.add(tb);
                }
            }
        }
        return totalHeight;
    }

    private int calculateEventHeight(ArrayList<EventCountElement> list) {
        int totalHeight = 0;

        // Returns 0 without an activity, since the dimensions come from its resources.
        if (list == null || getActivity() == null) {
            return totalHeight;
        }

        int eventTitle = getActivity().getResources().getDimensionPixelSize(R.dimen._126px);
        int eventItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen._135px);

        // A non-empty list adds one title plus one item height whatever its size; three events and
        // thirty give the same height.
        if (list != null && list.size() > 0) {
            totalHeight += (eventTitle + eventItemHeight);
        }

        return totalHeight;
    }
}
