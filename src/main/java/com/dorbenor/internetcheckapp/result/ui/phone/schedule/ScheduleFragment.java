/*
 * Shows one schedule list for several kinds of screen, with the kind and request path chosen in
 * onCreate from the fragment arguments or activity extras. getAdapter then sets the adapter item
 * type and places the date picker either as a DateScrollView top view or as date items inside the
 * adapter. Requests go through RequestHelper, and replies return to onDataCompleted or
 * onDataFailed, which accept one only when its uuid and reserve string equal a value rebuilt from
 * the current screen, date, tab or discipline. Date replies pass through setAvailableDateListData,
 * which picks selectedDate before a schedule request follows. Schedule replies reach
 * setScheduleListData, and the list, dates and selection are shared with helper classes through
 * the static accessors and kept across instance state as JSON.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.integration.servicefactory.util.IFragmentObservable;
import com.dorbenor.internetcheckapp.integration.servicefactory.util.IFragmentObserver;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.IDateRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ScheduleTabClickListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsEventRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsDateElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ScheduleCalendarTypeToken;
import unnamed.ScheduleLoadedNotifier;
import unnamed.ScheduleAvailableDateUpdater;
import unnamed.ScheduleDataLoadTask;
import unnamed.ScheduleDateMoveRunnable;
import unnamed.ScheduleListTypeToken;
import unnamed.ScheduleLoadingResetRunnable;
import unnamed.ScheduleProgressResetRunnable;
import unnamed.ScheduleReloadTask;
import unnamed.ScheduleRequestThread;
import unnamed.ScheduleSmoothScroller;
import unnamed.ScheduleTargetDateUpdater;

/**
 * One list fragment serves every schedule screen. readScreenArguments picks the ScreenType and
 * request path from the arguments, and the adapter, date strip, queries and reply matching all
 * branch on that choice.
 */
public class ScheduleFragment extends BaseCollapsingSubFragment implements DateScrollView.DateClickListener, RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener, IFragmentObservable, ICategoryListener, ScheduleTabClickListener {

    private final boolean scheduleDataKey = true;
    /**
     * Bundle keys for instance state. onCreate restores only when scheduleDataKey2 is present, and
     * it then reads the other three keys too, each with its own fallback when absent.
     */
    private final String scheduleDataKey2 = "saveStateScheduleData";
    private final String availableDataKey = "saveStateAvailableData";
    private final String scheduleDateKey = "saveStateScheduleDate";
    private final String alreadyRequestedKey = "saveStateSIDIIsAlreadyRequest";

    /**
     * Start empty rather than null, so buildScheduleQuery writes for example gender_code= with no
     * value. EventDetail fills all three from document_code or sports_data; disciplineCode also
     * holds the Main category choice and the Sports or FreeEntranceSports discipline.
     */
    private String eventCode = "";
    private String genderCode = "";
    private String disciplineCode = "";
    /**
     * Set only for FreeEntranceSports from the activity intent; readScreenArguments throws when
     * that screen gets no non-empty array.
     */
    private String[] eventsCodes = null;

    /**
     * Each is set only for its own screen by readScreenArguments and stays null on the others. A
     * missing venue_code throws, while a missing noc_code or competitor_code is only logged.
     */
    private String venueCode;
    private String competitorCode;
    private String nocCode;
    private String searchType = "MAIN";

    /**
     * Compared with request.uuid in isScheduleRequest, so it must match the path the schedule
     * request is sent to. RightNow takes it from CDNApi.getCDNUuid, and helpers can replace it
     * through setRequestPath.
     */
    private String requestPath = "/schedule/eventSchedule";
    /**
     * Passed to the adapter constructor once. It is true only on phones for Sports, Countries,
     * Athlete or Team, and RightNow.
     */
    private boolean useCompactLayout = false;
    /**
     * Marks that FreeEntrance, FreeEntranceSports or VenueDetail has had one schedule reply or
     * failure. It is saved in instance state, so a recreated view with an empty list shows the
     * empty result instead of asking again. requestScheduleForDate clears it before each new
     * request.
     */
    private boolean alreadyRequested = false;
    /**
     * Set by onDateClick and cleared by every reply, failure and new view. While it is set, the
     * one-argument setScheduleListData ignores what it is given.
     */
    private boolean dateClicked = false;

    /**
     * Request code for the phone category SubActivity; onActivityResult acts on it only with
     * RESULT_OK and reads the sports_category extra.
     */
    public static final int RESULT_CODE_SPORTS_CATEGORY = 999;

    /**
     * Can become null when setAvailableDateListData finds no usable date; requestDate then asks
     * for today instead.
     */
    private Calendar selectedDate;
    private DateScrollView dateScrollView;

    /**
     * Defaults to Main until readScreenArguments runs, and onDestroy sets it to null. The tests
     * here use ScreenType.X.equals(screenType) or check null before calling name().
     */
    private ScreenType screenType = ScreenType.Main;

    /**
     * Handed to the adapter when getAdapter first builds it. Code here clears and refills this
     * same instance, and only setScheduleList assigns a different one.
     */
    private ArrayList<EventScheduleElement.Schedule> scheduleList;
    /**
     * Holds only dates between OLYMPIC_START_DAY and OLYMPIC_END_DAY, refilled by
     * setAvailableDateListData. It is created here and cleared but never reassigned in this class.
     */
    private ArrayList<Calendar> availableDates = new ArrayList<Calendar>();
    private ArrayList<EventScheduleElement.Schedule> pendingScheduleList;

    private EventScheduleListAdapter listAdapter;
    private IDateRefreshListener dateRefreshListener = null;
    /**
     * Set by helpers through setWorkerThread; onDestroyView interrupts it if it is still alive.
     */
    private ScheduleRequestThread workerThread;

    /**
     * On Main it names the tab, AllSports or Favorite, and isScheduleRequest puts it first in the
     * expected reserve. getAdapter sets it for Main on both phone and tablet, so it is non-null
     * once the adapter exists.
     */
    private EventScheduleListAdapter.ListType listType;
    /**
     * The parent fragment, when it implements IFragmentObserver. While it is set, progress display
     * is left to the parent and venue date requests hide the disconnect and try-again popups.
     */
    private IFragmentObserver observer;

    /**
     * The last sportsDate reply, kept so onAllSportsClick can rebuild the dates after the Favorite
     * tab cleared the strip.
     */
    private ProtocolBase lastSportsDateProtocol = null;
    /**
     * The last schedule reply, or the protocolNewData passed in. onBaseViewCreated shows it
     * without a new request when no other branch applies.
     */
    private ProtocolBase protocolData;
    /**
     * On the Sports screen, pull-to-refresh goes to this listener instead of a request made here.
     */
    private SportsEventRefreshListener sportsRefreshListener;

