/*
 * Shows the detail screen for one athlete, built on the collapsing-header base fragment. When the
 * base class asks for an adapter, the fragment also turns on pull-to-refresh and creates the
 * request helper. The helper's responses go to the base class's data listener. Each refresh sends
 * two requests keyed by the competitor code taken from the arguments: one for the CMS profile and
 * one for the schedule. Answers are routed by their uuid into athleteDetail or eventList, and the
 * footer is recalculated after each. Static accessors expose both fields and the background helper
 * to other classes.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import com.dorbenor.internetcheckapp.result.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.AthleteInfoAdapter;

/**
 * 선수 상세보기
 */
public class AthleteInfoFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

	private AthleteInfoAdapter adapter;
	private AthleteDetailInfoElement athleteDetail;
	private ArrayList<EventCountElement> eventList;
	private String competitorCode;
	private AthleteTeamDetailRequest request;

	public static final int RESULT_CODE_SPORTS_CATEGORY = 999;

	/**
	 * Returns null until a schedule response with a non-null event list has arrived.
	 */
	public static ArrayList<EventCountElement> getEventList(AthleteInfoFragment fragment) {
		return fragment.eventList;
	}

	/**
	 * Lets other classes reach the private setViewBackground of a given fragment instance.
	 */
	public static void applyFragmentBackground(AthleteInfoFragment fragment, View tabView, boolean isTabLine) {
		fragment.setViewBackground(tabView, isTabLine);
	}

	@NonNull
	@Override
	public BaseHeaderRecyclerAdapter getAdapter(Context context, View header) {
		// The request is only created here, so onRefreshStart does nothing until the base class
		// has requested the adapter.
		adapter = new AthleteInfoAdapter(this, context, header);
		setRefresh(true);
		setSimpleOnRefreshLoadMoreNetworkListener(this);
		request = new AthleteTeamDetailRequest(getActivity());
		// Responses to every request from this helper go to the listener supplied by the base
		// class, not to this fragment directly.
		request.setDataListener(getOnDataListener(true));
		// The athlete type makes the schedule query send search_type=ATHLETE instead of TEAM.
		request.setDetailType(AthletesDetailFragment.ATHLETE_DETAIL_ATHLETE);
		return adapter;
	}

	@Override
	public void onBaseViewCreated(View view, Bundle savedInstanceState) {
		setEmptyViewBackgroundColor(Color.WHITE);
		calculateFooterView(null, 1);
		Bundle data = getArguments();
		// Without the argument, competitorCode stays null. String concatenation then turns it into
		// the text "null" in both request parameters.
		if(data != null && data.containsKey("competitor_code")) {
			competitorCode = data.getString("competitor_code");
		}
	}

	@Override
	public void onRefreshStart() {
		if (request != null) {
			// The profile request carries an empty reserve value.
			request.requestAthleteDetail(competitorCode, "");
			// The reserve key for the schedule request is derived from the athlete detail-type
			// constant.
			request.requestOATDetailInfo(competitorCode, setReserveKey(String.valueOf(AthletesDetailFragment.ATHLETE_DETAIL_ATHLETE)));
		}
	}

	@Override
	public void onLoadMoreStart() {

	}

	@Override
	public boolean onDataCompleted(RequestDataBase data, ProtocolBase protocol, boolean reserve) {
		// A null protocol carries nothing to store. Every path of this method returns false.
		if (protocol == null)
			return false;
		// The uuid strings match those that AthleteTeamDetailRequest sets on each request. A
		// response with any other uuid is ignored.
		if ("/athlete/oatDetail".equals(data.uuid)) {
			setAthleteEvent(protocol); // 스케줄 정보
		} else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.AthletesDetailInfo.ordinal()).equals(data.uuid)) {
			setAthleteInfoCMS(protocol); // 선수 상세 정보
		}
		return false;
	}

	@Override
	public boolean onDataFailed(RequestDataBase data, ProtocolBase protocol, boolean reserve) {
		// Only the missing-network failure is handled, and only when data carries that message. If
		// a profile was loaded earlier it stays visible, and the empty view is only shown when
		// nothing was loaded. Other failures leave the screen unchanged.
		if (data != null && "needNetworkConnect".equals(data.errLocalMsg)) {
			if (athleteDetail == null) {
				showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
			} else {
				hideEmptyView();
			}
		}
		return false;
	}

	@Override
	public String getShareContents() {
		// Sharing yields an empty string until the profile has loaded.
		if (athleteDetail != null) {
			return athleteDetail.description;
		}
		return "";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		SBDebugLog.d(TAG, "onActivityResult:"+requestCode+", "+resultCode);

		// Only the sports-category request code is handled. Other results fall through with
		// nothing but the log line.
		switch (requestCode) {
			case RESULT_CODE_SPORTS_CATEGORY:
				if (resultCode == Activity.RESULT_OK) {
					String code = data.getStringExtra("sports_category");
					SBDebugLog.d(TAG, "code:" + code);
					// A null or empty category code cancels navigation.
					if (!TextUtils.isEmpty(code)) {
						// Opens the sports detail screen for the chosen discipline, with its tab
						// extra set to "2".
						Intent intent = new Intent(getActivity(), SubActivity.class);
						intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
						intent.putExtra("fragmentTag", SubMenuConsts.SPORTS_DETAIL);
						intent.putExtra("discipline_code", code);
						intent.putExtra("tab", "2");

						getActivity().startActivity(intent);
					}
				}
				break;
		}
	}

	/**
	 * 탭 여부에 따라 view의 배경색을 지정한다.
	 */
	private void setViewBackground(final View v, final boolean isTab) {
		// A null view is ignored. Tabs get the white background resource and any other view gets
		// the light grey one.
		if (v != null) {
			if (isTab) {
				v.setBackgroundResource(R.color.color_ffffff);
			} else {
				v.setBackgroundResource(R.color.color_fbfbfb);
			}
		}
	}

	public static AthleteDetailInfoElement getAthleteDetail(AthleteInfoFragment fragment) {
		return fragment.athleteDetail;
	}

	public void setAthleteInfoCMS(ProtocolBase protocol) {
		if(protocol != null) {
			// The cast expects the CMS profile element. A response of another type would throw
			// ClassCastException.
			athleteDetail = (AthleteDetailInfoElement) protocol;
			calculateFooterViewSingle(athleteDetail, null);
		}
	}

	public void setAthleteEvent(ProtocolBase protocol) {
		if(protocol != null) {
			OATDetailElement prot = (OATDetailElement) protocol;
			// A response whose event list is null keeps the previously stored list and skips the
			// footer update.
			if(prot.body.eventList != null) {
				eventList = prot.body.eventList;
				calculateFooterViewSingle(eventList, null);
			}
		}
	}

}
