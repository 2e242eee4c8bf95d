/*
 * Shows the detail screen for one sports discipline: a collapsing header with the discipline's
 * icon and name, a four-tab pager, and a toolbar with favourite and share icons. onCreate resolves
 * sportsData from the hosting activity's intent and finishes the activity when it cannot, and
 * every later step checks sportsData for null. onBaseViewCreated sets up the toolbar and starts a
 * SportsDetailLoadThread, and the static accessors at the end let classes given this fragment as
 * owner start the private requests. Each request is tagged with a reserve key and reports back to
 * this fragment. onDataCompleted and onDataFailed route each response by its uuid into the pager
 * adapter and hide the progress indicator when the response belongs to currentTab. A sports-date
 * response chooses a day and then issues a follow-up event-schedule request.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsEventRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsDateElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.SportsTabListener;
import unnamed.FavouriteClickListener3;
import unnamed.SportsDetailClickListener2;
import unnamed.SportsDetailLoadThread;
import unnamed.SportsDetailPagerAdapter;

public class SportsDetailFragment extends BaseCollapsingMainFragment
        implements SportsEventRefreshListener, OnDataListener {

    /**
     * Tag passed to SBDebugLog in isSportsRequest, onDataCompleted and onDataFailed.
     */
    private String logTag = SportsDetailFragment.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores sportsData and from which
     * onViewStateRestored reads it back.
     */
    private final String saveStateKey = "extra_save_state_sports_data";

    /**
     * The discipline being shown. The header, toolbar, analytics event, share and every request
     * method skip their work while this is null.
     */
    private SportsData sportsData;

    /**
     * Tab index read from the intent's "tab" extra, 0 when absent. It sets the pager's starting
     * page, and response handlers compare it with the tab constants to decide whether to call
     * hideProgress.
     */
    private int currentTab;
    /**
     * Started in onBaseViewCreated with this fragment as owner, and interrupted in onDestroyView
     * if it is still alive.
     */
    private SportsDetailLoadThread refreshThread;
    private final int tabCount = 4;
    /**
     * Tab indexes matched against currentTab: 0 is sports info, 1 schedule, 2 sports events, 3
     * results.
     */
    private final int tabSportsInfo = 0;
    private final int tabSchedule = 1;
    private final int tabSportsEvent = 2;
    private final int tabResults = 3;
    /**
     * Built in onCreateCollapsingView and set to null in onDestroyView. Every handler null-checks
     * it, so a response that arrives after the view is destroyed updates no tab.
     */
    private SportsDetailPagerAdapter pagerAdapter;
    /**
     * Makes initToolbar add its title and icons only once for this fragment instance.
     */
    private boolean toolbarInitialized = false;

    /**
     * Favourite view returned by the toolbar; onResume sets its selected state.
     */
    private View favoriteIcon;

    /**
     * Resolves sportsData from the activity intent. With a "discipline_code" extra, it looks the
     * discipline up in the database and builds SportsData from the first row, the white icon
     * resource and the current favourite flag. Without that extra, it uses a serialized
     * "sports_data" extra. In either path, a failed lookup finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent extra = getActivity().getIntent();
        String disciplineCode = null;
        if (extra.hasExtra("discipline_code")) {
            disciplineCode = extra.getStringExtra("discipline_code");
            int imageRes = SportsUtil.getSportsImgResource(disciplineCode, "white");
            DBRequestData requestData = new DBRequestData();
            requestData.disciplineCode = disciplineCode;
            // Only the first matching row is used; an empty list leads to the finish below.
            ArrayList<DisciplineTable> list = new DisciplineCmd().selectCompetitionDiscipline(requestData);
            if (list.size() > 0) {
                DisciplineTable table = list.get(0);
                SportsData data = new SportsData(imageRes, table);
                data.isFavorite = SportsUtil.isFavouriteSports(table.disciplineCode);
                sportsData = data;
            } else {
                // finish() does not end this method, so the tab parsing below still runs with
                // sportsData left null.
                mActivity.finish();
            }
        } else {
            Serializable serializable = extra.getSerializableExtra("sports_data");
            if (serializable != null) {
                sportsData = (SportsData) serializable;
            }
            if (sportsData == null) {
                mActivity.finish();
            }
        }

        String tab = extra.getStringExtra("tab");
        // Integer.parseInt accepts only a numeric string: "2" opens the sports-event tab, while a
        // value such as "x" throws NumberFormatException here.
        currentTab = TextUtils.isEmpty(tab) ? 0 : Integer.parseInt(tab);
    }

    /**
     * Inflates the header, applies the toolbar colours, and fills in the icon and localized name
     * when sportsData is present. It also creates the pager adapter that getViewPagerAdapter
     * returns and that the response handlers fill.
     */
    @Override
    public View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        View headerLayout = inflater.inflate(R.layout.sports_detail_header, container, false);
        setCollapsingBackgroundColorRes(R.color.sports_toolbar_bg);
        setCollapsingOverlayColorRes(R.color.sports_toolbar_bg);

        ImageView sportsHeaderIconView = (ImageView) headerLayout.findViewById(R.id.sports_header_icon);
        CustomTextView sportsHeaderTitleTextView = (CustomTextView) headerLayout.findViewById(R.id.sports_header_sports_title);
        if (sportsData != null) {
            int imgResId = SportsUtil.getSportsImgResource(sportsData.disciplineCode, "white");
            // The header icon is a selector drawable built from the white icon resource of the
            // discipline code.
            sportsHeaderIconView.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(imgResId));
            sportsHeaderTitleTextView.setText(sportsData.getDisciplineCurrentLanguageName());
        }

        pagerAdapter = new SportsDetailPagerAdapter(SportsDetailFragment.this, getChildFragmentManager());
        // Tab strip colours: background, indicator, and a state-list colour for the tab text.
        setCustomTabStyle(
                R.color.color_f3f3f3,
                R.color.color_5fbb46,
                R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46
        );

        return headerLayout;
    }

    /**
     * Sets both the current and the default position to currentTab before returning the adapter,
     * so the pager opens on the tab requested in the intent.
     */
    @Override
    public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
        setCurrentPosition(currentTab);
        setDefaultTabPosition(currentTab);

        return pagerAdapter;
    }


    /**
     * The toolbar is set up before the load thread starts. The thread and the tab listener receive
     * this fragment as their owner.
     */
    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        initToolbar();

        refreshThread = new SportsDetailLoadThread(this);
        refreshThread.start();

        setSlidingTabListener(new SportsTabListener(this));
    }

    /**
     * Sends an open-screen event with the discipline's English description as the sport dimension.
     * No event is sent when sportsData is null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (sportsData != null) {
            GoogleTagManager.pushOpenScreenEventHasSportDimension(mActivity, GoogleTagConst.PageName.SPORTS_DETAIL.getPageName(), sportsData.engDisciplineDesc);
        }
    }

    /**
     * Refreshes the favourite icon on each resume, so a favourite change made while the fragment
     * was paused is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateFavoriteIcon();
    }

    /**
     * Drops the adapter so late responses skip their tab updates, and stops the load thread if it
     * is still running.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pagerAdapter = null;
        if (refreshThread != null) {
            if (refreshThread.isAlive()) {
                refreshThread.interrupt();
            }
            refreshThread = null;
        }
    }

    /**
     * Saves the current discipline only when both the bundle and sportsData are non-null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && sportsData != null) {
            outState.putSerializable(saveStateKey, sportsData);
        }
    }

    /**
     * Replaces the sportsData that onCreate took from the intent with the saved copy. The activity
     * is finished only when the key is present but holds null and sportsData is still null.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(saveStateKey)) {
            Serializable serializable = savedInstanceState.getSerializable(saveStateKey);
            if (serializable != null) {
                sportsData = (SportsData) serializable;
            }
            if (sportsData == null && mActivity != null) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns without setting the flag when the activity or data is missing, so a later call can
     * still initialize the toolbar. When it runs, it makes the background transparent, sets the
     * localized title, and turns on title alpha animation. It then adds a favourite icon with its
     * click listener and a share sub-icon.
     */
    private void initToolbar() {
        if (getActivity() == null || sportsData == null) {
            return;
        }
        if (!toolbarInitialized) {
            toolbarInitialized = true;
            Toolbar toolbar = getToolbar();
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.transparency));
            toolbar.setTitle(sportsData.getDisciplineCurrentLanguageName());
            setTitleAlphaAnimFlag(true);

            favoriteIcon = toolbar.setRightIcon(R.drawable.rio_ac_ic_fav_selector);
            toolbar.setRightOnClickListener(new FavouriteClickListener3(this));
            toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new SportsDetailClickListener2(this));
        }
    }

    /**
     * Reads the favourite state from SportsUtil each time rather than from sportsData.isFavorite,
     * which is only set in onCreate.
     */
    private void updateFavoriteIcon() {
        if (sportsData != null && favoriteIcon != null) {
            boolean isSelected = SportsUtil.isFavouriteSports(sportsData.disciplineCode);
            favoriteIcon.setSelected(isSelected);
        }
    }

    /**
     * Shares only after the adapter has an info fragment. It builds a "sports" page URL with the
     * discipline code, the pager's current position and the current competition code, then
     * percent-encodes the whole URL and appends it to the share website base. The discipline's
     * image resource is decoded to a bitmap for the share request.
     */
    private void shareSports() {
        if (sportsData != null
                && pagerAdapter != null
                && SportsDetailPagerAdapter.getInfoFragment(pagerAdapter) != null) {

            RioPageManager rpm = new RioPageManager();
            HashMap<String, String> params = new HashMap<>();
            params.put("disciplinecode", sportsData.disciplineCode);
            params.put("tab", String.valueOf(getCurrentPosition()));
            params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
            String urlSuffix = Uri.encode(rpm.makeURL("sports", params));
            String targetUrl = ServerApiConst.RIO_SHARE_WEBSITE_URL + urlSuffix;

            requestShareSNS(targetUrl,
                    getString(R.string.share_dialog_title),
                    getString(R.string.competition_sns_share_title),
                    getString(R.string.competition_sns_share_msg),
                    BitmapFactory.decodeResource(RioBaseApplication.getContext().getResources(), sportsData.sportsImageRes)
            );
        }
    }

    /**
     * Fetches discipline info from the CMS endpoint registered for SportsInfo. The param is the
     * discipline code, "?", and the image size parameters. The reserve tag is built from the
     * discipline code so the handlers can match the response.
     */
    private void requestSportsInfo() {
        if (sportsData != null) {
            GetRequestData data = new GetRequestData();
            data.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal());
            data.reserve = setReserveKey(sportsData.disciplineCode);
            data.param = sportsData.disciplineCode + "?" + ViewUtils.getImageSizeParams();
            data.onDataListener = this;
            data.isThreadListener = true;
            data.activity = getActivity();
            RequestHelper.getInstance().requestGetDataFromCMS(data);
        }
    }

    /**
     * Builds a query such as "competition_code=C&discipline_code=D" for the event list.
     * isHideTryAgain is set on this request.
     */
    private void requestSportsEventList() {
        if (sportsData != null) {
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
            param.append("&");
            param.append("discipline_code=" + sportsData.disciplineCode);

            GetRequestData data = new GetRequestData();
            data.uuid = "/sports/sportsEvent";
            data.param = param.toString();
            data.reserve = setReserveKey(sportsData.disciplineCode);
            data.onDataListener = this;
            data.isThreadListener = true;
            data.isHideTryAgain = true;
            data.activity = getActivity();
            RequestHelper.getInstance().requestGetData(data);
        }
    }

    /**
     * Requests the days on which this discipline has schedule entries. Its completion, not this
     * method, issues the schedule request for the chosen day.
     */
    private void requestSportsDate() {
        if (sportsData != null) {
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
            param.append("&");
            param.append("discipline_code=" + sportsData.disciplineCode);

            GetRequestData data = new GetRequestData();
            data.uuid = "/schedule/sportsDate";
            data.param = param.toString();
            data.reserve = setReserveKey(sportsData.disciplineCode);
            data.isThreadListener = true;
            data.isHideTryAgain = true;
            data.onDataListener = this;
            data.activity = getActivity();
            RequestHelper.getInstance().requestGetData(data);
        }
    }

    /**
     * Requests the main schedule for one day in the same query format, with search_type=MAIN and
     * search_date added. Unlike the other three requests, this one does not set isThreadListener.
     */
    private void requestEventSchedule(String date) {
        if (sportsData != null) {
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
            param.append("&");
            param.append("search_type=MAIN");
            param.append("&");
            param.append("search_date=" + date);
            param.append("&");
            param.append("discipline_code=" + sportsData.disciplineCode);

            GetRequestData data = new GetRequestData();
            data.uuid = "/schedule/eventSchedule";
            data.param = param.toString();
            data.reserve = setReserveKey(sportsData.disciplineCode);
            data.isHideTryAgain = true;
            data.onDataListener = this;
            data.activity = getActivity();
            RequestHelper.getInstance().requestGetData(data);
        }
    }

    /**
     * True only when the request exists, a non-empty discipline code is known, and the value read
     * from the request's reserve equals that code. A response for another discipline is therefore
     * ignored.
     */
    private boolean isSportsRequest(RequestDataBase requestData) {
        boolean flag = false;
        if (requestData != null && sportsData != null && !TextUtils.isEmpty(sportsData.disciplineCode)) {
            SBDebugLog.i(logTag, "isSportsRequest(" + getReserveValue(requestData.reserve) + ")");
            if (sportsData.disciplineCode.equals(getReserveValue(requestData.reserve))) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Both refresh callbacks re-request the available dates and the event list. The schedule
     * itself reloads through the date response.
     */
    @Override
    public void onRefreshScheduleData(String date, boolean isNewsEnabled) {
        requestSportsDate();
        requestSportsEventList();
    }

    @Override
    public void onRefreshEventListData() {
        requestSportsDate();
        requestSportsEventList();
    }

    /**
     * Handles a response only when the key part of its reserve equals mCurrentTime. It then
     * replaces the reserve with its value part and checks the discipline match before routing by
     * uuid. Each routed response fills its tab and hides the progress indicator only when that tab
     * is currentTab.
     */
    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocol) {
        if (requestData != null && mCurrentTime != null) {
            SBDebugLog.d(logTag, "onDataCompleted(" + requestData.uuid + ")");
            if (mCurrentTime.equals(getReserveKey(requestData.reserve))) {
                requestData.reserve = getReserveValue(requestData.reserve);
                if (isSportsRequest(requestData)) {
                    if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal()).equals(requestData.uuid)) {
                        if (pagerAdapter != null) {
                            pagerAdapter.setInfoData(protocol);
                        }
                        if (currentTab == tabSportsInfo) {
                            hideProgress();
                        }
                    } else if ("/sports/sportsEvent".equals(requestData.uuid)) {
                        if (pagerAdapter != null) {
                            pagerAdapter.setEventData(protocol);
                        }
                        if (currentTab == tabSportsEvent) {
                            hideProgress();
                        }
                    } else if ("/schedule/sportsDate".equals(requestData.uuid)) {
                        // setAvailableDateData hands the dates to the adapter and returns the
                        // pager's current match day, which can be null.
                        Calendar matchDayCalendar = null;
                        if (pagerAdapter != null) {
                            matchDayCalendar = pagerAdapter.setAvailableDateData(protocol);
                        }
                        if (protocol != null) {
                            // The cast assumes the date endpoint always yields a
                            // SportsDateElement.
                            SportsDateElement data = (SportsDateElement) protocol;
                            if (data.body != null && data.body.sportsDate != null) {
                                ArrayList<Calendar> startDateCalendarList = data.getStartDateCalendarList();
                                if (startDateCalendarList.size() > 0) {

                                    // Pick the schedule date within the Olympic period: the pager's day,
                                    // else the first day from the selected date on, else the first day,
                                    // as the schedule page's strip picks and marks it for a sport.
                                    boolean isFind = false;
                                    Calendar olympicStartCalendar = TimeUtility.getCalender(TimeUtility.OLYMPIC_START_DAY, TimeUtility.WOW_TIME_ZONE);
                                    Calendar olympicEndCalendar = TimeUtility.getCalender(TimeUtility.OLYMPIC_END_DAY, TimeUtility.WOW_TIME_ZONE);

                                    Calendar selectedCalendar = TimeUtility.getCalendarSelectedDate();
                                    Calendar newDataFindCalendar = null;

                                    if (matchDayCalendar != null) {
                                        for (Calendar calendar : startDateCalendarList) {
                                            // Calendar.compareTo returns -1, 0 or 1 here, so the
                                            // first two tests keep days from period start to
                                            // period end inclusive. The third test compares only
                                            // the day of the month. With match day 7 and listed
                                            // days 5 and 7 in the period, day 7 is chosen.
                                            if (olympicStartCalendar.compareTo(calendar) != 1
                                                    && olympicEndCalendar.compareTo(calendar) != -1
                                                    && matchDayCalendar.get(Calendar.DATE) == calendar.get(Calendar.DATE)) {
                                                newDataFindCalendar = calendar;
                                                isFind = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isFind == false) {
                                        // Second pass: the first day in the period whose day of
                                        // the month is not before the selected day. With selected
                                        // day 8 and listed days 5, 9 and 12, day 9 is chosen.
                                        for (Calendar calendar : startDateCalendarList) {
                                            if (olympicStartCalendar.compareTo(calendar) != 1
                                                    && olympicEndCalendar.compareTo(calendar) != -1
                                                    && selectedCalendar.get(Calendar.DATE) <= calendar.get(Calendar.DATE)) {
                                                newDataFindCalendar = calendar;
                                                isFind = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Falls back to the first listed day only when nothing matched
                                    // above and the last listed day lies in the period. With listed
                                    // days 3 and 5 and selected 10, day 3 is used.
                                    if (olympicStartCalendar.compareTo(startDateCalendarList.get(startDateCalendarList.size() - 1)) != 1
                                            && olympicEndCalendar.compareTo(startDateCalendarList.get(startDateCalendarList.size() - 1)) != -1 && isFind == false && startDateCalendarList.size() > 0) {
                                        newDataFindCalendar = startDateCalendarList.get(0);
                                    }

                                    // A chosen day is formatted as year-month-day in the event
                                    // time zone and fetched. Otherwise the schedule tab is cleared
                                    // and its progress is hidden.
                                    if (newDataFindCalendar != null) {
                                        requestEventSchedule(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), newDataFindCalendar, TimeUtility.WOW_TIME_ZONE));
                                    } else {
                                        if (currentTab == tabSchedule) {
                                            hideProgress();
                                        }
                                        if (pagerAdapter != null) {
                                            pagerAdapter.setScheduleData(null);
                                        }
                                    }

                                } else {
                                    // An empty date list, a missing body or date list, and a null
                                    // protocol all end like the no-match case: the schedule is
                                    // cleared and progress is hidden on the schedule tab.
                                    if (currentTab == tabSchedule) {
                                        hideProgress();
                                    }
                                    if (pagerAdapter != null) {
                                        pagerAdapter.setScheduleData(null);
                                    }
                                }

                            } else {
                                if (currentTab == tabSchedule) {
                                    hideProgress();
                                }
                                if (pagerAdapter != null) {
                                    pagerAdapter.setScheduleData(null);
                                }
                            }
                        } else {
                            if (currentTab == tabSchedule) {
                                hideProgress();
                            }
                            if (pagerAdapter != null) {
                                pagerAdapter.setScheduleData(null);
                            }
                        }

                    } else if ("/schedule/eventSchedule".equals(requestData.uuid)) {
                        // The follow-up schedule response fills the schedule tab.
                        if (pagerAdapter != null) {
                            pagerAdapter.setScheduleData(protocol);
                        }
                        if (currentTab == tabSchedule) {
                            hideProgress();
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same mCurrentTime key filter as onDataCompleted but no discipline check. It
     * passes the failed protocol to the matching tab setter and then hides progress for that tab.
     * A failed date request never issues the follow-up schedule request.
     */
    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocol) {
        if (requestData != null && mCurrentTime != null) {
            if (mCurrentTime.equals(getReserveKey(requestData.reserve))) {
                requestData.reserve = getReserveValue(requestData.reserve);
                if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal()).equals(requestData.uuid)) {
                    if (pagerAdapter != null) {
                        pagerAdapter.setInfoData(protocol);
                    }
                } else if ("/sports/sportsEvent".equals(requestData.uuid)) {
                    if (pagerAdapter != null) {
                        pagerAdapter.setEventData(protocol);
                    }
                } else if ("/schedule/sportsDate".equals(requestData.uuid)) {
                    if (pagerAdapter != null) {
                        pagerAdapter.setAvailableDateData(protocol);
                    }
                } else if ("/schedule/eventSchedule".equals(requestData.uuid)) {
                    if (pagerAdapter != null) {
                        pagerAdapter.setScheduleData(protocol);
                    }
                }

                SBDebugLog.d(logTag, "onDataFailed(" + requestData.uuid + ")");
                if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal()).equals(requestData.uuid)) {
                    if (currentTab == tabSportsInfo) {
                        hideProgress();
                    }
                } else if ("/schedule/sportsDate".equals(requestData.uuid)) {
                    if (currentTab == tabSchedule) {
                        hideProgress();
                    }
                } else if ("/schedule/eventSchedule".equals(requestData.uuid)) {
                    if (currentTab == tabSchedule) {
                        hideProgress();
                    }
                } else if ("/sports/sportsEvent".equals(requestData.uuid)) {
                    if (currentTab == tabSportsEvent) {
                        hideProgress();
                    }
                }
            }
        }
    }

    /**
     * Static accessors give classes that hold this fragment as owner access to its data and its
     * private request and share methods.
     */
    public static SportsData getSportsData(SportsDetailFragment owner) {
        return owner.sportsData;
    }

    public static void loadInfoData(SportsDetailFragment owner) {
        owner.requestSportsInfo();
    }

    public static void loadScheduleData(SportsDetailFragment owner) {
        owner.requestSportsDate();
    }

    public static void loadEventData(SportsDetailFragment owner) {
        owner.requestSportsEventList();
    }

    public static void shareSportsOf(SportsDetailFragment owner) {
        owner.shareSports();
    }
}
