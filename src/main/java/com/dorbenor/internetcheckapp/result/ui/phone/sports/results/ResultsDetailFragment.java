/*
 * Shows the results detail for one event document: a collapsing header with discipline pictogram,
 * names, medal, status badges and a scoreboard, above a pager of result tabs. The document code
 * comes from the launching intent and drives both the local database lookups for the header and a
 * ResultsDetailRequest that issues network calls. Replies come back through the OnDataListener
 * callbacks into handleResponse, which branches on the request's reserve tag. When
 * request.isAutoRefresh() is true, each reply re-arms a RefreshManager schedule; otherwise
 * schedules are cleared, and changing page starts a one-shot 1500 ms Timer task instead. The
 * progress spinner is shown when requests go out and is hidden by finishParsingData, by the info
 * reply, or on failure. The static accessors at the end expose private state to the listener and
 * task classes that are built with this fragment.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.results;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.service.IDBDownloadReceiver;
import com.dorbenor.internetcheckapp.result.common.service.PatchListDownloadThread;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRequest;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabMenu;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailPagerAdapter;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreboardView;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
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
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.module.network.refresh.RefreshManager;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ResultsDetailRefreshTask2;
import unnamed.ResultsDetailClickListener2;
import unnamed.ResultsDetailShareListener;
import unnamed.ResultsDetailCalendarListener;
import unnamed.ResultsDetailRefreshTimerTask;
import unnamed.ResultsDetailTabUpdater;

/**
 * Acts as its own pager, click, pull-to-refresh, master-database download and network listener, so
 * every callback lands in this instance and shares the fields below.
 */
public class ResultsDetailFragment extends BaseCollapsingMainFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener, IDBDownloadReceiver, OnDataListener {

    public static final String TAG = ResultsDetailFragment.class.getSimpleName();

    /**
     * Number of pages in the adapter, cached in onResume; finishParsingData compares it against
     * responseCount when not in tab-loading mode.
     */
    private int pageCount;
    /**
     * Count of tab replies parsed since the last reset; reset to 0 whenever the spinner is hidden
     * by finishParsingData or a request fails.
     */
    private int responseCount;
    /**
     * Tab types already parsed, each followed by "|", for example "0|2|" after types 0 and 2;
     * cleared together with responseCount.
     */
    private String receivedTabCodes = "";
    /**
     * Set from outside through setTabLoading; when true, finishParsingData waits only for the
     * current page's tab instead of all pages.
     */
    private boolean isTabLoading;
    /**
     * Set once an "info" reply arrives and never cleared here; read by helpers through
     * isInfoReceivedOf.
     */
    private boolean isInfoReceived;

    /**
     * Page the pager currently shows, updated by onPageSelected or setCurrentIndex.
     */
    private int currentPosition = 0;
    /**
     * Tab that requests target; for golf it is seeded from the document code, and requestScrollTab
     * overwrites it.
     */
    private int tabPosition = 0;
    private String documentCode;
    private String disciplineCode;
    private String eventName;
    /**
     * venueCode and startDatetime are filled from the "info" reply; loadDocument and the calendar
     * icon both need them to be non-empty.
     */
    private String venueCode;
    private String startDatetime;
    private ImageView pictoImage;
    private CustomTextView discNameText;
    private CustomTextView eventNameText;
    private ImageView medalImage;
    private ScoreboardView scoreboardView;

    private CustomTextView resultStatusText;
    private CustomTextView scheduleStatusText;
    private LinearLayout rankBracketsButton;
    private LinearLayout updateContainer;
    private CustomTextView updateDateText;

    private ResultsDetailPagerAdapter pagerAdapter;
    private ResultsDetailTabMenu tabMenu;
    private ResultsDetailRequest request;
    /**
     * False only until the first onResume, so the full-screen spinner appears on first entry but
     * not when returning to the screen.
     */
    private boolean hasResumed;
    /**
     * Lets the first onPageSelected, fired during setup, pass without starting the refresh timer.
     */
    private boolean hasPageSelected;

