/*
 * Shows a list of torch relay cities fetched from the CMS city-list endpoint, with a toolbar title
 * chosen from the fragment argument. Loading starts in onBaseViewCreated with reset true, and the
 * network layer answers through onDataCompleted or onDataFailed. Each batch is sorted and appended
 * to the cities list, and on a refresh a delayed scroll toward the first entry dated today is
 * scheduled. The cities list is shared by reference with SettingsScheduleListAdapter, so the
 * adapter reads the same rows the fragment fills. Row binding marks the first of consecutive today
 * entries with a distinct icon and date color, and static accessors let outside helpers reach
 * private scrolling and date logic.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import unnamed.CityStartDateComparator;
import unnamed.ScrollToTodayRunnable2;
import unnamed.SearchIconClickListener;
import unnamed.ScheduleSmoothScroller;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import android.content.res.Resources;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import java.util.Date;
import unnamed.CityItemClickListener;

/**
 * Implements the refresh and load-more listener so pull-to-refresh and load-more callbacks come
 * back here and turn into requestList calls with reset true or false.
 */
public class TorchScheduleFragment extends BaseCollapsingSingleMainFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    private ImageView mapView;

    /**
     * Built in getAdapter and cleared in onDestroyView, so it is null between destroying a view
     * and the next getAdapter call.
     */
    private TorchScheduleFragment.SettingsScheduleListAdapter adapter;
    private final String logTag = "TorchScheduleFragment";
    /**
     * selectedDate, selectedCity and hashTag are filled from the same argument key in onCreate, so
     * at most one is non-null, and initToolBar checks them in that order.
     */
    private Calendar selectedDate;
    private TorchCityListElement.CityElem selectedCity;
    /**
     * Holds the last accepted response; after onDataCompleted its items field points at the cities
     * list itself.
     */
    public TorchCityListElement mListItem;
    /**
     * One list instance for the fragment's lifetime, handed to every adapter getAdapter builds, so
     * rows are changed in place with clear and addAll rather than by reassigning the field.
     */
    private ArrayList<TorchCityListElement.CityElem> cities = new ArrayList<>();
    /**
     * Starts at 1 and is incremented in onDataCompleted each time a batch reaches the size
     * threshold.
     */
    private int page = 1;
    /**
     * Comparator built with this fragment and applied by sortCities to each incoming batch.
     */
    private Comparator<TorchCityListElement.CityElem> cityOrder = new CityStartDateComparator(this);
    private String hashTag;

    public TorchScheduleFragment() {
    }

    // Accessors for helper classes that live outside this class.
    public static int toolbarSizeOf(TorchScheduleFragment fragment) {
        return fragment.getToolbarSize();
    }

    public static void startScrollTo(TorchScheduleFragment fragment, int position, int offsetPosition) {
        fragment.scrollListTo(position, offsetPosition);
    }

    static boolean isTodayFor(TorchScheduleFragment fragment, String date) {
        return fragment.isToday(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarFlag(true);
        Bundle bundle = this.getArguments();
        // The runtime type of the single argument picks the mode. Any other type, or no argument
        // at all, leaves all three fields null and gives the default cities title with the search
        // icon.
        if (bundle != null && bundle.containsKey("protocolNewData")) {
            Serializable serializable = bundle.getSerializable("protocolNewData");
            if (serializable instanceof Calendar) {
                this.selectedDate = (Calendar)serializable;
            } else if (serializable instanceof TorchCityListElement.CityElem) {
                this.selectedCity = (TorchCityListElement.CityElem)serializable;
            } else if (serializable instanceof String) {
                this.hashTag = (String)serializable;
            }

        }
    }

    @Override
    protected View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        this.setEmptyViewBackgroundColor(Color.WHITE);
        View rootView = inflater.inflate(R.layout.tc_map_fragment, container, false);
        this.mapView = (ImageView) rootView.findViewById(R.id.maps_detail);
        this.mRecyclerView.setVerticalScrollBarEnabled(true);
        this.setSimpleOnRefreshLoadMoreNetworkListener(this);
        this.setCollapsingOverlayColorRes(R.color.white);
        // The header is hidden here, and getAdapter later passes IsVisibleCollapsingHeader() so
        // the adapter is built with the same flag.
        this.setVisibleCollapsingHeader(false);
        this.setTitleAlphaAnimFlag(false);
        this.setLoadMoreVisibility(true);
        this.setIsInnerEmptyText(true);
        this.inVisibleLoadMore();
        // findViewById returns null when the inflated layout has no view with that id, so the map
        // background is only set when the view exists.
        if (this.mapView != null) {
            this.mapView.setBackgroundResource(R.drawable.rio_tr_bg_torch_schedule_map);
        }

        // Runs after onCreate, so the mode fields it reads are already set from the arguments.
        this.initToolBar();
        return rootView;
    }

    @Override
    @NonNull
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View view) {
        // Passes this.cities by reference, so the adapter's row count and data follow every later
        // change the fragment makes to that list.
        this.adapter = new TorchScheduleFragment.SettingsScheduleListAdapter(this, context, view, this.IsVisibleCollapsingHeader(), this.cities);
        return this.adapter;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With reset true, the first response clears and replaces the rows and triggers
        // scrollToToday; the progress shown next is hidden again in onDataCompleted or
        // onDataFailed.
        this.requestList(true);
        this.showProgress();
    }

    @Override
    public void onCreatedCollapsingView() {
        // Scrolls only when rows are already loaded; with an empty list the scroll waits for the
        // next refresh response.
        if (this.cities.size() > 0) {
            this.scrollToToday();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.ROUTENTORCHBEARER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the old adapter; getAdapter builds a fresh one for the next view over the same
        // cities list.
        this.adapter = null;
    }

    protected void requestList(boolean reset) {
        GetRequestData data = new GetRequestData();
        // This uuid is the same CityList id that onDataCompleted compares against before accepting
        // a response.
        data.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.CityList.ordinal());
        data.reserve = "TorchScheduleFragment";
        // The listener carries reset, so the first load and a refresh replace the rows while a
        // load-more appends to them.
        data.onDataListener = this.getOnDataListener(reset);
        data.activity = this.getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(data);
    }

    /**
     * Looks the recycler up by R.id.scroll in the fragment's root view and does nothing when the
     * view is gone, the recycler is missing or the layout manager is not linear.
     */
    private void scrollListTo(int position, int offsetPosition) {
        View view = this.getView();
        if (view != null) {
            CollapsingRecyclerView recyclerView = (CollapsingRecyclerView) view.findViewById(R.id.scroll);
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                    LinearSmoothScroller smoothScroller = this.createSmoothScroller(offsetPosition, position, linearLayoutManager);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }

    }

    /**
     * Takes offsetPosition before position, the reverse of scrollListTo; the target is set before
     * the caller starts the scroller.
     */
    private LinearSmoothScroller createSmoothScroller(int offsetPosition, int position, LinearLayoutManager linearLayoutManager) {
        LinearSmoothScroller smoothScroller = new ScheduleSmoothScroller(this, this.mActivity, linearLayoutManager, offsetPosition);
        smoothScroller.setTargetPosition(position);
        return smoothScroller;
    }

    @Override
    public void onRefreshStart() {
        this.requestList(true);
    }

    @Override
    public void onLoadMoreStart() {
        this.requestList(false);
    }

    @Override
    public boolean onDataCompleted(RequestDataBase request, ProtocolBase response, boolean isRefresh) {
        boolean loadMore = false;
        this.setRefreshing(false);
        this.hideProgress();
        if (request != null && TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.CityList.ordinal()).equals(request.uuid)) {
            // isRefresh replaces the list. Otherwise the new batch is appended after the
            // existing rows.
            if (isRefresh) {
                this.cities.clear();
            }

            if (response != null) {
                this.mListItem = (TorchCityListElement)response;
                if (this.mListItem.items != null) {
                    if (this.mListItem.items.size() > 0) {
                        // Only the new batch is sorted, before it is appended. On a load-more,
                        // existing rows [A, B] plus a sorted batch [C, D] become [A, B, C, D],
                        // with no re-sort across batches.
                        this.sortCities(this.mListItem);
                        this.hideEmptyView();
                        this.cities.addAll(this.mListItem.items);
                        this.calculateFooterView(this.cities, true, null);
                        if (isRefresh) {
                            this.scrollToToday();
                        }

                        // The threshold is parsed from the string on every call; a batch of
                        // exactly 10000 items counts as full.
                        if (this.mListItem.items.size() >= Integer.valueOf("10000")) {
                            ++this.page;
                            loadMore = true;
                        }
                    } else {
                        // On a refresh, cities was already cleared above, so an empty batch leaves
                        // no rows behind this message.
                        this.showEmptyView(R.string.empty_msg);
                    }
                } else {
                    this.showEmptyView(R.string.empty_msg);
                }

                // After the rows are copied into cities, the response's own list is emptied and
                // replaced, so mListItem.items and cities become the same list even when the
                // response carried no list.
                if (this.mListItem.items != null) {
                    this.mListItem.items.clear();
                }

                this.mListItem.items = this.cities;
            }
        }

        return loadMore;
    }

    private void sortCities(TorchCityListElement protocol) {
        Collections.sort(protocol.items, this.cityOrder);
    }

    /**
     * Linear scan for the first entry whose start date passes isToday. With today entries at
     * indices 3 and 4, todayIndex becomes 3.
     */
    private void scrollToToday() {
        int todayIndex = 0;

        for(int index = 0; index < this.cities.size(); ++index) {
            if (this.isToday(this.cities.get(index).startDate)) {
                todayIndex = index;
                break;
            }
        }

        // No match and a match at index 0 both leave todayIndex at 0, so no scroll is posted.
        if (todayIndex > 0 && this.getView() != null) {
            // The index travels on the root view's tag under id_position, because the posted
            // runnable is given only this fragment.
            this.getView().setTag(R.id.id_position, todayIndex);
            // Posted 200 ms later on the root view; if the view is gone when this runs, nothing is
            // scheduled.
            this.getView().postDelayed(new ScrollToTodayRunnable2(this), 200L);
        }

    }

    @Override
    public boolean onDataFailed(RequestDataBase request, ProtocolBase errorData, boolean isRefresh) {
        this.setRefreshing(false);
        this.hideProgress();
        if (this.cities != null && this.cities.size() > 0) {
            this.hideEmptyView();
        } else if (!SBDeviceInfo.isNetworkConnected()) {
            this.showEmptyView(R.string.no_internet_msg);
        } else {
            this.showEmptyView(R.string.empty_msg);
        }

        return false;
    }

    /**
     * Both conditions must hold. The string, formatted with the year-month-day pattern, must equal
     * the current date in that pattern, and the raw string must compare lexicographically greater
     * than that current-date string.
     */
    private boolean isToday(String date) {
        return TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), date)
                .equals(TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format()))
                && date.compareTo(TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format())) > 0;
    }

    /**
     * Title precedence is selected date, then selected city, then hashtag, then the default. For a
     * date, only the English and Portuguese language codes set a title, with Portuguese
     * upper-cased; any other code leaves the title as initBaseToolbar left it. The search icon and
     * its listener are added only in the default mode.
     */
    public void initToolBar() {
        this.initBaseToolbar();
        Toolbar toolbarLayout = this.getToolbar();
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            if (this.selectedDate != null) {
                String langCode = PreferenceHelper.getInstance().getLanguageInfo();
                if (langCode.equals(LangCode.ENG.getCode())) {
                    toolbarLayout.setTitle(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), this.selectedDate));
                } else if (langCode.equals(LangCode.POR.getCode())) {
                    toolbarLayout.setTitle(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), this.selectedDate).toUpperCase());
                }
            } else if (this.selectedCity != null) {
                toolbarLayout.setTitle(this.selectedCity.cityName);
            } else if (this.hashTag != null) {
                toolbarLayout.setTitle("#" + this.hashTag);
            } else {
                toolbarLayout.setTitle(RioBaseApplication.getContext().getString(R.string.tc_cities_title).toUpperCase());
                toolbarLayout.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbarLayout.setRightOnClickListener(new SearchIconClickListener(this));
            }
        }

    }

    @Override
    public void onCollapsingAlpha(float alpha) {
    }

