/*
 * Shows the detail screen for one torch relay stop: a collapsing header with the date, the city
 * name and a map WebView, above a tabbed pager. onCreate takes the city id, name and date from the
 * hosting activity's intent. These values then feed the pager adapter, the toolbar, the header and
 * the query strings of three CMS GET requests. Replies come back through onDataCompleted or
 * onDataFailed, which route them by request uuid and reserve tag into the adapter; for the
 * itinerary they also start an HTMLTask for the map page. getViewPagerAdapter creates the adapter
 * and onDestroy clears it, so the other code skips the adapter while it is null.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.HTMLTask;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.adapter.TorchSchedulePagerAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchItineraryElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.Serializable;

import unnamed.DelayedTabSetupRunnable;
import unnamed.ShareClickListener3;
import unnamed.MapLoadedCallback;
import unnamed.MapFallbackCallback;
import unnamed.MapErrorCallback;

/*
post : Information data
itinerary : kml file ( for webview )
 */
public class TorchScheduleDetailFragment extends BaseCollapsingMainFragment implements OnDataListener {

    /**
     * Sent as the reserve tag of the itinerary request; the post and image requests use their own
     * literal tags.
     */
    private final String className = "TorchScheduleDetailFragment";
    public final String TAG = getClass().getSimpleName();
    /**
     * Key for the tab to select: getBackup writes it, and setupTabs reads it from the fragment
     * arguments.
     */
    public static final String TAB = "HOME_TAB";
    /**
     * Used by setupTabs only when the fragment has no arguments.
     */
    private final int defaultTab = ITINERARY;
    private TorchSchedulePagerAdapter pagerAdapter;

    /**
     * Tab positions passed to setDefaultTabPosition and setCurrentPosition.
     */
    public static final int ITINERARY = 0;
    public static final int POST = 1;
    public static final int PHOTOS = 2;

    private String cityId;
    private String cityName;
    private String date;
    /**
     * At most one of scheduleElem and cityElem is set, depending on the runtime type of the intent
     * extra; both may stay null.
     */
    private TorchScheduleElement.ScheduleElem scheduleElem;
    private TorchCityListElement.CityElem cityElem;

    private View leftIconView;
    private View rightIconView;

    /**
     * Found in the header layout; the response handlers start a map load only when it is set.
     */
    private WebView scheduleWebView;
    /**
     * Holds the most recent map HTMLTask; each itinerary reply or failure replaces it.
     */
    private HTMLTask mapTask;


    public TorchScheduleDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Extras are read from the activity intent, but only when the fragment has arguments;
        // without arguments cityId, cityName and date stay null.
        Intent intent = getActivity().getIntent();

