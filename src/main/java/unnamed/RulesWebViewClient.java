/*
 * Ties the rules page's load progress to the fragment's indicators. When a page starts, the inner
 * progress is shown unless a refresh is already running. When a page finishes, either the refresh
 * state is ended or that progress is hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailRulesFragment;

/**
 * Custom webview object
 */
class RulesWebViewClient extends WebViewClient {

    private final SportsRulesViewHolder viewHolder;

    RulesWebViewClient(SportsRulesViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    // progressing(pre)
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!SportsDetailRulesFragment.isRefreshingFlag(viewHolder.fragment)) {
            viewHolder.fragment.showInnerProgress();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A refresh-driven load ends by clearing the refreshing state through
        // applyRefreshing(false). Any other load hides the inner progress instead.
        if (SportsDetailRulesFragment.isRefreshingSnapshot(viewHolder.fragment)) {
            SportsDetailRulesFragment.applyRefreshing(viewHolder.fragment, false);
        } else {
            viewHolder.fragment.hideInnerProgress();
        }
    }

    // Pages with certificate errors are not loaded
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
