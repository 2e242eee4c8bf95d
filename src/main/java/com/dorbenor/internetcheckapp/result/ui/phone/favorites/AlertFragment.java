/*
 * Shows the user's sport alarm reminders as a list inside a favourites tab, with a second tab
 * selector and an empty-state text. Views are built in onBaseCreateView, and the adapter is
 * created once over scheduleList. Each onResume refills that same list from AlarmReminderManager
 * and refreshes the adapter, so the view must exist before the first resume. Count changes flow
 * through onDataCount, which switches between the bookmark container and the empty text. The
 * setFragment overloads swap child fragments into the bookmark container, and the child back stack
 * is emptied when the view or the fragment is destroyed.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter.DataCountListener;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.tb.ReminderSportsData;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement.Schedule;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.AlertRefreshTask;

/**
 * Acts as its own click, item-click, count and network listener, so the adapter and tab views
 * report straight back into this instance.
 */
public class AlertFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DataCountListener, OnDataListener {
    public static final String NO_DATA = "noData";
    /**
     * Competition date bounds, set once by the static block below when the class loads; a later
     * change of competition code in PreferenceHelper does not update them.
     */
    public static String OLYMPIC_START_DAY;
    public static String OLYMPIC_END_DAY;

    static {
        // Code "OG2016" selects the Olympic dates; any other code, including null, falls to the
        // Paralympic dates.
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            OLYMPIC_START_DAY = ConfigConstants.CAL_OLYMPICSTARTDATE;
            OLYMPIC_END_DAY = ConfigConstants.CAL_OLYMPICENDDATE;
        } else {
            OLYMPIC_START_DAY = ConfigConstants.CAL_PARALYMPICSTARTDATE;
            OLYMPIC_END_DAY = ConfigConstants.CAL_PARALYMPICENDDATE;
        }
    }

    // View
    private RefreshRecyclerView recyclerView;
    /**
     * The two tab selectors; selectTab marks exactly one of them selected, and onClick routes taps
     * on either to selectTab.
     */
    private LinearLayout sportsEventContainer;
    private LinearLayout haveFunContainer;

    /**
     * Spacer under the second tab, made visible only on phones when that tab is selected.
     */
    private View haveFunMarginBottom;
    /**
     * Target container of setFragment; onDataCount hides it when the count is zero and shows it
     * otherwise.
     */
    private FrameLayout bookmarkContainer;
    /**
     * Shown in place of bookmarkContainer when onDataCount receives zero.
     */
    private CustomTextView emptyText;

    /** Event listener */
    private OnDataListener dataListener;

    // **********
    // Alert
    // **********
    /**
     * 데이터 복구를 위해 필요
     */
    private final String saveStateKey = "saveStateScheduleData";
    /**
     * Built over scheduleList by getAdapter; onCreate and setFirstData refill that same list
     * object in place instead of assigning a new one.
     */
    private EventScheduleListAdapter adapter;
    /**
     * Current alert rows; onItemClick removes from it by position and setFirstData rebuilds it
     * from the stored reminders.
     */
    private ArrayList<Schedule> scheduleList;
    private DataCountListener dataCountListener;

    /**
     * Static entry to the private refreshReminderCount for callers outside the class; the count
     * only reaches the screen once the views exist, since onDataCount skips null views.
     */
    public static void reloadReminderCount(AlertFragment fragment) {
        fragment.refreshReminderCount();
    }

    // **********
    // Like
    // **********
    private String bookmarkListUuid = "/favorites/bookmarkList";
    private boolean isDeletable = false;

    // **********
    // BaseFragment Override Method
    // **********
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Empties an existing list in place or allocates one, so scheduleList is non-null and
        // empty before the views and adapter are built.
        if (scheduleList != null) {
            scheduleList.clear();
        } else {
            scheduleList = new ArrayList<>();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Puts the row list into the saved state under saveStateKey; the Schedule elements have to
        // be Serializable for the bundle to be written out.
        outState.putSerializable(saveStateKey, scheduleList);
    }

    protected BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // Builds the adapter only on the first call, with the alert item type and this fragment as
        // both count and click listener; later calls return the same instance and ignore their
        // arguments, so a different context or header passed later has no effect.
        if (adapter == null) {
            adapter = new EventScheduleListAdapter(context, headerView, scheduleList, isDeletable);
            adapter.setItemType(EventScheduleListAdapter.ListType.Alert);
            adapter.setDataCountListener(this);
            adapter.setAlertClickListener(this);
        }

        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Removes the clicked row by position; a position outside scheduleList makes remove throw
        // IndexOutOfBoundsException. The new size is then reported to the optional listener and to
        // onDataCount before the adapter redraws.
        scheduleList.remove(position);
        if (dataCountListener != null) {
            dataCountListener.onDataCount(scheduleList.size());
        }

        onDataCount(scheduleList.size());

        adapter.notifyDataSetChanged();
    }

    /**
     * load data in local and copy static ReminderSportsList to List<Schedule> scheduleList.
     *
     * @return always false
     */
    public boolean setFirstData() {
        SBDebugLog.d(TAG, "setFirstData()");
        ArrayList<Schedule> alertList = toSchedules(AlarmReminderManager.getAlarmRemindersSport());

        // Clearing before addAll means repeated resumes replace the rows instead of appending to
        // them; e.g. 3 stored reminders over two resumes still give 3 rows.
        if (scheduleList != null) {
            scheduleList.clear();
        } else {
            scheduleList = new ArrayList<>();
        }
        scheduleList.addAll(alertList);
        if (dataCountListener != null) {
            dataCountListener.onDataCount(scheduleList.size());
        }
        // adapter is used without a null check, so getAdapter must already have run, which happens
        // inside createLayout.
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Copies each reminder into a new Schedule through AlarmReminderManager.eventScheduleDataCopy.
     * Null entries are skipped, so the result can be shorter than the input, e.g. [a, null, b]
     * gives 2 schedules. A null input list throws NullPointerException in the loop.
     */
    private ArrayList<Schedule> toSchedules(ArrayList<ReminderSportsData> reminderSportsDatas) {
        ArrayList<Schedule> schedules = new ArrayList<>();

        for (ReminderSportsData data : reminderSportsDatas) {
            if (data != null) {
                Schedule schedule = new Schedule();
                AlarmReminderManager.eventScheduleDataCopy(schedule, data);
                schedules.add(schedule);
            }
        }

        return schedules;
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createLayout(inflater, container);
    }

    /**
     * Picks the tablet or phone layout by BuildConst.IS_TABLET; both roots are cast to
     * RelativeLayout, so either layout's root must be one. The views looked up here are kept in
     * fields that selectTab and onDataCount use later.
     */
    private RelativeLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        RelativeLayout rootView;

        if (BuildConst.IS_TABLET) {
            rootView = (RelativeLayout) inflater.inflate(R.layout.tablet_fragment_myolympic_bookmark, container, false);
        } else {
            rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_myolympic_bookmark, container, false);
        }

        setVisibleCollapsingHeader(true);
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.refresh_recycler);
        setupRecyclerView(recyclerView);
        // The adapter is created here with no header view, and that choice holds for the
        // fragment's life because getAdapter only builds once.
        recyclerView.setAdapter(getAdapter(getActivity(), null));

        sportsEventContainer = (LinearLayout) rootView.findViewById(R.id.favorite_alert_sports_event_container);
        haveFunContainer = (LinearLayout) rootView.findViewById(R.id.favorite_alert_have_fun_container);
        sportsEventContainer.setOnClickListener(this);
        haveFunContainer.setOnClickListener(this);

        haveFunMarginBottom = rootView.findViewById(R.id.favorite_alert_have_fun_container_margin_bottom);
        bookmarkContainer = (FrameLayout) rootView.findViewById(R.id.bookmark_container);
        emptyText = (CustomTextView) rootView.findViewById(R.id.empty_text);

        SBDebugLog.d(TAG, "initView() end");

        return rootView;
    }

    /**
     * Sets the list up as a plain vertical list with no collapsing area, no load-more footer and
     * refresh turned off.
     */
    private void setupRecyclerView(RefreshRecyclerView pullRefreshRecyclerView) {
        pullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRefreshRecyclerView.setCollapsingAreaHeight(0);
        pullRefreshRecyclerView.setDestroyFlag(true);
        pullRefreshRecyclerView.setHasFixedSize(false);
        pullRefreshRecyclerView.setLoadMoreVisibility(false);
        pullRefreshRecyclerView.setRefresh(false);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // Starts on the alerts tab, which also schedules the delayed AlertRefreshTask.
        selectTab(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads alerts on every resume, so reminders changed elsewhere appear when the user
        // returns.
        setFirstData();
    }

    private void selectTab(boolean isAlert) {
        // Seeds the data tag with false only when it is unset, so a value stored there earlier is
        // kept.
        if (sportsEventContainer.getTag(R.id.id_data_tag) == null) {
            sportsEventContainer.setTag(R.id.id_data_tag, false);
        }

        if (isAlert) {
            sportsEventContainer.setSelected(true);
            haveFunContainer.setSelected(false);

            haveFunMarginBottom.setVisibility(View.GONE);
            // A Handler created without arguments binds to the calling thread's looper, here the
            // main thread from view setup or a click, and runs AlertRefreshTask with this fragment
            // one second later.
            new Handler().postDelayed(new AlertRefreshTask(this), 1000);
        } else {
            sportsEventContainer.setSelected(false);
            haveFunContainer.setSelected(true);

            // On tablets the spacer is never made visible here; the alert branch above hides it on
            // both device types.
            if (!BuildConst.IS_TABLET) {
                haveFunMarginBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counts the reminders stored in OlympicLocalDBManager and passes the total to onDataCount; a
     * null or empty list reports 0, which switches the screen to the empty text.
     */
    private void refreshReminderCount() {
        ArrayList<ReminderSportsData> reminderSportsList = OlympicLocalDBManager.getInstance().getReminderSportsList();

        if (reminderSportsList != null && reminderSportsList.size() > 0) {
            StringBuffer sportsCodes = new StringBuffer();

            for (int i = 0; i < reminderSportsList.size(); i++) {
                sportsCodes.append(reminderSportsList.get(i).documentCode);
                if (i < reminderSportsList.size() - 1) {
                    sportsCodes.append("|");
                }
            }

            onDataCount(reminderSportsList.size());
        } else {
            onDataCount(0);
        }
    }

    // **********
    // OnClickListener Override Method
    // **********
    @Override
    public void onClick(View view) {
        // Handles taps only when ViewUtils.isCanClick() allows them; ids other than the two tab
        // containers are ignored.
        if (ViewUtils.isCanClick()) {
            final int id = view.getId();

            if (id == R.id.favorite_alert_sports_event_container) {
                selectTab(true);
            } else if (id == R.id.favorite_alert_have_fun_container) {
                selectTab(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both view and fragment destruction empty the child back stack; the host check inside
        // popChildBackStack returns early once the fragment is detached.
        super.onDestroyView();
        popChildBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        popChildBackStack();
    }

    /**
     * Pops every entry from the child fragment back stack.
     */
    private void popChildBackStack() {
        // FavoritesViewPagerAdapter.clear calls this again from the favourites' onDestroy, after the
        // tab was detached; support 28's getChildFragmentManager throws on a detached fragment.
        if (getHost() == null) return;
        // The entry count is read once before the loop, and each popBackStackImmediate removes one
        // entry synchronously, so the loop runs exactly that many times; e.g. 2 entries give 2
        // pops and an empty stack.
        for (int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; i++) {
            getChildFragmentManager().popBackStackImmediate();
        }
    }

    // **********
    // OnDataListener Override Method
    // **********
    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        if (requestData != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");

            if (requestData != null && requestData.uuid != null) {
                if (bookmarkListUuid.equals(requestData.uuid)) {

                }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {
        if ((requestData != null && "needNetworkConnect".equals(requestData.errLocalMsg)) || requestData == null) {

        } else {
            SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");

        }
    }

    // **********
    // Etc Method
    // **********
    public void setFragment(BaseFragment baseFragment) {
        // Each short overload delegates to setFragment(BaseFragment, Bundle, String), passing null
        // for the arguments or tag it omits.
        setFragment(baseFragment, null, null);
    }

    public void setFragment(BaseFragment baseFragment, Bundle args) {
        setFragment(baseFragment, args, null);
    }

    public void setFragment(BaseFragment baseFragment, String tag) {
        setFragment(baseFragment, null, tag);
    }

    /**
     * Replaces whatever occupies bookmark_container with baseFragment, using the animation from
     * getFragmentChangeAnimation. Arguments are set only when non-null, and a null or empty tag
     * adds the fragment untagged. commitAllowingStateLoss lets the commit proceed even after state
     * has been saved, so the change can be lost if the activity is recreated.
     */
    public void setFragment(BaseFragment baseFragment, Bundle args, String tag) {
        if (args != null) {
            baseFragment.setArguments(args);
        }

        if (tag != null && !tag.isEmpty()) {
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).replace(R.id.bookmark_container, baseFragment, tag).commitAllowingStateLoss();
        } else {
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).replace(R.id.bookmark_container, baseFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDataCount(int dataCount) {
        // Zero shows the empty text and hides the container; any other value does the reverse,
        // e.g. 3 reminders show the container. The null checks let this run before the views
        // exist, and visibility is only set when it would change.
        if (dataCount == 0) {
            if (bookmarkContainer != null && bookmarkContainer.getVisibility() != View.GONE) {
                bookmarkContainer.setVisibility(View.GONE);
            }
            if (emptyText != null && emptyText.getVisibility() != View.VISIBLE) {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (bookmarkContainer != null && bookmarkContainer.getVisibility() != View.VISIBLE) {
                bookmarkContainer.setVisibility(View.VISIBLE);
            }
            if (emptyText != null && emptyText.getVisibility() != View.GONE) {
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    public void setDataListener(OnDataListener dataListener) {
        this.dataListener = dataListener;
    }
}
