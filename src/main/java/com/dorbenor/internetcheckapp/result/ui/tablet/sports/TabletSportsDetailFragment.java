/*
 * Shows a tablet detail screen for one sport discipline, made of a three-tab sliding pager and an
 * info panel beside it. onCreate resolves the SportsData from the launching intent and finishes
 * the activity if it cannot. onCreateView builds the views, and onBaseViewCreated refills a fresh
 * adapter from cached replies and starts a ProgressThread. Each network request is tagged through
 * reserve. Replies arriving in onDataCompleted or onDataFailed are cached in protocol fields and
 * pushed to the adapter or info panel, and a dates reply picks a day and chains a schedule
 * request. Static methods at the end expose private members through an explicit owner.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.FavouriteClickListener5;
import unnamed.ProgressThread;
import unnamed.RefreshClickListener;
import unnamed.SportsPagerAdapter;
import unnamed.SportsTabListener2;

/**
 * Implements SportsEventRefreshListener so pages can ask for reloads, and OnDataListener so the
 * replies to every request sent here come back to this fragment.
 */
public class TabletSportsDetailFragment extends BaseFragment implements SportsEventRefreshListener, OnDataListener {
    private String tag = TabletSportsDetailFragment.class.getSimpleName();
    private final int tabCount = 3;
    /**
     * Pager positions; currentTab is compared with tabSchedule and tabEvents to decide whether a
     * reply should hide the progress indicator.
     */
    private final int tabSchedule = 0;
    private final int tabEvents = 1;
    private final int tabInfo = 2;
    /**
     * Taken from the intent's "tab" extra in onCreate, and saved from the pager before the layout
     * is rebuilt on a configuration change.
     */
    private int currentTab = 0;
    /**
     * Never reset in this class, so setupToolbar runs only on the first onBaseViewCreated and the
     * toolbar icons are not added again when the view is recreated.
     */
    private boolean initialized = false;

    private SportsData sportsData;
    /**
     * Last reply per request, kept in fields so a view rebuilt later can be filled without waiting
     * for new requests.
     */
    private ProtocolBase sportsInfoProtocol;
    private ProtocolBase sportsDateProtocol;
    private ProtocolBase eventScheduleProtocol;
    private ProtocolBase sportsEventProtocol;
    private View favoriteIcon;
    /**
     * A new thread is started on each view creation and interrupted and dropped in onDestroyView.
     */
    private ProgressThread refreshThread;