    /**
     * Bound to the Looper of the thread that creates the fragment, and exposed to helpers through
     * getHandler.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Three sources are tried in order: saved state from a recreated fragment, a
        // protocolNewData argument, then protocolNewData in the activity intent. Otherwise the
        // list starts empty on the default selected date.
        if (savedInstanceState != null && savedInstanceState.containsKey(scheduleDataKey2)) {
            Gson gson = new Gson();

            // The TypeToken subclasses carry the generic element types Gson needs. A missing key
            // makes getString return null, fromJson then returns null, and the fallbacks below
            // apply.
            ArrayList<EventScheduleElement.Schedule> schedule = gson.fromJson(savedInstanceState.getString(scheduleDataKey2), new ScheduleListTypeToken(this).getType());
            ArrayList<Calendar> availableList = gson.fromJson(savedInstanceState.getString(availableDataKey), new ScheduleCalendarTypeToken(this).getType());
            Serializable calendar = savedInstanceState.getSerializable(scheduleDateKey);
            alreadyRequested = savedInstanceState.getBoolean(alreadyRequestedKey, false);

            if (schedule != null) {
                scheduleList = schedule;
            } else {
                scheduleList = new ArrayList<EventScheduleElement.Schedule>();
            }

            if (calendar != null) {
                selectedDate = (Calendar) calendar;
            } else {
                selectedDate = TimeUtility.getCalendarSelectedDate();
            }

            if (availableList != null) {
                availableDates.addAll(availableList);
            }
        } else if (getArguments() != null && getArguments().containsKey("protocolNewData")) {
            // With preloaded data the date comes from getCalenderInstance(true), and scheduleList
            // stays null until getAdapter or setScheduleListData creates it.
            selectedDate = TimeUtility.getCalenderInstance(true);
            Serializable xmlData = getArguments().getSerializable("protocolNewData");
            if (xmlData != null) {
                protocolData = (ProtocolBase) xmlData;
            }
        } else if (mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().getExtras() != null
                && mActivity.getIntent().getExtras().containsKey("protocolNewData")) {
            selectedDate = TimeUtility.getCalenderInstance(true);
            Serializable xmlData = mActivity.getIntent().getSerializableExtra("protocolNewData");
            if (xmlData != null) {
                protocolData = (ProtocolBase) xmlData;
            }
        } else {
            scheduleList = new ArrayList<EventScheduleElement.Schedule>();
            selectedDate = TimeUtility.getCalendarSelectedDate();
        }

        // Read whichever branch ran above, so it can move a restored selectedDate onto an
        // available date. It runs before readScreenArguments, so screenType is still Main and
        // neither adapter nor date strip exists yet, and those update steps are skipped.
        if (getArguments() != null && getArguments().containsKey("availableDateData")) {
            Serializable xmlData = getArguments().getSerializable("availableDateData");
            if (xmlData != null) {
                setAvailableDateListData((ProtocolBase) xmlData);
            }
        }

        // Runs after the restore above. For Countries it sets selectedDate to the default date
        // again, so a restored date there is replaced. setObserver can already read the parent
        // fragment here.
        readScreenArguments();
        setObserver();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Gson gson = new Gson();
        // The list and dates are stored as JSON strings and the date as a Serializable. The codes
        // and request path are not stored, because onCreate reads them from the arguments again.
        outState.putString(scheduleDataKey2, gson.toJson(scheduleList));
        outState.putString(availableDataKey, gson.toJson(availableDates));
        outState.putBoolean(alreadyRequestedKey, alreadyRequested);
        outState.putSerializable(scheduleDateKey, selectedDate);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View view) {
        if (listAdapter == null) {
            if (scheduleList == null) {
                scheduleList = new ArrayList<EventScheduleElement.Schedule>();
            }

            listAdapter = new EventScheduleListAdapter(context, view, scheduleList, useCompactLayout);
            listAdapter.setScreenType(screenType);
            // Main sets listType to AllSports on both device kinds. Only the phone adapter uses
            // the AllSports item type with the tab header; the tablet uses Default.
            if (ScreenType.Main.equals(screenType)) {
                if (!BuildConst.IS_TABLET) {
                    listType = EventScheduleListAdapter.ListType.AllSports;

                    dateScrollView = new DateScrollView(mActivity);
                    dateScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dateScrollView.setLayoutStyleType(DateScrollView.Type.Large);

                    // The strip colour depends on the current competition code read from
                    // PreferenceHelper.
                    if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
                        dateScrollView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_004a88));
                    } else {
                        dateScrollView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_orange));
                    }

                    dateScrollView.setDateClickListener(this);
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.AllSports);
                    listAdapter.setListTabClickListener(this);
                    addCustomTopView(dateScrollView);
                    dateScrollView.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);
                } else {
                    listType = EventScheduleListAdapter.ListType.AllSports;
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.Default);
                }
            } else if (ScreenType.FreeEntranceSports.equals(screenType)) {
                listAdapter.setItemType(EventScheduleListAdapter.ListType.FreeEntranceSports);
                listAdapter.setSelectedDisciplineCode(disciplineCode);
                // A circuit opened from its kept KML file (its bytes in the arguments) shows the
                // circuit's mini map above its events, as its details screen does.
                if (getArguments() != null && getArguments().getByteArray("byte_array_sports_detail") != null) {
                    FrameLayout mapContainer = new FrameLayout(mActivity);
                    mapContainer.setId(R.id.kml_map_fragment_container);
                    mapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._300px)));
                    addCustomTopView(mapContainer);
                    // The child fragment manager can still hold the map after the view is rebuilt,
                    // so a new map is added only when none is found for the container id.
                    if (getChildFragmentManager().findFragmentById(R.id.kml_map_fragment_container) == null) {
                        Bundle mapArgs = new Bundle();
                        mapArgs.putString("EXTRA_SPORTS_DISCIPLINE_CODE", disciplineCode);
                        mapArgs.putString("discipline_name", SportsUtil.getDisciplineName(disciplineCode));
                        mapArgs.putBoolean("EXTRA_IS_MINI_MAP", true);
                        BaseFragment map = (BaseFragment) Fragment.instantiate(mActivity, SpectatorsServiceFactory.getInstance().getVenuesMapFragment(), mapArgs);
                        map.setToolbarFlag(false); // the map stands under this screen's toolbar already
                        getChildFragmentManager().beginTransaction().add(R.id.kml_map_fragment_container, map).commit();
                    }
                }
            } else if (ScreenType.Countries.equals(screenType)) {
                // Tablet Countries gets no available-date list, so every day in the range is
                // offered. On phones the dates live in the adapter with selectedDate passed
                // directly.
                if (BuildConst.IS_TABLET) {
                    dateScrollView = new DateScrollView(mActivity);
                    dateScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dateScrollView.setLayoutStyleType(DateScrollView.Type.Small);

                    dateScrollView.setDateClickListener(this);
                    dateScrollView.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);

                    dateScrollView.hideShadow();
                    addCustomTopView(dateScrollView);
                } else {
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.DateListItem);
                    listAdapter.setDateClickListener(this);
                    listAdapter.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);
                    listAdapter.setSelectedDate(selectedDate);
                }
            } else if (ScreenType.Sports.equals(screenType)) {
                if (BuildConst.IS_TABLET) {
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.SportsDetail);

                    dateScrollView = new DateScrollView(mActivity);
                    dateScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dateScrollView.setLayoutStyleType(DateScrollView.Type.Small);

                    dateScrollView.setDateClickListener(this);
                    dateScrollView.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);
                    // availableDates may still be empty here. setAvailableDateListData later posts
                    // ScheduleAvailableDateUpdater on this strip when dates arrive.
                    dateScrollView.setAvailableDate(availableDates, true, selectedDate);

                    dateScrollView.hideShadow();
                    addCustomTopView(dateScrollView);
                } else {
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.SportsDetail);
                    listAdapter.setDateClickListener(this);
                    listAdapter.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);
                    listAdapter.setAvailableDateList(availableDates, true);
                }
            } else if (ScreenType.VenueDetail.equals(screenType)) {
                if (BuildConst.IS_TABLET) {
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.SportsDetail);

                    dateScrollView = new DateScrollView(mActivity);
                    dateScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dateScrollView.setLayoutStyleType(DateScrollView.Type.Small);
                    // Unlike the other tablet strips, the venue strip gets a white background.
                    dateScrollView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));

                    dateScrollView.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);

                    dateScrollView.setDateClickListener(this);
                    dateScrollView.setAvailableDate(availableDates, true, selectedDate);

                    dateScrollView.hideShadow();
                    addCustomTopView(dateScrollView);
                } else {
                    listAdapter.setItemType(EventScheduleListAdapter.ListType.SportsDetail);
                    listAdapter.setDateClickListener(this);
                    listAdapter.setDateRange(TimeUtility.OLYMPIC_START_DAY, TimeUtility.OLYMPIC_END_DAY);
                    listAdapter.setAvailableDateList(availableDates, true);
                }

            } else if (ScreenType.Athlete.equals(screenType)) {
                listAdapter.setItemType(EventScheduleListAdapter.ListType.Default);
                listAdapter.setScreenType(screenType);
            } else if (ScreenType.Team.equals(screenType)) {
                listAdapter.setItemType(EventScheduleListAdapter.ListType.Default);
            } else if (ScreenType.RightNow.equals(screenType)) {
                // RightNow starts with the empty-right-now flag off; setScheduleListData turns it
                // on when the reply is empty or not of the NOW type.
                listAdapter.setItemType(EventScheduleListAdapter.ListType.RightNow);
                listAdapter.setEmptyRightNow(false);
                setEmptyViewInRecyclerView(true);
            } else if (ScreenType.EventDetail.equals(screenType)) {
                listAdapter.setItemType(EventScheduleListAdapter.ListType.EventDetail);
            } else if (ScreenType.FreeEntrance.equals(screenType)) {
                listAdapter.setItemType(EventScheduleListAdapter.ListType.FreeEntrance);
            }
        }
        // These run on every call, even when the adapter already existed. They keep
        // pull-to-refresh on with this fragment as listener and hide load-more, since
        // onLoadMoreStart does nothing.
        setRefresh(true);
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setLoadMoreVisibility(false);

        return listAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // Cleared so replies are applied again. A date click left pending from before the view was
        // destroyed would otherwise keep the one-argument setScheduleListData ignoring data.
        dateClicked = false;

        // an event's schedule, the SCHEDULE page of a sport's, a country's or an athlete's detail and the
        // home's RIGHT NOW page stand in another screen, whose toolbar (title, logo, favourite and share
        // icons, see-through background) they leave as it is
        if (!ScreenType.EventDetail.equals(screenType) && !ScreenType.Sports.equals(screenType)
                && !ScreenType.Countries.equals(screenType) && !ScreenType.Athlete.equals(screenType)
                && !ScreenType.RightNow.equals(screenType)) {
            setupToolbar();
        }

        // Size the empty view to the space left below the header on phones
        if (ScreenType.VenueDetail.equals(screenType) && !BuildConst.IS_TABLET) {
            TypedValue tv = new TypedValue();
            Resources resources = RioBaseApplication.getContext().getResources();

            if (mActivity != null) {
                // The height is the screen minus the status bar, the _699px dimen and the sliding
                // tab height. For example, a 1920-pixel screen with a 72-pixel bar and those
                // dimens at 700 and 120 pixels leaves 1028 pixels.
                int optAnswer = SBDeviceInfo.getHeight() - SBDeviceInfo.getStatusBarHeight() - resources.getDimensionPixelSize(R.dimen._699px) - resources.getDimensionPixelSize(R.dimen.sliding_tab_height);
                if (mEmptyContainer != null) {
                    mEmptyContainer.getLayoutParams().height = optAnswer;
                    mEmptyContainer.requestLayout();
                }
            }
        }

        // Chooses the first load. Main with no list requests selectedDate. The free-entrance
        // screens and VenueDetail with no list either show the empty result or request. Any other
        // case, including Main with a restored list, shows protocolData if there is one and
        // otherwise only redraws the footer over the current list.
        if (ScreenType.Main.equals(screenType) && (scheduleList == null || scheduleList.size() <= 0)) { // Event Schedule
            requestDate(selectedDate);
        } else if ((ScreenType.FreeEntrance.equals(screenType) || ScreenType.FreeEntranceSports.equals(screenType) || ScreenType.VenueDetail.equals(screenType))
                && (scheduleList == null || scheduleList.size() <= 0)) { // Free Entrance
            // alreadyRequested is true here only after an earlier reply or failure, so an empty
            // list means nothing was found. Passing null shows the empty state without asking
            // again.
            if (alreadyRequested) {
                setScheduleListData(null);
            } else {
                if (ScreenType.VenueDetail.equals(screenType)) {
                    // A venue needs its dates before any schedule: the venueDate reply goes
                    // through setAvailableDateListData, and onDataCompleted then requests the
                    // chosen date.
                    requestVenueDates();
                } else {
                    requestDate(selectedDate);
                }
            }
        } else {
            if (protocolData != null) {
                setScheduleListData(protocolData);
            } else if (listAdapter != null) {
                calculateFooterView(scheduleList, true, null, scheduleList.size(), listAdapter.getItemType());
            }
        }

        // ScheduleTargetDateUpdater is posted on the strip itself with a 200 ms delay, so it runs
        // on the UI thread. It is skipped when there is no strip and on Sports.
        if (dateScrollView != null && !ScreenType.Sports.equals(screenType)) {
            dateScrollView.postDelayed(new ScheduleTargetDateUpdater(this), 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SCHEDULE_RESULTS.getPageName());
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter's images and stops the helper thread before the view goes. The
        // field is cleared so a later setWorkerThread starts from nothing.
        if (listAdapter != null) {
            listAdapter.destroyImageView();
        }

        if (workerThread != null) {
            if (workerThread.isAlive()) {
                workerThread.interrupt();
            }
            workerThread = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Late callbacks now find no screen type. isAdded() is also false after destroy, so the
        // request-matching methods reject any reply that still arrives.
        screenType = null;
        if (pendingScheduleList != null) {
            pendingScheduleList.clear();
        }

        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a parse still
        // running does not deliver its list after destroy.
        if (parseTask != null && parseTask.getStatus() == AsyncTask.Status.RUNNING) {
            parseTask.cancel(true);
        }

        dateScrollView = null;
        listAdapter = null;
        listType = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (listAdapter != null) {
            noCalculateFooterView();
        }
    }

    /**
     * The first key present decides: venue_code, then request_type, then scheduleScreenType, so a
     * bundle with both venue_code and scheduleScreenType becomes VenueDetail. The activity extras
     * are read only when the fragment has no arguments at all. With neither, the defaults stay:
     * Main on the eventSchedule path.
     */
    private void readScreenArguments() {
        Bundle args = getArguments();
        if (args == null && mActivity != null) {
            args = mActivity.getIntent().getExtras();
        }

        if (args != null) {
            if (args.containsKey("venue_code")) {
                // Venue and free-entrance screens turn the toolbar flag off; the
                // FreeEntranceSports branch leaves it as it is.
                setToolbarFlag(false);
                useCompactLayout = false;
                screenType = ScreenType.VenueDetail;
                requestPath = "/schedule/venueSchedule";
                venueCode = args.getString("venue_code");

                // Thrown from onCreate, so opening a venue screen without its code fails at once.
                if (venueCode == null) {
                    throw new IllegalStateException("Can not found venue code. \n By using a \"ExtraConsts.EXTRA_VENUE_CODE\", insert the venue code");
                }

            } else if (args.containsKey("request_type")) {
                int requestType = args.getInt("request_type");

                if (requestType == ExtraConsts.REQ_FREE_ENTERANCE) { // free entrance
                    setToolbarFlag(false);
                    useCompactLayout = false;
                    screenType = ScreenType.FreeEntrance;
                    requestPath = "/schedule/freeEntSchedule";
                    setVisibleCollapsingHeader(true);
                } else if (requestType == ExtraConsts.REQ_FREE_ENTERANCE_SPORTS) { // free entrance for the given events
                    // The codes are read from the activity intent even when args are the fragment
                    // arguments. An empty array counts as missing and leads to the exception
                    // below.
                    if (this.getActivity().getIntent().hasExtra("events_codes")) {
                        String[] eventsCodes = this.getActivity().getIntent().getStringArrayExtra("events_codes");

                        if (eventsCodes != null && eventsCodes.length > 0) {
                            this.eventsCodes = eventsCodes;
                        }
                    }

                    if (eventsCodes == null) {
                        throw new IllegalStateException("Can not found events codes. \n By using a \"ExtraConsts.EXTRA_EVENTS_CODES\", insert the events codes");
                    }

                    useCompactLayout = false;
                    screenType = ScreenType.FreeEntranceSports;
                    requestPath = "/schedule/freeEntSchedule";
                    // The two-argument getString returns "" when the key is absent, so
                    // disciplineCode never becomes null here.
                    disciplineCode = args.getString("discipline_code", "");
                    setVisibleCollapsingHeader(false);
                }
            } else if (args.containsKey("scheduleScreenType")) {
                int screenTypeValue = args.getInt("scheduleScreenType");

                if (screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_MAIN) {
                    useCompactLayout = false;
                    screenType = ScreenType.Main;
                    requestPath = "/schedule/eventSchedule";
                } else if (screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_SPORTS_DETAIL) {
                    // Phones use the compact layout for sport details; tablets do not.
                    if (BuildConst.IS_TABLET) {
                        useCompactLayout = false;
                    } else {
                        useCompactLayout = true;
                    }
                    screenType = ScreenType.Sports;
                    requestPath = "/schedule/eventSchedule";

                    if (args.containsKey("discipline_code")) {
                        disciplineCode = args.getString("discipline_code");
                    } else {
                        SBDebugLog.e(TAG, "can not found disciplineCode");
                    }
                } else if (screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_COUNTRIES) {
                    if (BuildConst.IS_TABLET) {
                        useCompactLayout = false;
                    } else {
                        useCompactLayout = true;
                    }
                    screenType = ScreenType.Countries;
                    requestPath = "/schedule/countrySchedule";
                    // Countries begins on the default selected date whatever onCreate chose.
                    selectedDate = TimeUtility.getCalendarSelectedDate();

                    if (args.containsKey("noc_code")) {
                        nocCode = args.getString("noc_code");
                    } else {
                        SBDebugLog.e(TAG, "can not found nocCode");
                    }
                } else if (screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_ATHLETE || screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_TEAM) { // athlete or team
                    if (BuildConst.IS_TABLET) {
                        useCompactLayout = false;
                    } else {
                        useCompactLayout = true;
                    }
                    // Both the athlete and the team value map to Athlete, so buildAthleteQuery
                    // sends competitor_type=A for either.
                    screenType = ScreenType.Athlete;
                    requestPath = "/schedule/athleteSchedule";

                    if (args.containsKey("competitor_code")) {
                        competitorCode = args.getString("competitor_code");
                    } else {
                        SBDebugLog.e(TAG, "can not found competitorCode");
                    }
                } else if (screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_RIGHT_NOW) { // Right Now Mode
                    if (BuildConst.IS_TABLET) {
                        useCompactLayout = false;
                    } else {
                        useCompactLayout = true;
                    }
                    screenType = ScreenType.RightNow;
                    // This value is also the uuid isScheduleRequest expects for right-now replies.
                    requestPath = CDNApi.getCDNUuid("/home/rightNow");
                } else if (screenTypeValue == ExtraConsts.SCHEDULE_SCREEN_EVENT_DETAIL) { // event detail
                    if (BuildConst.IS_TABLET) {
                        // Only tablets show the collapsing header for an event's schedule.
                        setVisibleCollapsingHeader(true);
                    }
                    // EVENT makes buildScheduleQuery send discipline_code instead of
                    // search_date.
                    searchType = "EVENT";
                    useCompactLayout = false;
                    screenType = ScreenType.EventDetail;

                    if (args.containsKey("document_code")) {
                        String documentCode = args.getString("document_code");

                        // SportsUtil splits one document code into the discipline, gender and
                        // event codes that buildScheduleQuery sends. An empty or null document
                        // code leaves all three empty.
                        if (documentCode != null && !documentCode.isEmpty()) {
                            disciplineCode = SportsUtil.getDisciplineCode(documentCode);
                            genderCode = SportsUtil.getGenderCode(documentCode);
                            eventCode = SportsUtil.getEventCode(documentCode);
                        }
                    } else if (args.containsKey("sports_data")) {
                        // The other way in passes a whole Event, whose three code fields are
                        // copied directly.
                        SportsEventElement.Event event = (SportsEventElement.Event) args.getSerializable("sports_data");
                        if (event != null) {
                            disciplineCode = event.discipline_code;
                            genderCode = event.gender_code;
                            eventCode = event.event_code;
                        }
                    } else {
                        SBDebugLog.e(TAG, "can not found documentCode");
                    }
                }
            }
        }
    }

