/*
 * Hosts the torch relay news screen: a sliding tab pager whose tab titles come from a string array
 * resource, filled by three CMS GET requests. onCreate reads an optional search keyword and
 * starting tab from the arguments. onCreateView builds the pager adapter, passes the keyword on
 * and sets up the toolbar. onBaseViewCreated shows progress and sends the requests with this
 * fragment as listener. Two requests go to the same Post endpoint and differ only in their reserve
 * tag ("1" marks the photo list), so onDataCompleted and onDataFailed route each answer into the
 * adapter by uuid plus reserve, passing null on failure.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.adapter.TorchNewsViewPagerAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.net.URLEncoder;

import unnamed.SearchClickListener2;

public class TorchNewsFragment extends BaseFragment implements OnDataListener {

    private final String logTag = TorchNewsFragment.class.getSimpleName();

    private SlideTabViewPager tabPager;
    private TorchNewsViewPagerAdapter adapter;
    private String[] tabTitles;

    private String searchKeyword = null;
    private int newsTabId = 0;
    private int tabCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // "searchResultText" may be absent, which leaves searchKeyword null; every later
            // keyword check is an isEmpty test, so null and "" both mean no search.
            searchKeyword = bundle.getString("searchResultText");
            // Falls back to the first tab (0) when the argument is missing.
            newsTabId = bundle.getInt("news_tab_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.rio2016_media, container, false);

        // get list of tabs
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.tc_news_tab_list);
        // tabCount is kept because requestList also sends it as its reserve tag.
        tabCount = tabTitles.length;
        adapter = new TorchNewsViewPagerAdapter(getChildFragmentManager(), tabCount, tabTitles);
        // The adapter gets a keyword only for a real search, so plain browsing leaves its keyword
        // unset.
        if( !SBString.isEmpty(searchKeyword) ) {
            adapter.setKeyword(searchKeyword);
        }

        // tabs
        tabPager = (SlideTabViewPager) view.findViewById(R.id.tabs);
        tabPager.setBackgroundResource(R.color.color_67257a);
        tabPager.setAdapter(adapter);
        // Any id of 0 or more selects that tab; a negative id leaves the pager on its own starting
        // tab.
        if( newsTabId > -1 ) {
            tabPager.setCurrentPosition(newsTabId);
        }

        // Runs after searchKeyword is known, because the toolbar title and the search icon depend
        // on it.
        initToolBar();

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onBaseViewCreated()");
        showProgress();

        // Both Post requests use one uuid; requestTorchList tags its request with the class name
        // and requestTorchPhotoList with "1", and the callbacks rely on that tag to tell them
        // apart.
        requestTorchList(TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()), true, this);
        requestTorchPhotoList(TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()), true, this);
        // Stories come from a different CMS endpoint, so the callbacks recognise them by uuid
        // alone.
        requestList(CMSApi.getInstance().getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()), true, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.NEWS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing and nulling the adapter lets the callbacks detect a torn-down view: a response
        // that arrives later finds adapter null and is dropped.
        adapter.clear();
        adapter = null;
        tabPager = null;
    }

    /**
     * event text 최신 공지사항/이벤트 정보를 받아온다.
     */
    protected void requestTorchList(String uuid, boolean isRefresh, OnDataListener onDataListener) {
        GetRequestData request = new GetRequestData();
        request.uuid = uuid;
        // The class name is the tag that marks this as the plain post list rather than the photo
        // list.
        request.reserve = TorchNewsFragment.class.getSimpleName();
        request.param = buildListParams(isRefresh);
        request.onDataListener = onDataListener;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * event photo 최신 공지사항 정보를 받아온다.
     */
    protected void requestTorchPhotoList(String uuid, boolean isRefresh, OnDataListener onDataListener) {
        GetRequestData request = new GetRequestData();
        request.uuid = uuid;
        // The tag "1" is what onDataCompleted and onDataFailed test to send this answer to the
        // adapter's photo slot.
        request.reserve = "1";
        request.param = buildCategoryParams(isRefresh, "photo");
        request.onDataListener = onDataListener;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * event 최신 공지사항/이벤트 정보를 받아온다.
     */
    protected void requestList(String uuid, boolean isRefresh, OnDataListener onDataListener) {
        GetRequestData request = new GetRequestData();
        request.uuid = uuid;
        // The stories answer is matched by uuid, so this tag is not read back by the callbacks.
        request.reserve = String.valueOf(tabCount);
        request.param = buildListParams(isRefresh);
        request.onDataListener = onDataListener;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    /**
     * Page size shared by both query builders and sent as the pagesize parameter.
     */
    private static final String pageSize = "20";

    /**
     * pageNo ends up 1 on both branches, so this fragment only ever asks for the first page.
     * Example: keyword "rio 2016" yields ?page=1&pagesize=20&keyword=rio+2016, since URLEncoder
     * form-encodes the space as '+'.
     */
    private String buildListParams(boolean isRefresh) {
        int pageNo = 0;
        if( isRefresh ) {
            pageNo = 1;
        } else {
            pageNo = 1;
        }

        StringBuilder result = new StringBuilder();
        result.append( "?page=" ).append( pageNo ).append( "&" ).append( "pagesize" ).append( "=" ).append( pageSize );
        if( !TextUtils.isEmpty(searchKeyword) ) {
            // 검색어 처리는 URL ENCODE 처리가 필요 할 것 같습니다. 스페이스 때문에…. &keyword=xxxxx 형태로 입력하시면 될 것 같아요
            result.append("&keyword=" + URLEncoder.encode(searchKeyword));
        }

        return result.toString();
    }

    /**
     * Same as buildListParams, with a category filter placed before the keyword, e.g.
     * ?page=1&pagesize=20&category=photo&keyword=rio+2016.
     */
    private String buildCategoryParams(boolean isRefresh, String category) {
        int pageNo = 0;
        if( isRefresh ) {
            pageNo = 1;
        } else {
            pageNo = 1;
        }

        StringBuilder result = new StringBuilder();
        result.append( "?page=" ).append( pageNo ).append( "&" ).append( "pagesize" ).append( "=" ).append( pageSize ).append( "&category=" ).append( category );
        if( !TextUtils.isEmpty(searchKeyword) ) {
            result.append("&keyword=" + URLEncoder.encode(searchKeyword));
        }

        return result.toString();
    }

    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase response) {
        if (request != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");

            // A response arriving after onDestroyView has nulled the adapter is ignored, but
            // progress is still hidden below.
            if( adapter == null ) return;

            if (TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()).equals(request.uuid)) {
                // Any Post answer not tagged "1" is treated as the plain post list.
                if( request.reserve.equals("1") ) {
                    adapter.setPhotoData(response);
                } else {
                    adapter.setNewData(response);
                }
            } else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()).equals(request.uuid)) {
                adapter.setStoryData(response);
            }
        }

        // Runs for every completion, including a null request.
        hideProgress();
    }

    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase response) {
        // Progress is hidden before the early returns, so a failure never leaves it showing.
        hideProgress();

        if (request != null) {
            SBDebugLog.d(TorchNewsFragment.class.getSimpleName(), "onDataFailed(" + request.uuid + ")");
            SBDebugLog.d(TorchNewsFragment.class.getSimpleName(), "onDataFailed(" + request.reserve + ")");
        } else {
            return;
        }

        if( adapter == null ) return;

        if (TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()).equals(request.uuid)) {
            if( request.reserve.equals("1") ) {
                // The same setters as on success are used, with null standing for a failed list.
                adapter.setPhotoData(null);
            } else {
                adapter.setNewData(null);
            }
        } else if (CMSApi.getInstance().getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()).equals(request.uuid)) {
            adapter.setStoryData(null);
        }
    }

    /**
     * Relies on searchKeyword being read first. In search mode the title is "#" plus the keyword
     * and no search icon is added; otherwise the title is the upper-cased news menu string with a
     * search button on the right.
     */
    public void initToolBar() {
        initBaseToolbar();
        Toolbar toolbar = getToolbar();
        if( toolbar != null ) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            if( !TextUtils.isEmpty(searchKeyword) ) {
                toolbar.setTitle("#" + searchKeyword);
            } else {
                toolbar.setTitle(RioBaseApplication.getContext().getString(R.string.tc_menu_news).toUpperCase());
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setRightOnClickListener(new SearchClickListener2(this));
            }
        }
    }

}
