/*
 * Shows a paged list of torch celebration entries loaded from a CMS endpoint, narrowed by a date
 * or city passed in the arguments, or by a search keyword that overrides both. onCreate reads the
 * filters, onCreateCollapsingView sets up the header image and toolbar, and onBaseViewCreated
 * sends the first request. Pull-to-refresh and load-more both go through requestList, and
 * onDataCompleted appends each page to celebrationItems, the same list object the nested adapter
 * reads. After a first-page load the fragment finds the first entry still upcoming today and posts
 * a delayed smooth scroll to it, while the holder highlights that same entry.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.google.android.gms.maps.model.LatLng;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement.CelebrationElem;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ScheduleSmoothScroller;
import unnamed.ScrollToTodayRunnable;
import unnamed.SearchClickListener;

import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL_2;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.getCurrentTime;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import android.content.res.Resources;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import java.util.Date;
import unnamed.CelebrationItemClickListener;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_ONE_DAY_DATE_TIME;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_ONE_DAY_TIME;

/**
 * Implements the refresh/load-more listener so the base fragment sends pull, scroll and network
 * callbacks here.
 */
public class TorchCelebrationFragment extends BaseCollapsingSingleMainFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

	/**
	 * Holds the latest parsed response; its item count decides whether another page is expected.
	 */
	public TorchCelebrationListElement mListItem;
	/**
	 * Tag attached to every request this fragment sends.
	 */
	private final String requestReserve = "TorchCelebrationFragment";

	// header view
	private ImageView mapImage;

	// filters passed in through the arguments
	private Calendar dateFilter;
	/**
	 * A city whose id is "All" adds no city parameter to the query.
	 */
	private TorchCityListElement.CityElem cityFilter;
	private Calendar todayCalendar;
	/**
	 * When non-empty, switches requests to the keyword query and the toolbar title to "#" plus the
	 * text.
	 */
	private String searchText;
	/**
	 * Created in getAdapter and cleared in onDestroyView.
	 */
	private TorchCelebrationFragment.SettingsCelebrationListAdapter adapter;
	/**
	 * Grows across pages and is cleared on a first-page load; the adapter holds this same
	 * instance, so it must be changed in place, never reassigned.
	 */
	private ArrayList<CelebrationElem> celebrationItems = new ArrayList<>();
	/**
	 * 1-based page for the next load-more; reset to 1 by either query builder on a first-page
	 * request and advanced only when a full page arrives.
	 */
	private int currentPage = 1;

	// accessors for the list and helper classes
	public static int getToolbarSizeOf(TorchCelebrationFragment fragment) {
		return fragment.getToolbarSize();
	}

	/**
	 * Gives helper classes access to the private scroll method; flag is passed unchanged to
	 * ScheduleSmoothScroller.
	 */
	public static void requestSmoothScroll(TorchCelebrationFragment fragment, int position, int flag) {
		fragment.smoothScrollToPosition(position, flag);
	}

	/**
	 * Package-private so the nested holder can test an entry's time.
	 */
	static boolean isTodayUpcomingItem(TorchCelebrationFragment fragment, String datetimeString) {
		return fragment.isTodayUpcoming(datetimeString);
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setToolbarFlag(true);
		Bundle args = getArguments();
		if (args != null) {
			// The same key carries either a Calendar (date filter) or a CityElem (city filter), so
			// at most one is set and any other type is ignored; the search text is read
			// separately.
			if (args.containsKey("protocolNewData")) {
				Serializable serialData = args.getSerializable("protocolNewData");
				if (serialData instanceof Calendar) {
					dateFilter = (Calendar) serialData;
				} else if (serialData instanceof TorchCityListElement.CityElem) {
					cityFilter = (TorchCityListElement.CityElem) serialData;
				}
			}
			if (args.containsKey("searchResultText")) {
				searchText = args.getString("searchResultText");
			}
		}
	}

	@Override
	protected View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
		setEmptyViewBackgroundColor(Color.WHITE);
		todayCalendar = TimeUtility.getCalender(null, TimeUtility.WOW_TIME_ZONE);

		// The inflated layout becomes the collapsing header, whose image is set to a fixed
		// background below.
		View view = inflater.inflate(R.layout.tc_map_fragment, container, false);
		mapImage = (ImageView) view.findViewById(R.id.maps_detail);

		mRecyclerView.setVerticalScrollBarEnabled(true);
		setSimpleOnRefreshLoadMoreNetworkListener(this);
		setCollapsingOverlayColorRes(R.color.white);
		setVisibleCollapsingHeader(false);
		setTitleAlphaAnimFlag(false);
		setLoadMoreVisibility(true);
		setIsInnerEmptyText(true);
		inVisibleLoadMore();

		if (mapImage != null) {
			mapImage.setBackgroundResource(R.drawable.rio_tr_bg_torch_celebration);
		}

		initToolBar();
		return view;
	}

	@NonNull
	@Override
	public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
		// The adapter receives celebrationItems itself rather than a copy, so the clear and addAll
		// in onDataCompleted change what it shows.
		adapter = new TorchCelebrationFragment.SettingsCelebrationListAdapter(this, context, headerView, IsVisibleCollapsingHeader(), celebrationItems);
		return adapter;
	}

	@Override
	public void onBaseViewCreated(View view, Bundle savedInstanceState) {
		// The first load is a first-page request; both data callbacks hide the progress shown
		// here.
		requestList(true);
		showProgress();
	}

	@Override
	public void onCollapsingAlpha(float alpha) {
	}

	/**
	 * Scrolls only if entries already exist when the header view is rebuilt; otherwise the scroll
	 * happens once the first page arrives.
	 */
	@Override
	public void onCreatedCollapsingView() {
		// get today position for scroll
		if (celebrationItems.size() > 0) {
			scrollToTodayItem();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsManager.sendScreenName(AnalyticsManager.CELEBRATION);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		adapter = null;
	}

	/**
	 * header true asks for page 1 and later replaces the list; false asks for currentPage and
	 * appends.
	 */
	protected void requestList(boolean header) {
		GetRequestData request = new GetRequestData();
		// onDataCompleted compares the response uuid with this same value and ignores any other
		// endpoint.
		request.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Celebration.ordinal());
		request.reserve = requestReserve;

		// a search keyword takes precedence over the date and city filters
		if (!SBString.isEmpty(searchText)) {
			request.param = buildKeywordQuery(header);
		} else {
			request.param = buildCelebrationQuery(header);
		}
		// The header flag is handed to the base listener so the completion callback can tell a
		// refresh from a load-more.
		request.onDataListener = getOnDataListener(header);
		request.activity = getActivity();
		RequestHelper.getInstance().requestGetDataFromCMS(request);
	}

	/**
	 * Example: header true, a date filter and a city id "X" give
	 * "?page=1&pagesize=10000&date=…&city=X"; the large page size means another page is requested
	 * only if 10000 entries come back.
	 */
	private String buildCelebrationQuery(boolean header) {
		int page = header ? 1 : currentPage;
		if (header) {
			currentPage = 1;
		}
		String queryString = "?page=" + page + "&pagesize=" + "10000";
		if (dateFilter != null) {
			queryString += "&date=" + TimeUtility.formatDate(DATE_FORMAT_PROTOCOL_2.format(), dateFilter);
		}
		// cityId is expected to be non-null whenever a city filter is set.
		if (cityFilter != null && !cityFilter.cityId.equals("All")) {
			queryString += "&city=" + cityFilter.cityId;
		}
		return queryString;
	}

	/**
	 * Finds the list by its view id on the fragment's root and returns silently if the view, list
	 * or layout manager is missing or the manager is not linear.
	 */
	private void smoothScrollToPosition(int position, final int flag) {
		View view = getView();
		if (view == null)
			return;
		CollapsingRecyclerView recyclerView = (CollapsingRecyclerView) view.findViewById(R.id.scroll);
		if (recyclerView == null)
			return;
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null)
			return;
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			LinearSmoothScroller smoothScroller = createSmoothScroller(flag, position, llm);
			layoutManager.startSmoothScroll(smoothScroller);
		}

	}

	private LinearSmoothScroller createSmoothScroller(final int flag, int position,
			LinearLayoutManager llm) {
		// The target position must be set before startSmoothScroll hands the scroller to the
		// layout manager.
		LinearSmoothScroller smoothScroller = new ScheduleSmoothScroller(this, mActivity, llm, flag);
		smoothScroller.setTargetPosition(position);
		return smoothScroller;
	}

	/**
	 * Example: searchText "torch relay", header false, currentPage 3 gives
	 * "?page=3&pagesize=20&keyword=torch+relay"; the one-argument encode uses the platform default
	 * charset.
	 */
	private String buildKeywordQuery(boolean header) {
		int page = header ? 1 : currentPage;
		if (header) {
			currentPage = 1;
		}
		String queryString = "?page=" + page + "&pagesize=" + "20";
		if (!TextUtils.isEmpty(searchText)) {
			queryString += "&keyword=" + URLEncoder.encode(searchText);
		}
		return queryString;
	}

	public void markingCelebrationMap(boolean isScheduled, LatLng mapPosition) {
	}

	/***********************
	 * start listener
	 ***********************/
	// header refresh
	@Override
	public void onRefreshStart() {
		requestList(true);
	}

	// scroll
	@Override
	public void onLoadMoreStart() {
		requestList(false);
	}

	/**
	 * Returns true only when a full page arrived and currentPage was advanced; every other path
	 * returns false.
	 */
	@Override
	public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData, boolean header) {
		hideProgress();
		if (requestData != null && requestData.uuid != null && requestData.uuid
				.equals(TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Celebration.ordinal()))) {
			if (header) {
				// Clearing happens before the null check, so a refresh that returns nothing leaves
				// the list empty and shows the empty message.
				celebrationItems.clear();
			}
			if (protocolData != null) {
				mListItem = (TorchCelebrationListElement) protocolData;
				if (mListItem.items != null && mListItem.items.size() != 0) {
					celebrationItems.addAll(mListItem.items);
					calculateFooterView(celebrationItems, true, null);
					if (celebrationItems.size() > 0) {
						hideEmptyView();
					}

					if (header) {
						scrollToTodayItem();
					}

					// Example: a keyword search returning 20 entries moves currentPage from 1 to 2
					// and returns true; one returning 7 returns false and leaves the page
					// unchanged.
					if (mListItem.items.size() < Integer.valueOf(SBString.isEmpty(searchText) ? "10000" : "20"))
						return false;
					currentPage = currentPage + 1;
					return true;
				}
			}
			// Reached on null data or an empty page; the empty message appears only when nothing
			// has accumulated, so an empty later page keeps existing rows.
			if (celebrationItems.size() <= 0)
				showEmptyView(R.string.empty_msg);
		}
		return false;
	}

	/**
	 * Picks the first entry still upcoming today; index 0 and "none found" both mean no scroll,
	 * since the list already starts at the top.
	 */
	private void scrollToTodayItem() {
		int todayIndex = 0;
		for (int i = 0; i < celebrationItems.size(); i++) {
			if (isTodayUpcoming(celebrationItems.get(i).datetime)) {
				todayIndex = i;
				break;
			}
		}

		if (todayIndex > 0 && getView() != null) {
			// The index travels to ScrollToTodayRunnable as a view tag, and the scroll runs 200 ms
			// later.
			getView().setTag(R.id.id_position, todayIndex);
			getView().postDelayed(new ScrollToTodayRunnable(this), 200);
		}
	}

	/**
	 * Existing rows stay visible on failure; with none, the message depends on whether the device
	 * is connected.
	 */
	@Override
	public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData, boolean refresh) {
		hideProgress();
		if (celebrationItems != null && celebrationItems.size() > 0) {
			hideEmptyView();
		} else {
			if (!SBDeviceInfo.isNetworkConnected()) {
				showEmptyView(R.string.no_internet_msg);
			} else {
				showEmptyView(R.string.empty_msg);
			}
		}
		return false;
	}

	/**
	 * True when the entry falls on the current day and its raw string sorts after the current time
	 * in the protocol format; that string comparison orders correctly only if the server uses the
	 * same fixed-width format.
	 */
	private boolean isTodayUpcoming(String datetimeString) {
		return TimeUtility.formatDate(DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), datetimeString).equals(getCurrentTime(DATE_FORMAT_YEAR_MONTH_DAY_NONE.format()))
				&& datetimeString.compareTo(getCurrentTime(DATE_FORMAT_PROTOCOL.format())) > 0;
	}

	/***********************
	 * start ToolBar
	 ***********************/
	public void initToolBar() {
		initBaseToolbar();
		Toolbar toolbar = getToolbar();
		if (toolbar != null) {
			toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
			if (dateFilter != null) {

				String languageCode = PreferenceHelper.getInstance().getLanguageInfo();
				if (languageCode.equals(LangCode.ENG.getCode())) {
					toolbar.setTitle(TimeUtility.formatDate(DATE_FORMAT_WEEK_ONEDAY.format(), dateFilter));
				} else if (languageCode.equals(LangCode.POR.getCode())) {
					toolbar.setTitle(TimeUtility.formatDate(DATE_FORMAT_WEEK_ONEDAY_PT.format(), dateFilter).toUpperCase());
				}
			} else if (cityFilter != null) {
				toolbar.setTitle(cityFilter.cityName);
			} else if (!SBString.isEmpty(searchText)) {
				toolbar.setTitle("#" + searchText);
			} else {
				toolbar.setTitle(RioBaseApplication.getContext().getString(R.string.tc_menu_celebration).toUpperCase());
				toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
				toolbar.setRightOnClickListener(new SearchClickListener(this));
			}
		}

	}


