/*
 * Builds GET request descriptors for athlete and team data and hands them to the RequestHelper
 * singleton. Each request carries the listener and activity held by this object. The listener and
 * detail type are read when a request is made, so setDataListener and setDetailType must come
 * first. The detail type picks athlete or team wording in the query strings. CMS lookups go
 * through requestGetDataFromCMS with an index-plus-image-size path. The other requests go through
 * requestGetData with query strings that start from the current competition code.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.support.v4.app.FragmentActivity;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class AthleteTeamDetailRequest {

	private FragmentActivity activity;
	private OnDataListener listener;
	/**
	 * This stays 0 if setDetailType is never called, and 0 takes the non-team branch wherever it
	 * is tested.
	 */
	private int detailType;

	public AthleteTeamDetailRequest(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setDataListener(OnDataListener listener) {
		this.listener = listener;
	}

	public void setDetailType(int type) {
		this.detailType = type;
	}

	/**
	 * 선수 스케쥴 정보
	 */
	public void requestOATDetailInfo(String competitorCode, String reserve) {
		GetRequestData data = new GetRequestData();
		// AthleteInfoFragment matches this exact uuid to route the schedule response.
		data.uuid = "/athlete/oatDetail";
		data.reserve = reserve;
		data.param = getParams(competitorCode);
		data.onDataListener = listener;
		data.activity = activity;
		RequestHelper.getInstance().requestGetData(data);
	}

	/**
	 * 선수 상세 정보
	 */
	public void requestAthleteDetail(String athleteCMSIdx, String reserve) {
		GetRequestData data = new GetRequestData();
		data.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.AthletesDetailInfo.ordinal());
		data.reserve = reserve;
		// The parameter is the CMS index followed by "?" and the image-size query, for example
		// "123?" plus those parameters.
		data.param = athleteCMSIdx + "?" + ViewUtils.getImageSizeParams();
		data.onDataListener = listener;
		data.activity = activity;
		RequestHelper.getInstance().requestGetDataFromCMS(data);
	}

	/**
	 * 선수 스케쥴 정보
	 */
	public void requestScheduleData(String competitorCode, String reserve) {
		StringBuffer sb = new StringBuffer();
		// With competition code C and competitor X1 for an athlete, this builds
		// "competition_code=C&competitor_code=X1&competitor_type=A". Values are appended without
		// URL encoding.
		sb.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
		sb.append("&");
		sb.append("competitor_code=" + competitorCode);
		sb.append("&");
		// Only the team constant gives T. Any other value, including the unset default, gives A.
		if (detailType == AthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
			sb.append("competitor_type=T");
		} else {
			sb.append("competitor_type=A");
		}

		GetRequestData getRequestData = new GetRequestData();
		getRequestData.uuid = "/schedule/athleteSchedule";
		getRequestData.param = sb.toString();
		getRequestData.onDataListener = listener;
		getRequestData.reserve = reserve;
		getRequestData.activity = activity;
		RequestHelper.getInstance().requestGetData(getRequestData);
    }

	/**
	 * 팀 상세 정보
	 */
	public void requestTeamDetail(String teamCMSIdx, String reserve) {
		GetRequestData data = new GetRequestData();
		data.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.TeamsDetailInfo.ordinal());
		data.reserve = reserve;
		data.param = teamCMSIdx + "?" + ViewUtils.getImageSizeParams();
		data.onDataListener = listener;
		data.activity = activity;
		RequestHelper.getInstance().requestGetDataFromCMS(data);
	}

	/**
	 * With competition code C and code X1, a non-team instance returns
	 * "competition_code=C&search_code=X1&search_type=ATHLETE".
	 */
	public String getParams(String code) {
		// search_code: 선수코드 또는 팀코드, search_type: ATHLETE 또는 TEAM
		StringBuffer sb = new StringBuffer();
		sb.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
		sb.append("&");
		sb.append("search_code=" + code);
		sb.append("&");
		// The same rule applies as for competitor_type: only the team constant selects TEAM.
		if (detailType == AthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
			sb.append("search_type=TEAM");
		} else {
			sb.append("search_type=ATHLETE");
		}

		return sb.toString();
	}
}