        // get object from the hosting activity's intent
        if ( bundle != null) {
            Serializable serviceData;
            serviceData = intent.getSerializableExtra("protocolNewData");

            // A ScheduleElem supplies datetime as the date, while a CityElem supplies startDate.
            if (serviceData != null && serviceData instanceof TorchScheduleElement.ScheduleElem) {
                scheduleElem = (TorchScheduleElement.ScheduleElem) serviceData;
                cityId = scheduleElem.cityId;
                cityName = scheduleElem.cityName;
                date = scheduleElem.datetime;
            }
            if (serviceData != null && serviceData instanceof TorchCityListElement.CityElem) {
                cityElem = (TorchCityListElement.CityElem) serviceData;
                cityId = cityElem.cityId;
                cityName = cityElem.cityName;
                date = cityElem.startDate;
            }

            // These string extras are applied after the object extra, so each one that is present
            // overrides the value taken from it.
            if (intent.getStringExtra("city_id") != null)
                cityId = intent.getStringExtra("city_id");

            if (intent.getStringExtra("city_name") != null)
                cityName = intent.getStringExtra("city_name");

            if (intent.getStringExtra("date") != null)
                date = intent.getStringExtra("date");
        }
    }

    @Override
    public View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        SBDebugLog.d(TAG, "onCreateCollapsingView()");
        View view = inflater.inflate(R.layout.tc_schedule_tab_header, container, false);

        // Binds the header texts and sets up the WebView before the collapsing settings below; it
        // relies on cityName and date already resolved in onCreate.
        setupHeaderViews(view);

        setCollapsingBackgroundImg(0);
        setCollapsingOverlayColorRes(R.color.color_67257a);
        setCollapsingHeaderTopPadding(false);
        setVisibleCollapsingHeader(true);
        setTitleAlphaAnimFlag(true);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar reads cityName and date, so it needs onCreate to have run first.
        setupToolbar();
    }

    @Override
    public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
        // Built here rather than in onCreate, so it receives the city id, name and date that
        // onCreate already resolved.
        pagerAdapter = new TorchSchedulePagerAdapter(mActivity, getChildFragmentManager());
        pagerAdapter.setParamData(cityId, cityName, date);

        // Progress stays visible until onDataCompleted or onDataFailed hides it.
        showProgress();
        //get data
        Handler handler = new Handler();
        // The runnable gets this fragment and runs 50 ms later on this thread's looper, so
        // setupTabs below has already run by then.
        handler.postDelayed(new DelayedTabSetupRunnable(this), 50);
        setupTabs();

        return pagerAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SBDebugLog.d(TAG, "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        SBDebugLog.d(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        SBDebugLog.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        SBDebugLog.d(TAG, "onResume");
        super.onResume();

        //analytics
        AnalyticsManager.sendScreenName(AnalyticsManager.ROUTENTPORCHBEARERDETAIL);

        // Null before getViewPagerAdapter runs and after releaseResources; otherwise each resume
        // makes the pages rebind.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        SBDebugLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SBDebugLog.d(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SBDebugLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter and the child back stack are released here rather than in onDestroyView.
        SBDebugLog.d(TAG, "onDestroy");

        // release all resources
        releaseResources();
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(cityName);
            toolbar.setType(Toolbar.Type.LARGE2);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // Both icon views are kept so that onCollapsingAlpha can tint their backgrounds.
            leftIconView = toolbar.setLeftIcon(R.drawable.rio_tr_ac_ic_back_selector);
            // The subtitle shows the date in week-day format; setupHeaderViews formats the same
            // date for the header.
            toolbar.setSubTitle(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_DAY.format(), date));
            rightIconView = toolbar.setRightIcon(R.drawable.rio_ac_ic_pg_share_selector);
            toolbar.setRightOnClickListener(new ShareClickListener3(this));
        }
    }

    private void setupHeaderViews(View view) {

        CustomTextView date_text = (CustomTextView)view.findViewById(R.id.date_text);
        if (date_text != null && date != null) {
            // Only English and Portuguese set the date text, and Portuguese output is upper-cased;
            // for any other language the text stays as the layout defines it.
            String lang = PreferenceHelper.getInstance().getLanguageInfo();
            if (lang.equals(LangCode.ENG.getCode()))
                date_text.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), date));
            else if (lang.equals(LangCode.POR.getCode()))
                date_text.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), date).toUpperCase());

        }

        CustomTextView city_name = (CustomTextView)view.findViewById(R.id.city_name);
        if (city_name != null && cityName != null) {
            city_name.setText(cityName);
        }

        // The header layout must contain schedule_webview, because the settings below use the view
        // without a null check.
        scheduleWebView = (WebView) view.findViewById(R.id.schedule_webview);
        scheduleWebView.getSettings().setJavaScriptEnabled(true);
        scheduleWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes each map load go to the network instead of the WebView cache.
        scheduleWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        scheduleWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        scheduleWebView.getSettings().setLightTouchEnabled(true);
        scheduleWebView.getSettings().setDomStorageEnabled(true);

        scheduleWebView.getSettings().setSupportZoom(false);
        scheduleWebView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport with overview mode scales the page to the view width, and with zoom turned
        // off the user cannot change that fit.
        scheduleWebView.getSettings().setLoadWithOverviewMode(true);
        scheduleWebView.getSettings().setUseWideViewPort(true);

        scheduleWebView.setVerticalScrollbarOverlay(true);
        scheduleWebView.setHorizontalScrollbarOverlay(false);
        scheduleWebView.requestFocus();
        scheduleWebView.setNetworkAvailable(true);

    }

    private void releaseResources() {
        // count is read once before popping, so exactly the entries present at the start are
        // removed, each one synchronously.
        for (int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; ++i) {
            getChildFragmentManager().popBackStackImmediate();
        }

        // Nulling the adapter makes onResume, the response handlers and getBackup treat it as
        // absent.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter = null;
        }
    }

    private void setupTabs() {
        int selectedType;

        Bundle bundle = getArguments();
        // getInt returns 0 when TAB is missing, so arguments without that key select ITINERARY,
        // just as having no arguments does.
        if (bundle != null)
            selectedType = bundle.getInt(TAB);
        else
            selectedType = defaultTab;

        // A negative value skips both the tab styling and the selection.
        if (selectedType > -1) {
            SBDebugLog.d(TAG, "Tabs : " + selectedType);
            setCustomTabStyle(R.color.color_f3f3f3, R.color.color_67257a,
                    R.color.text_color_nor_8067257a_sel_pre_67257a_dim_4d67257a);
            setDefaultTabPosition(selectedType);
            setCurrentPosition(selectedType);
        }
    }

    public void requestItineraryDetail() {

        //Common GetRequestData
        final GetRequestData data = new GetRequestData();
        // uuid selects the CMS endpoint; onDataCompleted later compares it against the itinerary
        // path to route the reply.
        data.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Itinerary.ordinal());
        data.reserve = this.className;
        data.param = buildItineraryParam();
        data.onDataListener = this;
        data.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(data);
    }

    public void requestPostDetail() {

        //Common GetRequestData
        final GetRequestData data = new GetRequestData();
        // Posts and images both use the Post endpoint; only the reserve tag tells their replies
        // apart.
        data.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
        data.reserve = "schedulePost";
        data.param = buildPostParam();
        data.onDataListener = this;
        data.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(data);
    }

    public void requestImageDetail() {

        //Common GetRequestData
        final GetRequestData data = new GetRequestData();
        data.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
        data.reserve = "scheduleImage";
        data.param = buildImageParam();
        data.onDataListener = this;
        data.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(data);
    }

    /**
     * Example: cityId 12 gives ?page=1&pagesize=20&city=12&date= followed by the date as
     * reformatted by TimeUtility.formatRioDate. A null cityId is appended as the text null.
     */
    private String buildItineraryParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("page=1");
        builder.append("&pagesize=20");
        builder.append("&city=");
        builder.append(cityId);
        builder.append("&date=");
        builder.append(TimeUtility.formatRioDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), date));
        return builder.toString();
    }

    /**
     * Asks for the same first page of 20 as the itinerary query, filtered only by city.
     */
    private String buildPostParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("page=1");
        builder.append("&pagesize=20");
        builder.append("&city=");
        builder.append(cityId);
        return builder.toString();
    }

    /**
     * Adds category=photo to the post query, e.g. ?page=1&pagesize=20&city=12&category=photo.
     */
    private String buildImageParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("page=1");
        builder.append("&pagesize=20");
        builder.append("&city=");
        builder.append(cityId);
        builder.append("&category=photo");
        return builder.toString();
    }

    @Override
    public void onDataCompleted(RequestDataBase serviceRequest, ProtocolBase protocol) {
        hideProgress();
        SBDebugLog.d(TAG, "onDataCompleted(" + serviceRequest.uuid +")");

        // The routing paths are rebuilt from the current app language on each reply; with language
        // en the itinerary path is /v1/en/olympic/itinerary. A uuid that matches neither path
        // updates nothing but still reaches checkTorchCollapsingUIStatus.
        String language = RioBaseApplication.appLangCode.getLocale().getLanguage();
        String urlItinerary = ("/v1/" + language + "/olympic/itinerary");
        String urlPost = ("/v1/" + language + "/olympic/post");

        if (urlItinerary.equals(serviceRequest.uuid) ) {

            // A null protocol skips the map load but is still passed to setItinerary below.
            if (protocol != null) {
                TorchItineraryElement item = (TorchItineraryElement) protocol;

                if (item.mapUrl != null) {
                    // Example: mapUrl a.kml gives the torch URL followed by
                    // /map/googlemap.htm?kmlFile=a.kml&zoomSize=15.
                    StringBuffer sb = new StringBuffer(ServerApiConst.getTorchUrl() + "/map/googlemap.htm?kmlFile=");
                    sb.append(item.mapUrl);
                    sb.append("&zoomSize=15");

                    if (scheduleWebView != null) {
                        // HTMLTask is started with the URL string and given a callback that holds
                        // this fragment and the same buffer.
                        mapTask = new HTMLTask(getContext(), new MapLoadedCallback(this, sb));
                        mapTask.execute(sb.toString());
                    }
                }
                else {
                    // Without mapUrl the kmlFile parameter is sent with no value, and a different
                    // callback class receives the result.
                    StringBuffer sb = new StringBuffer(ServerApiConst.getTorchUrl() + "/map/googlemap.htm?kmlFile=");
                    sb.append("&zoomSize=15");

                    if (scheduleWebView != null) {
                        mapTask = new HTMLTask(getContext(), new MapFallbackCallback(this, sb));
                        mapTask.execute(sb.toString());
                    }
                }
            }

            if (pagerAdapter != null)
                pagerAdapter.setItinerary(protocol);
        }
        else if (urlPost.equals(serviceRequest.uuid) ) {
            if (pagerAdapter != null) {
                // scheduleImage marks the photo request; any other tag on the post path, such as
                // schedulePost, goes to the post data.
                if (serviceRequest.reserve.equals("scheduleImage"))
                    pagerAdapter.setImageData(protocol);
                else
                    pagerAdapter.setPostData(protocol);
            }
        }

        checkTorchCollapsingUIStatus();
    }

    @Override
    public void onDataFailed(RequestDataBase serviceRequest, ProtocolBase protocol) {
        // Progress is hidden even when serviceRequest is null, but in that case nothing else runs,
        // not even the UI status check.
        hideProgress();
        if (serviceRequest != null) {
            SBDebugLog.d(TAG, "onDataFailed(" + serviceRequest.uuid + ")");
            String language = RioBaseApplication.appLangCode.getLocale().getLanguage();
            String urlItinerary = ("/v1/" + language + "/olympic/itinerary");
            String urlPost = ("/v1/" + language + "/olympic/post");

            if (urlItinerary.equals(serviceRequest.uuid)) {

                // Loads the same map page with no kmlFile value, through the error callback.
                StringBuffer sb = new StringBuffer(ServerApiConst.getTorchUrl() + "/map/googlemap.htm?kmlFile=");
                sb.append("&zoomSize=15");

                if (scheduleWebView != null) {
                    mapTask = new HTMLTask(getContext(), new MapErrorCallback(this, sb));
                    mapTask.execute(sb.toString());
                }

                if (pagerAdapter != null) {
                    // The adapter receives null in place of a protocol, for both itinerary and
                    // post failures.
                    pagerAdapter.setItinerary(null);
                }
            } else if (urlPost.equals(serviceRequest.uuid)) {
                if (pagerAdapter != null) {
                    if (serviceRequest.reserve.equals("scheduleImage"))
                        pagerAdapter.setImageData(null);
                    else
                        pagerAdapter.setPostData(null);
                }
            }

            hideProgress();
            checkTorchCollapsingUIStatus();
        }
    }

    public Bundle getBackup() {
        Bundle outState = new Bundle();
        // Stores the pager's current page, or 0 (ITINERARY) when there is no adapter, under the
        // TAB key that setupTabs reads back from the arguments.
        int selectedType = pagerAdapter != null ? mViewPager.getCurrentItem() : 0;
        outState.putInt(TAB, selectedType);
        outState.putString("HOME_BACKUP", "TEST");
        return outState;
    }

    @Override
    public void onCollapsingAlpha(float alpha) {
        if (leftIconView != null) {
            Drawable backGroundDrawable = leftIconView.getBackground();
            if (backGroundDrawable != null) {
                // The collapsing alpha is scaled to 0..255; for example 0.5 gives 127, a
                // half-transparent white. SRC_ATOP paints that white only over pixels the icon
                // background already draws.
                int newAlpha = (int) (alpha * 255);
                int color = Color.argb(newAlpha, 255, 255, 255);
                backGroundDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            }
        }

        if (rightIconView != null) {
            Drawable backGroundDrawable = rightIconView.getBackground();
            if (backGroundDrawable != null) {
                int newAlpha = (int) (alpha * 255);
                int color = Color.argb(newAlpha, 255, 255, 255);
                backGroundDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            }
        }
    }

    /**
     * These static accessors give code outside the class, given an instance, read access to
     * private state and a way to call the inherited requestShareSNS.
     */
    public static String getCityId(TorchScheduleDetailFragment fragment) {
        return fragment.cityId;
    }

    public static String getCityName(TorchScheduleDetailFragment fragment) {
        return fragment.cityName;
    }

    public static String getDate(TorchScheduleDetailFragment fragment) {
        return fragment.date;
    }

    public static void shareSns(TorchScheduleDetailFragment fragment, String longUrl, String title,  String subject, String content, Bitmap image) {
        fragment.requestShareSNS(longUrl, title, subject, content, image);
    }

    public static WebView getScheduleWebView(TorchScheduleDetailFragment fragment) {
        return fragment.scheduleWebView;
    }
}
