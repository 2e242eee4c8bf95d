/*
 * Shows a paged list of torch relay schedule entries fetched from a CMS endpoint. The list can be
 * filtered by one date, city or keyword, passed in the "protocolNewData" argument. onCreate reads
 * the filter, onCreateCollapsingView builds the map header and toolbar, and onBaseViewCreated
 * sends the first request. onDataCompleted and onDataFailed merge each response into
 * scheduleItems, the same list object the nested adapter reads, so the fragment and the adapter
 * share one data list. buildQuery reads pageIndex and onDataCompleted advances it, so load-more
 * requests depend on the previous response having arrived first.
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
import android.text.TextUtils;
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
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ScheduleSmoothScroller;
import unnamed.ScrollToTodayRunnable;
import unnamed.SearchClickListener;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import android.content.res.Resources;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import java.util.Date;
import unnamed.ItemClickListener;

public class TorchSearchScheduleFragment extends BaseCollapsingSingleMainFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    /**
     * Sent as the request's reserve tag so each request carries this fragment's name.
     */
    private final String logTag = "TorchSearchScheduleFragment";
    private TorchSearchScheduleFragment.SettingsScheduleListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in getAdapter and assigned to
     * mListItem.items, so it is cleared and appended in place rather than replaced.
     */
    private ArrayList<TorchScheduleElement.ScheduleElem> scheduleItems = new ArrayList<>();
    private ImageView mapImage;
    public TorchScheduleElement mListItem;
    /**
     * Next page number to request; buildQuery resets it to 1 on refresh and onDataCompleted
     * increments it after a full page.
     */
    private int pageIndex = 1;
    /**
     * Assigned each time the collapsing view is created, using the TimeUtility zone.
     */
    private Calendar today;


    /**
     * At most one of these three filters is set, chosen by the runtime type of the argument in
     * onCreate; the rest stay null.
     */
    private Calendar dateFilter;
    private TorchCityListElement.CityElem cityFilter;
    private String keyword;

    public TorchSearchScheduleFragment() {
    }

    // Exposes the toolbar size to callers outside this package.
    public static int toolbarSizeOf(TorchSearchScheduleFragment fragment) {
        return fragment.getToolbarSize();
    }

    // Exposes the smooth list scroll to callers outside this package.
    public static void scrollListTo(TorchSearchScheduleFragment fragment, int position, int type) {
        fragment.scrollListTo(position, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarFlag(true);

        Bundle bundle = getArguments();
        // A Calendar selects a date filter, a CityElem a city filter and a String a keyword; any
        // other type or a missing key leaves the list unfiltered.
        if (null != bundle && bundle.containsKey("protocolNewData")) {
            final Serializable obj = bundle.getSerializable("protocolNewData");

            if (obj instanceof Calendar) {
                dateFilter = (Calendar) obj;
            } else if (obj instanceof TorchCityListElement.CityElem) {
                cityFilter = (TorchCityListElement.CityElem) obj;
            } else if (obj instanceof String) {
                keyword = (String) obj;
            }
        }
    }


    @Override
    protected View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        setEmptyViewBackgroundColor(Color.WHITE);
        // Captures the current moment in the TimeUtility zone each time the view is built.
        today = TimeUtility.getCalender(null, TimeUtility.WOW_TIME_ZONE);

        View view = inflater.inflate(R.layout.tc_map_fragment, container, false);
        mapImage = (ImageView) view.findViewById(R.id.maps_detail);
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setCollapsingOverlayColorRes(R.color.white);
        setVisibleCollapsingHeader(false);
        setTitleAlphaAnimFlag(false);
        setLoadMoreVisibility(true);
        setIsInnerEmptyText(true);
        inVisibleLoadMore();


        if (null != mapImage) {
            mapImage.setBackgroundResource(R.drawable.rio_tr_bg_torch_schedule_map);
        }

        // Runs after onCreate has set the filters, since the toolbar title is chosen from them.
        initToolBar();

        return view;
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // Passes scheduleItems by reference, so items appended in onDataCompleted become visible
        // to the adapter without copying.
        adapter = new TorchSearchScheduleFragment.SettingsScheduleListAdapter(this, context, headerView, IsVisibleCollapsingHeader(), scheduleItems);
        return adapter;
    }

    @Override
    public void onCollapsingAlpha(float percentage) {

    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first load is a refresh, so it requests page 1 and clears any existing items before
        // adding results.
        requestList(true);
        showProgress();

    }

    @Override
    public void onCreatedCollapsingView() {
        // On first creation the list is still empty and nothing scrolls; when the view is rebuilt
        // with data already loaded, it jumps to today's entry.
        if (scheduleItems.size() > 0) {
            scrollToToday();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the view; getAdapter builds a new one over the same scheduleItems
        // when the view is recreated.
        adapter = null;
    }

    /**
     * Results come back through the listener from getOnDataListener, which ends in onDataCompleted
     * or onDataFailed with the same refresh flag.
     */
    protected void requestList(boolean isRefresh) {
        final GetRequestData getRequestData = new GetRequestData();
        getRequestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal());
        getRequestData.reserve = logTag;
        getRequestData.param = buildQuery(isRefresh);
        getRequestData.onDataListener = getOnDataListener(isRefresh);
        getRequestData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(getRequestData);
    }

    /**
     * Builds the query string; for example, a refresh with keyword "torch run" gives
     * "?page=1&pagesize=100&keyword=torch+run".
     */
    private String buildQuery(boolean isRefresh){

        // A refresh forces page 1 and resets pageIndex to it; a load-more uses pageIndex as
        // advanced by the last full page.
        int page = 1;
        if (isRefresh) {
            pageIndex = page;
        } else {
            page = pageIndex;
        }

        // list perpage
        String query = "?page=" + page
                + "&pagesize=100";

        if (dateFilter != null) {
            query = query + "&date=" + TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL_2.format(), dateFilter);
        }


        // The city id "All" means no city restriction, so no city parameter is added.
        if (cityFilter != null && !cityFilter.cityId.equals("All")) {
            query = query + "&city=" + cityFilter.cityId;
        }


        if (!TextUtils.isEmpty(keyword)) {
            query = query + "&keyword=" + URLEncoder.encode(keyword);
        }

        return query;
    }

    /**
     * Returns quietly if the view is gone, the list view is not found, or its layout manager is
     * not a LinearLayoutManager.
     */
    private void scrollListTo(int position, final int type) {
        View view = getView();
        if (null == view) {
            return;
        }

        CollapsingRecyclerView recyclerView = (CollapsingRecyclerView) view.findViewById(R.id.scroll);

        if (null == recyclerView) {
            return;
        }

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null && manager instanceof LinearLayoutManager)
            manager.startSmoothScroll(createScroller(type, position, (LinearLayoutManager) manager));
    }

    private LinearSmoothScroller createScroller(final int type, int position, LinearLayoutManager manager) {
        // The type value is handed to ScheduleSmoothScroller unchanged.
        LinearSmoothScroller linearSmoothScroller = new ScheduleSmoothScroller(this, mActivity, manager, type);
        linearSmoothScroller.setTargetPosition(position);
        return linearSmoothScroller;
    }


    @Override
    public void onRefreshStart() {
        requestList(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestList(false);
    }


    /**
     * Returns true only when a page of at least 100 items arrived, meaning more pages may exist.
     * For example, 100 items move pageIndex from 1 to 2 and return true, while 40 items return
     * false and leave pageIndex as it was.
     */
    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean isPullRefreshData) {
        boolean isCalledLoadMore = false;
        setRefreshing(false);
        hideProgress();

        // Responses for any other endpoint, or a null request, are ignored after the refresh and
        // progress indicators are stopped.
        if (null == requestData || !TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal()).equals(requestData.uuid)) {
            return isCalledLoadMore;
        }

        if (isPullRefreshData) {
            // A refresh replaces the list, while a load-more appends to it.
            scheduleItems.clear();
        }

        if (protocolData != null) {
            mListItem = (TorchScheduleElement) protocolData;
            if (mListItem != null && mListItem.items != null) {
                if (mListItem.items.size() > 0) {
                    hideEmptyView();
                    scheduleItems.addAll(mListItem.items);
                    calculateFooterView(scheduleItems, true, null);

                    // 100 matches the pagesize in buildQuery, so a full page is taken to mean
                    // another page may follow.
                    if (mListItem != null && mListItem.items != null && mListItem.items.size() >= Integer.valueOf("100")) {
                        pageIndex++;
                        isCalledLoadMore = true;
                    }
                } else if (scheduleItems.isEmpty()) {
                    showEmptyView(R.string.empty_msg);
                }
            } else {
                showEmptyView(R.string.empty_msg);
            }

            // The response's own list is cleared only after its items were copied into
            // scheduleItems, then mListItem.items is pointed at the shared list.
            if (mListItem != null && mListItem.items != null) {
                mListItem.items.clear();
            }

            mListItem.items = scheduleItems;
        }
        return isCalledLoadMore;
    }

    /**
     * Finds the first entry that isTodayUpcoming accepts. A result of 0 means either no match or a
     * match on the first row, and in both cases no scroll is needed. The index is stored as a tag
     * on the view for ScrollToTodayRunnable, which is posted to run after 200 ms.
     */
    private void scrollToToday() {
        int position = 0;
        for (int i = 0; i < scheduleItems.size(); i++) {
            boolean isToday = isTodayUpcoming(scheduleItems.get(i).datetime);
            if (isToday) {
                position = i;
                break;
            }
        }
        if (position > 0 && getView() != null) {
            getView().setTag(R.id.id_position, position);
            getView().postDelayed(new ScrollToTodayRunnable(this), 200);
        }
    }

    /**
     * When nothing is loaded, the empty message depends on connectivity: a no-internet text when
     * offline, otherwise the generic empty text. When rows already exist they stay visible. It
     * always returns false.
     */
    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean isPullRefreshData) {
        setRefreshing(false);

        hideProgress();

        if (this.scheduleItems == null || this.scheduleItems.size() <= 0) {
            boolean isNetworkConnected = SBDeviceInfo.isNetworkConnected();

            if (!isNetworkConnected) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.empty_msg);
            }

        } else {
            hideEmptyView();
        }

        return false;
    }

    /**
     * True only when the entry's date formats to today's date and the raw date string sorts after
     * today's date-only string. Any entry on another day gives false, because compare stays 0.
     */
    boolean isTodayUpcoming(String _date) {
        String compareDate = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), _date);
        String todayForCompare = TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format());
        int compare = 0;
        if (compareDate.equals(todayForCompare)) {
            compare = _date.compareTo(TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format()));
        }
        if (compare > 0)
            return true;

        return false;
    }

    /**
     * The title is chosen in order: date, city, keyword, and otherwise the default title with a
     * search icon. For a date filter, a language other than ENG or POR leaves the title unset.
     */
    public void initToolBar() {
        initBaseToolbar();

        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));

            if (dateFilter != null) {
                String currentLang = PreferenceHelper.getInstance().getLanguageInfo();

                if (currentLang.equals(LangCode.ENG.getCode())) {
                    toolbar.setTitle(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), dateFilter));
                } else if (currentLang.equals(LangCode.POR.getCode())) {
                    toolbar.setTitle(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), dateFilter).toUpperCase());
                }

            } else if (cityFilter != null) {
                toolbar.setTitle(cityFilter.cityName);

            } else if (keyword != null) {
                toolbar.setTitle("#" + keyword);

            } else {
                toolbar.setTitle(RioBaseApplication.getContext().getString(R.string.tc_menu_scheduler_torchbearers).toUpperCase());
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setRightOnClickListener(new SearchClickListener(this));
            }
        }
    }