    private SportsPagerAdapter pagerAdapter;
    private SlideTabViewPager tabViewPager;
    private FrameLayout pagerContainer;
    private TabletSportsDetailInfoFragment infoFragment;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Two launch forms are accepted: a bare discipline code, looked up in the discipline
        // table, or a whole SportsData passed as a serializable extra.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("discipline_code")) {
            String disciplineCode = intent.getStringExtra("discipline_code");
            int sportsDrawableId = SportsUtil.getSportsImgResource(disciplineCode, "color");
            DBRequestData reqData = new DBRequestData();
            reqData.disciplineCode = disciplineCode;
            DisciplineCmd cmd = new DisciplineCmd();
            ArrayList<DisciplineTable> data = cmd.selectCompetitionDiscipline(reqData);
            // Only the first matching row is used; with no row the activity is finished and
            // sportsData stays null, which the null checks in later methods depend on.
            if (data.size() > 0) {
                DisciplineTable table = data.get(0);
                sportsData = new SportsData(sportsDrawableId, table);
                sportsData.isFavorite = SportsUtil.isFavouriteSports(table.disciplineCode);
            } else {
                mActivity.finish();
            }
        } else {
            sportsData = (SportsData) intent.getSerializableExtra("sports_data");
            if (sportsData == null) {
                mActivity.finish();
            }
        }
        // A missing or empty "tab" extra opens the schedule tab; a value that is not an integer
        // makes Integer.parseInt throw NumberFormatException.
        String tab = mActivity.getIntent().getStringExtra("tab");
        currentTab = TextUtils.isEmpty(tab) ? tabSchedule : Integer.parseInt(tab);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onConfigurationChanged also calls onCreateView directly, and the pager lives on in a
        // field, so it must be detached from its old container before being added to the new one.
        if (pagerContainer != null) {
            pagerContainer.removeAllViews();
        }
        View view = inflater.inflate(R.layout.tablet_sports_detail_fragment, container, false);
        pagerContainer = (FrameLayout) view.findViewById(R.id.sports_detail_pager_container);
        // onDestroyView nulls the adapter, so a new one is made for each new view, and an existing
        // pager is rebound to it.
        if (pagerAdapter == null) {
            pagerAdapter = new SportsPagerAdapter(this,getChildFragmentManager());
            if (tabViewPager != null) {
                tabViewPager.setAdapter(pagerAdapter);
            }
        }
        // The pager itself is built once per fragment and reused, keeping its tab colours and tab
        // listener.
        if (tabViewPager == null) {
            tabViewPager = new SlideTabViewPager(mActivity);
            tabViewPager.setCustomTabStyle(R.color.color_f3f3f3
                    ,R.color.color_5fbb46,R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);
            tabViewPager.setAdapter(pagerAdapter);
            tabViewPager.setSlidingTabListener(new SportsTabListener2(this));
        }

        pagerContainer.addView(tabViewPager);
        // Reselects the position held in currentTab, so after a rotation the user stays on the
        // same page.
        tabViewPager.setCurrentPosition(currentTab, false);
        // The info panel is replaced on every view build and is handed the last cached info reply,
        // if there is one.
        addInfoFragment(view);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Refills the new adapter from cached replies; on the very first pass these fields are
        // still null.
        if (pagerAdapter != null) {
            pagerAdapter.updateAvailableDates(sportsDateProtocol);
            pagerAdapter.setScheduleData(eventScheduleProtocol);
            pagerAdapter.setEventData(sportsEventProtocol);
        }
        if (!initialized) {
            initialized = true;
            setupToolbar();
        }
        // A thread started on an earlier view is interrupted in onDestroyView before this one
        // replaces it.
        refreshThread = new ProgressThread(this);
        refreshThread.start();
    }

    @Override
    public void onStart(){
        super.onStart();
        // The screen-open event needs the English discipline name, so it is pushed only when a
        // discipline was resolved.
        if (sportsData != null) {
            GoogleTagManager.pushOpenScreenEventHasSportDimension(mActivity, GoogleTagConst.PageName.SPORTS_DETAIL.getPageName(), sportsData.engDisciplineDesc);
        }
    }

    private void addInfoFragment(View view) {
        Bundle bundle = new Bundle();
        // The cached info reply is passed only when present, so after a rotation the panel can
        // show data without a new request.
        if (sportsInfoProtocol != null) {
            bundle.putSerializable("protocolNewData", sportsInfoProtocol);
        }
        bundle.putSerializable("sports_data", sportsData);
        infoFragment = new TabletSportsDetailInfoFragment();
        infoFragment.setVisibleCollapsingHeader(true);
        infoFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the fragment state has
        // been saved, which can happen when onCreateView is called from onConfigurationChanged.
        getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
        .replace(R.id.sports_detail_info_container, infoFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter forces onCreateView to build a new one the next time the view is
        // created.
        pagerAdapter = null;
        if (refreshThread != null) {
            if (refreshThread.isAlive()) {
                refreshThread.interrupt();
            }
            refreshThread = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tab is read before the views are torn down, so the rebuilt pager reopens on it.
        if (tabViewPager != null) {
            currentTab = tabViewPager.getCurrentPosition();
        }
        ViewGroup root = (ViewGroup) getView();
        if (root != null) {
            // The root is emptied and refilled with a freshly inflated layout in place, and the
            // pager, the cached replies and currentTab carry over in fields.
            root.removeAllViewsInLayout();
            root.addView(onCreateView(getActivity().getLayoutInflater(), root, null));
            if (tabViewPager != null) {
                tabViewPager.onConfigurationChanged();
            }
        }
    }
    /**
     * Sets up the toolbar title, background and the favourite and share icons.
     */
    private void setupToolbar() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (sportsData != null) {
            Toolbar toolbar = getToolbar();
            toolbar.setTitle(sportsData.getDisciplineCurrentLanguageName());
            toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.sports_toolbar_bg));
            initToolbarAlpha();

            // The returned icon view is kept so its selected state can show whether this
            // discipline is a favourite.
            favoriteIcon = toolbar.setRightIcon(R.drawable.rio_ac_ic_fav_selector);
            toolbar.setRightOnClickListener(new FavouriteClickListener5(this));
            favoriteIcon.setSelected(SportsUtil.isFavouriteSports(sportsData.disciplineCode));

            toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new RefreshClickListener(this));
        }
    }

    private void shareSports() {
        // Needs both a discipline and the info panel, or nothing is shared. infoFragment is set
        // only in addInfoFragment, which runs after the pager exists, so tabViewPager is non-null
        // below.
        if (sportsData == null || infoFragment == null) {
            return;
        }
        RioPageManager rpm = new RioPageManager();
        HashMap<String, String> extraData = new HashMap<>();
        extraData.put("disciplinecode", sportsData.disciplineCode);
        // The deep link carries the discipline, the currently shown tab and the current
        // competition, so opening it can restore the same page.
        extraData.put("tab", String.valueOf(tabViewPager.getCurrentPosition()));
        extraData.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
        // Uri.encode percent-encodes reserved characters such as ':', '/', '?' and '&', so the
        // whole deep link travels as one value appended to the share website URL.
        String deepLinkUrl = Uri.encode(rpm.makeURL("sports", extraData));

        requestShareSNS(ServerApiConst.RIO_SHARE_WEBSITE_URL + deepLinkUrl,
                        getString(R.string.share_dialog_title),
                        getString(R.string.competition_sns_share_title),
                        getString(R.string.competition_sns_share_msg),
                        BitmapFactory.decodeResource(RioBaseApplication.getContext().getResources(), sportsData.sportsImageRes));
    }

    /**
     * Every request tags reserve through setReserveKey with the discipline code; onDataCompleted
     * later checks the key part and isSportsRequest checks the discipline part.
     */
    private void requestSportsInfo() {
        if (sportsData != null) {
            GetRequestData reqData = new GetRequestData();
            // The CMS path is read from the CMSApi table, and the same lookup identifies this
            // reply in onDataCompleted and onDataFailed.
            reqData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal());
            reqData.reserve = setReserveKey(sportsData.disciplineCode);
            // The parameter is the discipline code followed by image size query parameters.
            reqData.param = sportsData.disciplineCode + "?" + ViewUtils.getImageSizeParams();
            reqData.onDataListener = this;
            reqData.isHideTryAgain = true;
            reqData.activity = getActivity();
            RequestHelper.getInstance().requestGetDataFromCMS(reqData);
        }
    }

    private void requestSportsEvents() {
        if (sportsData != null) {
            // For competition C and discipline D the query becomes
            // competition_code=C&discipline_code=D. Unlike the info request, it goes through
            // requestGetData.
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode()).append("&")
                    .append("discipline_code=" + sportsData.disciplineCode);
            GetRequestData req = new GetRequestData();
            req.uuid = "/sports/sportsEvent";
            req.param = param.toString();
            req.reserve = setReserveKey(sportsData.disciplineCode);
            req.onDataListener = this;
            req.isHideTryAgain = true;
            req.activity = getActivity();
            RequestHelper.getInstance().requestGetData(req);
        }
    }

    /**
     * Its reply drives the schedule tab: onDataCompleted picks a day from the returned dates and
     * then calls requestEventSchedule.
     */
    private void requestSportsDate() {
        if (sportsData != null) {
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode()).append("&")
                    .append("discipline_code=" + sportsData.disciplineCode);
            GetRequestData req = new GetRequestData();
            req.uuid = "/schedule/sportsDate";
            req.param = param.toString();
            req.reserve = setReserveKey(sportsData.disciplineCode);
            req.onDataListener = this;
            req.isHideTryAgain = true;
            req.activity = getActivity();
            RequestHelper.getInstance().requestGetData(req);
        }
    }

    /**
     * date is given in the year-month-day format built in onDataCompleted, and search_type is
     * always MAIN.
     */
    private void requestEventSchedule(String date) {
        if (sportsData != null) {
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode()).append("&")
                    .append("search_type=MAIN").append("&")
                    .append("search_date=" + date).append("&")
                    .append("discipline_code=" + sportsData.disciplineCode);

            GetRequestData req = new GetRequestData();
            req.uuid = "/schedule/eventSchedule";
            req.param = param.toString();
            req.reserve = setReserveKey(sportsData.disciplineCode);
            req.onDataListener = this;
            req.isHideTryAgain = true;
            req.activity = getActivity();
            RequestHelper.getInstance().requestGetData(req);
        }
    }

    /**
     * The caller has already cut reserve down to its value part, so a match means the reply
     * belongs to this fragment's discipline; without a non-empty discipline code the result is
     * false.
     */
    private boolean isSportsRequest(RequestDataBase req) {
        boolean match = false;
        if (req != null && sportsData != null && !TextUtils.isEmpty(sportsData.disciplineCode)) {
            SBDebugLog.i(tag, "isSportsRequest(" + getReserveValue(req.reserve) + ")");
            if (sportsData.disciplineCode.equals(getReserveValue(req.reserve))) {
                match = true;
            }
        }
        return match;
    }

    @Override
    public void onRefreshScheduleData(String date, boolean isSwipe) {
        requestSportsDate();
        requestSportsEvents();
    }

    @Override
    public void onRefreshEventListData() {
        requestSportsDate();
        requestSportsEvents();
    }

    @Override
    public void onDataCompleted(RequestDataBase req, ProtocolBase received) {
        // A reply is handled only when the key part of reserve equals mCurrentTime, so replies to
        // requests tagged under another key are dropped.
        if (req != null && mCurrentTime != null) {
            SBDebugLog.d(tag, "onDataCompleted(" + req.uuid+")");
            if (mCurrentTime.equals(getReserveKey(req.reserve))) {
                // Reserve is overwritten with its value part so isSportsRequest compares the bare
                // discipline code.
                req.reserve = getReserveValue(req.reserve);
                if (isSportsRequest(req)) {
                    // Dispatch by request path; each branch caches the reply so a rebuilt view can
                    // reuse it, then forwards it to the adapter or info panel.
                    if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal()).equals(req.uuid)) {
                        sportsInfoProtocol = received;
                        if (infoFragment != null) {
                            infoFragment.setNewData(received);
                        }
                    } else if ("/schedule/sportsDate".equals(req.uuid)) {
                        sportsDateProtocol = received;
                        Calendar availableDate = null;
                        if (pagerAdapter != null) {
                            availableDate = pagerAdapter.updateAvailableDates(received);
                        }
                        // No dates came back: the schedule is cleared and the schedule tab's
                        // progress is hidden, because no schedule request will follow.
                        if (received == null || ((SportsDateElement) received).body == null || ((SportsDateElement) received).body.sportsDate == null) {
                            if (currentTab == tabSchedule) {
                                hideProgress();
                            }
                            eventScheduleProtocol = null;
                            if (pagerAdapter != null) {
                                pagerAdapter.setScheduleData(null);
                            }
                        } else {
                            // Days outside the Olympic start and end are skipped in every pass.
                            // The first pass wants the day whose day of month equals the adapter's
                            // date; the second takes the first day whose day of month is at least
                            // the selected date's. With dates 8, 10 and 12, adapter date 11 and
                            // selected date 9, the first pass finds nothing and the second picks
                            // the 10th.
                            ArrayList<Calendar> sportDates = ((SportsDateElement)received).getStartDateCalendarList();
                            if (sportDates.size() > 0) {
                                Calendar olympicStart = TimeUtility.getCalender(TimeUtility.OLYMPIC_START_DAY, TimeUtility.WOW_TIME_ZONE);
                                Calendar olympicEnd = TimeUtility.getCalender(TimeUtility.OLYMPIC_END_DAY, TimeUtility.WOW_TIME_ZONE);
                                Calendar requestDate = null;
                                Calendar selectedDate = TimeUtility.getCalendarSelectedDate();
                                boolean matchDay = false;

                                // First try the day the adapter already shows, then the first day from the selected date on
                                if (availableDate != null) {
                                    for (Calendar day : sportDates) {
                                        // Calendar.compareTo returns 1 when olympicStart is later
                                        // than day and -1 when olympicEnd is earlier, so this
                                        // skips days outside the range.
                                        if (olympicStart.compareTo(day) == 1 || olympicEnd.compareTo(day) == -1) {
                                            continue;
                                        }
                                        if (availableDate.get(Calendar.DATE) == day.get(Calendar.DATE)) {
                                            requestDate = day;
                                            matchDay = true;
                                            break;
                                        }
                                    }
                                }

                                if (!matchDay) {
                                    for (Calendar day : sportDates) {
                                        if (olympicStart.compareTo(day) == 1 || olympicEnd.compareTo(day) == -1) {
                                            continue;
                                        }
                                        if (selectedDate.get(Calendar.DATE) <= day.get(Calendar.DATE)) {
                                            requestDate = day;
                                            matchDay = true;
                                            break;
                                        }
                                    }
                                }

                                // Fallback for when neither pass matched: the last listed day is
                                // taken if it lies in the Olympic range. With dates 8 and 10 and
                                // selected date 15, both passes fail and the 10th is requested.
                                if (olympicStart.compareTo(sportDates.get(sportDates.size() - 1)) != 1 &&
                                    olympicEnd.compareTo(sportDates.get(sportDates.size() - 1)) != -1) {
                                    if (!matchDay && sportDates.size() > 0) {
                                        requestDate = sportDates.get(sportDates.size() - 1);
                                        matchDay = true;
                                    }
                                }

                                // With no chosen day, the schedule is cleared just as when no
                                // dates came back.
                                if (requestDate != null) {
                                    String changeDate = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(),
                                            requestDate, TimeUtility.WOW_TIME_ZONE);
                                    // Chains the schedule request, and schedule progress is hidden
                                    // only when that reply arrives.
                                    requestEventSchedule(changeDate);
                                } else {
                                    if (currentTab == tabSchedule) {
                                        hideProgress();
                                    }
                                    eventScheduleProtocol = null;
                                    if (pagerAdapter != null) {
                                        pagerAdapter.setScheduleData(null);
                                    }
                                }

                            } else {
                                if (currentTab == tabSchedule) {
                                    hideProgress();
                                }
                                eventScheduleProtocol = null;
                                if (pagerAdapter != null) {
                                    pagerAdapter.setScheduleData(null);
                                }
                            }
                        }
                    } else if ("/schedule/eventSchedule".equals(req.uuid)) {
                        // The schedule reply ends the dates-then-schedule chain, so it hides the
                        // progress indicator if the schedule tab is showing.
                        eventScheduleProtocol = received;
                        if (pagerAdapter != null) {
                            pagerAdapter.setScheduleData(received);
                        }
                        if (currentTab == tabSchedule) {
                            hideProgress();
                        }
                    } else if ("/sports/sportsEvent".equals(req.uuid)) {
                        sportsEventProtocol = received;
                        if (pagerAdapter != null) {
                            pagerAdapter.setEventData(received);
                        }
                        // Progress is hidden only when the reply belongs to the tab on screen, so
                        // a reply for another tab leaves the indicator running.
                        if (currentTab == tabEvents) {
                            hideProgress();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase req, ProtocolBase received) {
        // Uses the same key check as onDataCompleted, but no discipline check follows, and the
        // protocol that came with the failure is still forwarded to the adapter or info panel.
        if (req != null && mCurrentTime != null && mCurrentTime.equals(getReserveKey(req.reserve))) {
            req.reserve = getReserveValue(req.reserve);
            if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.SportsInfo.ordinal()).equals(req.uuid)) {
                if (infoFragment != null) {
                    infoFragment.setNewData(received);
                }
            } else if ("/sports/sportsEvent".equals(req.uuid)) {
                if (pagerAdapter != null) {
                    pagerAdapter.setEventData(received);
                }
            }  else if ("/schedule/sportsDate".equals(req.uuid))  {
                if (pagerAdapter != null) {
                    pagerAdapter.updateAvailableDates(received);
                }
            } else if ("/schedule/eventSchedule".equals(req.uuid)) {
                if (pagerAdapter != null) {
                    pagerAdapter.setScheduleData(received);
                }
            }

            SBDebugLog.d(tag, "onDataFailed(" + req.uuid + ")");
            // A failed dates request ends the chain, since no schedule request follows it, so
            // either schedule path hides the schedule tab's progress.
            if ("/schedule/sportsDate".equals(req.uuid) || "/schedule/eventSchedule".equals(req.uuid)) {
                if (currentTab == tabSchedule) {
                    hideProgress();
                }
            } else if ("/sports/sportsEvent".equals(req.uuid)) {
                if (currentTab == tabEvents) {
                    hideProgress();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static accessors give code outside this class explicit access to private fields and methods;
     * owner must be non-null.
     */
    public static SportsData getSportsData(TabletSportsDetailFragment owner) {
        return owner.sportsData;
    }

    public static ProtocolBase getSportsDateProtocol(TabletSportsDetailFragment owner) {
        return owner.sportsDateProtocol;
    }

    /**
     * Lets outside code replace the cached dates reply that onBaseViewCreated feeds into a new
     * adapter.
     */
    public static void setSportsDateProtocol(TabletSportsDetailFragment owner, ProtocolBase value) {
        owner.sportsDateProtocol = value;
    }

    public static void callRequestSportsInfo(TabletSportsDetailFragment owner) {
        owner.requestSportsInfo();
    }

    public static void callRequestSportsEvents(TabletSportsDetailFragment owner) {
        owner.requestSportsEvents();
    }

    /**
     * Starts the dates-then-schedule chain described in onDataCompleted.
     */
    public static void requestSportsDateStatic(TabletSportsDetailFragment owner) {
        owner.requestSportsDate();
    }

    /**
     * Returns without sharing when there is no discipline or info panel.
     */
    public static void callShareSports(TabletSportsDetailFragment owner) {
        owner.shareSports();
    }
}