    /**
     * Runs only for screens that stand alone, as onBaseViewCreated decides. The title comes from
     * the schedule string first. Under a SubActivity, FreeEntranceSports then replaces it with the
     * discipline name and its own background colour.
     */
    private void setupToolbar() {
        if (mActivity != null) {
            Toolbar toolbar = getToolbar();

            if (toolbar != null) {
                initBaseToolbar();
                toolbar.hideShadow();
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_schedule_result)));
                setToolbarDefaultBackgroundColor(toolbar);
            }

            if (mActivity instanceof MainActivity || mActivity instanceof TabletMainActivity) {
                if (toolbar != null) {
                    initToolbarAlpha();
                }
            } else if (mActivity instanceof SubActivity) {
                if (toolbar != null) {
                    initToolbarAlpha();
                    if (ScreenType.FreeEntranceSports.equals(screenType)) {
                        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, SportsUtil.getDisciplineName(disciplineCode)));
                        toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_f57923));
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshStart() {
        if (ScreenType.Main.equals(screenType) && pendingScheduleList != null) {
        }

        if (ScreenType.Sports.equals(screenType) && sportsRefreshListener != null) { // Sports detail refreshes through its own listener
            // The date is formatted with the year-month-day pattern in WOW_TIME_ZONE, and an empty
            // string is sent when there is no selection.
            String today = selectedDate == null ? "" : TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), selectedDate, TimeUtility.WOW_TIME_ZONE);
            sportsRefreshListener.onRefreshScheduleData(today, availableDates == null || availableDates.size() <= 0);
        } else if (listType != null && listType.equals(EventScheduleListAdapter.ListType.AllSports) && !TextUtils.isEmpty(disciplineCode)) {
            requestSportsDate(disciplineCode, false);
        } else if (selectedDate != null) {
            String today = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), selectedDate, TimeUtility.WOW_TIME_ZONE);
            // Passes false for the second flag, while requestDate always passes true.
            requestScheduleForDate(today, false);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    /**
     * Empties the list and footer before asking /schedule/sportsDate, so old events do not show
     * against the new discipline's dates. The reserve is the screen name plus disciplineCode, so
     * Main with ABC gives MainABC. isSportsDateRequest builds the same string from the current
     * fields, so a reply for a discipline changed since then is dropped.
     */
    private void requestSportsDate(String discipline, boolean isLoadingEnabled) {
        showProgress();

        if (listAdapter != null) {
            listAdapter.setSelectedDisciplineCode(disciplineCode);
        }

        if (scheduleList != null) {
            scheduleList.clear();
            if (listAdapter != null) {
                calculateFooterView(true, null, scheduleList.size(), listAdapter.getItemType());
            }
        } else {
            if (listAdapter != null) {
                calculateFooterView(true, null, 0, listAdapter.getItemType());
            }
        }

        // On every screen but Main, a change made by the user drops selectedDate.
        // setAvailableDateListData then starts from the default selected date rather than the old
        // choice.
        if (isLoadingEnabled && !ScreenType.Main.equals(screenType)) {
            selectedDate = null;
        }

        StringBuffer queryStrBuffer = new StringBuffer();
        // The query uses the discipline argument, while the adapter and reserve read the
        // disciplineCode field; every caller here passes that field.
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("discipline_code=" + discipline);

        GetRequestData getRequestData = new GetRequestData();
        getRequestData.uuid = "/schedule/sportsDate";
        getRequestData.param = queryStrBuffer.toString();

        if (screenType != null) {
            String reserveValue = screenType.name();
            if (disciplineCode != null) {
                reserveValue += disciplineCode;
            }
            getRequestData.reserve = reserveValue;
            SBDebugLog.i(TAG, "++++++++++requestSportsDate : " + reserveValue);
        }
        getRequestData.isThreadListener = true;
        getRequestData.onDataListener = getOnDataListener(true);
        getRequestData.isHideTryAgain = true;
        getRequestData.activity = getActivity();

        RequestHelper.getInstance().requestGetData(getRequestData);
    }

    /**
     * Sends nothing itself. It clears alreadyRequested on the three once-only screens, then hands
     * calculateFooterView an empty list together with a ScheduleReloadTask holding the date string
     * and flag. The parameter hides the selectedDate field.
     */
    private void requestScheduleForDate(String selectedDate, boolean isAllSportsAndStickVenue) {
        if ((ScreenType.FreeEntrance.equals(screenType) || ScreenType.FreeEntranceSports.equals(screenType) || ScreenType.VenueDetail.equals(screenType)) && alreadyRequested) {
            alreadyRequested = false;
        }

        if (scheduleList == null) {
            scheduleList = new ArrayList<EventScheduleElement.Schedule>();
        }

        if (listAdapter != null) {
            calculateFooterView(new ArrayList<EventScheduleElement.Schedule>(), true, new ScheduleReloadTask(this, selectedDate, isAllSportsAndStickVenue), 0, listAdapter.getItemType());
        }
    }

    /**
     * The reserve is the screen name plus selectedDate in milliseconds, for example
     * VenueDetail123456. isVenueDateRequest builds the same string, so the reply is matched only
     * while selectedDate is unchanged.
     */
    private void requestVenueDates() {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("venue_code=" + venueCode);

        GetRequestData getRequestData = new GetRequestData();
        getRequestData.uuid = "/schedule/venueDate";
        getRequestData.param = queryStrBuffer.toString();
        getRequestData.isMultiListener = true;
        getRequestData.isThreadListener = true;
        getRequestData.onDataListener = getOnDataListener(true);
        if (screenType != null) {
            String reserveValue = screenType.name();
            if (selectedDate != null) {
                reserveValue += String.valueOf(selectedDate.getTimeInMillis());
            }
            getRequestData.reserve = reserveValue;
        }
        getRequestData.activity = getActivity();
        if (observer != null) {
            // With a parent observer, the disconnect and try-again popups are hidden, and failures
            // reach the parent through notifyObserver.
            getRequestData.isHideDisconnectPop = true;
            getRequestData.isHideTryAgain = true;
        }

        RequestHelper.getInstance().requestGetData(getRequestData);
    }

    private void requestDate(Calendar calendar) {
        // A null calendar, as left by setAvailableDateListData when no date fits, falls back to
        // today's calendar in the same time zone.
        String dateString = calendar != null
                ? TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), calendar, TimeUtility.WOW_TIME_ZONE)
                : TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), TimeUtility.getCalenderInstance(true), TimeUtility.WOW_TIME_ZONE);

        requestScheduleForDate(dateString, true);
    }

    /**
     * Parameters for the eventSchedule path, in this order: competition and search type, then
     * either discipline_code alone (EventDetail) or search_date and discipline_code, then gender
     * and event codes. For Main on All Sports with date D and discipline ABC it gives
     * competition_code=C&search_type=MAIN&search_date=D&discipline_code=ABC&gender_code=&event_code=.
     */
    private String buildScheduleQuery(String dateString) {
        StringBuffer hybridUrl = new StringBuffer();
        hybridUrl.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        hybridUrl.append("&");
        hybridUrl.append("search_type=" + searchType);
        hybridUrl.append("&");

        if (ScreenType.EventDetail.equals(screenType)) {
            hybridUrl.append("discipline_code=" + disciplineCode);
            hybridUrl.append("&");
        } else {
            hybridUrl.append("search_date=" + dateString);
            hybridUrl.append("&");
            // && binds tighter than ||, so the Favorite type on either the adapter or listType
            // empties discipline_code.
            if (listAdapter != null && listAdapter.getItemType().equals(EventScheduleListAdapter.ListType.Favorite) ||
                    listType != null && listType.equals(EventScheduleListAdapter.ListType.Favorite)) {
                hybridUrl.append("discipline_code=");
                hybridUrl.append("&");
            } else {
                // Only Main sends its chosen category; every other screen on this path sends an
                // empty discipline_code.
                if (ScreenType.Main.equals(screenType)) {
                    hybridUrl.append("discipline_code=" + disciplineCode);
                    hybridUrl.append("&");
                } else {
                    hybridUrl.append("discipline_code=");
                    hybridUrl.append("&");
                }
            }
        }

        hybridUrl.append("gender_code=" + genderCode);
        hybridUrl.append("&");
        hybridUrl.append("event_code=" + eventCode);

        return hybridUrl.toString();
    }

    /**
     * Built from the wizard choices in PreferenceHelper, with each part added only when non-empty.
     * Only competition_code has no leading &, so code C, date D and only a wizard country N give
     * competition_code=C&search_date=D&noc_code=N.
     */
    private String buildWizardQuery(String dateString) {
        String playerCode = PreferenceHelper.getInstance().getWizardAthletes();
        String discipline = PreferenceHelper.getInstance().getWizardSports();
        String comCode = PreferenceHelper.getInstance().getCurCompCode();

        StringBuffer queryStrBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(comCode)) {
            queryStrBuffer.append("competition_code=" + comCode);
        }

        if (!TextUtils.isEmpty(dateString)) {
            queryStrBuffer.append("&");
            queryStrBuffer.append("search_date=" + dateString);
        }

        String countryCode = PreferenceHelper.getInstance().getWizardCountry();
        if (!TextUtils.isEmpty(countryCode)) {
            queryStrBuffer.append("&");
            queryStrBuffer.append("noc_code=" + countryCode);
        }

        if (!TextUtils.isEmpty(discipline)) {
            queryStrBuffer.append("&");
            queryStrBuffer.append("discipline_code=" + discipline);
        }

        if (!TextUtils.isEmpty(playerCode)) {
            queryStrBuffer.append("&");
            queryStrBuffer.append("competitor_code=" + playerCode);
        }

        return queryStrBuffer.toString();
    }

    /**
     * For a country: competition_code=C&search_date=D&noc_code=N, with nocCode as read from the
     * arguments.
     */
    private String buildCountryQuery(String dateString) {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("search_date=" + dateString);
        queryStrBuffer.append("&");
        queryStrBuffer.append("noc_code=" + nocCode);

        return queryStrBuffer.toString();
    }

    /**
     * search_type is fixed to MAIN here whatever searchType holds, and discipline_code is sent
     * even when empty.
     */
    private String buildMainQuery(String dateString) {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("search_type=MAIN");
        queryStrBuffer.append("&");
        queryStrBuffer.append("search_date=" + dateString);
        queryStrBuffer.append("&");
        queryStrBuffer.append("discipline_code=" + disciplineCode);

        return queryStrBuffer.toString();
    }

    private String buildAthleteQuery() {
        // Athlete gives A, Team gives T, and any other screen gives an empty type.
        String competitorType = ScreenType.Athlete.equals(screenType) ? "A" : ScreenType.Team.equals(screenType) ? "T" : "";

        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("competitor_code=" + competitorCode);
        queryStrBuffer.append("&");
        queryStrBuffer.append("competitor_type=" + competitorType);

        return queryStrBuffer.toString();
    }

    /**
     * Uses the current time in WOW_TIME_ZONE, not selectedDate.
     */
    private String buildCurrentDateQuery() {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("search_date=" + TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), TimeUtility.WOW_TIME_ZONE));

        return queryStrBuffer.toString();
    }

    /**
     * For a venue: competition_code=C&venue_code=V&search_date=D.
     */
    private String buildVenueQuery(String dateString) {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("venue_code=" + venueCode);
        queryStrBuffer.append("&");
        queryStrBuffer.append("search_date=" + dateString);

        return queryStrBuffer.toString();
    }

    /**
     * Only the competition code, with no date or filter.
     */
    private String buildCompetitionQuery() {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());

        return queryStrBuffer.toString();
    }

    /**
     * Codes are joined with "|", so ["A", "B", "C"] gives "eventsCodes=A|B|C". eventsCodes must be
     * non-null; readScreenArguments ensures that for FreeEntranceSports.
     */
    private String buildEventsCodesQuery() {
        StringBuffer queryStrBuffer = new StringBuffer();
        queryStrBuffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        queryStrBuffer.append("&");
        queryStrBuffer.append("eventsCodes" + "=");

        for (int i = 0; i < eventsCodes.length; i++) {
            queryStrBuffer.append(eventsCodes[i]);
            if (i < eventsCodes.length - 1) {
                queryStrBuffer.append("|");
            }
        }

        return queryStrBuffer.toString();
    }

    /**
     * Finds the list by R.id.scroll in the fragment view and does nothing without a view or a
     * LinearLayoutManager. The offset goes to ScheduleSmoothScroller and the position becomes its
     * target.
     */
    private void smoothScrollToPosition(int position, int offset) {
        View rootView = getView();
        if (rootView != null) {
            CollapsingRecyclerView scroll = (CollapsingRecyclerView) rootView.findViewById(R.id.scroll);
            if (scroll != null) {
                RecyclerView.LayoutManager layoutManager = scroll.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    layoutManager.startSmoothScroll(createSmoothScroller(offset, position, (LinearLayoutManager) layoutManager));
                }
            }
        }
    }

    /**
     * Jumps without animation. LinearLayoutManager places the item's start edge offset pixels from
     * the list's start edge.
     */
    private void scrollToPositionWithOffset(int position, int offset) {
        View rootView = getView();
        if (rootView != null) {
            CollapsingRecyclerView scroll = (CollapsingRecyclerView) rootView.findViewById(R.id.scroll);
            if (scroll != null) {
                RecyclerView.LayoutManager layoutManager = scroll.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
                }
            }
        }
    }

    /**
     * Takes offset before position, the reverse of the two scroll methods above.
     */
    private LinearSmoothScroller createSmoothScroller(int offset, int position, LinearLayoutManager linearLayoutManager) {
        LinearSmoothScroller smoothToPosition = new ScheduleSmoothScroller(this, mActivity, linearLayoutManager, offset);
        smoothToPosition.setTargetPosition(position);
        return smoothToPosition;
    }

    /**
     * Rebuilds the expected reserve: on Main the listType text first, then the screen name, then
     * selectedDate in milliseconds, so AllSports, Main and 123456 give AllSportsMain123456.
     * Because onDateClick and the tab clicks change these fields before requesting, replies for an
     * earlier date or tab no longer match. The fragment must also be attached with an activity.
     */
    private boolean isScheduleRequest(RequestDataBase request) {
        String reserve = "";
        if (screenType != null) {
            if (ScreenType.Main.equals(screenType)) {
                reserve = listType.toString();
            }

            reserve = reserve + screenType.name();
            if (selectedDate != null) {
                reserve = reserve + String.valueOf(selectedDate.getTimeInMillis());
            }
        }

        return request != null && request.uuid != null
                && request.uuid.equals(requestPath)
                && isAdded()
                && !isDetached()
                && mActivity != null
                && reserve.equals(request.reserve);
    }

    /**
     * Same check as for schedules, without the listType prefix and against /schedule/venueDate.
     */
    private boolean isVenueDateRequest(RequestDataBase request) {
        String reserve = "";
        if (screenType != null) {
            reserve = screenType.name();
            if (selectedDate != null) {
                reserve = reserve + String.valueOf(selectedDate.getTimeInMillis());
            }
        }

        return request != null && request.uuid != null
                && request.uuid.equals("/schedule/venueDate")
                && isAdded()
                && !isDetached()
                && mActivity != null
                && reserve.equals(request.reserve);
    }

    /**
     * Matches the reserve built by requestSportsDate, the screen name plus disciplineCode, against
     * /schedule/sportsDate.
     */
    private boolean isSportsDateRequest(RequestDataBase request) {
        String reserve = "";
        if (screenType != null) {
            reserve = screenType.name();
            if (disciplineCode != null) {
                reserve += disciplineCode;
            }
        }

        SBDebugLog.i(TAG, "++++++++++onDataReceived : " + reserve);
        return request != null && request.uuid != null
                && request.uuid.equals("/schedule/sportsDate")
                && isAdded()
                && !isDetached()
                && mActivity != null
                && reserve.equals(request.reserve);
    }

    @Override
    public boolean onDataCompleted(RequestDataBase request, ProtocolBase response, boolean isCached) {
        dateClicked = false;
        SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");

        if (isScheduleRequest(request)) {
            // Marks the once-only screens as answered, so onBaseViewCreated will not ask again for
            // an empty list.
            if ((ScreenType.FreeEntrance.equals(screenType) || ScreenType.FreeEntranceSports.equals(screenType)
                    || ScreenType.VenueDetail.equals(screenType)) && !alreadyRequested) {
                alreadyRequested = true;
            }

            // The listener gets the raw reply before the list is built from it.
            if (mProtocolBaseSetListener != null) {
                mProtocolBaseSetListener.sendProtocolBaseData(request, response);
            }
            protocolData = response;

            setScheduleListData(response, isCached);
            hideProgress();
        } else if (isVenueDateRequest(request)) {
            // The chosen date starts its schedule request. With no date left, loading ends with a
            // success notice and the empty view already set.
            Calendar selectedDate = setAvailableDateListData(response);

            if (selectedDate != null) {
                requestDate(selectedDate);
            } else {
                notifyObserver(true, null);
            }

            hideProgress();
            return true;
        } else if (isSportsDateRequest(request)) {
            // Kept for onAllSportsClick. setAvailableDateListData casts this reply to
            // SportsDateElement.
            lastSportsDateProtocol = response;
            Calendar availableDate = setAvailableDateListData(response);

            if (response != null) {
                SportsDateElement sportsDate = (SportsDateElement) response;
                if (sportsDate.body != null && sportsDate.body.sportsDate != null) {
                    ArrayList<Calendar> list = sportsDate.getStartDateCalendarList();
                    if (list.size() > 0) {
                        boolean isSwitchStartDate = false;
                        Calendar resultCalendar = null;
                        Calendar olympicStartDate = TimeUtility.getCalender(TimeUtility.OLYMPIC_START_DAY, TimeUtility.WOW_TIME_ZONE);
                        Calendar olympicEndDate = TimeUtility.getCalender(TimeUtility.OLYMPIC_END_DAY, TimeUtility.WOW_TIME_ZONE);
                        Calendar curCalendar = TimeUtility.getCalendarSelectedDate();

                        // Look for a date within the games that falls on the same day as the chosen one
                        if (availableDate != null) {
                            for (Calendar calendar : list) {
                                // The two compareTo tests keep start ≤ date ≤ end, and the day
                                // check compares day of month only. With reply dates on the 3rd,
                                // 12th and 15th and a chosen 12th, the 12th is taken.
                                if (olympicStartDate.compareTo(calendar) != 1 && olympicEndDate.compareTo(calendar) != -1) {
                                    if (availableDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                                        resultCalendar = calendar;
                                        isSwitchStartDate = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // Otherwise take the first date within the games not before the current selected day
                        if (!isSwitchStartDate) {
                            for (Calendar calendar : list) {
                                if (olympicStartDate.compareTo(calendar) != 1 && olympicEndDate.compareTo(calendar) != -1) {
                                    // With the current selected day the 13th and the same dates,
                                    // the first in range not before it is the 15th.
                                    if (curCalendar.get(Calendar.DAY_OF_MONTH) <= calendar.get(Calendar.DAY_OF_MONTH)) {
                                        resultCalendar = calendar;
                                        isSwitchStartDate = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // Fall back to the last date when it lies within the games
                        if ((olympicStartDate.compareTo(list.get(list.size() - 1)) != 1 &&
                                olympicEndDate.compareTo(list.get(list.size() - 1)) != -1) &&
                                !isSwitchStartDate &&
                                list.size() > 0) {
                            resultCalendar = list.get(list.size() - 1);
                        }

                        // resultCalendar only decides whether a request is made. The request uses
                        // the selectedDate field already set by setAvailableDateListData, and
                        // without a result the footer is reset to an empty list.
                        if (resultCalendar != null) {
                            requestDate(selectedDate);
                        } else {
                            hideProgress();

                            if (listAdapter != null) {
                                calculateFooterView(true, null, 0, listAdapter.getItemType());
                            }
                        }
                    } else {
                        hideProgress();

                        if (listAdapter != null) {
                            calculateFooterView(true, null, 0, listAdapter.getItemType());
                        }
                    }
                } else {
                    hideProgress();

                    if (listAdapter != null) {
                        calculateFooterView(true, null, 0, listAdapter.getItemType());
                    }
                }
            } else {
                hideProgress();

                if (listAdapter != null) {
                    calculateFooterView(true, null, 0, listAdapter.getItemType());
                }
            }
        }

        // Schedule and sports date replies reach the parent here as success; the venue date branch
        // has returned already.
        notifyObserver(true, null);
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (getView() != null) {
            getView().requestLayout();
        }
    }

    @Override
    public boolean onDataFailed(RequestDataBase request, ProtocolBase response, boolean isCached) {
        dateClicked = false;
        SBDebugLog.d(TAG, "onDataFailed(" + request.uuid + ")");

        if (isScheduleRequest(request)) {
            if ((ScreenType.FreeEntrance.equals(screenType) || ScreenType.FreeEntranceSports.equals(screenType)
                    || ScreenType.VenueDetail.equals(screenType)) && !alreadyRequested) {
                alreadyRequested = true;
            }

            if (scheduleList == null || scheduleList.size() <= 0) {
                setScheduleListData(null, isCached);
            }
        } else if (isVenueDateRequest(request) || isSportsDateRequest(request)) {
            setAvailableDateListData(null);
        }

        notifyObserver(false, null);
        hideProgress();

        return false;
    }

    public void setSportsEventRefreshListener(SportsEventRefreshListener sportsEventRefreshListener) {
        this.sportsRefreshListener = sportsEventRefreshListener;
    }

    /**
     * Refills availableDates from a SportsDateElement reply, keeping only dates inside the games.
     * It then chooses selectedDate and pushes the dates and selection to the tablet listener, the
     * date strip and the adapter. It returns the chosen date, or null when none is available.
     */
    public Calendar setAvailableDateListData(ProtocolBase response) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new ScheduleProgressResetRunnable(this));
        }

        if (scheduleList == null) {
            scheduleList = new ArrayList<EventScheduleElement.Schedule>();
        }

        if (availableDates != null) {
            Calendar olympicStartDate = TimeUtility.getCalender(TimeUtility.OLYMPIC_START_DAY, TimeUtility.WOW_TIME_ZONE);
            Calendar olympicEndDate = TimeUtility.getCalender(TimeUtility.OLYMPIC_END_DAY, TimeUtility.WOW_TIME_ZONE);
            // Used when nothing is selected yet; requestSportsDate clears selectedDate for user
            // changes so that this default applies.
            Calendar preSelectedDate = TimeUtility.getCalendarSelectedDate();

            availableDates.clear();

            if (response != null) {
                SportsDateElement resultDate = (SportsDateElement) response;
                if (resultDate.body != null) {
                    // Either the sport dates or the venue dates are enough;
                    // getStartDateCalendarList then gives the start dates in reply order.
                    if (resultDate.body.sportsDate != null || resultDate.body.venueDate != null) {
                        ArrayList<Calendar> list = resultDate.getStartDateCalendarList();
                        for (Calendar calendar : list) {
                            if (olympicStartDate.compareTo(calendar) != 1 && olympicEndDate.compareTo(calendar) != -1) {
                                availableDates.add(calendar);
                            }
                        }
                    }
                }
            }

            if (availableDates.size() > 0) {
                if (selectedDate != null) {
                    preSelectedDate = selectedDate; // keep the current selection
                }

                if (olympicStartDate.compareTo(preSelectedDate) != 1 && olympicEndDate.compareTo(preSelectedDate) != -1) { // selection lies within the games
                    boolean isMatched = false;
                    for (Calendar calendar : availableDates) {
                        // Example in days of month: a selection on the 10th with dates on the 8th,
                        // 12th and 14th takes the 12th. A selection on the 16th matches none, so
                        // the fallback below takes the 14th with no discipline or the 8th with
                        // one.
                        if (preSelectedDate.get(Calendar.DAY_OF_MONTH) <= calendar.get(Calendar.DAY_OF_MONTH)) {
                            selectedDate = calendar;
                            isMatched = true;
                            break;
                        }
                    }

                    if (!isMatched) {
                        if ((availableDates.size() > 0)) {
                            if (TextUtils.isEmpty(disciplineCode)) {  // no discipline selected: take the last date
                                selectedDate = availableDates.get(availableDates.size() - 1);
                            } else { // discipline selected: take the first date
                                selectedDate = availableDates.get(0);
                            }
                        } else {
                            selectedDate = null;
                        }
                    }
                } else if (olympicStartDate.compareTo(preSelectedDate) == 1) {
                    // A selection before the games starts on the first available date.
                    selectedDate = availableDates.get(0);
                } else {
                    // A selection after the games ends on the last available date.
                    selectedDate = availableDates.get(availableDates.size() - 1);
                }
            } else {
                selectedDate = null;
            }
        } else {
            selectedDate = null;
        }

        if (BuildConst.IS_TABLET && dateRefreshListener != null) {
            // On tablets the date strip is owned by this listener rather than by dateScrollView.
            dateRefreshListener.onDateRefresh(availableDates, true, selectedDate);
        }

        if (dateScrollView != null) {
            dateScrollView.post(new ScheduleAvailableDateUpdater(this));
        }

        // With no date, the old events are dropped so the footer below counts zero.
        if (selectedDate == null) {
            scheduleList.clear();
        }

        if (listAdapter != null) {
            listAdapter.setSelectedDate(selectedDate);
            calculateFooterView(true, null, scheduleList.size(), listAdapter.getItemType());
        }

        if (selectedDate == null) {
            // A failed venue date request, which passes null, hides the empty view instead of
            // showing a message.
            if (ScreenType.VenueDetail.equals(screenType) && response == null) {
                hideEmptyView();
            } else {
                showEmptyView(getEmptyMessageRes());
            }
        } else {
            hideEmptyView();
        }

        if (selectedDate != null && BuildConst.IS_TABLET) {
        }

        return selectedDate;
    }

    /**
     * Ignored while a date click's reply is pending, returning false. Otherwise it keeps the data
     * as protocolData and forwards it with isCached false on tablets and true on phones.
     */
    public boolean setScheduleListData(ProtocolBase response) {
        if (!dateClicked) {
            protocolData = response;
            return BuildConst.IS_TABLET ? setScheduleListData(response, false) : setScheduleListData(response, true);
        }

        return false;
    }

    /**
     * At most one parse runs at a time; parseScheduleAsync cancels a running one before starting
     * the next.
     */
    private ScheduleDataLoadTask parseTask;

    /**
     * Three outcomes. A reply carrying any of the five list kinds is parsed through
     * parseScheduleAsync. A right-now reply is regrouped here, but only while an adapter exists.
     * Anything else, including null, empties the list and shows the empty view, except on the
     * free-entrance screens, which hide it.
     */
    public boolean setScheduleListData(ProtocolBase response, boolean isCached) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new ScheduleLoadingResetRunnable(this));
        }

        if (scheduleList == null) {
            scheduleList = new ArrayList<EventScheduleElement.Schedule>();
        }

        // Scrolling is stopped before the list content changes under it.
        stopScroll();

        EventScheduleElement element = null;
        if (response != null && response instanceof EventScheduleElement) {
            element = (EventScheduleElement) response;
        }

        if (element != null && element.body != null &&
                (
                        (element.body.eventSchedule != null && element.body.eventSchedule.scheduleList != null) ||
                                (element.body.venueSchedule != null && element.body.venueSchedule.scheduleList != null) ||
                                (element.body.countrySchedule != null && element.body.countrySchedule.scheduleList != null) ||
                                (element.body.athleteSchedule != null && element.body.athleteSchedule.scheduleList != null) ||
                                (element.body.freeEntSchedule != null && element.body.freeEntSchedule.scheduleList != null))) {

            ArrayList<EventScheduleElement.Schedule> infoList;
            // When several lists are present, the event list wins, then venue, free entrance,
            // country and athlete, which differs from the order of the test above.
            if (element.body.eventSchedule != null && element.body.eventSchedule.scheduleList != null) { // Event schedule
                infoList = element.body.eventSchedule.scheduleList;

                if (ScreenType.Main.equals(screenType) && pendingScheduleList == null) {
                }
            } else if (element.body.venueSchedule != null && element.body.venueSchedule.scheduleList != null) { // Venue
                infoList = element.body.venueSchedule.scheduleList;
            } else if (element.body.freeEntSchedule != null && element.body.freeEntSchedule.scheduleList != null) { // Free Entrance
                infoList = element.body.freeEntSchedule.scheduleList;
            } else if (element.body.countrySchedule != null && element.body.countrySchedule.scheduleList != null) { // Country
                infoList = element.body.countrySchedule.scheduleList;
            } else { // Athlete
                infoList = element.body.athleteSchedule.scheduleList;
            }

            parseScheduleAsync(infoList, isCached);
        } else if (element != null && element.body != null && element.body.rightNow != null) { // right now
            // A missing schedule_type becomes empty, so the reply is handled as upcoming.
            String scheduleType = element.body.rightNow.schedule_type != null ? element.body.rightNow.schedule_type : "";
            ArrayList<EventScheduleElement.Schedule> infoList;
            if (element.body.rightNow.scheduleList != null) {
                // Copied, so the removeAll calls below leave the reply's own list untouched.
                infoList = new ArrayList<EventScheduleElement.Schedule>(element.body.rightNow.scheduleList);
            } else {
                infoList = new ArrayList<EventScheduleElement.Schedule>();
            }

            boolean isStickSet = false;
            ArrayList<EventScheduleElement.Schedule> resultListTemp = new ArrayList<EventScheduleElement.Schedule>();
            ArrayList<EventScheduleElement.Schedule> favoriteListTemp = new ArrayList<EventScheduleElement.Schedule>();
            ArrayList<EventScheduleElement.Schedule> medalListTemp = new ArrayList<EventScheduleElement.Schedule>();

            if (listAdapter != null) {
                if (infoList.size() > 0) {
                    if (scheduleType.equals(CommonConsts.RightNowScheduleType.NOW.name())) {
                        listAdapter.setEmptyRightNow(false);

                        String wizardCountry = PreferenceHelper.getInstance().getWizardCountry();
                        String wizardAthletes = PreferenceHelper.getInstance().getWizardAthletes();

                        for (EventScheduleElement.Schedule schedule : infoList) {
                            // Schedules with is_medal 1 or 2 collect as finals; a finals entry
                            // that is also a favourite is removed from finals later.
                            if (!TextUtils.isEmpty(schedule.is_medal) && ("1".equals(schedule.is_medal) || "2".equals(schedule.is_medal))) {
                                medalListTemp.add(schedule);
                            }

                            // A favourite discipline goes straight to the favourites
                            if (!TextUtils.isEmpty(schedule.document_code)
                                    && SportsUtil.isFavouriteSports(SportsUtil.getDisciplineCode(schedule.document_code))) {
                                favoriteListTemp.add(schedule);
                                continue;
                            }

                            // An entry is also a favourite when a competitor's NOC equals the
                            // wizard country, or when its code is a whole entry of the wizard
                            // athletes string. The break stops it from being added twice.
                            for (EventScheduleElement.CompetitorList competitor : schedule.competitorList) {
                                if (competitor != null) {
                                    if (!TextUtils.isEmpty(competitor.noc_code) && !TextUtils.isEmpty(wizardCountry)) {
                                        if (wizardCountry.equals(competitor.noc_code)) {
                                            favoriteListTemp.add(schedule);
                                            break;
                                        }
                                    }

                                    if (!TextUtils.isEmpty(competitor.competitor_code) && !TextUtils.isEmpty(wizardAthletes)) {
                                        if (FavouriteUtil.isFavourite(wizardAthletes, competitor.competitor_code)) {
                                            favoriteListTemp.add(schedule);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Groups run in this order: favourites, finals not already favourites,
                        // then the rest. Each group's first item gets the group's categoryName,
                        // and only the first group's first item gets isScheduleAndResultBt. A
                        // favourite A, a medal event B and another C give [A, B, C] with headers
                        // on all three and the flag on A.
                        if (favoriteListTemp.size() > 0) {
                            isStickSet = true;
                            favoriteListTemp.get(0).isScheduleAndResultBt = true;

                            favoriteListTemp.get(0).categoryName = RioBaseApplication.getContext().getString(R.string.right_now_category_favorites_title);
                            infoList.removeAll(favoriteListTemp);

                            if (medalListTemp.size() > 0) {
                                medalListTemp.removeAll(favoriteListTemp);
                            }

                            resultListTemp.addAll(favoriteListTemp);
                        }

                        if (medalListTemp.size() > 0) {
                            if (!isStickSet) {
                                isStickSet = true;
                                medalListTemp.get(0).isScheduleAndResultBt = true;
                            }
                            medalListTemp.get(0).categoryName = RioBaseApplication.getContext().getString(R.string.right_now_category_finals_title);
                            if (infoList.size() > 0) {
                                infoList.removeAll(medalListTemp);
                            }
                            resultListTemp.addAll(medalListTemp);
                        }

                        if (infoList.size() > 0) {
                            if (!isStickSet) {
                                isStickSet = true;
                                infoList.get(0).isScheduleAndResultBt = true;
                            }

                            infoList.get(0).categoryName = RioBaseApplication.getContext().getString(R.string.right_now_category_other_events_title);
                            resultListTemp.addAll(infoList);
                        }
                    } else { // UPCOMING
                        if (listAdapter != null) {
                            listAdapter.setEmptyRightNow(true);
                        }

                        // Upcoming keeps one group. Tablets put its title in mainCategoryName
                        // without the flag; phones use categoryName with the flag.
                        if (infoList.size() > 0) {
                            if (BuildConst.IS_TABLET) {
                                infoList.get(0).isScheduleAndResultBt = false;
                                infoList.get(0).mainCategoryName = RioBaseApplication.getContext().getString(R.string.right_now_category_upcoming_events_title);
                            } else {
                                infoList.get(0).isScheduleAndResultBt = true;
                                infoList.get(0).categoryName = RioBaseApplication.getContext().getString(R.string.right_now_category_upcoming_events_title);
                            }
                        }

                        resultListTemp.addAll(infoList);
                    }
                } else {
                    // An empty right-now reply clears the list through the empty resultListTemp
                    // below and shows the empty view.
                    listAdapter.setEmptyRightNow(true);
                }

                scheduleList.clear();
                scheduleList.addAll(resultListTemp);
                if (listAdapter != null) {
                    calculateFooterView(true, null, scheduleList.size(), listAdapter.getItemType());
                }

                if (resultListTemp.size() <= 0) {
                    showEmptyView(getEmptyMessageRes());
                } else {
                    hideEmptyView();
                }
            }
        } else {
            scheduleList.clear();
            // Any reply without a list also marks RightNow as empty.
            if (ScreenType.RightNow.equals(screenType) && listAdapter != null) {
                listAdapter.setEmptyRightNow(true);
            }

            if (listAdapter != null) {
                calculateFooterView(true, null, scheduleList.size(), listAdapter.getItemType());
            }

            if (ScreenType.FreeEntranceSports.equals(screenType) || ScreenType.FreeEntrance.equals(screenType)) {
                hideEmptyView();
            } else {
                showEmptyView(getEmptyMessageRes());
            }
        }

        hideProgress();

        return true;
    }

    /**
     * Cancels a running parse so an older list cannot land after a newer one, then passes infoList
     * inside a one-element array. infoList can be null, as onFavoriteSportsClick passes when there
     * is no wizard choice.
     */
    private void parseScheduleAsync(ArrayList<EventScheduleElement.Schedule> infoList, boolean isCached) {
        stopScroll();

        if (parseTask != null && parseTask.getStatus() == AsyncTask.Status.RUNNING) {
            parseTask.cancel(true);
        }

        parseTask = new ScheduleDataLoadTask(this, isCached);
        parseTask.execute(new ArrayList[]{infoList});
    }

    /**
     * Offline beats every screen kind. Free-entrance and athlete or team screens have their own
     * messages, and all others use the calendar message.
     */
    private int getEmptyMessageRes() {
        int result = R.string.schedule_has_no_data_calendar;
        if (!SBDeviceInfo.isNetworkConnected()) {
            result = R.string.no_internet_msg;
        } else if (ScreenType.FreeEntranceSports.equals(screenType) || ScreenType.FreeEntrance.equals(screenType)) {
            result = R.string.schedule_has_no_data_cd;
        } else if (ScreenType.Athlete.equals(screenType) || ScreenType.Team.equals(screenType)) {
            result = R.string.schedule_has_no_data_athlete;
        }
        return result;
    }

    public void showEmptyView() {
        showEmptyView(getEmptyMessageRes());
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate() {
        setSelectedDate(TimeUtility.getCalendarSelectedDate(), true);
    }

    public void setSelectedDate(Calendar calendar) {
        setSelectedDate(calendar, true);
    }

    /**
     * Only Main, FreeEntrance, FreeEntranceSports and VenueDetail request again; other screens
     * only redraw the footer over the current list. Unlike onDateClick it leaves dateClicked
     * unchanged.
     */
    public void setSelectedDate(Calendar calendar, boolean isNeedToRequest) {
        selectedDate = calendar;
        if (listAdapter != null) {
            listAdapter.setSelectedDate(selectedDate);
        }

        if (isNeedToRequest && (
                ScreenType.Main.equals(screenType) ||
                        ScreenType.FreeEntrance.equals(screenType) ||
                        ScreenType.FreeEntranceSports.equals(screenType) ||
                        ScreenType.VenueDetail.equals(screenType))) {
            requestDate(selectedDate);
        } else if (listAdapter != null) {
            calculateFooterView(true, null, scheduleList.size(), listAdapter.getItemType());
        }

        if (dateScrollView != null && !ScreenType.Sports.equals(screenType)) {
            // The strip update is posted 200 ms later through ScheduleDateMoveRunnable, and it is
            // skipped on Sports.
            dateScrollView.postDelayed(new ScheduleDateMoveRunnable(this), 200);
        }
    }

    public void setDateRefreshListener(IDateRefreshListener dateRefreshListener) {
        this.dateRefreshListener = dateRefreshListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen discipline comes back under sports_category, replaces disciplineCode, and its
        // dates are requested as a change made by the user.
        if (requestCode == RESULT_CODE_SPORTS_CATEGORY && resultCode == Activity.RESULT_OK) {
            disciplineCode = data.getStringExtra("sports_category");
            requestSportsDate(disciplineCode, true);
        }
    }

    /**
     * True when any one of the three wizard choices is non-empty.
     */
    private boolean hasWizardSelection() {
        return !TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardAthletes())
                || !TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardCountry())
                || !TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardSports());
    }

    @Override
    public void onFavoriteSportsClick() {
        // The tab is recorded first, so isScheduleRequest expects the Favorite prefix and
        // buildScheduleQuery sends an empty discipline_code. The date strip is cleared through the
        // listener on tablets and directly on phones.
        listType = EventScheduleListAdapter.ListType.Favorite;

        if (BuildConst.IS_TABLET) {
            if (dateRefreshListener != null) {
                dateRefreshListener.onDateClear();
            }
        } else if (dateScrollView != null) {
            dateScrollView.clearAvailableDate();
        }

        if (ScreenType.Main.equals(screenType)) {
        }

        // Without any wizard selection there is nothing to request
        if (!hasWizardSelection()) {
            parseScheduleAsync(null, true);
        } else {
            requestDate(selectedDate);
        }
    }

    @Override
    public void onAllSportsClick() {
        // Rebuilding the dates from the last sportsDate reply can move selectedDate before the
        // schedule for it is requested.
        listType = EventScheduleListAdapter.ListType.AllSports;

        if (lastSportsDateProtocol != null) {
            setAvailableDateListData(lastSportsDateProtocol);
        }

        if (ScreenType.Main.equals(screenType)) {
        }

        requestDate(selectedDate);
    }

    @Override
    public void onSportsCategoryClick() {
        // Tablets open SportsCategoryFragment in a dialog whose clicks come back to
        // onClickCategory. Phones open a SubActivity for result, handled by onActivityResult with
        // RESULT_CODE_SPORTS_CATEGORY.
        if (BuildConst.IS_TABLET) {
            SportsCategoryFragment categoryFragment = new SportsCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sports_category", disciplineCode);
            categoryFragment.setCategoryClickListener(this);
            categoryFragment.setArguments(bundle);

            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(categoryFragment);
            dialogFragment.setConfigChangedDismissFlag(true);
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            dialogFragment.show(getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
        } else {
            Intent intent = new Intent(getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
            intent.putExtra("fragmentTag", SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
            intent.putExtra("sports_category", disciplineCode);
            startActivityForResult(intent, RESULT_CODE_SPORTS_CATEGORY);
        }
    }

    @Override
    public boolean onDateClick(Calendar calendar) {
        // The date is recorded before requesting, so isScheduleRequest expects its milliseconds
        // and replies for earlier dates are dropped. On Main's Favorite tab with no wizard choice
        // nothing is requested and the date is only stored. It returns true in every case.
        dateClicked = true;
        selectedDate = calendar;

        if (!ScreenType.Main.equals(screenType) || !EventScheduleListAdapter.ListType.Favorite.equals(listType) || hasWizardSelection()) {
            if (listAdapter != null) {
                listAdapter.setSelectedDate(selectedDate);
            }

            if (ScreenType.Main.equals(screenType) && pendingScheduleList != null) {
            }

            requestDate(calendar);
            // The parent observer, if any, hears that loading started.
            notifyUpdatingToObserver();
        }

        return true;
    }

    @Override
    public void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo info) {
        // The all item is recognised by comparing its code with the ALL_ITEM_RESOURCE_ID text and
        // maps to an empty disciplineCode. Without an activity that text is empty, so an empty
        // code clears it too.
        if (info != null) {
            String allItemName = mActivity == null ? "" : mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
            if (allItemName.equals(info.getDisciplineCode())) {
                disciplineCode = "";
            } else {
                disciplineCode = info.getDisciplineCode();
            }

            if (listAdapter != null) {
                listAdapter.setSelectedDisciplineCode(disciplineCode);
            }

            if (ScreenType.Main.equals(screenType)) {
            }

            // Passing true drops selectedDate on screens other than Main, so the new discipline's
            // dates start from the default date.
            requestSportsDate(disciplineCode, true);
        }
    }

    @Override
    public void setObserver() {
        // Only a parent fragment can observe; with an activity host or another parent, observer
        // stays null and this fragment shows its own progress.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof IFragmentObserver) {
            observer = (IFragmentObserver) parentFragment;
        }
    }

    @Override
    public boolean notifyUpdatingToObserver() {
        if (observer != null) {
            observer.onFragmentLoading(this);
            return true;
        }

        return false;
    }

    @Override
    public boolean notifyObserver(boolean isSuccess, Exception e) {
        // The notice runs on the UI thread through ScheduleLoadedNotifier. It returns true
        // whenever an observer exists, even when no activity is there to post it.
        if (observer != null) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new ScheduleLoadedNotifier(this, isSuccess, e));
            }
            return true;
        }

        return false;
    }

    @Override
    public void showProgress() {
        // The observing parent shows its own progress
        if (observer == null) {
            super.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Mirrors showProgress, so progress shown by the parent is also hidden by the parent.
        if (observer == null) {
            super.hideProgress();
        }
    }

    /**
     * Set by readScreenArguments. onSaveInstanceState does not store it, so it is rebuilt from the
     * arguments on every onCreate.
     */
    public enum ScreenType {
        RightNow,
        Main,
        Countries,
        Sports,
        Athlete,
        Team,
        EventDetail,
        VenueDetail,
        FreeEntrance,
        FreeEntranceSports
    }

    // Accessors used by the helpers in package unnamed
    public static ArrayList<Calendar> getAvailableDates(ScheduleFragment owner) {
        return owner.availableDates;
    }
    public static String getCompetitorCode(ScheduleFragment owner) {
        return owner.competitorCode;
    }
    public static DateScrollView getDateScrollView(ScheduleFragment owner) {
        return owner.dateScrollView;
    }
    public static String getDisciplineCode(ScheduleFragment owner) {
        return owner.disciplineCode;
    }
    public static Handler getHandler(ScheduleFragment owner) {
        return owner.handler;
    }
    public static EventScheduleListAdapter getListAdapter(ScheduleFragment owner) {
        return owner.listAdapter;
    }
    public static EventScheduleListAdapter.ListType getListType(ScheduleFragment owner) {
        return owner.listType;
    }
    public static IFragmentObserver getObserver(ScheduleFragment owner) {
        return owner.observer;
    }
    public static String getRequestPath(ScheduleFragment owner) {
        return owner.requestPath;
    }
    /**
     * Changing it changes the uuid that isScheduleRequest accepts for schedule replies.
     */
    public static void setRequestPath(ScheduleFragment owner, String value) {
        owner.requestPath = value;
    }
    public static ScreenType getScreenType(ScheduleFragment owner) {
        return owner.screenType;
    }
    public static ScheduleRequestThread getWorkerThread(ScheduleFragment owner) {
        return owner.workerThread;
    }
    /**
     * onDestroyView interrupts whatever thread is stored here.
     */
    public static void setWorkerThread(ScheduleFragment owner, ScheduleRequestThread value) {
        owner.workerThread = value;
    }
    public static ArrayList<EventScheduleElement.Schedule> getScheduleListField(ScheduleFragment owner) {
        return owner.scheduleList;
    }
    /**
     * Replaces the field, not its contents; getAdapter hands scheduleList to the adapter only when
     * it first builds it.
     */
    public static void setScheduleList(ScheduleFragment owner, ArrayList value) {
        owner.scheduleList = value;
    }
    public static Calendar getSelectedCalendar(ScheduleFragment owner) {
        return owner.selectedDate;
    }
    public static String buildWizardQueryFor(ScheduleFragment owner, String dateString) {
        return owner.buildWizardQuery(dateString);
    }
    // Each returns the query that its screens' request path reads: Main and EventDetail,
    // Countries, Sports, VenueDetail.
    public static String buildScheduleQueryFor(ScheduleFragment owner, String dateString) {
        return owner.buildScheduleQuery(dateString);
    }
    public static String buildCountryQueryFor(ScheduleFragment owner, String dateString) {
        return owner.buildCountryQuery(dateString);
    }
    public static String buildMainQueryFor(ScheduleFragment owner, String dateString) {
        return owner.buildMainQuery(dateString);
    }
    public static String buildVenueQueryFor(ScheduleFragment owner, String dateString) {
        return owner.buildVenueQuery(dateString);
    }
    /**
     * These builders take no date: by competitor, for the current day, for the competition only,
     * and for the joined event codes, which needs eventsCodes to be set.
     */
    public static String getAthleteQuery(ScheduleFragment owner) {
        return owner.buildAthleteQuery();
    }
    public static String getCurrentDateQuery(ScheduleFragment owner) {
        return owner.buildCurrentDateQuery();
    }
    public static String getCompetitionQuery(ScheduleFragment owner) {
        return owner.buildCompetitionQuery();
    }
    public static String getEventsCodesQuery(ScheduleFragment owner) {
        return owner.buildEventsCodesQuery();
    }
    public static int getEmptyMessageResFor(ScheduleFragment owner) {
        return owner.getEmptyMessageRes();
    }
    public static boolean hasWizardSelectionFor(ScheduleFragment owner) {
        return owner.hasWizardSelection();
    }
    /**
     * Jumps to the position at once; smoothScrollTo below animates through ScheduleSmoothScroller
     * instead.
     */
    public static void scrollToPosition(ScheduleFragment owner, int position, int offset) {
        owner.scrollToPositionWithOffset(position, offset);
    }
    public static void smoothScrollTo(ScheduleFragment owner, int position, int offset) {
        owner.smoothScrollToPosition(position, offset);
    }
}
