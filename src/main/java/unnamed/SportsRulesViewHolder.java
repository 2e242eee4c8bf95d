/*
 * Hosts the rules WebView. The constructor sizes a placeholder view to the fragment's current item
 * height. Each bind configures the WebView, loads the fragment's URL, and installs
 * RulesWebViewClient and RulesKeyListener. getWebView is the static accessor the key listener uses
 * to walk back through history.
 */
package unnamed;

import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailRulesFragment;

/**
 * View holder for webview
 */
public class SportsRulesViewHolder extends BaseItemViewHolder {
    private WebView webView;
    private View dummyView;

    final SportsDetailRulesFragment fragment;

    public SportsRulesViewHolder(SportsDetailRulesFragment fragment, View itemView) {
        super(itemView);

        this.fragment = fragment;
        this.dummyView = itemView.findViewById(R.id.dummy);
        this.webView = (WebView)itemView.findViewById(R.id.webview);

        // The layout params are changed in place, so the dummy height takes the fragment's value
        // at construction time and does not follow later changes.
        this.dummyView.getLayoutParams().height = SportsDetailRulesFragment.getCurrentItemHeight(fragment);
        dummyView.invalidate();
    }

    @Override
    public void setBindViewHolder(Object model, int position, Object... objects) {
        // The settings are reapplied on every bind. Each bind also replaces the WebView client and
        // key listener with new ones tied to this holder.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes each load fetch from the network rather than from the WebView cache.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setVerticalScrollbarOverlay(true);
        this.webView.setHorizontalScrollbarOverlay(false);
        this.webView.requestFocus();
        this.webView.setNetworkAvailable(true);

        //Check Url validation
        if(URLUtil.isValidUrl(SportsDetailRulesFragment.getUrl(fragment))){
            this.webView.loadUrl(SportsDetailRulesFragment.getUrl(fragment));
        }

        this.webView.setWebViewClient(new RulesWebViewClient(this));
        this.webView.setOnKeyListener(new RulesKeyListener(this));
    }

    public static WebView getWebView(SportsRulesViewHolder viewHolder){
        return viewHolder.webView;
    }
}