/**
 * Single-type adapter over the fragment's shared cities list; it holds the fragment so row binding
 * can call isTodayFor.
 */
public static class SettingsScheduleListAdapter extends BaseHeaderRecyclerAdapter {
    final TorchScheduleFragment fragment;

    private ArrayList<TorchCityListElement.CityElem> items;

    @Override
    public int getBaseViewType(int position) {
        // Every row uses type 0, so each holder comes from createItemHolder, which the cast in
        // onBindBaseViewHolder relies on.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        // A null list yields zero rows rather than an exception.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // The cast relies on onCreateBaseViewHolder returning a ScheduleListHolder for every view
        // type.
        bindItemHolder((TorchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SettingsScheduleListAdapter(TorchScheduleFragment fragment, Context context, View headerView, boolean bCollapseHeader, ArrayList<TorchCityListElement.CityElem> list) {
        super(context, headerView, bCollapseHeader);
        this.fragment = fragment;
        this.items = list;
    }

    public TorchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_celebration_list_item, parent, false);
        return new TorchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder(this, view);
    }

    public void bindItemHolder(TorchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder holder, int position) {
        // Reads from the same list getBaseItemCount counts, so position is within range whenever
        // the count was taken from the current list.
        if (items != null) {
            holder.setBindViewHolder(items.get(position), position);
        }
    }

/**
 * Keeps its adapter so binding can reach the fragment and the previous row's data.
 */
public static class ScheduleListHolder extends BaseItemViewHolder<TorchCityListElement.CityElem> {
    public CustomTextView mCityNameView;
    public CustomTextView mCityDateView;
    public ImageView mIconImage;
    final TorchScheduleFragment.SettingsScheduleListAdapter adapter;

    public ScheduleListHolder(TorchScheduleFragment.SettingsScheduleListAdapter adapter, View itemview) {
        super(itemview);
        this.adapter = adapter;
        this.mCityNameView = (CustomTextView) itemview.findViewById(R.id.city_name);
        this.mCityDateView = (CustomTextView) itemview.findViewById(R.id.time_text);
        this.mIconImage = (ImageView) itemview.findViewById(R.id.icon_image);
    }

    @Override
    public void setBindViewHolder(TorchCityListElement.CityElem element, int position, Object ... payloads) {
        if (element != null) {
            Resources resources = RioBaseApplication.getContext().getResources();
            if (this.mCityDateView != null) {
                String langCode = PreferenceHelper.getInstance().getLanguageInfo();
                if (langCode.equals(LangCode.ENG.getCode())) {
                    this.mCityDateView.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), element.startDate));
                } else if (langCode.equals(LangCode.POR.getCode())) {
                    this.mCityDateView.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), element.startDate).toUpperCase());
                }
            }

            if (this.mCityNameView != null) {
                this.mCityNameView.setText(element.cityName);
            }

            TimeUtility.getCalender((String)null, TimeUtility.WOW_TIME_ZONE);
            Date date = TimeUtility.parseDateByServer(element.startDate);
            Calendar dateCalendar = null;
            if (date != null) {
                dateCalendar = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
                dateCalendar.setTimeInMillis(date.getTime());
            }

            boolean isFirstToday = false;
            // Marks only the first row of a run of today entries. For rows [today, today,
            // tomorrow], position 0 matches the first branch, position 1 fails because the
            // previous row is also today, and position 2 is not today. The short-circuit means
            // position - 1 is only read when the row is today and position is above 0.
            if (TorchScheduleFragment.isTodayFor(adapter.fragment, element.startDate) && position == 0) {
                isFirstToday = true;
            } else if (TorchScheduleFragment.isTodayFor(adapter.fragment, element.startDate) && !TorchScheduleFragment.isTodayFor(adapter.fragment, ((TorchCityListElement.CityElem)adapter.getBaseItemData(position - 1)).startDate)) {
                isFirstToday = true;
            }

            // Both branches set the icon and color, so a recycled row never keeps a highlight from
            // its earlier binding.
            if (isFirstToday) {
                if (this.mIconImage != null) {
                    this.mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_now);
                }

                if (this.mCityDateView != null) {
                    this.mCityDateView.setTextColor(resources.getColor(R.color.color_a21984));
                }
            } else {
                if (this.mIconImage != null) {
                    this.mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_dot);
                }

                if (this.mCityDateView != null) {
                    this.mCityDateView.setTextColor(resources.getColor(R.color.color_9a9a9a));
                }
            }

            if (this.itemView != null) {
                // A new listener is attached on every bind, replacing the one from the row's
                // earlier element.
                this.itemView.setOnClickListener(new CityItemClickListener(this, element));
            }

        }
    }
}
}
}