/**
 * Single-view-type adapter over the fragment's shared entry list; it keeps the fragment so holders
 * can reach its time check.
 */
public static class SettingsCelebrationListAdapter extends BaseHeaderRecyclerAdapter {
    final TorchCelebrationFragment fragment;
    private ArrayList<TorchCelebrationListElement.CelebrationElem> items;

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders for this adapter.
        bindItemHolder((TorchCelebrationFragment.SettingsCelebrationListAdapter.CelebListaHolder) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public SettingsCelebrationListAdapter(TorchCelebrationFragment fragment, Context context, View headerView, boolean visibleCollapsingHeader, ArrayList<TorchCelebrationListElement.CelebrationElem> celebrationItems) {
        super(context, headerView, visibleCollapsingHeader);
        this.fragment = fragment;

        items = celebrationItems;
    }

    public TorchCelebrationFragment.SettingsCelebrationListAdapter.CelebListaHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tc_celebration_list_item, viewGroup, false);
        return new TorchCelebrationFragment.SettingsCelebrationListAdapter.CelebListaHolder(this, view);
    }

    public void bindItemHolder(TorchCelebrationFragment.SettingsCelebrationListAdapter.CelebListaHolder baseHolder, int position) {
        if (items != null)
            baseHolder.setBindViewHolder(items.get(position), position);
    }

    @Override
    public int getBaseViewType(int position) {
        // Every row uses view type 0.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getBaseItemData(int position) {
        return items != null ? items.get(position) : null;
    }

