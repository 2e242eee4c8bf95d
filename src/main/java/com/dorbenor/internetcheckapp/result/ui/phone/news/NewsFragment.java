/*
 * Hosts the news screen: a tabbed pager whose adapter holds stories, photos and videos pages, plus
 * a toolbar whose title reflects an optional search. onCreate restores the search text, category
 * type and tab index from saved state or arguments and builds the toolbar. onCreateView creates
 * the pager, and onBaseViewCreated shows progress and starts a NewsListLoadThread given this
 * fragment. requestList sends CMS GET requests tagged with this class's simple name;
 * onDataCompleted and onDataFailed match each response's uuid against CMS API identifiers to route
 * it to the adapter, then hide progress. onDestroyView drops the adapter and pager, so callbacks
 * that arrive later return early.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.adapter.NewsViewPagerAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.NewsToolbarTitleListener;
import unnamed.NewsSearchClickListener;
import unnamed.NewsListLoadThread;

public class NewsFragment extends BaseFragment implements OnDataListener {
    private NewsViewPagerAdapter pagerAdapter;
    private SlideTabViewPager tabViewPager;
    /**
     * Kept so onDestroyView can interrupt the loader if it is still running.
     */
    private NewsListLoadThread dataThread;
    /**
     * -1 means there is no tab to select, so onCreateView leaves the pager's default. A bundle
     * whose "tab" entry is empty or missing gives 0 instead.
     */
    private int tabPosition = -1;
    private String searchText = null;
    /**
     * Chooses the toolbar title form in setupToolbar: 0 uses the raw search text, 1 a discipline
     * name and 2 a country full name. It is also passed to the stories fragment and to
     * BaseNewsFragment.getCategoryType.
     */
    private int categoryType;

    // Accessors for the helper listener and thread classes.
    public static Activity getHostActivity(NewsFragment newFragment) {
        return newFragment.mActivity;
    }

    public static String getSearchText(NewsFragment newFragment) {
        return newFragment.searchText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments, so a recreated fragment keeps the tab the
        // user moved to rather than the one it opened with. Both sources use the same three keys.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("searchResultText");
            categoryType = savedInstanceState.getInt("searchResultCategoryType");
            String temp = savedInstanceState.getString("tab");
            // The tab index is stored as a string; for example "2" is parsed to 2. An empty or
            // missing value falls back to tab 0.
            tabPosition = TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(temp);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                searchText = bundle.getString("searchResultText");
                categoryType = bundle.getInt("searchResultCategoryType");
                String temp = bundle.getString("tab");
                tabPosition = TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(temp);
            }
        }
        // Runs before any view exists, so the title already reflects the restored search text and
        // category.
        setupToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView()");

        View rootView = inflater.inflate(R.layout.rio2016_media, container, false);

        pagerAdapter = new NewsViewPagerAdapter(getChildFragmentManager());
        tabViewPager = (SlideTabViewPager) rootView.findViewById(R.id.tabs);

        // The tab strip colour depends on the current competition code from PreferenceHelper. Any
        // code other than "OG2016" gets the orange colour.
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            tabViewPager.setBackgroundResource(R.color.color_004a88);
        } else {
            tabViewPager.setBackgroundResource(R.color.olympic_orange);
        }

        tabViewPager.setAdapter(pagerAdapter);

        // Applied after setAdapter so the pager has pages to select. With no saved or passed tab
        // the value stays -1 and this step is skipped.
        if (tabPosition > -1) {
            tabViewPager.setCurrentPosition(tabPosition);
        }

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onBaseViewCreated()");
        // The progress indicator stays up until onDataCompleted or onDataFailed hides it.
        showProgress();
        this.dataThread = new NewsListLoadThread(this, null);
        this.dataThread.start();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("searchResultText", searchText);
        bundle.putInt("searchResultCategoryType", categoryType);
        // Saves the pager's live position when the view exists, and otherwise the last known
        // tabPosition. It is written as a string to match the parsing in onCreate.
        bundle.putString("tab", String.valueOf(tabViewPager != null ? tabViewPager.getCurrentPosition() : tabPosition));
    }

    @Override
    public void onStart() {
        super.onStart();

        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.NEWS.getPageName());
    }

    private void setupToolbar() {
        // Called from onCreate, so the activity or the toolbar may be missing; in that case no
        // title or search button is set.
        if (getActivity() == null)
            return;

        Toolbar toolbar = getToolbar();
        if (toolbar == null)
            return;

        initBaseToolbar();
        toolbar.hideShadow();

        String title = RioBaseApplication.getContext().getResources()
                .getString(R.string.menu_news).toUpperCase();
        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, title));

        setToolbarDefaultBackgroundColor(toolbar);
        toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
        // With a search active, the default upper-cased news title is replaced by a "#"-prefixed
        // one. For a category type other than 0, 1 or 2 the default stays. For type 2 the title is
        // left to the NewsToolbarTitleListener handed to CountriesUtil.getCountryFullName.
        if (!TextUtils.isEmpty(searchText)) {
            if (categoryType == 0) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, "#" + searchText));
            } else if (categoryType == 1) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, "#" + SportsUtil.getDisciplineName(searchText)));
            } else if (categoryType == 2) {
                CountriesUtil.getCountryFullName(searchText,
                        new NewsToolbarTitleListener(this, toolbar));
            }
        }

        toolbar.setRightOnClickListener(new NewsSearchClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing and nulling the adapter here is what makes the data callbacks return early once
        // the view is gone.
        this.pagerAdapter.clear();
        this.pagerAdapter = null;
        this.tabViewPager = null;
        if (this.dataThread != null) {
            // A loader that is still running is interrupted, and the reference is dropped so the
            // next onBaseViewCreated creates a new one.
            if (this.dataThread.isAlive()) {
                this.dataThread.interrupt();
            }
            this.dataThread = null;
        }
    }

    public void requestList(String uuid, boolean isFirst, OnDataListener listener) {
        GetRequestData getRequestData = new GetRequestData();
        getRequestData.uuid = uuid;
        // The reserve tag carries this class's simple name, which PhotosFragment checks before
        // accepting a response as its own.
        getRequestData.reserve = this.getClass().getSimpleName();
        getRequestData.param = buildRequestParams(isFirst);
        getRequestData.onDataListener = listener;
        getRequestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(getRequestData);
    }

    private String buildRequestParams(boolean isFirst) {
        // Always requests the first page of 20 items. A search adds the category and the
        // URL-encoded keyword; for example, searchText "Rio 2016" becomes keyword=Rio%202016.
        String param = "?page=1&pagesize=20&" + ViewUtils.getImageSizeParams();
        if (!TextUtils.isEmpty(searchText)) {
            param += "&category=" + BaseNewsFragment.getCategoryType(categoryType)
                    + "&keyword=" + Uri.encode(searchText);
        }
        return param;
    }

    @Override
    public void onDataCompleted(RequestDataBase data, ProtocolBase info) {
        if (null != data) {
            SBDebugLog.d(TAG, "onDataCompleted(" + data.uuid + ")");

            if (this.pagerAdapter == null) {
                // Returning here skips hideProgress, so a response that arrives after
                // onDestroyView leaves the progress state untouched.
                return;
            }

            CMSApi cmsApi = CMSApi.getInstance();
            // The uuid tells which of the three list requests this response answers. A uuid
            // matching none of them updates no page but still refreshes the stories search label
            // below.
            if (cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsStoriesList.ordinal()).equals(data.uuid)) {
                pagerAdapter.setStoriesProtocolData(info);
            } else if (cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsPhotoList.ordinal()).equals(data.uuid)) {
                pagerAdapter.setPhotosProtocolData(info);
            } else if (cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsVideosList.ordinal()).equals(data.uuid)) {
                pagerAdapter.setVideosProtocolData(info);
            }

            // The stories page shows the active search, or clears its label when there is none.
            // This happens on every response, but only if the adapter has already created that
            // fragment.
            if (TextUtils.isEmpty(searchText)) {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().clearTypeText();
                }
            } else {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().setSearchText(categoryType, searchText);
                }
            }
        }

        // Also reached when data is null, so a response without request data still ends the
        // progress indicator.
        hideProgress();
    }

    @Override
    public void onDataFailed(RequestDataBase data, ProtocolBase info) {
        // Unlike onDataCompleted, progress is hidden first, so it ends even when the adapter is
        // already gone.
        hideProgress();
        if (null != data) {
            SBDebugLog.d(TAG, "onDataFailed(" + data.uuid + ")");
            SBDebugLog.d(TAG, "onDataFailed(" + data.reserve + ")");

            if (this.pagerAdapter == null) {
                return;
            }

            CMSApi cmsApi = CMSApi.getInstance();
            if (cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsStoriesList.ordinal()).equals(data.uuid)) {
                // A failed list gets an empty protocol object, so its page still receives an empty
                // result rather than nothing.
                pagerAdapter.setStoriesProtocolData(ProtocolBase.generateEmptyProtocolBase());
            } else if (cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsPhotoList.ordinal()).equals(data.uuid)) {
                pagerAdapter.setPhotosProtocolData(ProtocolBase.generateEmptyProtocolBase());
            } else if (cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsVideosList.ordinal()).equals(data.uuid)) {
                pagerAdapter.setVideosProtocolData(ProtocolBase.generateEmptyProtocolBase());
            }

            if (TextUtils.isEmpty(searchText)) {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().clearTypeText();
                }
            } else {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().setSearchText(categoryType, searchText);
                }
            }
        }
    }
}