/**
 * Serves the fragment's scheduleItems as rows of one view type. The items field may be null, in
 * which case the count is 0 and binding does nothing.
 */
public static class SettingsScheduleListAdapter extends BaseHeaderRecyclerAdapter {

    final TorchSearchScheduleFragment fragment;
    private ArrayList<TorchScheduleElement.ScheduleElem> items;

    public SettingsScheduleListAdapter(TorchSearchScheduleFragment fragment, Context context, View headerView, boolean IsVisibleCollapsingHeader, ArrayList<TorchScheduleElement.ScheduleElem> items) {
        super(context, headerView, IsVisibleCollapsingHeader);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns a ScheduleListHolder.
        bindHolder((TorchSearchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public TorchSearchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder createHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tc_celebration_list_item, viewGroup, false);

        return new TorchSearchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder(this, itemView);
    }

    public void bindHolder(TorchSearchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder holder, int position) {
        if (null != items) {
            // The position is used directly as an index into the shared list, so it must be within
            // items.size().
            final TorchScheduleElement.ScheduleElem countryObj = items.get(position);

            holder.setBindViewHolder(countryObj, position);
        }
    }

    @Override
    public int getBaseItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getBaseViewType(int position) {
        // Every row uses the same layout, so the view type is always 0.
        return 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items != null ? items.get(position) : null;
    }

/**
 * Binds one schedule row. The three views may be null if the layout lacks their ids, which is why
 * each use is null-checked.
 */
public static class ScheduleListHolder extends BaseItemViewHolder<TorchScheduleElement.ScheduleElem> {
    final TorchSearchScheduleFragment.SettingsScheduleListAdapter adapter;
    public CustomTextView mCityNameView, mCityDateView;
    public ImageView mIconImage;

    @Override
    public void setBindViewHolder(final TorchScheduleElement.ScheduleElem rowData, final int position, final Object... optInfo) {
        if (rowData == null)
            return;

        Resources resources = RioBaseApplication.getContext().getResources();

        // For languages other than ENG or POR, the date text is left unchanged.
        if (mCityDateView != null) {
            String currentLang = PreferenceHelper.getInstance().getLanguageInfo();

            if (currentLang.equals(LangCode.ENG.getCode())) {
                mCityDateView.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), rowData.datetime));
            } else if (currentLang.equals(LangCode.POR.getCode())) {
                mCityDateView.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), rowData.datetime).toUpperCase());
            }
        }
        if (mCityNameView != null) {
            mCityNameView.setText(rowData.cityName);
        }

        TimeUtility.getCalender(null, TimeUtility.WOW_TIME_ZONE);

        Date date = TimeUtility.parseDateByServer(rowData.datetime);
        Calendar targetDate = null;
        if (date != null) {
            targetDate = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
            targetDate.setTimeInMillis(date.getTime());
        }

        // Marks a row as "now" when it is upcoming today and either it is the first row or the row
        // before it is not. For example, if rows 3 and 4 both qualify and row 2 does not, only row
        // 3 is highlighted. At position 0 the second branch runs only when the row does not
        // qualify, so its && short-circuits and index -1 is never read.
        boolean isTodayUpcoming = ((adapter.fragment.isTodayUpcoming(rowData.datetime) && position == 0) ? true : ((adapter.fragment.isTodayUpcoming(rowData.datetime) && !adapter.fragment.isTodayUpcoming(((TorchScheduleElement.ScheduleElem) adapter.getBaseItemData(position - 1)).datetime)) ? true : false));
        // Both branches set the icon and the color, so a recycled holder never keeps the previous
        // row's highlight.
        if (isTodayUpcoming) {

            // when is today.
            if (mIconImage != null) {
                mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_now);
            }

            if (mCityDateView != null) {
                mCityDateView.setTextColor(resources.getColor(R.color.color_a21984));
            }

        } else {
            if (mIconImage != null) {
                mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_dot);
            }

            if (mCityDateView != null) {
                mCityDateView.setTextColor(resources.getColor(R.color.color_9a9a9a));
            }

        }

        if (itemView != null) {
            // A new listener is attached on every bind so it captures the current row's data.
            itemView.setOnClickListener(new ItemClickListener(this, rowData));
        }

    }

    /**
     * Keeps the adapter so setBindViewHolder can reach the fragment's isTodayUpcoming and the
     * previous row's data.
     */
    public ScheduleListHolder(TorchSearchScheduleFragment.SettingsScheduleListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        mCityNameView = (CustomTextView) view.findViewById(R.id.city_name);
        mCityDateView = (CustomTextView) view.findViewById(R.id.time_text);
        mIconImage = (ImageView) view.findViewById(R.id.icon_image);
    }
}
}
}
