/*
 * Shows the torch relay home screen: a collapsing header with a city selector and a date, above a
 * paged list of posts or of torch bearers for the chosen city. A city list comes in through
 * setCityList, which picks a city for the current tab, updates the header and asks the
 * IHomeRequestListener to load content for that city. Post pages are fetched from the CMS by
 * requestHomeList and reach setNewData through onDataCompleted, while bearer pages come in through
 * setBearerData. Both paths refill the HomeListAdapter, recompute the footer and show an empty
 * view whose message depends on network state. Static accessors let the separate click listener
 * and adapter classes read this fragment's state and call its private helpers.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.listeners.IHomeRequestListener;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

import unnamed.CityNameClickListener;
import unnamed.CityNameSmallClickListener;
import unnamed.CityOpenButtonClickListener;
import unnamed.HomeListAdapter;

/**
 * Implements the refresh and load-more callbacks, so pull-to-refresh and scrolling to the end of
 * the list start CMS post requests.
 */
public class TorchHomeListFragment extends BaseCollapsingSingleMainFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    /**
     * Sent as the reserve value of every post request built in requestHomeList.
     */
    private final String fragmentTag = "TorchHomeListFragment";

    LinearLayout cityCollapseLayout;
    public CustomTextView cityName;
    public CustomTextView cityNameSmall;
    private ImageView cityOpenButton;
    private ImageView cityOpenButtonSmall;
    private RelativeLayout cityOpenButtonWrap;
    private LinearLayout addLayoutContainer;
    private View addDummyLayoutView;
    ArrayList<CustomTextView> cityTextList;

    private HomeListAdapter homeAdapter;
    public CustomImageView cityHeaderImage;

    /**
     * Holds the date in year-month-day form once onBaseViewCreated has reformatted it;
     * onRefreshStart does nothing while it is empty.
     */
    private String currentDate;
    /**
     * Sent as the city parameter of post requests and passed to the listener; it is taken from the
     * selected entry of cityList.
     */
    private String cityId;

    private IHomeRequestListener homeRequestListener;

    private ArrayList<TorchPostElement.PostElem> postList = new ArrayList<>();
    private ArrayList<TorchBearersElement.BearersElem> bearerList = new ArrayList<>();
    private ArrayList<TorchScheduleElement.ScheduleElem> cityList = new ArrayList<>();
    /**
     * Set once in onCreate from the screen width and never recomputed on rotation.
     */
    private int photoWidth;
    private int thumbWidth;
    /**
     * Next page to ask for on load more. It starts at 1, a refreshing setNewData resets it, and it
     * grows only when a full page of 20 items arrives.
     */
    private int pageNumber = 1;
    /**
     * Last city list response; its selected field is written by selectCityForTab and then copied
     * into selectedCityIndex.
     */
    private TorchScheduleElement cityListData = new TorchScheduleElement();

    /**
     * Picks which rule selectCityForTab uses (tabs 0 to 4) and is forwarded in every listener
     * call.
     */
    private int tabPosition = 0;

    /**
     * Index into cityList of the city shown in the header; it must stay within cityList's size,
     * because it is used as an index with no bounds check.
     */
    private int selectedCityIndex = 0;

    /**
     * View type ids for the adapter: text 2001, photo 2002, video 2003, city 2004 and bearer 2011.
     */
    public static final int TYPE_TEXT = 2001;
    public static final int TYPE_PHOTO = TYPE_TEXT+1;
    public static final int TYPE_VIDEO = TYPE_TEXT+2;
    public static final int TYPE_CITY = TYPE_TEXT+3;
    public static final int TYPE_BEARER = TYPE_TEXT+10;

    private boolean loading = false;

    /**
     * These static helpers give the listener and adapter classes the fragment's private fields and
     * methods without making those members public.
     */
    public static ArrayList<TorchScheduleElement.ScheduleElem> getCityList(TorchHomeListFragment fragment) {
        return fragment.cityList;
    }

    public static TorchScheduleElement getCityListData(TorchHomeListFragment fragment) {
        return fragment.cityListData;
    }

    public static int getSelectedCityIndex(TorchHomeListFragment fragment) {
        return fragment.selectedCityIndex;
    }

    public static LinearLayout getAddLayoutContainer(TorchHomeListFragment fragment) {
        return fragment.addLayoutContainer;
    }

    public static boolean callSetPanelVisible(TorchHomeListFragment fragment, boolean visible) {
        return fragment.setPanelVisible(visible);
    }

    public static void callOpenScheduleDetail(TorchHomeListFragment fragment, TorchScheduleElement.ScheduleElem item) {
        fragment.openScheduleDetail(item);
    }

    public static int callGetPostType(TorchHomeListFragment fragment, TorchPostElement.PostElem item) {
        return fragment.getPostType(item);
    }

    public static int callGetBearerType(TorchHomeListFragment fragment, TorchBearersElement.BearersElem item) {
        return fragment.getBearerType(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Image widths are derived from the screen width minus the _78px dimension on each side.
        // For example, if that dimension resolves to 78 px on a 1080 px screen, 924 px remain,
        // giving photoWidth 693 and thumbWidth 462, with the casts truncating any fraction.
        super.onCreate(savedInstanceState);
        Resources resources = RioBaseApplication.getContext().getResources();
        final int extraSpace = resources.getDimensionPixelSize(R.dimen._78px);

        int screenWidth = RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels - (extraSpace*2);
        photoWidth = (int) ((double)screenWidth*0.75);
        thumbWidth = (int) ((double)screenWidth*0.50);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onBaseViewCreated");

        Bundle bundle = getArguments();

        // The raw date argument is stored first because formatDate reads the currentDate field.
        // The field is then overwritten with the year-month-day result.
        if (bundle != null && bundle.containsKey("current_date")) {
            setCurrentDate(bundle.getString("current_date"));
            String dateFormat = TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format();
            String formatDate = TimeUtility.formatDate(dateFormat, currentDate);
            setCurrentDate(formatDate);
        }

        if (bundle != null && bundle.containsKey("protocolNewData")) {
            ProtocolBase protocolBase = (ProtocolBase)bundle.getSerializable("protocolNewData");
        }
        // The base class supplies these two views; setPanelVisible later shows or hides both of
        // them together.
        addLayoutContainer = getAddLayout();
        addDummyLayoutView = getAddDummyLayout();
        cityTextList = new ArrayList<>();
    }

    @Override
    protected View onCreateCollapsingView(LayoutInflater layoutInflater, ViewGroup container) {
        // Builds the fixed header and returns the collapsing header image view. A city that is
        // already loaded is applied again, so a recreated view keeps the earlier selection.
        SBDebugLog.d(TAG, "onCreateCollapsingView(" + currentDate + ")");
        View view = layoutInflater.inflate(R.layout.tc_home_fixed_header, container, false);

        ImageView homeLogo = (ImageView) view.findViewById(R.id.home_main_logo);

        CustomTextView dateLabel = (CustomTextView) view.findViewById(R.id.date_text);

        // Only English and Portuguese set the date label, and Portuguese text is upper-cased; for
        // any other language code the label keeps its layout text.
        String language = PreferenceHelper.getInstance().getLanguageInfo();
        if(language.equals(LangCode.ENG.getCode())){
            dateLabel.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), currentDate));
        } else if(language.equals(LangCode.POR.getCode())) {
            dateLabel.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), currentDate).toUpperCase());
        }

        cityCollapseLayout = (LinearLayout) view.findViewById(R.id.city_collapse_layout);

        cityName = (CustomTextView) view.findViewById(R.id.city_name);
        cityNameSmall = (CustomTextView) view.findViewById(R.id.city_name_s);

        if(cityName != null) {
            if (cityList != null && cityList.size() > 0) {
                // 기존 선택되었던 지역 유지
                cityName.setText(cityList.get(selectedCityIndex).cityName);
                if(cityNameSmall != null) {
                    cityNameSmall.setText(cityList.get(selectedCityIndex).cityName);
                }
                // Restoring cityId here lets a refresh after the view is recreated query the same
                // city.
                cityId = cityList.get(selectedCityIndex).cityId;
            }
        }

        // Each listener receives the fragment so that it can reach the list and panel through the
        // static helpers above.
        cityName.setOnClickListener(new CityNameClickListener(this));
        cityNameSmall.setOnClickListener(new CityNameSmallClickListener(this));

        // In Android, setting a click listener, even a null one, marks the view clickable, so taps
        // on the header are consumed here instead of reaching views beneath it.
        view.setOnClickListener(null);

        cityOpenButton = (ImageView) view.findViewById(R.id.city_open_btn_image);
        cityOpenButtonSmall = (ImageView) view.findViewById(R.id.city_open_btn_image_s);
        cityOpenButtonWrap = (RelativeLayout)view.findViewById(R.id.city_open_btn_wrap);
        cityOpenButtonWrap.setOnClickListener(new CityOpenButtonClickListener(this, layoutInflater));

        // Called only after the open buttons have been looked up, so their visibility can match a
        // city list that is already loaded.
        setMoreCity();

        setCollapsingOverlayColorRes(R.color.color_ffffff);
        setCollapsingHeaderTopPadding(false);
        setCollapsingHeaderBottomPadding(false);

        setVisibleCollapsingHeader(true);
        setTitleAlphaAnimFlag(true);
        setLoadMoreVisibility(true);

        setIsInnerEmptyText(true);

        setSimpleOnRefreshLoadMoreNetworkListener(this);

        // Load more is offered only when a list holds a positive multiple of the 20-item page
        // size. For example, 40 posts show it, while 35 posts hide it because the last page was
        // short.
        if(postList.size() > 0 && postList.size()%Integer.valueOf("20") == 0){
            visibleLoadMore(); //더보기 적용
        } else if(bearerList.size() > 0 && bearerList.size()%Integer.valueOf("20") == 0) {
            visibleLoadMore();
        } else {
            inVisibleLoadMore(); //더보기 적용 안함
        }

        // The fixed header goes to the base class; the view variable is then reused for the
        // collapsing header layout, which is what this method returns.
        setCustomFixView(view);
        view = layoutInflater.inflate(R.layout.tc_home_collapsing_header, container, false);

        cityHeaderImage = (CustomImageView) view.findViewById(R.id.tc_home_collapsing_image);
        cityHeaderImage.setDefaultImg(CustomPhotoView.DEFAULT_IMG_TPE.TORCH_HOME.ordinal());
        cityHeaderImage.setUseCustom(true);

        return view;
    }

    private void openScheduleDetail(TorchScheduleElement.ScheduleElem item) {
        // Opens the schedule detail screen in SubActivity, passing the item as the protocolNewData
        // extra together with HOME_TAB 1.
        Intent intent = new Intent(getContext(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.RIO_SCHEDULE_DETAIL);
        intent.putExtra("protocolNewData", item);
        intent.putExtra("HOME_TAB", 1);

        getContext().startActivity(intent);
    }

    private boolean isUpcomingSchedule(TorchScheduleElement.ScheduleElem item) {
        // Returns true only when the item is dated today and its datetime string compares greater
        // than the current time in protocol format. Items on any other day give false.
        String scheduleDay = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), item.datetime);
        String currentDay =  TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format());
        boolean upcomingSchedule = false;

        if(scheduleDay.equals(currentDay)) {
            String currentTime = TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL.format());
            if (item.datetime.compareTo(currentTime) > 0) {
                //다음 일정이다.
                upcomingSchedule = true;
            }
        }
        return upcomingSchedule;
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // A new adapter is built each time the base class asks for one. It is preloaded with posts
        // if there are any, otherwise with bearers; mode 925 goes with posts and 5314 with
        // bearers, as in setNewData and setBearerData.
        SBDebugLog.d(TAG, "getAdapter(" + currentDate + ")");
        homeAdapter = new HomeListAdapter(this, context, headerView);

        if(postList.size() > 0){
            homeAdapter.setListMode(925);
            homeAdapter.setPostList(postList,true);
        } else if(bearerList.size() > 0) {
            homeAdapter.setListMode(5314);
            homeAdapter.setBearerList(bearerList,true);
        }
        return homeAdapter;
    }

    @Override
    public void onCreatedCollapsingView() {
        // The footer is sized from the posts when there are any; otherwise it is sized from the
        // bearer list, which may be empty.
        if (postList.size() > 0) {
            calculateFooterView(postList, true, null);
        } else {
            calculateFooterView(bearerList, true, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Image views are released here and also in onDestroyView; the null check covers a
        // fragment whose adapter was never created.
        if (homeAdapter != null) {
            homeAdapter.destroyImageView();
        }
    }

    protected void requestHomeList(boolean bRefresh) {
        // Requests the CMS Post endpoint. The uuid set here is what onDataCompleted compares to
        // route the response to setNewData, and the data listener is built for the same refresh
        // flag.
        GetRequestData getData = new GetRequestData();
        getData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
        getData.reserve = fragmentTag;
        getData.param = buildListQuery(bRefresh);
        getData.isMultiListener = true;
        getData.onDataListener = getOnDataListener(bRefresh);
        getData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(getData);
    }

    private String buildListQuery(boolean bRefresh) {
        // A refresh always asks for page 1, and load more asks for pageNumber. For example, after
        // a full refresh page and one full load-more page, pageNumber is 3, giving
        // ?page=3&pagesize=20&city= followed by cityId.
        return "?page=" + ((bRefresh) ? 1 : pageNumber) + "&pagesize=" + "20" + "&city=" + cityId;
    }

    public void setCurrentDate(String date) {
        currentDate = date;
    }

    private int getPostType(TorchPostElement.PostElem item) {
        // Both "text" and "tweet" map to TYPE_TEXT; only "photo" and "video" get their own types.
        int type = TYPE_TEXT;
        // Unknown or missing categories fall back to TYPE_TEXT.
        switch (item.category == null ? "" : item.category) {
            case "text":
            case "tweet":
                type = TYPE_TEXT;
                break;
            case "photo":
                type = TYPE_PHOTO;
                break;
            case "video":
                type = TYPE_VIDEO;
                break;
        }
        return type;
    }

    private int getBearerType(TorchBearersElement.BearersElem BearersElem) {
        // Every bearer row uses the same view type, whatever the item holds.
        return TYPE_BEARER;
    }

    public void firstRefresh() {
        // Does nothing until getAdapter has created the adapter; after that it pushes the current
        // posts and recomputes the footer.
        if (homeAdapter != null) {
            homeAdapter.setPostList(postList,true);
            calculateFooterView(postList, true, null);
        }
    }

    @Override
    public void onRefreshStart() {
        // Without a city or a date there is nothing to query, so the refresh spinner is stopped at
        // once instead of waiting for a response.
        if (SBString.isEmpty(cityId) || SBString.isEmpty(currentDate)) {
            setRefreshing(false);
            return;
        }

        requestHomeList(true);
    }

    @Override
    public void onLoadMoreStart() {
        // Only posts page through this path, so load more sends nothing while the post list is
        // empty, for example when bearers are shown.
        if(postList.size() > 0) {
            requestHomeList(false);
        }
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestBase, ProtocolBase protocolBase, boolean isRefresh) {
        // The result is true only for a post page of 20 or more items. A city list, any other
        // endpoint or a null request returns false.
        boolean result = false;

        setRefreshing(false);
        hideProgress();

        if (requestBase != null) {
            // Responses are told apart by comparing the request uuid with each endpoint string, so
            // both lookups must return the same values that the requests used.
            String cityListApi = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.CityList.ordinal());
            String postListApi = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
            if (cityListApi.equals(requestBase.uuid)) {
                //City List
                setCityList(protocolBase);
            } else if (postListApi.equals(requestBase.uuid)) {
                //Post List
                result = setNewData(protocolBase, isRefresh);
            }
        }

        return result;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestBase, ProtocolBase protocolBase, boolean isRefresh) {
        // Only the refresh and progress indicators are reset; the lists and the empty view keep
        // their current state.
        setRefreshing(false);
        hideProgress();
        SBDebugLog.d(TAG, "onDataCompleted(" + requestBase.uuid + ")");
        return false;
    }

    @Override
    public void onDestroyView() {
        // Images are released before the base class tears down the view hierarchy.
        if (homeAdapter != null) {
            homeAdapter.destroyImageView();
        }
        super.onDestroyView();
    }

    public boolean setCityList(ProtocolBase protocolBase) {
        // Always lets selectCityForTab choose the city from the current tab.
        return setCityList(protocolBase, true);
    }

    /**
     * A null response leaves the previous list in place and only updates the empty view. With sync
     * false, the selected index already carried in the response is used as it is.
     */
    public boolean setCityList(ProtocolBase protocolBase, boolean sync) {
        boolean result = false;
        if(protocolBase != null) {
            cityList.clear();
            result = true;

            // The response must be a TorchScheduleElement, or the cast throws.
            cityListData = (TorchScheduleElement)protocolBase;
            cityList.addAll(cityListData.items);

            // 리스트 스피너에 기존 선택되지 않았을때 first select
            if(sync) {
                selectCityForTab(tabPosition, cityListData);
            }
            selectedCityIndex = cityListData.selected;

            // With no items there is no city to index, so no header update happens and no listener
            // request is sent.
            if(cityListData.items.size() > 0) {
                if (cityName != null) {
                    cityName.setText(cityListData.items.get(selectedCityIndex).cityName);
                }
                if(cityNameSmall != null) {
                    cityNameSmall.setText(cityListData.items.get(selectedCityIndex).cityName);
                }

                if(cityHeaderImage != null) {
                    int defaultImg = CustomPhotoView.DEFAULT_IMG_TPE.TORCH_HOME.ordinal();
                    cityHeaderImage.setImageUrl(cityListData.items.get(selectedCityIndex).cityImage, 0, defaultImg);
                    cityHeaderImage.requestImage();
                }
                cityId = cityListData.items.get(selectedCityIndex).cityId;
                notifyRequest(cityId, currentDate);
            }

            setMoreCity();
        }

        // 에러일 때 cityList.size() 사이즈 0으로 떨어지면서 예외처리
        if (cityList.size() <= 0) {
            if(!SBDeviceInfo.isNetworkConnected()){
                showEmptyView(R.string.no_internet_msg);
            }else {
                showEmptyView(R.string.tc_empty_home_post);
            }
        } else {
            hideEmptyView();
        }

        return result;
    }

    // city list의 갯수가 2개 이상일때는 city open button 표시
    public void setMoreCity() {
        // The buttons are null until onCreateCollapsingView runs, so an earlier call changes
        // nothing. Visibility is set only when it differs from the current state.
        if (cityList.size() > 1) {
            if(cityOpenButton != null && cityOpenButton.getVisibility() != View.VISIBLE) {
                cityOpenButton.setVisibility(View.VISIBLE);
            }
            if(cityOpenButtonSmall != null && cityOpenButtonSmall.getVisibility() != View.VISIBLE) {
                cityOpenButtonSmall.setVisibility(View.VISIBLE);
            }
            if(cityOpenButtonWrap != null && cityOpenButtonWrap.getVisibility() != View.VISIBLE) {
                cityOpenButtonWrap.setVisibility(View.VISIBLE);
            }
        } else {
            if(cityOpenButton != null && cityOpenButton.getVisibility() != View.GONE) {
                cityOpenButton.setVisibility(View.GONE);
            }
            if(cityOpenButtonSmall != null && cityOpenButtonSmall.getVisibility() != View.GONE) {
                cityOpenButtonSmall.setVisibility(View.GONE);
            }

            if(cityOpenButtonWrap != null && cityOpenButtonWrap.getVisibility() != View.GONE) {
                cityOpenButtonWrap.setVisibility(View.GONE);
            }
        }
    }

    private void selectCityForTab(int tabPosition, TorchScheduleElement cityInfo) {
        // Writes the chosen index into cityInfo.selected, which setCityList then copies into
        // selectedCityIndex. A tab outside 0 to 4 keeps the selected value that came in the
        // response.
        switch(tabPosition) {
            case 0:
            case 1:
                // 지난 경기는 맨 아래 경기를 선택
                if(cityInfo.items != null && cityInfo.items.size() > 0) {
                    cityInfo.selected = cityInfo.items.size() - 1;
                }
                break;
            case 2:
                //오늘경기는 현재 시간에서 가장 근접한 시간의 경기를 선택
                if(cityInfo.items != null && cityInfo.items.size() > 0) {
                    // 해당하는 경기가 없으면 첫번째 경기를 선택한다.
                    cityInfo.selected = 0;
                    // Walks the items in order and stops at the first one whose datetime sorts
                    // before the value of getRioOtherDate(null, null, 0), choosing the item before
                    // it. For example, if items 0 and 1 are later and item 2 is earlier, index 1
                    // is chosen; if no item is earlier, index 0 stays.
                    for(int i = 0; i < cityInfo.items.size(); i++) {
                        TorchScheduleElement.ScheduleElem schedule = cityInfo.items.get(i);
                        if(TimeUtility.getRioOtherDate(null, null, 0).compareTo(schedule.datetime) > 0) {
                            // 해당시간이 현재 시간보다 더 작다, 바로 이전 경기를 선택한다, 다만 첫번째 경기인 경우는 첫번째 경기를 선택한다.
                            cityInfo.selected = (i != 0) ? i -1 : 0;
                            break;
                        }
                    }
                }
                break;
            // Tabs 3 and 4 always start at the first city.
            case 3:
            case 4:
                if(cityInfo.items != null && cityInfo.items.size() > 0) {
                    cityInfo.selected = 0;
                }
                break;
        }
    }

    /**
     * Appends one page of posts; a refresh first clears the list and sets pageNumber to 1. A
     * refresh returning 20 posts leaves pageNumber at 2 and returns true, while 12 posts return
     * false and keep pageNumber at 1. The adapter and footer are updated even when the response is
     * null.
     */
    public boolean setNewData(ProtocolBase protocolBase, boolean isRefresh) {
        boolean result = false;

        if(isRefresh) {
            postList.clear();
            pageNumber = 1;
        }

        if(protocolBase != null) {
            // The response must be a TorchPostElement, or the cast throws.
            TorchPostElement ProtocolNewData = (TorchPostElement)protocolBase;
            if (ProtocolNewData.items != null) {
                result = true;

                hideEmptyView();
                postList.addAll(ProtocolNewData.items);
                // A short page returns false and leaves pageNumber unchanged, so the next load
                // more asks for the same page again.
                if(ProtocolNewData.items.size() < Integer.valueOf("20")) {
                    result = false;
                } else {
                    pageNumber++;   //load more를 위해 pageNumber 오름
                }
            }
        }

        if (homeAdapter != null) {
            homeAdapter.setListMode(925);
            homeAdapter.setPostList(postList,true);
            calculateFooterView(postList, true, null);
        }

        if (postList.size() <= 0) {
            if(!SBDeviceInfo.isNetworkConnected()){
                showEmptyView(R.string.no_internet_msg);
            }else {
                showEmptyView(R.string.tc_empty_home_post);
            }
        } else {
            hideEmptyView();
        }

        return result;
    }

    /**
     * Follows the same flow as setNewData for torch bearers, with adapter mode 5314. A refresh
     * clears bearerList but leaves pageNumber unchanged, and a full page of 20 still increments
     * pageNumber.
     */
    public boolean setBearerData(ProtocolBase protocolBase, boolean isRefresh) {
        boolean result = false;

        if(isRefresh) {
            bearerList.clear();
        }

        if(protocolBase != null) {
            TorchBearersElement ProtocolNewData = (TorchBearersElement)protocolBase;
            if (ProtocolNewData.items != null) {
                result = true;

                bearerList.addAll(ProtocolNewData.items);
                if(ProtocolNewData.items.size() < Integer.valueOf("20")) {
                    result = false;
                } else {
                    pageNumber++;   //load more를 위해 pageNumber 오름
                }
            }
        }

        if (homeAdapter != null) {
            homeAdapter.setListMode(5314);
            homeAdapter.setBearerList(bearerList,true);
            calculateFooterView(bearerList, true, null);
        }

        if (bearerList.size() <= 0) {
            if(!SBDeviceInfo.isNetworkConnected()){
                showEmptyView(R.string.no_internet_msg);
            }else {
                showEmptyView(R.string.tc_empty_home_post);
            }
        } else {
            hideEmptyView();
        }

        return result;
    }

    public void setTabPosition(int position) {
        // setCityList and the listener calls read this value, so it has to be set before the city
        // list arrives to affect which city is selected.
        tabPosition = position;
    }

    private boolean setPanelVisible(boolean visible) {
        // Shows or hides the add-layout panel and its dummy view together, and sets the selected
        // state of both open buttons to match; it returns the requested state. It dereferences
        // views from onBaseViewCreated and onCreateCollapsingView without null checks, so both
        // must have run first.
        if (visible) {
            addLayoutContainer.setVisibility(View.VISIBLE);
            addDummyLayoutView.setVisibility(View.VISIBLE);
            cityOpenButton.setSelected(true);
            cityOpenButtonSmall.setSelected(true);
        } else {
            addLayoutContainer.setVisibility(View.GONE);
            addDummyLayoutView.setVisibility(View.GONE);
            cityOpenButton.setSelected(false);
            cityOpenButtonSmall.setSelected(false);
        }
        return visible;
    }

    public void setHomeRequestListener(IHomeRequestListener listener) {
        homeRequestListener = listener;
    }

    private void notifyRequest(String city, String date) {
        // The parameters arrive as city, date, but the listener receives them as tab, date, city.
        if (homeRequestListener != null) {
            homeRequestListener.onRequest(tabPosition, date, city);
        }
    }

    public void requestBearer() {
        // Asks the listener to load bearers for the current tab, date and city. Without a
        // listener, nothing happens.
        if (homeRequestListener != null) {
            homeRequestListener.onRequestTorchBearer(tabPosition, currentDate, cityId);
        }
    }

    @Override
    public void onCollapsingAlpha(float alpha) {

        // The header bar gets the color_d9ffffff background only when fully collapsed (alpha
        // exactly 1.0) and is transparent otherwise.
        if (alpha == 1.0f) {
            cityCollapseLayout.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_d9ffffff));
        } else {
            cityCollapseLayout.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_00000000));
        }

        // Cross-fades the large and small city name and open button. For example, alpha 0.3 gives
        // the large pair 0.7 and the small pair 0.3.
        cityName.setAlpha(1.0f - alpha);
        cityNameSmall.setAlpha(alpha);
        cityOpenButton.setAlpha(1.0f - alpha);
        cityOpenButtonSmall.setAlpha(alpha);
    }

    @Override
    public void visibleLoadMore() {
        super.visibleLoadMore();
    }

    @Override
    public void inVisibleLoadMore() {
        super.inVisibleLoadMore();
    }
}
