/*
 * Fragment showing a WebView inside a pull-to-refresh layout. onBaseCreateView inflates the
 * layout, connects refresh and configures the WebView with a client and a back-key listener that
 * both receive this fragment. The static accessors expose private state to those helpers. loadURL
 * stores the URL and then either fetches the HTML through HTMLTask while a progress view shows, or
 * loads the URL into the WebView directly. Flags such as refreshEnabled are read when the view is
 * created, and htmlTaskFlag and innerProgress when loadURL runs, so they must be set before those
 * calls.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.utils.HTMLTask;

import unnamed.WebViewFragmentClient;
import unnamed.BackKeyListener;
import unnamed.HtmlResultListener;

public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	private String url = null;
	private WebView webView;
	private SwipeRefreshLayout swipeRefresh;

	private boolean refreshEnabled = true;

	/**
	 * Written only through setPageLoaded; this class never reads it directly.
	 */
	private boolean pageLoaded = false;

	private boolean innerProgress = false;

	private boolean htmlTaskFlag = false;

	private boolean popupFlag = false;

	private HTMLTask htmlTask;

	private WebViewFragment.OnMoveWebViewPageListener movePageListener;

	// 외부 헬퍼 클래스용 접근자
	public static boolean isPageLoaded(WebViewFragment fragment) {
		return fragment.pageLoaded;
	}

	public static boolean setPageLoaded(WebViewFragment fragment, boolean pageLoaded) {
		fragment.pageLoaded = pageLoaded;
		// Returns the stored value so a caller can assign and test in a single expression.
		return pageLoaded;
	}

	public static SwipeRefreshLayout getSwipeRefresh(WebViewFragment fragment) {
		return fragment.swipeRefresh;
	}

	public static boolean isInnerProgress(WebViewFragment fragment) {
		return fragment.innerProgress;
	}

	public static WebViewFragment.OnMoveWebViewPageListener getMovePageListener(WebViewFragment fragment) {
		return fragment.movePageListener;
	}

	public static String getUrl(WebViewFragment fragment) {
		return fragment.url;
	}

	public static WebView getWebViewOf(WebViewFragment fragment) {
		return fragment.webView;
	}

	@Override
	public View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout from getLayoutResource must hold both ids below, or the first setup call on
		// the missing view throws a NullPointerException.
		View view = inflater.inflate(getLayoutResource(), container, false);

		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		webView = (WebView) view.findViewById(R.id.webview);

		// Initialize the refresh listener here
		if (refreshEnabled) {
			swipeRefresh.setEnabled(true);
			swipeRefresh.setOnRefreshListener(this);
		} else {
			swipeRefresh.setEnabled(false);
		}
 
		// Setup WebView
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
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

		webView.setWebViewClient(new WebViewFragmentClient(this));

		webView.setOnKeyListener(new BackKeyListener(this));

		return view;
	}

	@Override
	public void onRefresh() {
		this.reloadUrl();
	}

	public boolean moveBack() {
		boolean moveBackFlag = true;
		// In popup mode the method always returns true: it goes back in history, or at the first
		// page it blanks the page and finishes the activity. Otherwise it returns false at the
		// first page so the caller can handle back itself.
		if(popupFlag) {
			if(webView.canGoBack()) {
				webView.goBack();
			} else {
				if(this.mActivity != null) {
					webView.loadUrl("about:blank");
					if(this.mActivity != null) {
						this.mActivity.finish();
					}
				}
			}
		} else {
			if(webView.canGoBack()) {
				webView.goBack();
			} else {
				moveBackFlag = false;

			}
		}
		return moveBackFlag;
	}

	private void reloadUrl() {
		// Used by pull-to-refresh; it loads the stored URL straight into the WebView even when
		// htmlTaskFlag is set. A null or invalid URL is ignored.
		if(URLUtil.isValidUrl(url) && webView != null) {
			webView.loadUrl(url);
		}
	}

	public void loadURL(String url) {
		this.url = url;
		// HTML mode runs HTMLTask on the URL and shows inner or full progress depending on
		// innerProgress.
		if(htmlTaskFlag) {
			if(URLUtil.isValidUrl(this.url)) {
				this.htmlTask = new HTMLTask(this.getContext(), new HtmlResultListener(this));
				this.htmlTask.execute(this.url);
				if(innerProgress) {
					this.showInnerProgress();
				} else {
					this.showProgress();
				}
			} else {
				// An invalid or null URL disables pull-to-refresh. HTML mode also shows the empty
				// message, while direct mode leaves the current page as it is.
				if(this.swipeRefresh != null) {
					this.swipeRefresh.setEnabled(false);
				}
				showEmptyView(getString(R.string.empty_msg));
			}
		} else {
			if(URLUtil.isValidUrl(this.url)) {
				if(this.webView != null) {
					this.webView.loadUrl(this.url);
				}
			} else {
				if(this.swipeRefresh != null) {
					this.swipeRefresh.setEnabled(false);
				}
			}
		}
	}

	public void setURL(String url) {
		// Only stores the URL without loading it; a later pull-to-refresh loads it through
		// reloadUrl.
		if(this.url == null || !this.url.equals(url)) {
			this.url = url;
		}
	}

	public void setPopupFlag(boolean popupFlag) {
		this.popupFlag = popupFlag;
	}

	public void setInnerProgress(boolean innerProgress) {
		this.innerProgress = innerProgress;
	}

	/**
	 * HTML을 받는 태스크를 사용할지에 대한 여부
	 * @param htmlTaskFlag
	 */
	public void setHTMLTaskFlag(boolean htmlTaskFlag) {
		this.htmlTaskFlag = htmlTaskFlag;
	}

	/**
	 * 당겨서 새로고침 사용 여부
	 */
	public void setRefreshListener(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	public void setOnMovePageListener(WebViewFragment.OnMoveWebViewPageListener movePageListener) {
		this.movePageListener = movePageListener;
	}

	public WebView getWebView() {
		return this.webView;
	}

	protected int getLayoutResource() {
		return R.layout.fragment_webview;
	}

public interface OnMoveWebViewPageListener {
	void onMove(boolean pageStart);
}
}
