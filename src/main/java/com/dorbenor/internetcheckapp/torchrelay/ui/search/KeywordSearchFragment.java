/*
 * Result screen for a keyword search. It takes the keyword from the host activity's
 * searchResultText extra, shows it as "#keyword" in the toolbar and lays out tabs through
 * TorchKeywordPagerAdapter. Each view creation sends two CMS GET requests, one for torchbearers
 * and one for the torch schedule, with the same first-page query and this fragment as the
 * listener. onDataCompleted tells the replies apart by comparing the request uuid with each
 * endpoint's uuid, then passes the protocol to the adapter's bearer or location slot.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.adapters.TorchKeywordPagerAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.net.URLEncoder;

/**
 * 키워드 검색 결과 탭 화면
 */
public class KeywordSearchFragment extends BaseFragment implements OnDataListener {
    /**
     * Sent as each request's reserve value; replies are matched by uuid, not by this tag.
     */
    private final String logTag = "KeywordSearchFragment";

    private SlideTabViewPager tabViewPager;
    private TorchKeywordPagerAdapter pagerAdapter;
    /**
     * Replaced with the search_tab_list resource in every onCreateView before the adapter is
     * built.
     */
    private String[] tabTitles = new String[2];
    /**
     * Tab count given to the adapter, set apart from how many titles the resource holds.
     */
    private int tabCount = 2;

    /**
     * Overwritten in onCreate from the intent extra, which is null if the extra is absent;
     * buildQueryParams then leaves out the keyword parameter.
     */
    private String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the host activity's intent, not from fragment arguments, so the keyword is
        // whatever that activity was started with.
        keyword = getActivity().getIntent().getStringExtra("searchResultText");
        setToolbarTitle(keyword);
    }

    private void setToolbarTitle(String keyword){
        // Styling is skipped when there is no activity or toolbar; the title gets a leading #, so
        // "torch" shows as "#torch".
        if(getActivity() != null){
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {

                toolbar.setTitle("#" + keyword);
                toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            }
        }
    }

    private void loadTabTitles() {
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.search_tab_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.rio2016_media, container, false);

        loadTabTitles();

        tabViewPager = (SlideTabViewPager) rootView.findViewById(R.id.tabs);

        // The adapter outlives view recreation and is rebuilt only after onDestroy has cleared it.
        // The tab style is applied to every newly inflated tab strip.
        if (pagerAdapter == null) {
            // The keyword and titles are set only here, so a rebuilt view keeps the adapter's
            // first keyword and titles.
            pagerAdapter = new TorchKeywordPagerAdapter(getChildFragmentManager(), tabCount, tabTitles);
            pagerAdapter.setKeyword(keyword);
        }

        if (tabViewPager != null) {
            tabViewPager.setCustomTabStyle(R.color.color_67257a, R.color.white, R.color.white);
            tabViewPager.setAdapter(pagerAdapter);
            // Every rebuilt view starts on the first tab.
            tabViewPager.setCurrentPosition(0);
        }

        // Both requests go out on every view creation, including rebuilds that reuse the adapter,
        // so the data is fetched again each time.
        requestTorchbearersList();
        requestLocationList();

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the pager's pages on each resume.
        if(pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing happens here rather than when the view is destroyed, which is why the adapter
        // lives through view recreation.
        clearPagerState();
    }

    // 자식 프래그먼트 백스택을 비우고 어댑터를 정리
    private void clearPagerState() {
        // The count is taken once before popping, so exactly that many entries are popped, each
        // one at once.
        for (int iIndex = 0, count = getChildFragmentManager().getBackStackEntryCount(); iIndex < count; ++iIndex) {
            getChildFragmentManager().popBackStackImmediate();
        }
        if(pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter = null;
        }
    }

    /**
     * Uses the Torchbearers endpoint uuid; onDataCompleted recognizes the reply by the same uuid
     * and gives it to setBearerData.
     */
    protected void requestTorchbearersList() {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Torchbearers.ordinal());
        requestData.reserve = logTag;
        requestData.param = buildQueryParams();
        requestData.onDataListener = this;
        requestData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    protected void requestLocationList() {
        GetRequestData requestData = new GetRequestData();
        // Schedule endpoint; its reply is routed to the adapter's location data.
        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal());
        requestData.reserve = logTag;
        requestData.param = buildQueryParams();
        requestData.onDataListener = this;
        requestData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    private String buildQueryParams() {
        // Always the first page of 20. For keyword "abc" this builds
        // "?page=1&pagesize=20&keyword=abc". The keyword is URL-encoded: "a b" gives keyword=a+b.
        final int currentPage = 1;
        StringBuilder sb = new StringBuilder();
        sb.append("?")
                .append("page").append("=").append(currentPage).append("&")
                .append("pagesize").append("=").append("20");
        if (keyword != null)
            sb.append("&").append("keyword").append("=").append(URLEncoder.encode(keyword));
        return sb.toString();
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase requestProtocol) {
        // Progress is hidden for every reply, including the ones dropped below.
        hideProgress();

        // onDestroy nulls the adapter, so replies that arrive after it are dropped.
        if (requestData != null && pagerAdapter != null) {
            String torchbearersUuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Torchbearers.ordinal());
            String torchScheduleUuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal());
            // A reply whose uuid matches neither endpoint is ignored.
            if (torchbearersUuid.equals(requestData.uuid)) {
                pagerAdapter.setBearerData(requestProtocol);
            } else if (torchScheduleUuid.equals(requestData.uuid)) {
                pagerAdapter.setLocationData(requestProtocol);
            }
        }
    }

    public String getTxt(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase requestProtocol) {
        hideProgress();
        // Failures marked needNetworkConnect are not logged, and all others log their uuid.
        // Nothing else happens on failure, so the tabs keep whatever data they already had.
        if (requestData != null && !"needNetworkConnect".equals(requestData.errLocalMsg)) {
            SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");
        }
    }
}
