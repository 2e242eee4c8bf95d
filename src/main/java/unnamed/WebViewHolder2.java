/*
 * Sets up the web view for the athlete history row once, in the constructor, and loads the
 * fragment's page URL if it is valid; binding afterwards does nothing. WebPageClient and
 * WebKeyListener reach the web view through the static getWebView accessor.
 */
package unnamed;

import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteHistoryFragment;

public class WebViewHolder2 extends BaseItemViewHolder {
    final AthleteHistoryFragment fragment;

    private View dummyView;
    private WebView webView;

    public static WebView getWebView(WebViewHolder2 item) {
        return item.webView;
    }

    public WebViewHolder2(AthleteHistoryFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        dummyView = itemView.findViewById(R.id.dummy);
        webView = (WebView) itemView.findViewById(R.id.webview);
        // The dummy view takes the fragment's mCurrentItemHeight as its height, set before any
        // page loads.
        dummyView.getLayoutParams().height = fragment.mCurrentItemHeight;
        dummyView.invalidate();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE fetches every page from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        // Storage Enable
        webView.getSettings().setDomStorageEnabled(true);
        // 줌 설정
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // 웹뷰에서 UI 그려주는 옵션
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setVerticalScrollbarOverlay(true);
        webView.setHorizontalScrollbarOverlay(false);
        webView.requestFocus();
        webView.setNetworkAvailable(true);
        // The client and key listener are set before loadUrl so the first page's start and finish
        // callbacks already reach WebPageClient.
        webView.setWebViewClient(new WebPageClient(this, fragment));
        webView.setOnKeyListener(new WebKeyListener(this, fragment));

        // An invalid or empty URL loads nothing, leaving the web view blank and the progress
        // untouched.
        if (URLUtil.isValidUrl(AthleteHistoryFragment.getPageUrl(fragment))) {
            webView.loadUrl(AthleteHistoryFragment.getPageUrl(fragment));
        }
    }

    @Override
    public void setBindViewHolder(Object object, int position, Object... viewTypes) {
    }
}