    /**
     * One-shot timer for the non-auto-refresh mode; cancelRefreshTimer discards it before any new
     * one is created.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the "document_code" extra; if it is empty, disciplineCode stays null and later
        // lookups run with null codes.
        if (getActivity() != null && getActivity().getIntent() != null) {
            documentCode = getActivity().getIntent().getStringExtra("document_code");

            if (!TextUtils.isEmpty(documentCode)) {
                disciplineCode = SportsUtil.getDisciplineCode(documentCode);
            }
        }

        // The tab menu and request are built here, before the view exists, because
        // onCreateCollapsingView hands them to the pager adapter.
        tabMenu = new ResultsDetailTabMenu(getActivity());
        //request
        request = new ResultsDetailRequest(getActivity(), documentCode, disciplineCode);
    }


    @Override
    public View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.sports_results_detail, container, false);
        //init view
        pictoImage = (ImageView) view.findViewById(R.id.picto_image);
        discNameText = (CustomTextView) view.findViewById(R.id.disc_name);
        eventNameText = (CustomTextView) view.findViewById(R.id.event_name);
        medalImage = (ImageView) view.findViewById(R.id.medal_image);
        scoreboardView = (ScoreboardView) view.findViewById(R.id.sports_results_scoreboard_container);
        rankBracketsButton = (LinearLayout) view.findViewById(R.id.sports_results_rank_brackets_bt);
        updateContainer = (LinearLayout) view.findViewById(R.id.sports_results_update_container);
        updateDateText = (CustomTextView) view.findViewById(R.id.sports_results_update_date);

        resultStatusText = (CustomTextView) view.findViewById(R.id.result_status);
        scheduleStatusText = (CustomTextView) view.findViewById(R.id.schedule_status);

        // The rank/brackets button gets a rounded background from a colour state list, so it
        // changes colour when pressed or disabled.
        Drawable rb = RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColorStateList(
                R.color.text_color_nor_005399_sel_pre_003a6b_dim_66005399));
        rankBracketsButton.setBackground(rb);
        // The int pixel size is widened to float for both corner radii.
        float rSize = RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._3px);
        // Each status badge gets its own drawable instance rather than sharing one between the two
        // views.
        Drawable rs = RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor(
                R.color.color_99ffffff), rSize, rSize);
        Drawable ss = RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor(
                R.color.color_99ffffff), rSize, rSize);
        resultStatusText.setBackground(rs);
        scheduleStatusText.setBackground(ss);


        rankBracketsButton.setOnClickListener(this);
        updateContainer.setOnClickListener(this);

        //set discipline code
        scoreboardView.setDisciplineCode(disciplineCode);

        // Set view pager
        pagerAdapter = new ResultsDetailPagerAdapter(getActivity(), getChildFragmentManager(), tabMenu, documentCode, disciplineCode);
        // The adapter's tabs call back into onRefreshStart when they are pulled to refresh.
        pagerAdapter.setRefreshListener(this);
        setupToolbar();

        // Hide the rank/brackets button for qualification events of GA and GR
        if (tabMenu != null && ("GA".equals(disciplineCode) || "GR".equals(disciplineCode))) {
            String type = tabMenu.getGAType(documentCode);
            if ("QUALIFICATION".equals(type)) {
                rankBracketsButton.setVisibility(View.INVISIBLE);
            } else {
                rankBracketsButton.setVisibility(View.VISIBLE);
            }

        } else {
            rankBracketsButton.setVisibility(View.VISIBLE);
        }

        if ("GO".equals(disciplineCode) && !TextUtils.isEmpty(documentCode)) {
            // For golf the last character of the document code is taken as the tab index, for
            // example a code ending in "3" gives tabPosition 3; a non-digit last character makes
            // parseInt throw NumberFormatException.
            tabPosition = Integer.parseInt(String.valueOf(documentCode.charAt(documentCode.length() - 1)));
            //Set cache position
            if (pagerAdapter != null) {
                pagerAdapter.setScrollPosition(tabPosition);
            }
        }

        // Custom tab style
        setCustomTabStyle(R.color.color_f3f3f3, R.color.color_004a88, R.color.text_color_nor_99004a88_sel_pre_004a88_dim_66004a88);
        setCollapsingOverlayColorRes(R.color.result_overlay_color);
        setCollapsingBackgroundColorRes(R.color.result_overlay_color);
        // Page changes are routed to onPageSelected below, which drives currentPosition and the
        // refresh timer.
        setOnPageChangeListener(this);
        // Set collapsing view margin top
        setCollapsingHeaderTopPadding(false);
        setVisibleCollapsingHeader(true);
        // set alpha animation when title change
        setTitleAlphaAnimFlag(true);

        return view;
    }

    @Override
    public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
        return pagerAdapter;
    }


    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // Header text comes from the local database and is filled once the base view exists,
        // before any network reply.
        initHeaderInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show loading view
        if (!hasResumed) {
            showProgress();
        }
        //request data
        new Handler().postDelayed(new ResultsDetailRefreshTask2(this), 100);

        if (pagerAdapter != null) {
            // Cached here so finishParsingData knows how many tab replies make up a full load.
            pageCount = pagerAdapter.getCount();
        }
        hasResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // remove refresh
        RefreshManager.getInstance().clearAll();
        // remove scoreboard refresh
        if (scoreboardView != null) {
            scoreboardView.cancelTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is stopped before the fields are cleared so a pending
        // ResultsDetailRefreshTimerTask is cancelled rather than left to fire on a destroyed
        // fragment.
        cancelRefreshTimer();

        // Views and helpers are released; later callbacks that check these fields for null then
        // skip their work.
        updateDateText = null;
        updateContainer = null;
        rankBracketsButton = null;
        pictoImage = null;
        discNameText = null;
        eventNameText = null;
        medalImage = null;
        scoreboardView = null;
        pagerAdapter = null;
        tabMenu = null;
        request = null;
    }

    private void cancelRefreshTimer () {
        // The task is cancelled first and then the timer; purge drops cancelled tasks from the
        // timer's queue before the reference is released.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.transparency));
            // The right icon is the calendar action; it starts out GONE and updateEventInfo shows
            // it only for games that are ready.
            toolbar.setRightIcon(R.drawable.rio_ac_ic_calender_selector);
            toolbar.getRightIcon().setVisibility(View.GONE);
            toolbar.setType(Toolbar.Type.LARGE);

            //set calendar listener
            toolbar.setRightOnClickListener(new ResultsDetailClickListener2(this));

            //set share listener
            toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new ResultsDetailShareListener(this));
            CustomTextView subTitle = toolbar.getSubTitle();
            if (subTitle != null) {
                subTitle.setSingleLine();
                subTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A repeat limit of -1 makes the marquee scroll indefinitely, so long event-unit
                // names stay readable on one line.
                subTitle.setMarqueeRepeatLimit(-1);
            }
        }
    }

    /**
     * Runs three independent lookups: discipline, event unit and event. A missing row leaves that
     * part of the header empty, and the toolbar title is still set from a possibly empty
     * discipline name.
     */
    private void initHeaderInfo() {
        String disciplineName = "";
        EventUnitTable mEventUnitTable;
        DisciplineCmd disciplineCmd = new DisciplineCmd();
        DisciplineTable disciplineTable = disciplineCmd.getDisciplineData(disciplineCode);
        if (disciplineTable != null) {
            disciplineName = SportsUtil.getDiscplineNameByLocal(disciplineTable);

            if (pictoImage != null) {
                int imgResId = SportsUtil.getSportsImgResource(disciplineCode, "detail_white");
                pictoImage.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(imgResId));
            }

            if (discNameText != null) {
                discNameText.setText(disciplineName);
            }
        }

