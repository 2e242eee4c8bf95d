/*
 * Shows news in a sliding tab pager on tablets, either as the general news list or as a search
 * result. onCreate reads the search text, category type, starting tab and a story id from the
 * arguments. onCreateView puts the pager into a fresh container, and onBaseViewCreated sets up the
 * toolbar, installs a search drawer and starts a NewsListLoadThread2. requestList sends CMS GET
 * requests. onDataCompleted and onDataFailed match the request uuid against CMS API entries to
 * fill the stories, photos or videos tab. The fields pagerAdapter, searchText, searchCategoryType,
 * newsId and tabIndex link these steps, and onDestroyView nulls the adapter so that results
 * arriving later are ignored.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.news;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.MediaSearchFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.BaseNewsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.adapter.NewsViewPagerAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.NewsCountryDataListener;
import unnamed.NewsCloseClickListener;
import unnamed.NewsDrawerListener;
import unnamed.NewsListLoadThread2;

public class TabletNewsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnDataListener {

    private SlideTabViewPager slideTabViewPager = null;
    private NewsViewPagerAdapter pagerAdapter = null;
    private MediaSearchFragment mediaSearchFragment = null;

    private int searchCategoryType = 0;     //0:hashtag 1:discipline 2:country
    /**
     * A non-empty searchText puts the fragment into search mode: the toolbar title comes from the
     * search, the right button closes instead of opening the drawer, and requests add category and
     * keyword parameters.
     */
    private String searchText = null;

    /**
     * Replaced on each onCreateView; the previous container is emptied first so the reused pager
     * can be attached to the new one.
     */
    private FrameLayout pagerContainer;
    private NewsListLoadThread2 requestThread;
    /**
     * Story to open in a detail dialog; it is consumed by the first stories result and then
     * cleared.
     */
    private String newsId;
    /**
     * Starts from the "tab" argument and follows onPageSelected, so a rebuilt view reopens on the
     * tab last shown.
     */
    private int tabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            searchText = bundle.getString("searchResultText");
            searchCategoryType = bundle.getInt("searchResultCategoryType");
            final String tab = bundle.getString("tab");
            // A missing or empty "tab" gives 0 and "2" gives 2, but a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            tabIndex = TextUtils.isEmpty(tab) ? 0 : Integer.parseInt(tab);
            newsId = bundle.getString("news_id");
        }
    }

    /**
     * Returns early when there is no activity or toolbar. The title depends on searchCategoryType,
     * and any type other than 0, 1 or 2 leaves the title unchanged in search mode.
     */
    private void setupToolbar() {
        if (getActivity() == null) {
            return;
        }

        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        initBaseToolbar();
        toolbar.hideShadow();

        if (!TextUtils.isEmpty(searchText)) {
            //title
            if (searchCategoryType == 0) {
                // For example, searchText "rio" with type 0 builds the title from "#rio".
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, "#" + searchText));
            } else if (searchCategoryType == 1) {
                // Type 1 treats searchText as a discipline code and shows its name from
                // SportsUtil.
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, "#" + SportsUtil.getDisciplineName(searchText)));
            }
            else if(searchCategoryType == 2)
            {
                // For a country, the title is not set here; the toolbar is passed to
                // NewsCountryDataListener, which CountriesUtil calls back.
                CountriesUtil.getCountryFullName(searchText, new NewsCountryDataListener(this,toolbar));
            }
        } else {
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_news)));
        }
        // In search mode the right button gets the close listener; otherwise it takes the
        // activity's right-drawer listener when one exists. The search icon is set in both cases.
        if (!TextUtils.isEmpty(searchText)) {
            toolbar.setRightOnClickListener(new NewsCloseClickListener(this));
        } else {
            View.OnClickListener listener = null;
            if (mActivity != null && mActivity instanceof AbstractActivity) {
                listener = ((AbstractActivity) mActivity).getRightDrawerClickListener();
            }
            if (listener != null) {
                toolbar.setRightOnClickListener(listener);
            }
        }
        toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);

        setToolbarDefaultBackgroundColor(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView()");
        // Also called from onConfigurationChanged; the adapter and pager are reused while they are
        // non-null, so only the layout is inflated again.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.tablet_rio2016_media, container, false);
        // Detaching the pager from its old container is required, because Android throws
        // IllegalStateException when addView gets a view that already has a parent.
        if (pagerContainer != null) {
            pagerContainer.removeAllViews();
        }
        pagerContainer = (FrameLayout) root.findViewById(R.id.news_pager_container);
        if (pagerAdapter == null) {
            pagerAdapter = new NewsViewPagerAdapter(getChildFragmentManager());
        }
        // Created once per view lifetime; onDestroyView nulls it so the next view gets a new one.
        if (slideTabViewPager == null) {
            slideTabViewPager = new SlideTabViewPager(mActivity);

            slideTabViewPager.setCustomTabStyle(R.color.color_f3f3f3, R.color.color_004a88, R.color.text_color_nor_99004a88_sel_pre_004a88_dim_66004a88);
            slideTabViewPager.setAdapter(pagerAdapter);
            slideTabViewPager.setOnPageChangeListener(this);
        }
        pagerContainer.addView(slideTabViewPager);

        // A negative index, possible only from a "tab" argument, skips positioning.
        if (tabIndex > -1) {
            slideTabViewPager.setCurrentPosition(tabIndex);
        }
        return root;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onBaseViewCreated()");

        setupToolbar();
        // The search drawer is built once per fragment and removed again in onDestroy.
        if (mActivity != null && mActivity instanceof AbstractActivity) {
            if (mediaSearchFragment == null) {
                mediaSearchFragment = new MediaSearchFragment();
                mediaSearchFragment.setVisibleCollapsingHeader(true);
                ((AbstractActivity) mActivity).setRightDrawerView(mediaSearchFragment, new NewsDrawerListener(this));
            }
        }
        // A new thread starts for each created view; onDestroyView interrupts it if it is still
        // running.
        requestThread = new NewsListLoadThread2(this, null);
        requestThread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout in place: the newly inflated layout is nested inside the existing
        // root, and the pager, set up by onCreateView, is told about the change.
        ViewGroup root = (ViewGroup) getView();
        if (root == null) {
            return;
        }
        root.removeAllViewsInLayout();
        root.addView(onCreateView(getActivity().getLayoutInflater(), root, null));
        slideTabViewPager.onConfigurationChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a screen-open analytics event on every start, not only the first.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.NEWS.getPageName());
    }

    @Override
    public void onDestroyView() {
        SBDebugLog.d(TAG, "onDestroyView()");
        super.onDestroyView();

        // After this, pagerAdapter is null, so onDataCompleted and onDataFailed drop any response
        // that arrives before the view is recreated.
        pagerAdapter.clear();
        pagerAdapter = null;
        slideTabViewPager = null;
        if (requestThread != null) {
            if (requestThread.isAlive()) {
                requestThread.interrupt();
            }
            requestThread = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null && mActivity instanceof AbstractActivity) {
            ((AbstractActivity) mActivity).removeRightDrawerView();
        }
    }

    /**
     * uuid selects the CMS API and is later used to route the result. reserve carries this class's
     * simple name, which onDataFailed logs. The response goes to the given listener.
     */
    public void requestList(String uuid, boolean showProgress, OnDataListener listener) {
        GetRequestData reqData = new GetRequestData();
        reqData.uuid = uuid;
        reqData.reserve = getClass().getSimpleName();
        reqData.param = buildRequestParams(showProgress);
        reqData.onDataListener = listener;
        reqData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(reqData);
    }

    private String buildRequestParams(boolean showProgress) {

        // For example, searchText "a b" with type 0 gives "?page=1&pagesize=20&" plus image-size
        // parameters, then a category from BaseNewsFragment.getCategoryType(0) and
        // "&keyword=a%20b".
        String requestParams = "?page=1&pagesize=20&" + ViewUtils.getImageSizeParams();
        if (!TextUtils.isEmpty(searchText)) {
            requestParams += "&category=" + BaseNewsFragment.getCategoryType(searchCategoryType) + "&keyword=" + Uri.encode(searchText);
        }

        return requestParams;
    }

    @Override
    public void onDataCompleted(RequestDataBase reqData, ProtocolBase protocol) {
        // The progress indicator is hidden before any check, so it is cleared even for a null
        // request.
        hideProgress();

        if (reqData == null) {
            return;
        }

        // pagerAdapter is null between onDestroyView and the next onCreateView, which drops late
        // results.
        if (pagerAdapter != null) {
            CMSApi cmsApi = CMSApi.getInstance();

            // The uuid is compared with each news API entry in turn; a uuid that matches none sets
            // no tab data but still runs the stories update below.
            if (cmsApi.getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()).equals(reqData.uuid)) {
                pagerAdapter.setStoriesProtocolData(protocol);

                // Opens the requested story once, on the first stories result while newsId is set.
                if (!TextUtils.isEmpty(newsId)) {
                    pagerAdapter.openStoriesDetailDialog(newsId);
                    newsId = null;
                }
            } else if (cmsApi.getCMSApi(CMSApiIndex.NewsPhotoList.ordinal()).equals(reqData.uuid)) {
                pagerAdapter.setPhotosProtocolData(protocol);
            } else if (cmsApi.getCMSApi(CMSApiIndex.NewsVideosList.ordinal()).equals(reqData.uuid)) {
                pagerAdapter.setVideosProtocolData(protocol);
            }

            // After every result, the stories tab either clears its type text or shows the current
            // search category and text.
            if (TextUtils.isEmpty(searchText)) {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().clearTypeText();
                }
            } else {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().setSearchText(searchCategoryType, searchText);
                }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase reqData, ProtocolBase protocol) {
        hideProgress();

        if (reqData == null) {
            return;
        }

        // Logs both uuid and reserve, so the API and the requesting class can be identified in the
        // log.
        SBDebugLog.d(TAG, "onDataFailed(" + reqData.uuid + ")");
        SBDebugLog.d(TAG, "onDataFailed(" + reqData.reserve + ")");
        if (pagerAdapter != null) {
            CMSApi cmsApi = CMSApi.getInstance();

            // A failure empties only its own tab, so tabs show empty instead of waiting.
            if (cmsApi.getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()).equals(reqData.uuid)) {
                pagerAdapter.setStoriesProtocolData(ProtocolBase.generateEmptyProtocolBase());
            } else if (cmsApi.getCMSApi(CMSApiIndex.NewsPhotoList.ordinal()).equals(reqData.uuid)) {
                pagerAdapter.setPhotosProtocolData(ProtocolBase.generateEmptyProtocolBase());
            } else if (cmsApi.getCMSApi(CMSApiIndex.NewsVideosList.ordinal()).equals(reqData.uuid)) {
                pagerAdapter.setVideosProtocolData(ProtocolBase.generateEmptyProtocolBase());
            }

            // Same stories update as on success, so the search label stays right even when a
            // request fails.
            if (TextUtils.isEmpty(searchText)) {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().clearTypeText();
                }
            } else {
                if (pagerAdapter.getStoriesFragment() != null) {
                    pagerAdapter.getStoriesFragment().setSearchText(searchCategoryType, searchText);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that onCreateView, when it runs again after a configuration change,
        // restores this tab.
        tabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
