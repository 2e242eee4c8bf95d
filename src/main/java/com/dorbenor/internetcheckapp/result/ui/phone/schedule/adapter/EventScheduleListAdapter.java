/*
 * Feeds a RecyclerView list of event schedules in which some header rows come before the schedule
 * rows. How many header rows there are depends on the list mode in itemType, on whether the build
 * is for tablet and, for some modes, on display orientation. getLeadingItemCount, getBaseViewType
 * and getRealItemPosition must agree on that count, because the item count, the view type of each
 * row and the mapping from adapter position to scheduleList index all rest on it.
 * onCreateBaseViewHolder picks a holder class for each view type. onBindBaseViewHolder either
 * gives a header holder only its position or binds a schedule and wires its reminder, delete and
 * calendar controls. The setters hold the state that the static accessors expose to the helper
 * classes built with this adapter, and alarm results come back through onSuccess.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.integration.alarm.listeners.OnAlarmResponseListener;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView.DateClickListener;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment.ScreenType;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.viewholder.ScheduleListViewHolder;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ScheduleTabClickListener;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ReminderDeleteClickListener;
import unnamed.ReminderToggleClickListener;
import unnamed.AddToCalendarClickListener;
import unnamed.EmptyRightNowViewHolder;
import unnamed.DateScrollViewHolder;
import unnamed.FilterCategoryViewHolder;
import unnamed.ScheduleHeaderViewHolder;
import unnamed.MedalDayViewHolder;
import unnamed.TabletMarginViewHolder;

public class EventScheduleListAdapter extends BaseHeaderRecyclerAdapter implements OnAlarmResponseListener {
    private static final String TAG = "EventScheduleListAdapter";
    public String mSelectedDisciplineCode = "";

    /**
     * Sets itemType on the given adapter and returns the same value, so the assignment can sit
     * inside an expression.
     */
    public static ListType assignItemType(EventScheduleListAdapter adapter, ListType itemType) {
        adapter.itemType = itemType;
        return itemType;
    }

    /**
     * Sets selectedDate on the given adapter and returns the same value; null is stored as given.
     */
    public static Calendar assignSelectedDate(EventScheduleListAdapter adapter, Calendar selectedDate) {
        adapter.selectedDate = selectedDate;
        return selectedDate;
    }

    /**
     * Receives the remaining number of schedules after onSuccess removes a row.
     */
    public interface DataCountListener {
        void onDataCount(int count);
    }

    /**
     * Returns the listener stored by setAlertClickListener, or null if none was set.
     */
    public static AdapterView.OnItemClickListener getAlertClickListener(EventScheduleListAdapter adapter) {
        return adapter.alertClickListener;
    }

    private ScheduleTabClickListener tabClickListener;
    private AdapterView.OnItemClickListener alertClickListener;
    /**
     * List mode; together with the tablet flag it decides how many header rows come before the
     * schedules, e.g. two on phone AllSports (a tab row and a category row) and none for Alert,
     * EventDetail, FreeEntranceSports or Default.
     */
    public enum ListType {
        Favorite, AllSports, DateListItem, RightNow, Alert, FreeEntranceSports, FreeEntrance, EventDetail, SportsDetail, Default
    }
    /**
     * Default means no leading header rows until a caller sets another mode.
     */
    private ListType itemType = ListType.Default;
    /**
     * True only when the first constructor got a non-null headerView; read only by
     * getRightNowItemPosition.
     */
    private boolean hasHeader = false;
    private boolean dateListFlag = false;
    /**
     * Stays null until set; getRightNowItemPosition then adds no right-now offset.
     */
    private Calendar selectedDate;
    private String[] dateRange;
    private DataCountListener dataCountListener;
    private DateClickListener dateClickListener;
    private ArrayList<Calendar> availableDates;
    private ScreenType screenType;
    /**
     * Starts true and is read by helpers through isEmptyRightNow.
     */
    private boolean emptyRightNow = true;

    /**
     * View type codes returned by getBaseViewType and matched in onCreateBaseViewHolder;
     * viewTypeItem and viewTypeTabletEventDetail both end up as ScheduleListViewHolder.
     */
    private final int viewTypeItem = 1000;
    private final int viewTypeTabletEventDetail = 1050;
    private final int viewTypeTab = 1100;
    private final int viewTypeCategory = 1200;
    private final int viewTypeDate = 1300;
    private final int viewTypeBroadcasters = 1500;
    private final int viewTypeFreeEntranceHeader = 1600;
    private final int viewTypeRightNowHeader = 1700;

    /**
     * Holds the reference the caller passed in, so a removal in onSuccess changes the caller's
     * list too; it may be null, and then only header rows are counted.
     */
    private ArrayList<EventScheduleElement.Schedule> scheduleList;

    public EventScheduleListAdapter(Context ctx, View headerView, ArrayList<EventScheduleElement.Schedule> scheduleList, boolean showFooter) {
        super(ctx, headerView, showFooter);
        // hasHeader records only whether a header view was given; the header itself goes to the
        // base class with the footer choice.
        this.hasHeader = !(null == headerView);
        this.scheduleList = scheduleList;
    }


    /**
     * Leaves hasHeader false, so getRightNowItemPosition counts no header rows for adapters built
     * this way.
     */
    public EventScheduleListAdapter(Context ctx, ArrayList<EventScheduleElement.Schedule> scheduleList) {
        super(ctx);
        this.scheduleList = scheduleList;
    }

    public void setListTabClickListener(ScheduleTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setAlertClickListener(AdapterView.OnItemClickListener listener) {
        this.alertClickListener = listener;
    }

    public void setDataCountListener(DataCountListener dataCountListener) {
        this.dataCountListener = dataCountListener;
    }

    public void setSelectedDisciplineCode(String code) {
        this.mSelectedDisciplineCode = code;
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate = date;
    }

    public void setItemType(ListType type) {
        this.itemType = type;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public void setEmptyRightNow(boolean isTrue) {
        this.emptyRightNow = isTrue;
    }

    /**
     * Stores the dates and the flag, then redraws only adapter position 0, which getBaseViewType
     * maps to the date-scroll row in DateListItem mode and phone SportsDetail mode; in other modes
     * nothing is redrawn here.
     */
    public void setAvailableDateList(ArrayList<Calendar> dateList, boolean flag) {
        this.dateListFlag = flag;
        this.availableDates = dateList;

        if (ListType.DateListItem.equals(itemType) || (!BuildConst.IS_TABLET && itemType.equals(ListType.SportsDetail))) {
            notifyItemChanged(0);
        }
    }

    public ListType getItemType() {return this.itemType;}

    /**
     * The varargs array is stored as received; a call with no arguments stores an empty array.
     */
    public void setDateRange(String... value) {
        this.dateRange = value;
    }

    public void setDateClickListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    // Maps an adapter position to an index in scheduleList by skipping the leading header rows.
    public int getRealItemPosition(int position) {
        // Subtracts the same count that getLeadingItemCount returns for each mode: phone AllSports
        // turns position 2 into index 0 and position 5 into index 3. Tablet landscape AllSports
        // and Favorite subtract nothing, and modes not listed pass the position through.
        if(itemType.equals(ListType.AllSports)) {
            if(BuildConst.IS_TABLET){
                if (!SBDeviceInfo.isDisplayLandscape()){
                    position--;
                }
            } else {
                position = position - 2;
            }
        } else if (itemType.equals(ListType.Favorite)) {
            if(BuildConst.IS_TABLET){
                if (!SBDeviceInfo.isDisplayLandscape()){
                    position--;
                }
            } else {
                position--;
            }
        } else if (itemType.equals(ListType.DateListItem) || (!BuildConst.IS_TABLET && itemType.equals(ListType.SportsDetail))) {
            position--;
        } else if (itemType.equals(ListType.RightNow)) {
            if(BuildConst.IS_TABLET){
                position--;
            } else {
                position = position - 2;
            }
        } else if(itemType.equals(ListType.FreeEntrance)){
            position--;
        }

        return position;
    }

    /**
     * Computes an adapter position for the schedule current right now by adding header rows, the
     * right-now offset and the leading rows.
     */
    public int getRightNowItemPosition() {
        int count = 0;
        // When hasHeader is set, tablet counts one header row and phone counts two.
        if (BuildConst.IS_TABLET) {
            if (hasHeader) {
                count++;
            }
        } else {
            if (hasHeader) {
                count++;
            }
            if (hasHeader) {
                count++;
            }
        }

        // A null or empty list returns just the header count.
        if (scheduleList != null && scheduleList.size() > 0) {
            // The offset from ScheduleUtil is added only when selectedDate is today and inside the
            // period TimeUtility checks. Example: phone, header present, RightNow mode, offset 3
            // gives 2 + 3 + 2 = 7.
            if (selectedDate != null && TimeUtility.isToday(selectedDate) && TimeUtility.isInOlympicPeriod(selectedDate)) {
                count = count + ScheduleUtil.getRightNowPosition(scheduleList, selectedDate);
            }
            count = count + getLeadingItemCount();
        }
        return count;
    }

    /**
     * Builds one holder per view type from getBaseViewType; any type not matched below, that is
     * viewTypeItem and viewTypeTabletEventDetail, becomes a ScheduleListViewHolder.
     */
    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder holder = null;

        if (viewType == viewTypeFreeEntranceHeader) {
            View headerView = null;
            // The header view lives in the spectators module, so it is created by reflection.
            try {
                Class<?> clazz = Class.forName("com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility");
                Method classMethod = clazz.getMethod("createFreeEntranceSportsHeaderView", Context.class, ViewGroup.class);
                headerView = (View) classMethod.invoke(null, mContext, parent);
            } catch (Exception e) {
            }
            // If the class or method is not found or the call throws, headerView stays null and is
            // still passed to TabletMarginViewHolder.
            holder = new TabletMarginViewHolder(headerView);
        } else if (viewType == viewTypeTab) {
            View view = BuildConst.IS_TABLET?
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_schedule_list_tab_item, parent, false):
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_tab_item, parent, false);
            holder = new ScheduleHeaderViewHolder(this, view);
        } else if (viewType == viewTypeCategory) {
            View view = BuildConst.IS_TABLET?
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_schedule_list_category_item, parent, false):
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_category_item, parent, false);
            holder = new FilterCategoryViewHolder(this, view);
        } else if (viewType == viewTypeDate) {
            // The date row is built in code rather than inflated, so its layout params, padding,
            // white background and Small style must be set here before the holder binds dates.
            DateScrollView view = new DateScrollView(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen._15px), mContext.getResources().getDimensionPixelSize(R.dimen._20px), 0, 0);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            view.setLayoutStyleType(DateScrollView.Type.Small);

            holder = new DateScrollViewHolder(this, view);
        } else if (viewType == viewTypeBroadcasters) {
            View view = BuildConst.IS_TABLET ?
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_schedule_list_broadcasters_item, parent, false) :
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_broadcasters_item, parent, false);
            // The broadcasters view type is backed by EmptyRightNowViewHolder.
            holder = new EmptyRightNowViewHolder(this, view);
        } else if (viewType == viewTypeRightNowHeader) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.schedule_rightnow_header_layout, parent, false);
            // The right-now header view type is backed by MedalDayViewHolder.
            holder = new MedalDayViewHolder(this, view);
        } else {
            View view = null;
            if (BuildConst.IS_TABLET) {
                // On tablet, EventDetail mode uses its own item layout and every other tablet mode
                // uses the sports-detail layout; phone has one layout for all modes.
                if (itemType.equals(ListType.EventDetail)) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_schedule_list_item_in_sports_event_detail, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_schedule_list_item_in_sports_detail, parent, false);
                }
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_item_in_sports_detail, parent, false);
            }

            holder = new ScheduleListViewHolder(view, this);
        }

        return holder;
    }

    /**
     * Header holders get no data, only the adapter position; schedule holders get a translated
     * list index and the state of their controls.
     */
    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder baseHolder, int position) {
        if (baseHolder == null) {
            SBDebugLog.d(TAG, "onBindBaseViewHolder()-> holder is null");

            return;
        }

        if (baseHolder instanceof ScheduleHeaderViewHolder) {
            ScheduleHeaderViewHolder holder = (ScheduleHeaderViewHolder)baseHolder;
            holder.setBindViewHolder(null, position);
        } else if (baseHolder instanceof FilterCategoryViewHolder) {
            FilterCategoryViewHolder holder = (FilterCategoryViewHolder)baseHolder;
            holder.setBindViewHolder(null, position);
        } else if (baseHolder instanceof DateScrollViewHolder) {
            DateScrollViewHolder dateHolder = (DateScrollViewHolder)baseHolder;
            dateHolder.setBindViewHolder(null, position);
        } else if (baseHolder instanceof EmptyRightNowViewHolder) {
            EmptyRightNowViewHolder holder = (EmptyRightNowViewHolder)baseHolder;
            holder.setBindViewHolder(null, position);
        } else if (baseHolder instanceof MedalDayViewHolder) {
            MedalDayViewHolder holder = (MedalDayViewHolder)baseHolder;
            holder.setBindViewHolder(null, position);
        } else if (baseHolder instanceof ScheduleListViewHolder) {
            // The adapter position is turned into a scheduleList index before the lookup, and from
            // here on the holder and every click listener receive that index, not the adapter
            // position.
            position = getRealItemPosition(position);
            if (null == scheduleList) {
                SBDebugLog.d(TAG, "onBindBaseViewHolder()-> mEventScheduleData is null");

                return;
            }
            EventScheduleElement.Schedule data = scheduleList.get(position);
            ScheduleListViewHolder holder = (ScheduleListViewHolder)baseHolder;
            holder.setBindViewHolder(data, position, scheduleList, itemType, screenType);



            // In Alert mode a past schedule loses its alarm controls and shows a delete button
            // instead.
            if (itemType == ListType.Alert && isPastSchedule(data)) {// 과거 경기 리스트 때
                if (holder.getAlarmContainer().getVisibility() != View.GONE) {
                    holder.getAlarmContainer().setVisibility(View.GONE);
                }

                if (holder.getDeleteBt().getVisibility() != View.VISIBLE) {
                    holder.getDeleteBt().setVisibility(View.VISIBLE);
                }

                // The schedule travels as the button's tag, and the list index goes to the
                // listener.
                holder.getDeleteBt().setTag(data);
                holder.getDeleteBt().setOnClickListener(new ReminderDeleteClickListener(this, position));
            } else {
                // Reminder and calendar controls are wired only for a schedule whose status counts
                // as ready, that is not cancelled and that has competitors; every other row hides
                // the alarm container.
                if (CommonConsts.ScheduleStatus.isReadyGame(data.schedule_status)
                        && !CommonConsts.ScheduleStatus.CANCELLED.getStatus().equals(data.schedule_status) && !data.isNoCompetitorStatus()) {
                    // A past ready schedule has its alarm container hidden, yet its alarm image is
                    // still made visible and its listeners are still set below.
                    if (isPastSchedule(data)) {
                        if (holder.getAlarmContainer().getVisibility() != View.GONE) {
                            holder.getAlarmContainer().setVisibility(View.GONE);
                        }
                    }

                    // Hidden on every bind, because RecyclerView reuses holders and one that
                    // showed a delete button in Alert mode could otherwise keep it.
                    holder.getDeleteBt().setVisibility(View.GONE);

                    if (holder.getAlarmImage().getVisibility() != View.VISIBLE) {
                        holder.getAlarmImage().setVisibility(View.VISIBLE);
                    }

                    // The selected state is set on every bind to match whether a reminder is
                    // registered for document_code, so a reused holder does not carry over another
                    // row's state.
                    if (AlarmReminderManager.isReminderSportsRegistered(data.document_code)) {
                        holder.getAlarmImage().setSelected(true);
                    } else {
                        holder.getAlarmImage().setSelected(false);
                    }

                    holder.getAlarmImage().setTag(data);
                    holder.getAlarmImage().setOnClickListener(new ReminderToggleClickListener(this, position));
                    holder.getCalendarImage().setTag(data);
                    holder.getCalendarImage().setOnClickListener(new AddToCalendarClickListener(this));
                } else {
                    if (holder.getAlarmContainer().getVisibility() != View.GONE) {
                        holder.getAlarmContainer().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getBaseViewType(int position) {
        // Each branch must return a header type for exactly the positions below
        // getLeadingItemCount for the same mode; every later position is viewTypeItem.
        if (itemType.equals(ListType.AllSports)) {
            if (BuildConst.IS_TABLET) {
                if (!SBDeviceInfo.isDisplayLandscape()) {
                    if (position == 0) {
                        return viewTypeTab;
                    }
                }
            } else {
                if (position == 0) {
                    return viewTypeTab;
                } else if (position == 1) {
                    return viewTypeCategory;
                }
            }

            return viewTypeItem;
        } else if (itemType.equals(ListType.Favorite)) {
            if (BuildConst.IS_TABLET) {
                if (!SBDeviceInfo.isDisplayLandscape()) {
                    if (position == 0) {
                        return viewTypeTab;
                    }
                }
            } else {
                if (position == 0) {
                    return viewTypeTab;
                }
            }

            return viewTypeItem;
        } else if (itemType.equals(ListType.DateListItem) || (!BuildConst.IS_TABLET && itemType.equals(ListType.SportsDetail))) {
            if (position == 0) return viewTypeDate;
            else {
                return viewTypeItem;
            }
        } else if (itemType.equals(ListType.RightNow)) {
            if(BuildConst.IS_TABLET){
                if(position == 0){
                    return viewTypeBroadcasters;
                } else {
                    return viewTypeItem;
                }
            } else {
                if(position == 0){
                    return viewTypeRightNowHeader;
                } else if(position == 1) {
                    return viewTypeBroadcasters;
                } else {
                    return viewTypeItem;
                }
            }
        } else if(screenType == ScreenType.FreeEntrance){
            if(position == 0){
                return viewTypeFreeEntranceHeader;
            } else {
                return viewTypeItem;
            }
        } else if(BuildConst.IS_TABLET && screenType == ScreenType.EventDetail && SBDeviceInfo.isDisplayLandscape()) {
            return viewTypeTabletEventDetail;
        }

        return viewTypeItem;
    }

    /**
     * The total is the leading rows plus the schedules; for example, phone RightNow with a null
     * list gives 2.
     */
    @Override
    public int getBaseItemCount() {
        int count = getLeadingItemCount();
        if (scheduleList != null) {
            count += scheduleList.size();
        }
        return count;
    }

    /**
     * Returns a schedule only for item rows, looked up through getRealItemPosition; header rows
     * return null.
     */
    @Override
    public Object getBaseItemData(int position) {
        int viewType = getBaseViewType(position);
        if(viewType == viewTypeItem || viewType == viewTypeTabletEventDetail) {
            return this.scheduleList.get(getRealItemPosition(position));
        }
        return null;
    }

    /**
     * On success an alarm view is marked selected. On failure an alarm view is cleared, while the
     * calendar view removes the schedule at position, which is used as a scheduleList index, then
     * redraws everything and reports the new size.
     */
    @Override
    public void onSuccess(boolean isSuccess, int position, View view) {
        if(isSuccess){
            if (view.getId() == R.id.schedule_item_sports_alarm) {
                view.setSelected(true);
            }
        } else {
            if (view.getId() == R.id.schedule_item_sports_alarm) {
                view.setSelected(false);
            }else if (view.getId() == R.id.schedule_item_sports_calendar) {
                scheduleList.remove(position);
                notifyDataSetChanged();
                if (null != dataCountListener) {
                    dataCountListener.onDataCount(scheduleList.size());
                }
            }
        }
    }

    /**
     * Failures reported this way change nothing in the list.
     */
    @Override
    public void onFail(String failMessage) { }

    /**
     * A negative value from TimeUtility.getDDayEx for start_datetime counts as past; zero or more
     * does not.
     */
    private boolean isPastSchedule(EventScheduleElement.Schedule data){
        return TimeUtility.getDDayEx(data.start_datetime) < 0;
    }


    // Number of header rows shown before the first schedule item.
    private int getLeadingItemCount(){
        int count = 0;
        // For example, phone AllSports has a tab and a category row, so 2, and tablet landscape
        // AllSports or Favorite has 0; modes not listed have 0.
        if(itemType.equals(ListType.AllSports)) {
            if (BuildConst.IS_TABLET) {
                if (!SBDeviceInfo.isDisplayLandscape()) {
                    count = 1;
                }
            } else {
                count = 2;
            }
        } else if (itemType.equals(ListType.Favorite)) {
            if(BuildConst.IS_TABLET){
                if (!SBDeviceInfo.isDisplayLandscape()){
                    count = 1;
                }
            } else {
                count = 1;
            }
        }else if(itemType.equals(ListType.DateListItem) || (!BuildConst.IS_TABLET && itemType.equals(ListType.SportsDetail))) {
            count = 1;
        } else if (itemType.equals(ListType.RightNow)) {
            count = 1;
            if(!BuildConst.IS_TABLET) {
                count = 2;
            }
        } else if (itemType.equals(ListType.FreeEntrance)) {
            count = 1;
        }

        return count;
    }

    // Accessors used by the helpers in package unnamed
    public static ArrayList<Calendar> getAvailableDates(EventScheduleListAdapter owner) {
        // Null until setAvailableDateList is called.
        return owner.availableDates;
    }
    public static DateClickListener getDateClickListener(EventScheduleListAdapter owner) {
        return owner.dateClickListener;
    }
    public static ScreenType getScreenType(EventScheduleListAdapter owner) {
        return owner.screenType;
    }
    /**
     * May be null when no date has been set.
     */
    public static Calendar getSelectedDate(EventScheduleListAdapter owner) {
        return owner.selectedDate;
    }
    public static ScheduleTabClickListener getTabClickListener(EventScheduleListAdapter owner) {
        return owner.tabClickListener;
    }
    /**
     * Returns the flag from the last setAvailableDateList call, or false before any call.
     */
    public static boolean isDateListFlag(EventScheduleListAdapter owner) {
        return owner.dateListFlag;
    }
    /**
     * True until setEmptyRightNow changes it.
     */
    public static boolean isEmptyRightNow(EventScheduleListAdapter owner) {
        return owner.emptyRightNow;
    }
    public static ListType getItemTypeOf(EventScheduleListAdapter owner) {
        return owner.itemType;
    }
    /**
     * Null until setDateRange is called.
     */
    public static String[] getDateRangeOf(EventScheduleListAdapter owner) {
        return owner.dateRange;
    }
}