        String eventUnitName = "";
        EventUnitCmd eventUnitCmd = new EventUnitCmd();
        mEventUnitTable = eventUnitCmd.getEventUnit(documentCode);
        if (mEventUnitTable != null) {
            eventUnitName = SportsUtil.getShortEventUnitNameByLocal(mEventUnitTable);

            if (eventNameText != null) {
                eventNameText.setText(eventUnitName);
            }
        }

        String engEvent = null;
        EventCmd eventCmd = new EventCmd();
        // The event is looked up by the discipline, gender and event codes cut out of the document
        // code; eventName is kept for openRankBracketsDetail.
        EventTable eventTable = eventCmd.getEvent(SportsUtil.getDisciplineCode(documentCode), SportsUtil.getGenderCode(documentCode), SportsUtil.getEventCode(documentCode));
        if (eventTable != null) {
            eventName = eventTable.getEventLongCurrentLanguageName();
            engEvent = eventTable.engEventLongDesc;
        }

        if (getToolbar() != null) {
            getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, disciplineName));
            getToolbar().setSubTitle(eventUnitName);
        }

        // The screen-open analytics event is sent only when the discipline row exists; engEvent
        // may still be null if the event row is missing.
        if (disciplineTable != null) {
            GoogleTagManager.pushOpenScreenEventHasEventDimension(mActivity, GoogleTagConst.PageName.SPORTS_RESULTS_DETAIL.getPageName(), disciplineTable.engDisciplineDesc, engEvent);
        }
    }

    /**
     * Update medal image
     */
    private void updateMedal(ScoreboardElement scoreboard) {
        // Gold and bronze medal games both show the same medal drawable; every other case,
        // including a null scoreboard or an empty flag, clears the background with 0 and hides the
        // image with GONE.
        if (scoreboard != null) {
            if (!TextUtils.isEmpty(scoreboard.is_medal)) {
                if (CommonConsts.MedalGameStatus.GOLDMEDALGAME.getStatus().equals(scoreboard.is_medal)) {
                    medalImage.setBackgroundResource(R.drawable.rio_result_ic_medal_final);
                    medalImage.setVisibility(View.VISIBLE);
                } else if (CommonConsts.MedalGameStatus.BRONZEMEDALGAME.getStatus().equals(scoreboard.is_medal)) {
                    medalImage.setBackgroundResource(R.drawable.rio_result_ic_medal_final);
                    medalImage.setVisibility(View.VISIBLE);
                } else {
                    medalImage.setBackgroundResource(0);
                    medalImage.setVisibility(View.GONE);
                }
            } else {
                medalImage.setBackgroundResource(0);
                medalImage.setVisibility(View.GONE);
            }
        } else {
            medalImage.setBackgroundResource(0);
            medalImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the schedule-status badge when its name lookup yields text, and the result-status
     * badge only for four known values; a null scoreboard hides both badges.
     */
    public void setResultStatus(ScoreboardElement mScoreboard) {
        if (resultStatusText == null || scheduleStatusText == null) {
            return;
        }

        String resultStatus = null;
        String scheduleStatus = null;

        if (mScoreboard != null) {
            scheduleStatus = CommonConsts.ScheduleStatus.getScheduleStatusName(mScoreboard.schedule_status);
            if (TextUtils.isEmpty(scheduleStatus)) {
                scheduleStatusText.setVisibility(View.GONE);
            } else {
                scheduleStatusText.setVisibility(View.VISIBLE);
                scheduleStatusText.setText(scheduleStatus);
            }

            if (mScoreboard.rankInfo != null) {
                resultStatus = mScoreboard.rankInfo.result_status;
                if (!TextUtils.isEmpty(resultStatus)) {
                    // The value is lowercased and then its first letter capitalised, for example
                    // "OFFICIAL" becomes "official" and then "Official"; replace swaps every
                    // occurrence of that letter, and each of the four accepted words contains its
                    // first letter only once.
                    resultStatus = resultStatus.toLowerCase();
                    String upperCaseString = String.valueOf(resultStatus.charAt(0));
                    if (resultStatus.equals("official")
                            || resultStatus.equals("unofficial")
                            || resultStatus.equals("unconfirmed")
                            || resultStatus.equals("protested")) {

                        resultStatus = resultStatus.replace(upperCaseString, upperCaseString.toUpperCase());
                        resultStatusText.setText(resultStatus);
                        resultStatusText.setVisibility(View.VISIBLE);
                    } else {
                        resultStatusText.setVisibility(View.GONE);
                    }
                } else {
                    resultStatusText.setVisibility(View.GONE);
                }
            } else {
                resultStatusText.setVisibility(View.GONE);
            }
        } else {
            scheduleStatusText.setVisibility(View.GONE);
            resultStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * set updated time
     */
    public void setUpdateTime() {
        if (updateDateText == null) {
            return;
        }

        String date = "";
        // Stamps the current local time each time a reply is handled, not the server time.
        date = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_MONTH_DAY_TIME.format(), Calendar.getInstance(), TimeZone.getDefault());
        if (!TextUtils.isEmpty(date)) {
            date = date.toUpperCase();
            String language = PreferenceHelper.getInstance().getLanguageInfo();
            String title = RioBaseApplication.getContext().getResources().getString(R.string.result_detail_updated_title);
            // English puts the date on the same line right after the title; every other language
            // puts it on a new line.
            if (LangCode.ENG.getCode().equals(language)) {
                updateDateText.setText(title + ("" + date));
            } else {
                updateDateText.setText(title + ("\n" + date));
            }
        }
    }

    /**
     * The parameter shadows the field: this.currentPosition is still the previously selected page,
     * and the new index goes to tabPosition and the cache position.
     */
    public void requestScrollTab(int currentPosition) {
        if (request != null) {
            tabPosition = currentPosition;

            // Show loading view
            showProgress();

            // In auto-refresh mode every tab is reloaded along with the scoreboard after the
            // existing schedules are cleared; otherwise only the tab for the new position is
            // requested, and the scoreboard is not requested.
            if (request.isAutoRefresh()) {
                // Remove all refresh schedule
                RefreshManager.getInstance().clearAll();
                request.requestScoreboard(this);
                request.requestAllType(pagerAdapter, tabMenu, currentPosition, false, this);
            } else {
                request.requestType(pagerAdapter, tabMenu, this.currentPosition, currentPosition, false, this);
            }

            //Set cache position
            if (pagerAdapter != null) {
                pagerAdapter.setScrollPosition(currentPosition);
            }
        }
    }

    private void openRankBracketsDetail() {
        // Builds the event parcel for the event detail screen from the document code pieces and
        // the eventName that initHeaderInfo stored.
        SportsEventElement.Event event = new SportsEventElement.Event();;

        event.discipline_code = disciplineCode;
        event.document_code = documentCode;
        event.event_code = SportsUtil.getEventCode(documentCode);
        event.gender_code = SportsUtil.getGenderCode(documentCode);
        event.event_nm = eventName;

        // 상세정보 Activity call
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.SPORTS_EVENT_DETAIL);
        intent.putExtra("sports_data", event);
        // Opens the event detail screen directly on its rank/brackets tab.
        intent.putExtra("tab_type", EventDetailFragment.TabType.RANK_BRACKETS);

        this.getActivity().startActivity(intent);
    }


    /**
     * get document scedule info
     */
    private void loadDocument() {
        // Needs the venue and start time from the "info" reply, so calling it earlier does
        // nothing; the reply for command GET_FROM_DOCCODE_DOCUMENT goes to
        // ResultsDetailCalendarListener.
        if (!TextUtils.isEmpty(documentCode) && !TextUtils.isEmpty(venueCode) && !TextUtils.isEmpty(startDatetime)) {
            DocumentCmd cmd = new DocumentCmd();
            DBRequestData mData = new DBRequestData();
            // The command id is the enum's ordinal, so reordering CmdConst.DOCUMENT_DATA would
            // change which command is sent.
            mData.cmdId = CmdConst.DOCUMENT_DATA.GET_FROM_DOCCODE_DOCUMENT.ordinal();
            mData.documentCode = documentCode;
            cmd.requestCmd(mData, new ResultsDetailCalendarListener(this));
        }
    }

    /**
     * Stores venue and start time for loadDocument, then shows the calendar icon only when both
     * are present and the schedule status counts as a ready game; every other path, including a
     * missing body, hides it.
     */
    private void updateEventInfo(ServerProtocolBase serverProtocolBase) {
        if (serverProtocolBase != null && serverProtocolBase.body != null && serverProtocolBase.body.eventInfo != null) {
            venueCode = serverProtocolBase.body.eventInfo.venue_code;
            startDatetime = serverProtocolBase.body.eventInfo.start_datetime;

            if (getToolbar() != null) {
                if (!TextUtils.isEmpty(venueCode) && !TextUtils.isEmpty(startDatetime)) {
                    String schedule_status = serverProtocolBase.body.eventInfo.schedule_status;
                    if (TextUtils.isEmpty(schedule_status)) {
                        getToolbar().getRightIcon().setVisibility(View.GONE);
                    } else {
                        if (CommonConsts.ScheduleStatus.isReadyGame(schedule_status)) {
                            getToolbar().getRightIcon().setVisibility(View.VISIBLE);
                        } else {
                            getToolbar().getRightIcon().setVisibility(View.GONE);
                        }
                    }
                } else {
                    getToolbar().getRightIcon().setVisibility(View.GONE);
                }
            }
        } else {
            if (getToolbar() != null)
                getToolbar().getRightIcon().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when ViewUtils.isCanClick() is false, which screens out repeated taps.
        if (!ViewUtils.isCanClick()) {
            return;
        }

        if (view.getId() == R.id.sports_results_update_container) {
            // The update button reloads everything like a pull-to-refresh, passing false where
            // onRefreshStart passes true, and also checks for a master-database patch.
            checkPatchUpdate();
            if (request != null) {
                // Show loading view
                showProgress();
                boolean isAutoRefresh = request.isAutoRefresh();
                if (isAutoRefresh) {
                    // Remove all refresh schedule
                    RefreshManager.getInstance().clearAll();
                }
                request.requestScoreboard(this);

                if (isAutoRefresh) {
                    request.requestAllType(pagerAdapter, tabMenu, tabPosition, false, this);
                } else {
                    request.requestType(pagerAdapter, tabMenu, this.currentPosition, this.tabPosition, false, this);
                }

                //Reset cache position
                if (pagerAdapter != null) {
                    // The cache position is reset so the adapter keeps the tab being reloaded.
                    pagerAdapter.setScrollPosition(tabPosition);
                }
            }
        } else if (view.getId() == R.id.sports_results_rank_brackets_bt) {
            openRankBracketsDetail();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The timer is cancelled on every selection, so quick swipes leave at most one pending
        // refresh, the one for the last page.
        currentPosition = position;
        cancelRefreshTimer();
        if (pagerAdapter != null) {
            pagerAdapter.setPagePosition(position);
        }

        // Only in non-auto-refresh mode and never for the first selection: a refresh task is
        // scheduled 1500 ms after the user settles on a page. The task object is created even when
        // detached, but it is not scheduled then.
        if (request != null && hasPageSelected && !request.isAutoRefresh()) {
            timerTask = new ResultsDetailRefreshTimerTask(this);
            if (!isDetached()) {
                timer = new Timer();
                timer.schedule(timerTask, 1500);
            }
        }

        hasPageSelected = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Routes a reply by its reserve tag: "scoreboard" updates the header and scoreboard, and every
     * other tag, including "info", is passed to request.onResponseResult. The cast assumes the
     * protocol object is a ServerProtocolBase.
     */
    private void handleResponse(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        if (protocolBase == null || requestDataBase == null) {
            return;
        }

        // Update time
        setUpdateTime();

        if ("scoreboard".equals(requestDataBase.reserve)) {
            ScoreboardElement mScoreboard = null;
            ServerProtocolBase serverProtocolBase = (ServerProtocolBase) protocolBase;
            if (serverProtocolBase.body != null) {
                mScoreboard = serverProtocolBase.body.scoreboard;
            }

            // Update medal
            updateMedal(mScoreboard);
            setResultStatus(mScoreboard);

            if (mScoreboard != null && mScoreboard.rankInfo != null && request != null) {
                // The rank result status is passed to the request as its schedule status; outside
                // auto-refresh mode, any schedules left after a scoreboard reply are cleared.
                request.setScheduleStatus(mScoreboard.rankInfo.result_status);
                if (!request.isAutoRefresh()) {
                    RefreshManager.getInstance().clearAll();
                }
            }

            if (scoreboardView != null) {
                scoreboardView.setScoreboardType(mScoreboard);
                String scheduleStatus = (mScoreboard != null ? mScoreboard.schedule_status : null);
                // The tab update runs 100 ms later on the scoreboard's view thread, after
                // setScoreboardType has applied.
                scoreboardView.postDelayed(new ResultsDetailTabUpdater(this, scheduleStatus), 100);
            }

        } else {
            if ("info".equals(requestDataBase.reserve)) {
                isInfoReceived = true;
                updateEventInfo((ServerProtocolBase) protocolBase);
                // The info reply can end the spinner only when the first page is shown and
                // tab-loading mode is on.
                if (currentPosition == 0 && isTabLoading) {
                    hideProgress();
                }
            }

            if (request != null) {
                request.onResponseResult(pagerAdapter, tabMenu, requestDataBase, protocolBase);
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        // Once detached or removed, responses must not touch views. All scheduled refreshes are
        // stopped and only the spinner is cleared.
        if (isDetached() || !isAdded()) {
            RefreshManager.getInstance().clearAll();
            hideProgress();
            return;
        }


        if (requestDataBase == null) {
            return;
        }

        SBDebugLog.d(TAG, "onDataCompleted: " + requestDataBase.uuid);

        // Replies flagged isThreadListener are ignored here; only the others update the screen and
        // re-arm auto-refresh.
        if (!requestDataBase.isThreadListener) {
            // Handle response
            handleResponse(requestDataBase, protocolBase);



            // Auto refresh
            scheduleAutoRefresh(requestDataBase);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        if (isDetached() || !isAdded()) {
            RefreshManager.getInstance().clearAll();
            hideProgress();
            return;
        }

        if (requestDataBase == null) {
            return;
        }

        // With no network the spinner is hidden and nothing else changes: the counters and refresh
        // schedules are left as they are.
        if ("needNetworkConnect".equals(requestDataBase.errLocalMsg)) {
            hideProgress();
            return;
        }

        if (!requestDataBase.isThreadListener) {
            // A 404 from a CDN-served results discipline, or a gateway timeout, is handled as an
            // empty reply, so the screen clears stale data and auto-refresh keeps running.
            if (("httpNotFound".equals(requestDataBase.errLocalMsg) && CDNApi.isCDNGameResultsApi(disciplineCode))
                    || "gatewayTimeout".equals(requestDataBase.errLocalMsg)) {
                // Handle not found or timeout as an empty response
                handleResponse(requestDataBase, new ServerProtocolBase());
                // Auto refresh
                scheduleAutoRefresh(requestDataBase);
            } else {
                SBDebugLog.d(TAG, "onDataFailed: " + requestDataBase.reserve);
                if (request != null) {
                    // Other failures retry only in auto-refresh mode; otherwise all schedules are
                    // dropped, and the tab counters are reset so the next load starts counting
                    // from zero.
                    if (request.isAutoRefresh()) {
                        request.retryAutoRefreshRequest(requestDataBase, protocolBase);
                    } else {
                        RefreshManager.getInstance().clearAll();
                    }
                }
                hideProgress();

                responseCount = 0;
                receivedTabCodes = "";
            }
        }
    }

    /**
     * Pull-to-refresh from a tab: same flow as the update button, but it passes true to the
     * request calls and shows no spinner here.
     */
    @Override
    public void onRefreshStart() {
        checkPatchUpdate();
        if (request != null) {
            boolean isAutoRefresh = request.isAutoRefresh();
            if (isAutoRefresh) {
                // Remove all refresh schedule
                RefreshManager.getInstance().clearAll();
            }

            request.requestScoreboard(this);
            if (isAutoRefresh) {
                request.requestAllType(pagerAdapter, tabMenu, tabPosition, true, this);
            } else {
                request.requestType(pagerAdapter, tabMenu, currentPosition, tabPosition, true, this);
            }
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    /**
     * The list-side callbacks log, then delegate to the two-argument handlers, which read
     * isThreadListener from requestDataBase rather than from the parameter; they always return
     * true.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase, boolean isThreadListener) {
        if (requestDataBase != null) {
            SBDebugLog.d(TAG, "recycleView onDataCompleted: " + requestDataBase.reserve);
        }
        onDataCompleted(requestDataBase, protocolBase);
        return true;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase, boolean isThreadListener) {
        if (requestDataBase != null) {
            SBDebugLog.d(TAG, "recycleView onDataFailed: " + requestDataBase.reserve);
        }
        onDataFailed(requestDataBase, protocolBase);
        return true;
    }

    /*  Update event discipline master DB */
    private void checkPatchUpdate() {
        SBDebugLog.d(TAG, "++++checkPatchUpdate()");
        // When isNeedPatchUpdate() returns true, a PatchListDownloadThread is started with this
        // fragment as its IDBDownloadReceiver, so completion arrives in onMasterDBCompleted.
        if (isNeedPatchUpdate()) {
            PatchListDownloadThread patchListDownloadThread = new PatchListDownloadThread(mActivity, this);
            patchListDownloadThread.start();
        } else {
            SBDebugLog.i(TAG, "++++No Patch Update!!");
        }
    }

    @Override
    public void onMasterDBCompleted() {
        SBDebugLog.d(TAG, "onMasterDBCompleted()");
        // Records when the master database was last patched in the application-wide field.
        RioBaseApplication.mPatchUpdatedDate = System.currentTimeMillis();
    }

    @Override
    public void onProgressMasterDB(long downloadedCount, long totalCount) {
    }

    /**
     * In auto-refresh mode every handled reply re-arms its own refresh, and a scoreboard reply
     * also triggers a patch check; outside that mode all schedules are cleared after each reply.
     */
    private void scheduleAutoRefresh(RequestDataBase requestDataBase) {
        if (request != null) {
            if (request.isAutoRefresh()) {
                if ("/game/comm/scoreboard".equals(requestDataBase.uuid)) {
                    checkPatchUpdate();
                }
                request.requestAutoRefresh(requestDataBase);
            } else {
                RefreshManager.getInstance().clearAll();
            }
        }
    }

    /**
     * Synchronized because tab parsers report from their own threads. In tab-loading mode the
     * spinner hides once the current page's tab type has arrived; otherwise it waits until
     * responseCount + 1 reaches pageCount, for example the third reply when there are 4 pages.
     * Nothing happens once the fragment is no longer added.
     */
    public synchronized void finishParsingData(int tabType) {
        if (isAdded()) {
            responseCount++;
            receivedTabCodes += (tabType + "|");

            if (pagerAdapter != null) {
                if (isTabLoading) {
                    ResultsDetailTabFragment fragment = pagerAdapter.getFragment(currentPosition);
                    if (fragment != null) {
                        int type = fragment.getTabType();
                        // The check also passes when the page index equals the tab type, even if
                        // that type has not arrived yet.
                        if (currentPosition == type || receivedTabCodes.contains(type + "|")) {
                            // Reset response count and received tab codes
                            receivedTabCodes = "";
                            responseCount = 0;
                            hideProgress();
                        }
                    } else {
                        // Can not find fragment. Then just hide progress
                        hideProgress();
                    }
                } else {
                    if (pageCount <= responseCount + 1) {
                        // Reset response count and received tab codes
                        receivedTabCodes = "";
                        responseCount = 0;
                        hideProgress();
                    }
                }
            }
        }
    }

    /**
     * The static accessors below take the fragment explicitly and let the listener, timer and
     * updater classes read and change its private state without holding extra references.
     */
    public static String getVenueCode(ResultsDetailFragment owner) {
        return owner.venueCode;
    }

    public static String getStartDatetime(ResultsDetailFragment owner) {
        return owner.startDatetime;
    }

    public static ResultsDetailRequest getRequest(ResultsDetailFragment owner) {
        return owner.request;
    }

    public static ResultsDetailPagerAdapter getPagerAdapter(ResultsDetailFragment owner) {
        return owner.pagerAdapter;
    }

    public static ResultsDetailTabMenu getTabMenu(ResultsDetailFragment owner) {
        return owner.tabMenu;
    }

    public static int getTabPosition(ResultsDetailFragment owner) {
        return owner.tabPosition;
    }

    public static int getCurrentPositionOf(ResultsDetailFragment owner) {
        return owner.currentPosition;
    }

    public static String getDocumentCode(ResultsDetailFragment owner) {
        return owner.documentCode;
    }

    public static String getDisciplineCode(ResultsDetailFragment owner) {
        return owner.disciplineCode;
    }

    public static boolean isTabLoadingOf(ResultsDetailFragment owner) {
        return owner.isTabLoading;
    }

    /**
     * Switches finishParsingData between waiting for the current tab and waiting for all pages.
     */
    public static void setTabLoading(ResultsDetailFragment owner, boolean value) {
        owner.isTabLoading = value;
    }

    /**
     * Changes currentPosition without going through onPageSelected, so no timer is started or
     * cancelled.
     */
    public static void setCurrentIndex(ResultsDetailFragment owner, int value) {
        owner.currentPosition = value;
    }

    public static boolean isInfoReceivedOf(ResultsDetailFragment owner) {
        return owner.isInfoReceived;
    }

    /**
     * Still subject to the venue, start-time and document-code checks inside loadDocument.
     */
    public static void triggerLoadDocument(ResultsDetailFragment owner) {
        owner.loadDocument();
    }
}
