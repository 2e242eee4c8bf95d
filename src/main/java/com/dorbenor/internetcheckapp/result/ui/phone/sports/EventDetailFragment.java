/*
 * Shows the detail screen for one sports event, with two tabs: schedule/results and rank/brackets.
 * onCreate works out the event and the starting tab from the arguments, using either a serialized
 * event or three codes looked up in the local database. onCreateView adds a child fragment for
 * each tab into its own container and builds the toolbar, which holds the tab buttons and a share
 * icon. onBaseViewCreated then shows the starting tab. Showing a tab starts that tab's network
 * request until one succeeds. Responses come back through onDataCompleted and onDataFailed, which
 * pass each one to the schedule child or the rank/brackets child.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsRequest;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.SportsCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.EventDetailClickListener;

/**
 * Acts as click listener for both tab buttons and as the data listener for both requests. As
 * RankBracketsDataSetListener it hides the progress once the rank/brackets child reports it has
 * set its data.
 */
public class EventDetailFragment extends BaseFragment
		implements View.OnClickListener, RankBracketsFragment.RankBracketsDataSetListener, OnDataListener {

	/**
	 * 스포츠 종목 상세 화면 Tab 타입
	 */
	public enum TabType {
		/**
		 * Encoded as "0" in the share link and accepted as "0" in the "tab" argument; every other
		 * tab value maps to RANK_BRACKETS.
		 */
		SCHEDULE_RESULTS,
		RANK_BRACKETS
	}

	/**
	 * Tab 버튼 관련 변수
	 */
	private ScheduleFragment scheduleFragment;
	private RankBracketsFragment rankBracketsFragment;
	/**
	 * Only one container is VISIBLE at a time; the other is GONE, and onClick uses that to detect
	 * the active tab.
	 */
	private FrameLayout scheduleContainer;
	private FrameLayout rankBracketsContainer;

	private LinearLayout scheduleButton;
	private LinearLayout rankBracketsButton;

	/**
	 * 데이터 관련 변수
	 */
	private SportsEventElement.Event sportsData;

	/**
	 * Set only on a completed response, never on failure, so reopening a tab after a failed
	 * request sends the request again.
	 */
	private boolean scheduleLoaded; // 스케쥴의 Request 실행 status
	private boolean rankBracketsLoaded; // 랭크의 Request 실행 status

	/**
	 * Kept when the arguments name no tab or give a null "tab" string.
	 */
	private TabType tabType = TabType.SCHEDULE_RESULTS;

	/**
	 * Holds the latest schedule response, from success or failure; a ScheduleFragment created
	 * later receives it as "protocolNewData".
	 */
	private ProtocolBase scheduleData;

	/**
	 * Request 관련 데이터
	 */
	private RankBracketsRequest rankBracketsRequest;

	/**
	 * Toolbar에 사용하는 종목 명칭
	 */
	private String disciplineName;

	/**
	 * Android re-creates fragments through the public no-argument constructor, so state must come
	 * from the arguments Bundle.
	 */
	public EventDetailFragment() {
	}

	/**
	 * Lets the toolbar share listener start sharing this event.
	 */
	public static void share(EventDetailFragment fragment) {
		// Does nothing until setupToolbar has set disciplineName and sports data is
		// present.
		fragment.shareEvent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only filled in the code-lookup branch; an event passed in serialized form reaches the
		// tracking call with null here.
		String engEventLongDesc = null;
		Bundle args = getArguments();
		if (args != null) {
			TabType requestType = null;
			// A serialized "tab_type" wins over the "tab" string when both are present.
			if (args.containsKey("tab_type")) {
				requestType = (TabType) args.getSerializable("tab_type");
			} else if (args.containsKey("tab")) {
				String tabIndex = args.getString("tab");
				if (tabIndex != null) {
					// Trimmed "0" selects the schedule tab; any other non-null string, such as "1"
					// or "x", selects rank/brackets.
					if ("0".equals(tabIndex.trim())) {
						requestType = TabType.SCHEDULE_RESULTS;
					} else {
						requestType = TabType.RANK_BRACKETS;
					}
				}
			}

			SportsEventElement.Event data = null;
			// A serialized event takes precedence over the codes, and the codes are used only when
			// all three keys exist.
			if (args.containsKey("sports_data")) {
				data = (SportsEventElement.Event) args.getSerializable("sports_data");
			} else if(args.containsKey("discipline_code")
					&& args.containsKey("event_code")
					&& args.containsKey("gender_code")){
				String disCode = args.getString("discipline_code", "");
				String evtCode = args.getString("event_code", "");
				String genCode = args.getString("gender_code", "");

				// getString with a default returns "" for a null value, so a missing or empty code
				// ends here: the activity finishes and the return skips tracking.
				if (TextUtils.isEmpty(disCode) || TextUtils.isEmpty(evtCode) || TextUtils.isEmpty(genCode)) {
					SBDebugLog.e(TAG, "Can not found SportsData");
					getActivity().finish();
					return;
				}

				SportsCmd sportsCmd = new SportsCmd();
				// getEvent takes the gender code before the event code.
				EventTable eventTable = sportsCmd.getEvent(disCode, genCode, evtCode);

				data = new SportsEventElement.Event();
				data.discipline_code = disCode;
				data.event_code = evtCode;
				data.gender_code = genCode;

				// An event missing from the database still opens, with a blank name, so the
				// toolbar subtitle is empty.
				if(eventTable == null){
					data.event_nm = "";
				} else {
					data.event_nm = eventTable.getEventLongCurrentLanguageName();
					//for tracking log. value must be English.
					engEventLongDesc = eventTable.engEventLongDesc;
				}
			}

			if (requestType != null) {
				this.tabType = requestType;
			}

			// With no data the activity is finished but onCreate continues. The null check below
			// then skips tracking, because getEngDisciplineDesc dereferences sportsData.
			if (data != null) {
				this.sportsData = data;
			} else {
				SBDebugLog.e(TAG, "Can not found SportsData");
				getActivity().finish();
			}
		}

		// Also false when there were no arguments, because sportsData then stays null.
		if (null != this.sportsData) {
			GoogleTagManager.pushOpenScreenEventHasEventDimension(mActivity,
					GoogleTagConst.PageName.SPORTS_EVENT_DETAIL.getPageName(), getEngDisciplineDesc(), engEventLongDesc);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sports_event_detail_main_layout, container, false);
		//tab
		scheduleContainer = (FrameLayout) view.findViewById(R.id.sports_event_detail_schedule_container);
		rankBracketsContainer = (FrameLayout) view.findViewById(R.id.sports_event_detail_rank_and_brackets_container);

		// Both children are created up front, although only one container is shown; the null
		// checks inside keep them from being added twice.
		addScheduleFragment();
		addRankBracketsFragment();

		setVisibleCollapsingHeader(true);

		setupToolbar();

		return view;
	}

	@Override
	public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Showing a tab also starts its first request, so the button fields assigned in
		// setupToolbar must exist by now.
		if (TabType.SCHEDULE_RESULTS.equals(tabType)) {
			showScheduleTab();
		} else {
			showRankBracketsTab();
		}
	}

	/**
	 * toolbar를 설정한다.
	 */
	private void setupToolbar() {
		// The tab buttons are assigned only inside this check, and showScheduleTab,
		// showRankBracketsTab and onClick all dereference them.
		Toolbar toolbar = getToolbar();
		if (toolbar != null) {
		    if(sportsData != null) {
                // disciplineName being non-empty is one of the two conditions shareEvent checks
                // before sharing.
                disciplineName = SportsUtil.getDisciplineName(sportsData.discipline_code);
                String eventName = sportsData.event_nm;

                toolbar.setType(Toolbar.Type.RANK_AND_BRACKETS);
                toolbar.setTitle(disciplineName);
                toolbar.setSubTitle(eventName);
            }

			toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.sports_toolbar_bg));

			LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(mActivity)
					.inflate(R.layout.sports_event_detail_tab_layout, toolbar.getBottomCustomContainer(), false);

			rankBracketsButton = (LinearLayout) tabLayout.findViewById(R.id.sports_event_detail_rank_and_brackets_btn);
			scheduleButton = (LinearLayout) tabLayout.findViewById(R.id.sports_event_detail_schedule_btn);

			scheduleButton.setOnClickListener(this);
			rankBracketsButton.setOnClickListener(this);

			toolbar.setBottomCustomView(tabLayout);

			// An existing right icon is made visible again and keeps whatever listener it already
			// has; a new listener is attached only when the icon is created here.
			if (toolbar.getRightIcon() == null) {
				toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
				toolbar.setRightOnClickListener(new EventDetailClickListener(this));
			} else {
				toolbar.getRightIcon().setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Requires non-null sportsData. It queries the competition disciplines for the code and
	 * returns the English description of the first entry whose code matches exactly. It returns
	 * null for an empty code, a null list or no match.
	 */
	private String getEngDisciplineDesc(){
		String discCode = sportsData.discipline_code;
		if (!TextUtils.isEmpty(discCode)) {
			DBRequestData requestData = new DBRequestData();
			requestData.disciplineCode = discCode;
			DisciplineCmd disciplineCmd = new DisciplineCmd();
			ArrayList<DisciplineTable> disciplineList = disciplineCmd.selectCompetitionDiscipline(requestData);
			if (disciplineList != null) {
				for (DisciplineTable disciplineTable : disciplineList) {
					if (disciplineTable.disciplineCode.equals(discCode)) {
						return disciplineTable.engDisciplineDesc; //eng value is set in the ga
					}
				}
			}
		}
		return null;
	}

	/**
	 * Shares a link to this event page.
	 */
	private void shareEvent(){
		// Both the toolbar name and the event are needed. Before setupToolbar has run, or without
		// event data, a share click does nothing.
		if (!TextUtils.isEmpty(disciplineName) && sportsData != null) {
			RioPageManager rpm = new RioPageManager();
			HashMap<String, String> nameValueMap = new HashMap<>();
			// Reflects the tab showing at the moment of sharing, not the one the screen opened
			// with.
			nameValueMap.put("tab", TabType.SCHEDULE_RESULTS.equals(tabType) ? "0" : "1");
			nameValueMap.put("gendercode", sportsData.gender_code);
			nameValueMap.put("eventcode", sportsData.event_code);
			nameValueMap.put("disciplinecode", sportsData.discipline_code);
			nameValueMap.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());

			String url = rpm.makeURL("eventdetail", nameValueMap);


			// Uri.encode percent-encodes characters such as "/", "?", "&" and "=", so the whole
			// page URL is appended to the share site base as one component.
			url = Uri.encode(url);
			url = ServerApiConst.RIO_SHARE_WEBSITE_URL + url;
			// getString needs the fragment attached to its host, so a share that arrives after
			// detaching is dropped.
			if (isAdded()) {
				requestShareSNS(url, getString(R.string.share_dialog_title), getString(R.string.competition_sns_share_title), getString(R.string.competition_sns_share_msg), null);
			}
		}
	}

	private void addRankBracketsFragment() {
		// The child gets the event even when it is null, and it reports back through
		// onFinishSetData.
		if (rankBracketsFragment == null) {
			rankBracketsFragment = new RankBracketsFragment();
			Bundle bundleRankBracketsData = new Bundle();
			bundleRankBracketsData.putSerializable("sports_data", sportsData);
			rankBracketsFragment.setArguments(bundleRankBracketsData);
			rankBracketsFragment.setRankBracketsDataSetListener(this);
			getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).replace(R.id.sports_event_detail_rank_and_brackets_container, rankBracketsFragment).commit();
		}
	}

	private void addScheduleFragment() {
		if (scheduleFragment == null) {
			scheduleFragment = new ScheduleFragment();
			Bundle bundleScheduleData = new Bundle();
			// Non-null only if a schedule response was stored before this child was created.
			if (scheduleData != null) {
				bundleScheduleData.putSerializable("protocolNewData", scheduleData);
			}

			if (sportsData != null) {
				bundleScheduleData.putSerializable("sports_data", sportsData);
			}
			bundleScheduleData.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_EVENT_DETAIL);

			scheduleFragment.setArguments(bundleScheduleData);
			getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).replace(R.id.sports_event_detail_schedule_container, scheduleFragment).commit();
		}
	}

	private void showScheduleTab() {
		scheduleButton.setSelected(true);
		tabType = TabType.SCHEDULE_RESULTS;
		rankBracketsButton.setSelected(false);
		scheduleContainer.setVisibility(View.VISIBLE);
		rankBracketsContainer.setVisibility(View.GONE);

		// The progress opened here is closed by requestSchedule on null data, or by either
		// callback for the schedule uuid.
		if (!scheduleLoaded) {
			showProgress();
			requestSchedule();
		}
	}

	private void showRankBracketsTab() {
		scheduleButton.setSelected(false);
		tabType = TabType.RANK_BRACKETS;
		rankBracketsButton.setSelected(true);
		scheduleContainer.setVisibility(View.GONE);
		rankBracketsContainer.setVisibility(View.VISIBLE);

		if (rankBracketsFragment != null) {
            rankBracketsFragment.refreshCollapsingContainer();
		}

		// On completion, progress for rank/brackets is hidden only through onFinishSetData;
		// failure only forwards to the child, and only the early return in requestRankBrackets
		// hides it directly.
		if (!rankBracketsLoaded) {
				showProgress();
				requestRankBrackets();
		} else {
			SBDebugLog.i(TAG, "mIsAlreadySetRankBrackets is true");
		}
	}

	/**
	 * Stores the response before pushing it, so a schedule child created later can still receive
	 * it.
	 */
	private void setScheduleData(ProtocolBase protocolNewData) {
		scheduleData = protocolNewData;
		if (scheduleFragment != null) {
			scheduleFragment.setScheduleListData(scheduleData, false);
		}
	}

	/**
	 * Request
	 */
	private void requestSchedule() {
		if (sportsData == null) {
			hideProgress();
		} else {

			// With codes C, D, G and E this gives
			// "competition_code=C&search_type=EVENT&discipline_code=D&gender_code=G&event_code=E".
			StringBuffer param = new StringBuffer();
			/* Default Param */
			param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode()).append("&");
			param.append("search_type=EVENT").append("&");
			param.append("discipline_code=" + sportsData.discipline_code).append("&");
			param.append("gender_code=" + sportsData.gender_code).append("&");
			param.append("event_code=" + sportsData.event_code);


			GetRequestData requestData = new GetRequestData();
			// The callbacks recognise the schedule response by this uuid.
			requestData.uuid = "/schedule/eventSchedule";
			requestData.param = param.toString();
			requestData.onDataListener = this;
			// onDataFailed treats an empty reserve as an unroutable failure, so this value must
			// stay non-empty.
			requestData.reserve = TAG;
			requestData.activity = getActivity();

			RequestHelper.getInstance().requestGetData(requestData);
		}
	}

	private void requestRankBrackets() {
		if (sportsData == null || this.rankBracketsFragment == null) {
			SBDebugLog.i(TAG, "requestRankAndBracketData() failed :  data null");
			hideProgress();
			return;
		}

		// Reuses the child's request object when it has one; otherwise a new one is built from the
		// child's document code for the event's three codes.
		rankBracketsRequest = rankBracketsFragment.getRequestHelper();
		if (rankBracketsRequest == null) {
			String currDisciplineCode = rankBracketsFragment.getDocumentCode(sportsData.discipline_code, sportsData.event_code, sportsData.gender_code);
			rankBracketsRequest = new RankBracketsRequest(mActivity, currDisciplineCode, sportsData.discipline_code);
		}
		rankBracketsRequest.requestRankBrackets(this, this);
	}

	@Override
	public void onDataCompleted(RequestDataBase mRequestData, ProtocolBase protocolNewData) {
		// A response without a uuid cannot be routed, so the only action is hiding the progress.
		if (mRequestData == null || TextUtils.isEmpty(mRequestData.uuid)) {
			hideProgress();
		} else if (mRequestData.uuid.equals("/schedule/eventSchedule")) { // Schedule Data
			scheduleLoaded = true;
			setScheduleData(protocolNewData);
			hideProgress();
		} else if (rankBracketsFragment != null && rankBracketsRequest != null && rankBracketsRequest.isRankBracketsRequest(mRequestData.reserve)) {
			rankBracketsLoaded = true;
			rankBracketsFragment.onDataCompleted(mRequestData, protocolNewData);
		}
	}

	@Override
	public void onDataFailed(RequestDataBase mRequestData, ProtocolBase protocolNewData) {
		// Failure routing first checks reserve, while success routing first checks uuid.
		if (mRequestData == null || TextUtils.isEmpty(mRequestData.reserve)) {
			hideProgress();
		} else {
			SBDebugLog.d(TAG, "onDataFailed(" + mRequestData.uuid + ")");
			if ("/schedule/eventSchedule".equals(mRequestData.uuid)) {
				// The failure payload is still stored and pushed to the child. scheduleLoaded
				// stays false, so the next visit to the tab retries.
				setScheduleData(protocolNewData);
				hideProgress();
			} else if (rankBracketsFragment != null && rankBracketsRequest != null && rankBracketsRequest.isRankBracketsRequest(mRequestData.reserve)) {
				rankBracketsFragment.onDataFailed(mRequestData, protocolNewData);
			}
		}
	}

	/**
	 * OnClickListener
	 */
	@Override
	public void onClick(View view) {
		// Clicks count only when ViewUtils.isCanClick() returns true. The visibility check turns a
		// tap on the tab already shown into a no-op, so no duplicate request is sent.
		if (ViewUtils.isCanClick()) {
			int id = view.getId();
			if (id == R.id.sports_event_detail_schedule_btn) {
				if (scheduleContainer.getVisibility() == View.GONE) {
					showScheduleTab();
				}
			} else if (id == R.id.sports_event_detail_rank_and_brackets_btn) {
				if (rankBracketsContainer.getVisibility() == View.GONE) {
					showRankBracketsTab();
				}
			}
		}
	}

	@Override
	public void onFinishSetData() {
		hideProgress();
	}
}
