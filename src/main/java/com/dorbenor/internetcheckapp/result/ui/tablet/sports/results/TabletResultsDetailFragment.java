/*
 * Shows a tablet sports result detail screen for the document code passed in the host activity's
 * intent: a scoreboard view, an event-info list and a tab pager with one tab fragment per result
 * type. Names come from local database tables, and scoreboard, info and tab data come from
 * ResultsDetailRequest, which reports back to this fragment as its OnDataListener.
 * dispatchResponse routes each response by its reserve tag. In auto-refresh mode RefreshManager
 * keeps re-requesting; in manual mode its refreshes are cleared after each response. A progress
 * indicator shown on each refresh is hidden by finishParsingData once the expected tabs have
 * parsed, or on failure.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports.results;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.service.IDBDownloadReceiver;
import com.dorbenor.internetcheckapp.result.common.service.PatchListDownloadThread;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRequest;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabMenu;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoAdapter;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailPagerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.models.ResultsDetailData;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.view.TabletResultsDetailInfoView;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.DocumentCmd;
import com.lanleno.simba.android.framework.module.database.command.EventCmd;
import com.lanleno.simba.android.framework.module.database.command.EventUnitCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.module.network.refresh.RefreshManager;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TabletResultsRefreshTask;
import unnamed.TabletResultsActionListener;
import unnamed.TabletResultsShareListener;
import unnamed.TabletResultsCalendarListener;
import unnamed.TabletResultsDismissListener;
import unnamed.TabletResultsShowListener;
import unnamed.TabletResultsRefreshTimerTask;
import unnamed.TabletResultsTabPositionTask;

public class TabletResultsDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener, IDBDownloadReceiver, OnDataListener {

    /**
     * Tag written at the start of every debug log line in this class.
     */
    public static final String TAG = TabletResultsDetailFragment.class.getSimpleName();
    private ResultsDetailTabMenu tabMenu;      // 탭 메뉴버튼 관리
    private ResultsDetailRequest request;      // 탭 리퀘스트 관리
    private LinearLayout containerLayout;         // 컨테이너 레이아웃
    private ResultsDetailPagerAdapter pagerAdapter; // 탭 뷰페이져 어댑터
    private ResultsDetailInfoAdapter infoAdapter;   // 이벤트 정보 리사이클 뷰 어댑터
    private ResultsDetailData detailData;          // 스코어보드, 이벤트 정보 관리 클래스
    private TabletResultsDetailInfoView infoView;             // 스코어보드, 이벤트 정보, 팝업 버튼 뷰
    private RecyclerView recyclerView;          // 이벤트 정보 리사이클 뷰
    private SlideTabViewPager tabViewPager;        // 탭 뷰페이져
    /**
     * Index of the selected pager page, set by onPageSelected; finishParsingData reads the tab
     * fragment at currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Read from the "document_code" intent extra; discipline, gender and event codes are all split
     * out of it by SportsUtil.
     */
    private String documentCode;
    private String disciplineCode;
    private String disciplineName;
    private String eventUnitName;
    /**
     * Both venueCode and startDatetime are filled only by applyScheduleInfo from an "info"
     * response, and loadDocumentData does nothing until both are set.
     */
    private String venueCode;
    private String startDatetime;
    private String eventName;
    /**
     * While false, onResume posts a refresh task and onPause stops refreshes and the scoreboard
     * timer; listener classes change it through setDataReady.
     */
    private boolean dataReady;
    /**
     * Limits the progress shown by onResume to the first resume.
     */
    private boolean resumedOnce;
    /**
     * Lets onPageSelected skip the timer on its first call.
     */
    private boolean pageSelectedOnce;
    /**
     * Chooses how finishParsingData decides when loading is done: wait for the current tab's type,
     * or count all tabs.
     */
    private boolean waitForTabType;
    /**
     * One-shot timer made on each page selection in manual mode; cancelPageTimer stops it.
     */
    private Timer pageTimer;
    private TimerTask pageTimerTask;
    /**
     * Tab position passed to requests and to the pager adapter; for discipline "GO" it starts from
     * the last digit of the document code.
     */
    private int scrollPosition = 0;
    /**
     * Pager page count captured in onResume; finishParsingData hides the progress once this many
     * tabs have parsed.
     */
    private int expectedCount;
    private int receivedCount;
    /**
     * Tab types parsed since the last reset, each followed by "|", e.g. "3|5|" after types 3 and
     * 5.
     */
    private String tabTypeLog = "";

    // 리스너 클래스에서 사용하는 접근자
    public static int setCurrentPage(TabletResultsDetailFragment fragment, int currentPage) {
        // Each setter below stores the value on the given fragment and returns that same value.
        fragment.currentPage = currentPage;
        return currentPage;
    }

    public static ResultsDetailRequest getRequest(TabletResultsDetailFragment fragment) {
        return fragment.request;
    }

    public static void requestShare(TabletResultsDetailFragment fragment, String title, String message, String url, String path, Bitmap bitmap) {
        // Passes the share content on to requestShareSNS of this fragment.
        fragment.requestShareSNS(title, message, url, path, bitmap);
    }

    public static boolean setDataReady(TabletResultsDetailFragment fragment, boolean dataReady) {
        fragment.dataReady = dataReady;
        return dataReady;
    }

    public static ResultsDetailPagerAdapter getPagerAdapter(TabletResultsDetailFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static boolean setWaitForTabType(TabletResultsDetailFragment fragment, boolean waitForTabType) {
        fragment.waitForTabType = waitForTabType;
        return waitForTabType;
    }

    public static ResultsDetailTabMenu getTabMenu(TabletResultsDetailFragment fragment) {
        return fragment.tabMenu;
    }

    public static int getScrollPosition(TabletResultsDetailFragment fragment) {
        return fragment.scrollPosition;
    }

    public static void requestDocumentData(TabletResultsDetailFragment fragment) {
        // Runs loadDocumentData, which returns early until the venue and start time are known.
        fragment.loadDocumentData();
    }

    public static String getDocumentCode(TabletResultsDetailFragment fragment) {
        return fragment.documentCode;
    }

    public static String getVenueCode(TabletResultsDetailFragment fragment) {
        return fragment.venueCode;
    }

    public static String getStartDatetime(TabletResultsDetailFragment fragment) {
        return fragment.startDatetime;
    }

    public static TabletResultsDetailInfoView getInfoView(TabletResultsDetailFragment fragment) {
        return fragment.infoView;
    }

    public static int getCurrentPage(TabletResultsDetailFragment fragment) {
        return fragment.currentPage;
    }

    public static boolean isWaitForTabType(TabletResultsDetailFragment fragment) {
        return fragment.waitForTabType;
    }

    public static SlideTabViewPager getTabViewPager(TabletResultsDetailFragment fragment) {
        return fragment.tabViewPager;
    }

    public static String getDisciplineCode(TabletResultsDetailFragment fragment) {
        return fragment.disciplineCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no activity or intent, documentCode and disciplineCode stay null, and every later
        // lookup receives null.
        if (getActivity() != null && getActivity().getIntent() != null) {
            documentCode = getActivity().getIntent().getStringExtra("document_code");
            if (!TextUtils.isEmpty(documentCode)) {
                // The discipline code is always derived from the document code, so the two stay
                // consistent.
                disciplineCode = SportsUtil.getDisciplineCode(documentCode);
            }
        }

        // Menu, request and data holder are created before any view, because onCreateView hands
        // tabMenu to the pager adapter, and the request takes both codes when it is constructed.
        tabMenu = new ResultsDetailTabMenu(getActivity());
        request = new ResultsDetailRequest(getActivity(), documentCode, disciplineCode);
        detailData = new ResultsDetailData();

        // Runs after both codes are set; it fills disciplineName and eventUnitName, which
        // initLayout later passes to the info view.
        loadCachedInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The outer container is inflated once; initLayout inflates the inner layout into it again
        // on every rebuild.
        View view = inflater.inflate(R.layout.tablet_sports_results_detail_container, container, false);
        containerLayout = (LinearLayout) view.findViewById(R.id.tablet_sports_results_detail_container);

        // 뷰페이져 생성
        tabViewPager = new SlideTabViewPager(getActivity());
        // 리사이클뷰 생성
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);

        // Starts empty; an "info" response fills it.
        infoAdapter = new ResultsDetailInfoAdapter(getActivity(), null, false);
        pagerAdapter = new ResultsDetailPagerAdapter(getActivity(), getChildFragmentManager(), tabMenu, documentCode, disciplineCode);
        // Tab fragments report pull-to-refresh through this fragment's onRefreshStart and the
        // onDataCompleted/onDataFailed overloads that take isLoadMore.
        pagerAdapter.setRefreshListener(this);
        tabViewPager.setCustomTabStyle(R.color.color_f3f3f3, R.color.color_004a88, R.color.text_color_nor_99004a88_sel_pre_004a88_dim_66004a88);
        tabViewPager.setViewPagerTextSize(R.dimen._16px);
        tabViewPager.setAdapter(pagerAdapter);
        tabViewPager.setOnPageChangeListener(this);

        if ("GO".equals(disciplineCode) && !TextUtils.isEmpty(documentCode)) {
            // For "GO" the last character of the document code sets the starting tab: a code
            // ending in "2" gives scrollPosition 2, which is passed to the pager adapter.
            scrollPosition = Integer.parseInt(String.valueOf(documentCode.charAt(documentCode.length() - 1)));
            if (pagerAdapter != null) {
                pagerAdapter.setScrollPosition(scrollPosition);
            }
        }

        initToolbar();
        // Must run after the pager and recycler exist, since initLayout adds them to its
        // containers.
        initLayout();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding creates a new info view, so its scoreboard is set again below from
        // detailData, which keeps the last scoreboard and event info.
        initLayout();
        tabViewPager.onConfigurationChanged();
        // detailData is null after onDestroy.
        if (detailData == null) {
            return;
        }
        if (infoView != null) {        // 스코어보드 뷰 셋팅
            infoView.setMedalImage(detailData.getScoreboard());
            infoView.setResultStatus(detailData.getScoreboard());
            infoView.setScoreboardType(detailData.getScoreboard());
            infoView.setUpdateTime();
        }

        if (infoAdapter != null) {
            infoAdapter.setDocumentCode(documentCode);
            infoAdapter.setDisciplineCode(disciplineCode);
            infoAdapter.setData(detailData.getEventInfo());
            infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Until data is ready, each resume posts a TabletResultsRefreshTask for this fragment on
        // the main thread after 100 ms; only the first resume shows progress.
        if (!dataReady) {
            if (!resumedOnce) {
                showProgress();
            }
            Handler handler = new Handler();
            handler.postDelayed(new TabletResultsRefreshTask(this), 100);
        }

        if (pagerAdapter != null) {
            // One expected parse per pager page, e.g. 3 pages means the progress stays until the
            // third finishParsingData call.
            expectedCount = pagerAdapter.getCount();
        }

        resumedOnce = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Refreshes and the scoreboard timer are stopped on pause only while data is not ready.
        if (!dataReady) {
            RefreshManager.getInstance().clearAll();
            if (infoView != null) {
                infoView.cancelScoreboardTimer();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page timer is stopped first so a pending timer task does not run after the fields
        // below are cleared.
        cancelPageTimer();
        // After this every field is null; the callbacks below check each one, so responses that
        // arrive later leave the views alone.
        pagerAdapter = null;
        tabMenu = null;
        request = null;
        tabViewPager = null;
        containerLayout = null;
        infoView = null;
        recyclerView = null;
        infoAdapter = null;
        detailData = null;
    }

    private void cancelPageTimer() {
        // Task and timer are cancelled separately, and purge drops cancelled tasks from the timer
        // queue; with nothing scheduled both null checks fail and nothing happens.
        if (pageTimerTask != null) {
            pageTimerTask.cancel();
            pageTimerTask = null;
        }
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer.purge();
            pageTimer = null;
        }
    }

    /**
     * The reused views must first leave their old parents, because Android rejects adding a view
     * that already has a parent.
     */
    private void initLayout() {
        if (containerLayout != null) {
            LinearLayout scoreboardContainer = (LinearLayout) containerLayout.findViewById(R.id.tablet_sports_results_detail_sb_container);
            LinearLayout infoContainer = (LinearLayout) containerLayout.findViewById(R.id.tablet_sports_results_detail_info_container);
            LinearLayout pagerContainer = (LinearLayout) containerLayout.findViewById(R.id.tablet_sports_results_detail_pager_container);

            if (infoAdapter != null) {
                // Clearing the header also detaches the old info view when it was the recycler
                // header in landscape.
                infoAdapter.setHeaderView(null);
            }

            if (scoreboardContainer != null) {
                scoreboardContainer.removeView(infoView);
            }
            if (infoContainer != null) {
                infoContainer.removeView(recyclerView);
            }
            if (pagerContainer != null) {
                pagerContainer.removeView(tabViewPager);
            }
            containerLayout.removeAllViews();
        }

        // With attachToRoot true, inflate returns containerLayout itself, so the lookups below
        // search the newly added layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tablet_sports_results_detail, containerLayout, true);
        LinearLayout infoContainer = (LinearLayout) view.findViewById(R.id.tablet_sports_results_detail_info_container);
        LinearLayout pagerContainer = (LinearLayout) view.findViewById(R.id.tablet_sports_results_detail_pager_container);

        infoContainer.addView(recyclerView);
        pagerContainer.addView(tabViewPager);
        // A new info view is made on each call, so its content has to be set again, as done below
        // and in onConfigurationChanged.
        infoView = new TabletResultsDetailInfoView(getActivity());

        // In landscape the info view becomes the event list header and scrolls with it; in
        // portrait it sits in its own scoreboard container.
        if (SBDeviceInfo.isDisplayLandscape()) {
            if (infoAdapter != null) {
                infoAdapter.setHeaderView(infoView);
            }
        } else {
            LinearLayout scoreboardContainer = (LinearLayout) view.findViewById(R.id.tablet_sports_results_detail_sb_container);
            if (scoreboardContainer != null) {
                scoreboardContainer.addView(infoView);
            }
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(infoAdapter);
        }

        if (infoView != null) {
            // 이벤트 정보 셋팅
            infoView.setDisciplineCode(disciplineCode);
            infoView.setDocumentCode(documentCode);
            infoView.setSportsInfo(disciplineName, eventUnitName);
            infoView.setRankAndBracketClickListener(this);
            infoView.setRefreshClickListener(this);

            // GA, GR 예선일 경우 전체 순위 버튼 비노출
            if (tabMenu != null && ("GA".equals(disciplineCode) || "GR".equals(disciplineCode))) {
                String type = tabMenu.getGAType(documentCode);
                if ("QUALIFICATION".equals(type)) {
                    infoView.setAllResultBtnVisibility(false);
                } else {
                    infoView.setAllResultBtnVisibility(true);
                }
            } else {
                infoView.setAllResultBtnVisibility(true);
            }
        }
    }

    private void initToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The title uses the discipline name looked up for disciplineCode.
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, SportsUtil.getDisciplineName(disciplineCode)));
            setToolbarDefaultBackgroundColor(toolbar);
            toolbar.setRightIcon(R.drawable.rio_ac_ic_calender_selector);
            // The calendar icon starts hidden; applyScheduleInfo shows it when the event info
            // allows.
            toolbar.getRightIcon().setVisibility(View.GONE);
            // The right icon's click goes to TabletResultsActionListener and the share sub-icon to
            // TabletResultsShareListener.
            toolbar.setRightOnClickListener(new TabletResultsActionListener(this));
            toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new TabletResultsShareListener(this));
        }
    }

    private void loadCachedInfo() {
        // Each of the three lookups below reads a local table; a missing row leaves the matching
        // name null.
        DisciplineCmd disciplineCmd = new DisciplineCmd();
        DisciplineTable disciplineTable = disciplineCmd.getDisciplineData(disciplineCode);
        if (disciplineTable != null) {
            disciplineName = SportsUtil.getDiscplineNameByLocal(disciplineTable);
        }

        EventUnitCmd eventUnitCmd = new EventUnitCmd();
        EventUnitTable eventUnitTable = eventUnitCmd.getEventUnit(documentCode);
        if (eventUnitTable != null) {
            eventUnitName = SportsUtil.getShortEventUnitNameByLocal(eventUnitTable);
        }

        EventCmd eventCmd = new EventCmd();
        // The event row is found by discipline, gender and event code, each split out of
        // documentCode.
        EventTable eventTable = eventCmd.getEvent(SportsUtil.getDisciplineCode(documentCode), SportsUtil.getGenderCode(documentCode),
                SportsUtil.getEventCode(documentCode));
        String engEventDesc = null;
        if (eventTable != null) {
            eventName = eventTable.getEventLongCurrentLanguageName();
            engEventDesc = eventTable.engEventLongDesc;
        }

        // The screen-open tag is pushed only when the discipline row exists; the event description
        // may still be null.
        if (disciplineTable != null) {
            GoogleTagManager.pushOpenScreenEventHasEventDimension(mActivity, GoogleTagConst.PageName.SPORTS_RESULTS_DETAIL.getPageName(), disciplineTable.engDisciplineDesc, engEventDesc);
        }
    }

    public void requestScrollTab(int position) {
        // In auto-refresh mode all scheduled refreshes are cleared and scoreboard, info and every
        // tab type are requested again at the new position; in manual mode only the current page's
        // type is requested.
        if (request != null) {
            scrollPosition = position;
            showProgress();
            if (request.isAutoRefresh()) {
                RefreshManager.getInstance().clearAll();

                request.requestScoreboard(this);
                request.requestInfo(false, this, null);
                request.requestAllType(pagerAdapter, tabMenu, position, false, this);
            } else {
                request.requestType(pagerAdapter, tabMenu, currentPage, position, false, this);
            }

            if (pagerAdapter != null) {
                pagerAdapter.setScrollPosition(position);
            }
        }
    }

    private void openEventDetail() {
        // Builds an event element from the document code parts and opens it in SubActivity on the
        // rank and brackets tab.
        SportsEventElement.Event eventData = new SportsEventElement.Event();
        eventData.discipline_code = disciplineCode;
        eventData.document_code = documentCode;
        eventData.event_code = SportsUtil.getEventCode(documentCode);
        eventData.gender_code = SportsUtil.getGenderCode(documentCode);
        eventData.event_nm = eventName;

        final Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_EVENT_DETAIL);
        intent.putExtra("sports_data", eventData);
        intent.putExtra("tab_type", EventDetailFragment.TabType.RANK_BRACKETS);
        getActivity().startActivity(intent);
    }

    private void loadDocumentData() {
        // Needs all three values; venue and start time come from an "info" response through
        // applyScheduleInfo.
        if (TextUtils.isEmpty(documentCode) || TextUtils.isEmpty(venueCode) || TextUtils.isEmpty(startDatetime)) {
            return;
        }
        DocumentCmd documentCmd = new DocumentCmd();
        DBRequestData requestData = new DBRequestData();
        // The command id is the ordinal of the enum constant; the answer goes asynchronously to
        // TabletResultsCalendarListener.
        requestData.cmdId = CmdConst.DOCUMENT_DATA.GET_FROM_DOCCODE_DOCUMENT.ordinal();
        requestData.documentCode = documentCode;

        documentCmd.requestCmd(requestData, new TabletResultsCalendarListener(this));
    }

    private void applyScheduleInfo(final ServerProtocolBase serverProtocol) {
        // The calendar icon is shown only when venue, start time and schedule status are all
        // present and isReadyGame accepts the status; every other path, a missing response
        // included, hides it.
        if (serverProtocol != null && serverProtocol.body != null && serverProtocol.body.eventInfo != null) {
            // Stored even when empty, so loadDocumentData also stops when a later response lacks
            // them.
            venueCode = serverProtocol.body.eventInfo.venue_code;
            startDatetime = serverProtocol.body.eventInfo.start_datetime;
            if (getToolbar() != null) {
                if (TextUtils.isEmpty(venueCode) || TextUtils.isEmpty(startDatetime)) {
                    getToolbar().getRightIcon().setVisibility(View.GONE);
                } else {
                    String scheduleStatus = serverProtocol.body.eventInfo.schedule_status;
                    if (TextUtils.isEmpty(scheduleStatus)) {
                        getToolbar().getRightIcon().setVisibility(View.GONE);
                    } else {
                        if (CommonConsts.ScheduleStatus.isReadyGame(scheduleStatus)) {
                            getToolbar().getRightIcon().setVisibility(View.VISIBLE);
                        } else {
                            getToolbar().getRightIcon().setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            if (getToolbar() != null) {
                getToolbar().getRightIcon().setVisibility(View.GONE);
            }
        }
    }

    public DialogInterface.OnDismissListener getDialogCloseListener() {
        return new TabletResultsDismissListener(this);
    }

    public DialogInterface.OnShowListener getDialogOpenListener() {
        return new TabletResultsShowListener(this);
    }

    @Override
    public void onClick(View view) {
        // ViewUtils.isCanClick gates every click handled here.
        if (ViewUtils.isCanClick()) {
            // The update button checks for a patch and then requests scoreboard, info and tabs
            // again at the current scroll position, clearing scheduled refreshes first in
            // auto-refresh mode.
            if (view.getId() == R.id.sports_results_update_container) {
                checkPatchUpdate();
                if (request != null) {
                    boolean autoRefresh = request.isAutoRefresh();
                    if (autoRefresh) {
                        RefreshManager.getInstance().clearAll();
                    }
                    showProgress();
                    request.requestScoreboard(this);
                    request.requestInfo(false, this, null);
                    if (autoRefresh) {
                        request.requestAllType(pagerAdapter, tabMenu, scrollPosition, false, this);
                    } else {
                        request.requestType(pagerAdapter, tabMenu, currentPage, scrollPosition, false, this);
                    }
                    if (pagerAdapter != null) {
                        pagerAdapter.setScrollPosition(scrollPosition);
                    }
                }
            } else if (view.getId() == R.id.sports_results_rank_brackets_bt) {
                openEventDetail();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;

        // Any timer from an earlier selection is cancelled, so after quick swipes only the last
        // page selected within 1.5 s triggers its task.
        cancelPageTimer();

        if (pagerAdapter != null) {
            pagerAdapter.setPagePosition(position);
        }
        // The first selection never schedules a refresh; in manual mode each later one runs
        // TabletResultsRefreshTimerTask 1500 ms after selection.
        if (request != null && pageSelectedOnce && !request.isAutoRefresh()) {
            pageTimerTask = new TabletResultsRefreshTimerTask(this);
            // When detached, the task is created but no timer runs it.
            if (!isDetached()) {
                pageTimer = new Timer();
                pageTimer.schedule(pageTimerTask, 1500);
            }
        }

        pageSelectedOnce = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void dispatchResponse(RequestDataBase httpev, ProtocolBase data) {
        // Responses are routed by the reserve tag set on the request: "scoreboard", "info", or any
        // other value for tab data.
        if (data == null || httpev == null) {
            return;
        }

        if ("scoreboard".equals(httpev.reserve)) {
            ServerProtocolBase serverProtocol = (ServerProtocolBase) data;
            ScoreboardElement scoreboard = null;
            if (serverProtocol.body != null) {
                scoreboard = serverProtocol.body.scoreboard;
            }
            // The scoreboard's result status is passed on to the request; in manual mode scheduled
            // refreshes are then cleared.
            if (scoreboard != null && scoreboard.rankInfo != null && request != null) {
                request.setScheduleStatus(scoreboard.rankInfo.result_status);

                if (!request.isAutoRefresh()) {
                    RefreshManager.getInstance().clearAll();
                }
            }
            // The scoreboard may be null here, and the view setters then receive null.
            if (infoView != null) {        // 스코어보드 뷰 셋팅
                infoView.setMedalImage(scoreboard);
                infoView.setResultStatus(scoreboard);
                infoView.setScoreboardType(scoreboard);
                infoView.setUpdateTime();

                String tempSchedule = (scoreboard != null) ? scoreboard.schedule_status : null;
                // The tab position task is posted on the info view 100 ms later with the schedule
                // status, or null without a scoreboard.
                infoView.postDelayed(new TabletResultsTabPositionTask(this, tempSchedule), 100);
            }

            // Kept so onConfigurationChanged can refill a rebuilt info view.
            if (detailData != null) {       // 스코어보드 데이타 저장
                detailData.setScoreboard(scoreboard);
            }
        } else if ("info".equals(httpev.reserve)) {
            ServerProtocolBase serverProtocol = (ServerProtocolBase) data;
            // Runs first so venueCode and startDatetime are set for loadDocumentData.
            applyScheduleInfo(serverProtocol);

            EventInfoElement infoData = null;
            if (serverProtocol.body != null) {
                infoData = serverProtocol.body.eventInfo;
            }

            if (infoAdapter != null) {      // 이벤트 정보 셋팅
                infoAdapter.setDocumentCode(documentCode);
                infoAdapter.setDisciplineCode(disciplineCode);
                infoAdapter.setData(infoData);
                infoAdapter.notifyDataSetChanged();
            }

            if (detailData != null) {       // 이벤트 정보 데이타 저장
                detailData.setEventInfo(infoData);
            }
        } else {
            // Every other tag is tab data, which the request parses into the pager adapter's tabs.
            if (request != null) {
                request.onResponseResult(pagerAdapter, tabMenu, httpev, data);
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase httpev, ProtocolBase data) {
        // Once detached, refreshes stop, progress hides and the data is ignored.
        if (isDetached()) {
            RefreshManager.getInstance().clearAll();
            hideProgress();
            return;
        }
        if (httpev != null) {
            SBDebugLog.d(TAG, "onDataCompleted: " + httpev.reserve);
            // Responses flagged isThreadListener are neither dispatched nor refreshed here.
            if (!httpev.isThreadListener) {
                dispatchResponse(httpev, data);
                handleAutoRefresh(httpev);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase httpev, ProtocolBase data) {
        if (isDetached()) {
            RefreshManager.getInstance().clearAll();
            hideProgress();
            return;
        }
        // Without a network only the progress is hidden; nothing is retried and the counters are
        // kept.
        if (httpev != null && "needNetworkConnect".equals(httpev.errLocalMsg)) {
            hideProgress();
        } else if (httpev != null && !httpev.isThreadListener) {
            // A not-found error for disciplines where CDNApi.isCDNGameResultsApi is true, or a
            // gateway timeout, is handled as an empty success: an empty ServerProtocolBase is
            // dispatched, so its body is null, and the refresh cycle continues.
            if (("httpNotFound".equals(httpev.errLocalMsg) && CDNApi.isCDNGameResultsApi(disciplineCode))
                    || "gatewayTimeout".equals(httpev.errLocalMsg)) {
                dispatchResponse(httpev, new ServerProtocolBase());
                handleAutoRefresh(httpev);
                return;
            }

            SBDebugLog.d(TAG, "onDataFailed: " + httpev.reserve);
            if (request != null) {
                // Other failures retry in auto-refresh mode and stop refreshing in manual mode;
                // the counters then reset so the next parse starts counting from zero.
                if (request.isAutoRefresh()) {
                    request.retryAutoRefreshRequest(httpev, data);
                } else {
                    RefreshManager.getInstance().clearAll();
                }
            }
            hideProgress();
            receivedCount = 0;
            tabTypeLog = "";
        }
    }

    @Override
    public void onRefreshStart() {
        // Pull-to-refresh repeats the update button's requests with their refresh flag true, and
        // does not show progress itself.
        checkPatchUpdate();

        if (request != null) {
            boolean autoRefresh = request.isAutoRefresh();
            if (autoRefresh) {
                RefreshManager.getInstance().clearAll();
            }
            request.requestScoreboard(this);
            request.requestInfo(true, this, null);
            if (autoRefresh) {
                request.requestAllType(pagerAdapter, tabMenu, scrollPosition, true, this);
            } else {
                request.requestType(pagerAdapter, tabMenu, currentPage, scrollPosition, true, this);
            }
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(RequestDataBase httpev, ProtocolBase data, boolean isLoadMore) {
        if (httpev != null) {
            SBDebugLog.d(TAG, "recycleView onDataCompleted: " + httpev.reserve);
        }
        // Both overloads with isLoadMore log, pass on to the two-argument handlers and always
        // return true.
        onDataCompleted(httpev, data);
        return true;
    }

    @Override
    public boolean onDataFailed(RequestDataBase httpev, ProtocolBase data, boolean isLoadMore) {
        if (httpev != null) {
            SBDebugLog.d(TAG, "recycleView onDataFailed: " + httpev.reserve);
        }
        onDataFailed(httpev, data);
        return true;
    }

    /**
     * patch list 요청 후 다운로드
     */
    private void checkPatchUpdate() {
        SBDebugLog.d(TAG, "checkPatchUpdate()");
        // When isNeedPatchUpdate is true a PatchListDownloadThread starts with this fragment as
        // its IDBDownloadReceiver, which reports through onMasterDBCompleted.
        if (isNeedPatchUpdate()) {
            new PatchListDownloadThread(this.mActivity, this).start();
        } else {
            SBDebugLog.i(TAG, "No Patch Update!!");
        }
    }

    @Override
    public void onMasterDBCompleted() {
        SBDebugLog.d(TAG, "onMasterDBCompleted()");
        // Stores the completion time in epoch milliseconds in a static application field.
        RioBaseApplication.mPatchUpdatedDate = System.currentTimeMillis();
    }

    @Override
    public void onProgressMasterDB(long progress, long length) {

    }

    private void handleAutoRefresh(RequestDataBase httpev) {
        // In auto-refresh mode each scoreboard response also checks for a patch before the request
        // schedules its next refresh; in manual mode all refreshes are cleared.
        if (request != null) {
            if (request.isAutoRefresh()) {
                if ("/game/comm/scoreboard".equals(httpev.uuid)) {
                    checkPatchUpdate();
                }
                request.requestAutoRefresh(httpev);
            } else {
                RefreshManager.getInstance().clearAll();
            }
        }
    }

    /**
     * Synchronized so calls do not lose counter updates; each call records one parsed tab type.
     */
    public synchronized void finishParsingData(int tabType) {
        // Parse results that arrive when the fragment is not added are not counted.
        if (!isAdded()) {
            return;
        }

        receivedCount++;
        tabTypeLog += tabType + "|";
        if (pagerAdapter != null) {
            if (waitForTabType) {
                // Reads the fragment at currentPage + 1 and hides the progress as soon as its tab
                // type is in the log.
                ResultsDetailTabFragment currentTab = pagerAdapter.getFragment(currentPage + 1);
                if (currentTab != null) {
                    int currentTabType = currentTab.getTabType();
                    // E.g. with the current tab of type 5 and the log "3|5|", the check matches,
                    // so both counters reset and the progress hides.
                    if (tabTypeLog.contains(currentTabType + "|")) {
                        tabTypeLog = "";
                        receivedCount = 0;
                        hideProgress();
                    }
                }
            } else if (expectedCount <= receivedCount) {
                tabTypeLog = "";
                receivedCount = 0;
                hideProgress();
            }
        }
    }

}