/**
 * Binds one entry's city name, localized time, marker icon and click handler.
 */
public static class CelebListaHolder extends BaseItemViewHolder<TorchCelebrationListElement.CelebrationElem> {
    final TorchCelebrationFragment.SettingsCelebrationListAdapter parentAdapter;
    public CustomTextView mCityNameView;
    public CustomTextView mCityDateView;
    public ImageView mIconImage;

    public CelebListaHolder(TorchCelebrationFragment.SettingsCelebrationListAdapter parentAdapter1, View itemView) {
        super(itemView);
        parentAdapter = parentAdapter1;

        mCityNameView = (CustomTextView) itemView.findViewById(R.id.city_name);
        mCityDateView = (CustomTextView) itemView.findViewById(R.id.time_text);
        mIconImage = (ImageView) itemView.findViewById(R.id.icon_image);
    }

    @Override
    public void setBindViewHolder(TorchCelebrationListElement.CelebrationElem item, int position, Object... object) {
        if (item != null) {
            Resources resources = RioBaseApplication.getContext().getResources();

            if (mCityDateView != null) {
                String languageCode = PreferenceHelper.getInstance().getLanguageInfo();
                if (languageCode.equals(LangCode.ENG.getCode())) {
                    mCityDateView.setText(TimeUtility.formatDate
                            (DATE_FORMAT_YEAR_MONTH_ONE_DAY_TIME.format(), item.datetime));
                } else if (languageCode.equals(LangCode.POR.getCode())) {
                    mCityDateView.setText(TimeUtility.formatDate
                            (DATE_FORMAT_YEAR_MONTH_ONE_DAY_DATE_TIME.format(), item.datetime).toUpperCase());
                }
            }
            if (mCityNameView != null) {
                mCityNameView.setText(item.cityName);
            }

            Calendar calendar;
            Date scheduleDate;
            calendar = TimeUtility.getCalender(null, TimeUtility.WOW_TIME_ZONE);
            scheduleDate = TimeUtility.parseDateByServer(item.datetime);
            if (scheduleDate != null) {
                calendar = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
                calendar.setTimeInMillis(scheduleDate.getTime());
            }

            // An entry is highlighted when it is upcoming today and either sits at position 0 or
            // follows an entry that is not, so only the first of a run of such entries is marked.
            // Short-circuiting means position - 1 is read only when position is above 0.
            boolean today = false;
            // highlight the first upcoming celebration of today
            if ((TorchCelebrationFragment.isTodayUpcomingItem(parentAdapter.fragment, item.datetime) && position == 0)
                    || (TorchCelebrationFragment.isTodayUpcomingItem(parentAdapter.fragment, item.datetime) && !TorchCelebrationFragment.isTodayUpcomingItem(parentAdapter.fragment, ((TorchCelebrationListElement.CelebrationElem) parentAdapter.getBaseItemData(position - 1)).datetime))) {
                today = true;
            }

            // Holders are recycled, so both branches reset the icon and colour to clear a previous
            // binding's highlight.
            if (today) {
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

            if(itemView != null) {
                // A new listener is created on each bind so the click refers to the entry
                // currently shown.
                itemView.setOnClickListener(new CelebrationItemClickListener(this, item));
            }
        }
    }
}
}
}
