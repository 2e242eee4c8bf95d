/*
 * Shows a web page in a WebView inside a SwipeRefreshLayout, with a try-again container used when
 * there is no connection. loadURL is the central path: it stores the URL, checks connectivity, and
 * then either loads the page directly or, in HTML task mode, runs an HTMLTask with an
 * HtmlTaskCallback and shows progress. When offline it installs a TimeoutFragment whose try-again
 * click reloads the stored URL. The web view client, key listener and task callback receive this
 * fragment and reach its private state through the static accessors.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.utils.HTMLTask;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.listener.TryAgainListener;

import unnamed.BackKeyListener3;
import unnamed.HtmlTaskCallback;
import unnamed.PageLoadClient;

public class SpectatorsBaseWebViewFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, TryAgainListener {
    /**
     * 마켓으로 이동하는 intent
     */
    protected static final String INTENT_ACTION_MARKET = "market://details?id=";

    /**
     * Try again layout
     */
    private FrameLayout tryAgainContainer;

    /**
     * 결과 Push 페이지 browser layout
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 결과 push 페이지 browser WebView
     */
    private WebView webView;
    /**
     * Parsing task
     */
    private HTMLTask mHTMLTask;
    /**
     * 페이지 이동 리스너
     */
    private OnMoveWebViewPageListener movePageListener;
    /**
     * page url
     */
    private String url = null;
    /**
     * 새로고침 가능 여부
     */
    private boolean refreshEnabled = true;
    /**
     * ready
     */
    private boolean ready = false;
    /**
     * 페이지 프로세스 진행 여부
     */
    private boolean innerProgress = false;

    /**
     * HTMLTASK 사용 여부
     */
    private boolean htmlTaskFlag = false;

    /**
     * When true, moveBack clears the page and finishes the activity once there is no history left.
     */
    private boolean popupFlag = false;

    // Accessors for the web view client, key listener and HTML task callback
    public static boolean isReady(SpectatorsBaseWebViewFragment fragment) {
        return fragment.ready;
    }

    /**
     * Returns the value it stores, so a caller can assign it and test it in one expression.
     */
    public static boolean setReady(SpectatorsBaseWebViewFragment fragment, boolean ready) {
        fragment.ready = ready;
        return ready;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(SpectatorsBaseWebViewFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static boolean isInnerProgress(SpectatorsBaseWebViewFragment fragment) {
        return fragment.innerProgress;
    }

    public static OnMoveWebViewPageListener getMovePageListener(SpectatorsBaseWebViewFragment fragment) {
        return fragment.movePageListener;
    }

    public static String getUrl(SpectatorsBaseWebViewFragment fragment) {
        return fragment.url;
    }

    public static WebView getWebView(SpectatorsBaseWebViewFragment fragment) {
        return fragment.webView;
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Subclasses may change the layout, but it must contain all three ids, because the swipe
        // layout and WebView are used below without null checks.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        webView = (WebView) rootView.findViewById(R.id.webview);
        tryAgainContainer = (FrameLayout) rootView.findViewById(R.id.container_try_again);
        // refreshEnabled is read only here, so setRefreshListener has effect only when called
        // before the view is created.
        if (refreshEnabled) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        // Set Webview Settings
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // With LOAD_NO_CACHE, every load fetches from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setVerticalScrollbarOverlay(true);
        webView.setHorizontalScrollbarOverlay(true);
        webView.requestFocus();
        webView.setNetworkAvailable(true);
        // Both the client and the key listener get this fragment and work through the static
        // accessors.
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setOnKeyListener(new BackKeyListener3(this));
        return rootView;
    }

    /**
     * SwipeRefreshLayout onRefresh
     */
    @Override
    public void onRefresh() {
        // The swipe gesture reloads only when the WebView exists and the stored URL is valid.
        reloadUrl();
    }

    /**
     * 이전 페이지로 이동한다.
     *
     * @return 이동하였는가?
     */
    public boolean moveBack() {
        // Returns whether back was handled: in popup mode this is always true, even when it
        // finishes the activity; otherwise it is false when there is no history, so the caller can
        // run its own back handling.
        boolean state = true;
        // WebView Blank 시 페이지 이동
        if (popupFlag) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (mActivity != null) {
                // The blank page is loaded before the activity is finished.
                webView.loadUrl("about:blank");
                // 닫기
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        } else {
            // 이전페이지 있으면 이동
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                state = false;
            }
        }
        return state;
    }

    /**
     * Reloads the current URL
     */
    private  void reloadUrl() {
        // Validate url
        if (webView != null && URLUtil.isValidUrl(url)) {
            // Goes through loadURL so HTMLTask mode and the connection check apply.
            loadURL(url);
        }
    }

    /**
     * URL을 로딩한다.
     *
     * @param url 로딩할 url
     */
    public void loadURL(String url) {
        // Hide try again
        hideTryAgainContent();
        // The URL is stored before the connection check, so onTryAgainClicked can retry the same
        // address after an offline attempt.
        this.url = url;
        // Check connection
        if (ConnectionUtil.getInstance().isInternetConnected(getContext())) {
            if (htmlTaskFlag) {
                if (URLUtil.isValidUrl(this.url)) {
                    mHTMLTask = new HTMLTask(getContext(), new HtmlTaskCallback(this));
                    mHTMLTask.execute(this.url);
                    // show progress
                    if (innerProgress) {
                        showInnerProgress();
                    } else {
                        showProgress();
                    }
                } else {
                    // An invalid URL in task mode, for example "not a url", turns off swipe
                    // refresh and shows the empty message.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                    showEmptyView(getString(R.string.empty_msg));
                }
            } else {
                // Validate url
                if (URLUtil.isValidUrl(this.url)) {
                    if (webView != null) {
                        webView.loadUrl(this.url);
                    }
                } else {
                    // In direct mode an invalid URL only turns off swipe refresh, and the WebView
                    // keeps whatever page it last showed.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        } else {
            // Offline, the current page stays in place and only the try-again fragment is shown
            // over it.
            setUpTryAgainFragment();
        }
    }

    /**
     * URL 을 설정한다.
     *
     * @param url 로딩할 URL
     */
    public void setURL(String url) {
        // Check URL
        if (this.url == null || !this.url.equals(url)) {
            // Only stores the URL without loading it; reloadUrl and onTryAgainClicked use the
            // stored value later.
            this.url = url;
        }
    }

    /**
     * 결과 Push 페이지 Browser Single Activity 설정
     *
     * @param enable 설정여부
     */
    public void setPopupFlag(boolean enable) {
        popupFlag = enable;
    }

    public void setInnerProgress(boolean enable) {
        innerProgress = enable;
    }

    public void setHTMLTaskFlag(boolean enable) {
        htmlTaskFlag = enable;
    }

    /**
     * Sets whether swipe to refresh is enabled
     *
     * @param enable refresh enabled
     */
    protected void setRefreshListener(boolean enable) {
        // Must be called before onBaseCreateView to have any effect.
        refreshEnabled = enable;
    }


    /**
     * Sets the page move listener
     *
     * @param listener page move listener
     */
    protected void setOnMovePageListener(OnMoveWebViewPageListener listener) {
        movePageListener = listener;
    }

    /**
     * @return the layout resource
     */
    protected int getLayoutResource() {
        return R.layout.spectators_fragment_webview;
    }

    public void showTryAgainContent() {
        if (tryAgainContainer != null) {
            tryAgainContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideTryAgainContent() {
        if (tryAgainContainer != null) {
            tryAgainContainer.setVisibility(View.GONE);
        }
    }


    public void setUpTryAgainFragment() {
        showTryAgainContent();
        // Unlike the schedule container's version, this makes the try-again container visible
        // before installing the timeout fragment.
        TimeoutFragment timeoutFragment = (TimeoutFragment) Fragment.instantiate(getActivity(), TimeoutFragment.class.getName());
        timeoutFragment.setTryAgainListener(this);
        if (getArguments() != null && getArguments().containsKey("EXTRA_TIMEOUT_MESSAGE_ARG")) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TIMEOUT_MESSAGE", getArguments().getInt("EXTRA_TIMEOUT_MESSAGE_ARG"));
            timeoutFragment.setArguments(bundle);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.container_try_again, timeoutFragment, "TAG_TRY_AGAIN_FRAGMENT").commit();
    }

    @Override
    public void onTryAgainClicked() {
        // Retries with the last stored URL, which may be null; loadURL then handles it as an
        // invalid address.
        loadURL(url);
    }

    /**
     * OnMoveWebViewPageListener
     * Browser 페이지  동작 리스너
     *
     *
     */
    public interface OnMoveWebViewPageListener {
        /**
         * @param isLoading load complete status
         */
        void onMove(boolean isLoading);
    }
}
