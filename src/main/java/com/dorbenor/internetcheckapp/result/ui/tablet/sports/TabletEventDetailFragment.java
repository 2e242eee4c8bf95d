/*
 * Shows one sports event as two child screens, a schedule list and rank and brackets. In landscape
 * they sit side by side; in portrait they sit behind two tab buttons. onCreate resolves the event
 * and the starting tab from the arguments, either from a serialized event or from discipline,
 * event and gender codes looked up in the database. onBaseViewCreated then adds both child
 * fragments, sets up the toolbar and starts loading. Schedule data is fetched here and handed to
 * ScheduleFragment, while rank and brackets data goes through a RankBracketsRequest whose
 * responses are forwarded to TabletRankBracketsFragment. scheduleLoaded and rankBracketsLoaded
 * stop updateTabSelection and onConfigurationChanged from requesting data that already arrived.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import com.dorbenor.internetcheckapp.result.R;
import android.content.res.Configuration;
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
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsRequest;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.rankbrackets.TabletRankBracketsFragment;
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
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.EventDetailClickListener2;

public class TabletEventDetailFragment extends BaseFragment implements View.OnClickListener,
        TabletRankBracketsFragment.RankBracketsDataSetListener, OnDataListener {

    /**
     * Schedule 화면과 Rank&Brackets 화면을 각각 감싸고 있는 container view
     */
    private FrameLayout scheduleContainer;
    private FrameLayout rankAndBracketsContainer;
    /**
     * schedule container 와 Rank&Brackets container 사이에 위치한 divider view
     * tablet landscape mode 에서만 사용
     */
    private View containerDivider;
    /**
     * tab view
     * tablet portrait mode 에서만 사용
     */
    private LinearLayout tabButtonLayout;
    private LinearLayout scheduleButton;
    private LinearLayout rankAndBracketsButton;

    private View paddingBottomView;

    private ScheduleFragment scheduleFragment;
    private TabletRankBracketsFragment rankBracketsFragment;

    /**
     * The event being shown, set only in onCreate. The requests, the toolbar and the share link
     * all read its codes.
     */
    private SportsEventElement.Event eventData;
    /**
     * Set in setupToolbar; shareSportsEvent does nothing while it is empty.
     */
    private String disciplineName;
    /**
     * The last schedule response. A later failure does not replace it, and it is passed into a
     * newly added ScheduleFragment.
     */
    private ProtocolBase protocolData;
    /**
     * The current tab in portrait, also written as tab 0 or 1 into the share link. Landscape shows
     * both containers whatever its value, but keeps it for the return to portrait.
     */
    private boolean scheduleSelected;
    /**
     * Its isRankBracketsRequest check tells rank and brackets responses apart from other responses
     * arriving at the shared callbacks.
     */
    private RankBracketsRequest rankBracketsRequest;

    private boolean scheduleLoaded; //이미 스케줄 정보를 읽었는지 여부를 판단한다.
    private boolean rankBracketsLoaded; //이미 랭크 정보를 읽었는지 여부를 판단한다.

    /**
     * Static entry point to the private share logic for callers outside this class.
     */
    public static void shareEvent(TabletEventDetailFragment eventDetailFragment) {
        eventDetailFragment.shareSportsEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled only on the code lookup path when an event row is found; otherwise null goes to
        // the tag push.
        String engEventDesc = null; //ForGoogleTagManager
        Bundle arguments = getArguments();
        if (arguments != null) {
            EventDetailFragment.TabType tabType = null;
            SportsEventElement.Event eventData = null;

            // tab_type takes priority over the string tab argument. The string is trimmed, so " 0
            // " selects schedule, and any other non-null value, such as "1" or "2", selects rank
            // and brackets.
            if (arguments.containsKey("tab_type")) {
                tabType = (EventDetailFragment.TabType) arguments.getSerializable("tab_type");
            } else if (arguments.containsKey("tab")) {
                String tab = arguments.getString("tab");
                if (tab != null) {
                    if ("0".equals(tab.trim())) {
                        tabType = EventDetailFragment.TabType.SCHEDULE_RESULTS; //0은 스케줄이고 1은 랭크 정보이다.
                    } else {
                        tabType = EventDetailFragment.TabType.RANK_BRACKETS;
                    }
                }
            }

            // A serialized event takes priority. Otherwise all three codes must be present and
            // non-empty, or the activity is finished.
            if (arguments.containsKey("sports_data")) {
                eventData = (SportsEventElement.Event) arguments.getSerializable("sports_data");
            } else if (arguments.containsKey("discipline_code") &&
                    arguments.containsKey("event_code") &&
                    arguments.containsKey("gender_code")) {
                String disciplineCode = arguments.getString("discipline_code", "");
                String eventCode = arguments.getString("event_code", "");
                String genderCode = arguments.getString("gender_code", "");

                if (disciplineCode.isEmpty() || eventCode.isEmpty() || genderCode.isEmpty()) {
                    SBDebugLog.e(TAG, "Can not found SportsData");
                    getActivity().finish();
                    return;
                }

                SportsCmd cmd = new SportsCmd();
                EventTable eventTable = cmd.getEvent(disciplineCode, genderCode, eventCode);

                // The new Event carries only the three codes and a name. When no row matches, the
                // name is empty, and setupToolbar passes that empty name as the subtitle.
                eventData = new SportsEventElement.Event();
                eventData.discipline_code = disciplineCode;
                eventData.event_code = eventCode;
                eventData.gender_code = genderCode;
                if (eventTable == null) {
                    eventData.event_nm = "";
                } else {
                    eventData.event_nm = eventTable.getEventLongCurrentLanguageName();
                    engEventDesc = eventTable.engEventLongDesc; //ForGoogleTagManager
                }
            }

            // Defaults to the schedule tab unless the arguments asked for rank and brackets; a
            // missing tab argument, or a null tab string, also gives schedule.
            this.scheduleSelected = (tabType == null || !tabType.equals(EventDetailFragment.TabType.RANK_BRACKETS));
            // When arguments are null this whole block is skipped, so eventData stays null and
            // neither finish nor the tag push runs.
            if (eventData != null){
                this.eventData = eventData;
            } else {
                SBDebugLog.e(TAG, "Can not found SportsData");
                getActivity().finish();
                return;
            }
        }

        //ForGoogleTagManager
        if (this.eventData != null) {
            // getEngDisciplineDesc returns the English discipline description used as a tag
            // dimension here.
            GoogleTagManager.pushOpenScreenEventHasEventDimension(mActivity, GoogleTagConst.PageName.SPORTS_EVENT_DETAIL.getPageName(), getEngDisciplineDesc(), engEventDesc);
        }

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablet_sports_event_detail_main_layout, container, false);
        scheduleContainer = (FrameLayout) view.findViewById(R.id.sports_event_detail_schedule_container);
        rankAndBracketsContainer = (FrameLayout) view.findViewById(R.id.sports_event_detail_rank_and_brackets_container);
        containerDivider = view.findViewById(R.id.sports_event_detail_container_divider);
        tabButtonLayout = (LinearLayout) view.findViewById(R.id.sports_event_detail_tab_button);
        scheduleButton = (LinearLayout) view.findViewById(R.id.sports_event_detail_schedule_btn);
        rankAndBracketsButton = (LinearLayout) view.findViewById(R.id.sports_event_detail_rank_and_brackets_btn);
        paddingBottomView = view.findViewById(R.id.sports_event_detail_padding_bottom);
        scheduleButton.setOnClickListener(this);
        rankAndBracketsButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Both child fragments are added before any request, so the data callbacks have targets to
        // forward to.
        addScheduleFragment();
        addRankBracketsFragment();
        setupToolbar();
        // Cleared because the child fragments were just replaced with new ones, so loads done for
        // earlier instances must not count.
        rankBracketsLoaded = false;
        scheduleLoaded = false;
        // In landscape the schedule request chains to rank and brackets in its callback. In
        // portrait, applyOrientationLayout calls updateTabSelection, which loads only the selected
        // tab.
        if (SBDeviceInfo.isDisplayLandscape()) {
            requestScheduleData();
        }
        applyOrientationLayout();
    }

    /**
     * Entering landscape loads whatever is missing. An unloaded schedule is requested first, and
     * its callback chains on to rank and brackets; otherwise rank and brackets are requested
     * directly if still unloaded. In portrait, loading goes through applyOrientationLayout and
     * updateTabSelection instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(SBDeviceInfo.isDisplayLandscape()){
            if(!scheduleLoaded){
                requestScheduleData();
            } else {
                if(!rankBracketsLoaded){
                    showProgress();
                    requestRankBrackets();
                }
            }
        }
        applyOrientationLayout();
    }

    /**
     * Scans the disciplines returned for the code and takes the first exact match. An empty code,
     * a null list or no match gives null. eventData must be non-null, since its code is read
     * unchecked.
     */
    private String getEngDisciplineDesc() { //ForGoogleTagManager
        String discipline_code = eventData.discipline_code;
        if (!TextUtils.isEmpty(discipline_code)) {
            DBRequestData data = new DBRequestData();
            data.disciplineCode = discipline_code;
            DisciplineCmd disciplineCmd = new DisciplineCmd();
            ArrayList<DisciplineTable> disciplineTableList = disciplineCmd.selectCompetitionDiscipline(data);
            if (disciplineTableList != null) {
                for (DisciplineTable disciplineTable : disciplineTableList) {
                    if (disciplineTable.disciplineCode.equals(discipline_code)) {
                        return disciplineTable.engDisciplineDesc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns without change until onCreateView has bound the views. Landscape fixes the schedule
     * column to the _500px dimension and shows both containers. Portrait lets the schedule fill
     * the width and leaves container visibility and loading to updateTabSelection.
     */
    private void applyOrientationLayout() {
        if (tabButtonLayout == null || containerDivider == null ||
                scheduleContainer == null || rankAndBracketsContainer == null) {
            return;
        }

        if (SBDeviceInfo.isDisplayLandscape()) {//랜스케스 일 경우
            tabButtonLayout.setVisibility(View.GONE);
            containerDivider.setVisibility(View.VISIBLE);
            scheduleContainer.getLayoutParams().width =
                    RioBaseApplication.getContext().getResources()
                            .getDimensionPixelSize(R.dimen._500px);
            scheduleContainer.setVisibility(View.VISIBLE);
            rankAndBracketsContainer.setVisibility(View.VISIBLE);
        } else { //포트레이트일 경우
            tabButtonLayout.setVisibility(View.VISIBLE);
            containerDivider.setVisibility(View.GONE);
            scheduleContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            updateTabSelection();
        }
    }

    /**
     * protocolData is put into the arguments only when a schedule response already exists.
     * commitAllowingStateLoss lets the transaction run even after the state was saved, at the cost
     * of losing it on restore.
     */
    private void addScheduleFragment() {
        scheduleFragment = new ScheduleFragment();
        scheduleFragment.setToolbarFlag(false);
        Bundle param = new Bundle();
        if (protocolData != null) {
            param.putSerializable("protocolNewData", protocolData);
        }
        if (eventData != null) {
            param.putSerializable("sports_data", eventData);
        }
        param.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_EVENT_DETAIL);

        scheduleFragment.setArguments(param);

        getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                .replace(R.id.sports_event_detail_schedule_container, scheduleFragment).commitAllowingStateLoss();
    }

    private void addRankBracketsFragment() {
        rankBracketsFragment = new TabletRankBracketsFragment();
        Bundle param = new Bundle();
        param.putSerializable("sports_data", eventData);
        rankBracketsFragment.setArguments(param);
        // Registers this fragment so onFinishSetData can hide the progress once the child has
        // applied its data.
        rankBracketsFragment.setRankBracketsDataSetListener(this);
        getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                .replace(R.id.sports_event_detail_rank_and_brackets_container, rankBracketsFragment)
                .commitAllowingStateLoss();
    }

    /**
     * disciplineName is set only here, and only when both the toolbar and eventData exist. The
     * share icon and its listener are added once; later calls just make the existing icon visible
     * again.
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            if (eventData != null) {
                disciplineName = SportsUtil.getDisciplineName(eventData.discipline_code);
                String eventName = eventData.event_nm;
                toolbar.setType(Toolbar.Type.RANK_AND_BRACKETS);
                toolbar.setTitle(disciplineName);
                toolbar.setSubTitle(eventName);
            }
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources()
                    .getColor(R.color.sports_toolbar_bg));
            if (toolbar.getRightIcon() == null) {
                toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
                toolbar.setRightOnClickListener(new EventDetailClickListener2(this));
            } else {
                toolbar.getRightIcon().setVisibility(View.VISIBLE);
            }
        }
    }

    private void shareSportsEvent() {

        // Without the discipline name from setupToolbar, no link is built.
        if (TextUtils.isEmpty(disciplineName)) {
            return;
        }

        RioPageManager pm = new RioPageManager();
        HashMap<String, String> params = new HashMap<String, String>();
        // tab uses the same meaning onCreate reads from the tab argument: 0 is schedule and 1 is
        // rank and brackets.
        params.put("tab", scheduleSelected ? "0" : "1");
        params.put("gendercode", eventData.gender_code);
        params.put("eventcode", eventData.event_code);
        params.put("disciplinecode", eventData.discipline_code);
        params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
        String mMsgCode = "eventdetail";
        String url = pm.makeURL(mMsgCode, params);
        // The whole page URL is percent-encoded so it travels as a single value appended to the
        // share website URL.
        String encodedUrl = Uri.encode(url);

        requestShareSNS(ServerApiConst.RIO_SHARE_WEBSITE_URL + encodedUrl,
                getString(R.string.share_dialog_title),
                getString(R.string.competition_sns_share_title),
                getString(R.string.competition_sns_share_msg),
                null);

    }

    /**
     * Returns early until the views exist. Shows only the selected container, with the bottom
     * padding view shown only under rank and brackets. It requests that tab's data if it has not
     * loaded yet; the progress shown here is hidden later by onFinishSetData or the callbacks.
     */
    private void updateTabSelection() {
        if (scheduleButton == null || rankAndBracketsButton == null ||
                scheduleContainer == null || rankAndBracketsContainer == null || paddingBottomView == null) {
            return;
        }
        scheduleButton.setSelected(scheduleSelected);
        rankAndBracketsButton.setSelected(!scheduleSelected);
        if (scheduleSelected) {
            scheduleContainer.setVisibility(View.VISIBLE);
            rankAndBracketsContainer.setVisibility(View.GONE);
            paddingBottomView.setVisibility(View.GONE);
            if(!scheduleLoaded) {
                requestScheduleData();
            }
        } else {
            scheduleContainer.setVisibility(View.GONE);
            rankAndBracketsContainer.setVisibility(View.VISIBLE);
            paddingBottomView.setVisibility(View.VISIBLE);
            if(!rankBracketsLoaded){
                showProgress();
                requestRankBrackets();
            }
        }
    }

    /**
     * Does nothing, not even show progress, when eventData is null. The query has the form
     * competition_code=C&search_type=EVENT&discipline_code=D&gender_code=G&event_code=E, with
     * values appended unencoded. The uuid is also the key the two data callbacks compare to
     * recognise this response.
     */
    private void requestScheduleData() {
        if (eventData != null) {
            showProgress();
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
            param.append("&");
            param.append("search_type=EVENT");
            param.append("&");
            param.append("discipline_code=" + eventData.discipline_code);
            param.append("&");
            param.append("gender_code=" + eventData.gender_code);
            param.append("&");
            param.append("event_code=" + eventData.event_code);
            GetRequestData get = new GetRequestData();
            get.uuid = "/schedule/eventSchedule";
            get.param = param.toString();
            get.onDataListener = this;
            get.reserve = "";
            get.activity = getActivity();
            RequestHelper.getInstance().requestGetData(get);
        }
    }

    /**
     * Reuses the child fragment's own request helper when it has one, otherwise builds one from
     * the document code; either way rankBracketsRequest is kept to identify the response. Without
     * an event or a child fragment no callback will come, so the progress shown by the caller is
     * hidden here.
     */
    private void requestRankBrackets() {
        if (eventData != null && rankBracketsFragment != null) {
            rankBracketsRequest = rankBracketsFragment.getRequestHelper();
            if (rankBracketsRequest == null) {
                String documentCode = rankBracketsFragment.getDocumentCode(eventData.discipline_code,
                        eventData.event_code, eventData.gender_code);
                rankBracketsRequest = new RankBracketsRequest(mActivity, documentCode, eventData.discipline_code);
            }
            rankBracketsRequest.requestRankBrackets(this, this);
        } else {
            hideProgress();
        }
    }

    /**
     * After a schedule response in landscape, the progress stays up because rank and brackets are
     * requested next, without a new showProgress, and onFinishSetData hides it later. A rank and
     * brackets response whose reserve does not match rankBracketsRequest is ignored. Other
     * responses with no rank target just hide the progress.
     */
    @Override
    public void onDataCompleted(RequestDataBase dbase, ProtocolBase pbase) {
        if(dbase.uuid.equals("/schedule/eventSchedule")){
            scheduleLoaded = true;
            protocolData = pbase;
            if (scheduleFragment != null) {
                scheduleFragment.setScheduleListData(protocolData, false);
            }
            if (SBDeviceInfo.isDisplayLandscape()) {
                requestRankBrackets();
            }   else {
                hideProgress();
            }
        } else if (rankBracketsFragment != null && rankBracketsRequest != null){
            if(rankBracketsRequest.isRankBracketsRequest(dbase.reserve)){
                rankBracketsLoaded = true;
                rankBracketsFragment.onDataCompleted(dbase, pbase);
            }
        } else {
            hideProgress();
        }
    }

    /**
     * A schedule failure is passed on only when no earlier schedule exists, so a good list is not
     * replaced. scheduleLoaded stays false, so a later tab selection or rotation to landscape
     * retries. Landscape still goes on to rank and brackets, and a matching rank failure is
     * forwarded without setting rankBracketsLoaded.
     */
    @Override
    public void onDataFailed(RequestDataBase dbase, ProtocolBase pbase) {
        SBDebugLog.d(TAG, "onDataFailed(" + dbase.uuid + ")");

        if ("/schedule/eventSchedule".equals(dbase.uuid)) {
            if(protocolData == null){
                // 이전에 받은 스케줄 데이터가 없을 때만 실패 데이터를 전달한다.
                protocolData = pbase;
                if (scheduleFragment != null) {
                    scheduleFragment.setScheduleListData(protocolData, false);
                }
            }
            if(SBDeviceInfo.isDisplayLandscape()){
                requestRankBrackets();
            } else {
                hideProgress();
            }
        } else if (rankBracketsFragment != null && rankBracketsRequest != null) {
            if(rankBracketsRequest.isRankBracketsRequest(dbase.reserve)){
                rankBracketsFragment.onDataFailed(dbase, pbase);
            }
        } else {
            hideProgress();
        }
    }

    /**
     * Listener callback registered in addRankBracketsFragment. It ends the progress shown for rank
     * and brackets loading.
     */
    @Override
    public void onFinishSetData() {
        hideProgress();
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        final int id = v.getId();
        // A tab button only sets scheduleSelected; updateTabSelection handles visibility and any
        // pending load.
        if (id == scheduleButton.getId()) {
            scheduleSelected = true;
            updateTabSelection();
        } else if (id == rankAndBracketsButton.getId()) {
            scheduleSelected = false;
            updateTabSelection();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the child references are cleared, late network callbacks skip forwarding. A
        // schedule result is then only stored, and a rank result falls through to hideProgress.
        scheduleFragment = null;
        rankBracketsFragment = null;
    }

}
