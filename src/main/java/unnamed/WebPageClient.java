/*
 * Drives the history fragment's loading indicators and empty view from the web view's page
 * callbacks: onPageStarted shows the inner progress unless the fragment reports it is refreshing,
 * and onPageFinished ends any refresh, decides whether the page counts as empty, and always hides
 * the inner progress.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteHistoryFragment;

class WebPageClient extends WebViewClient {
    final WebViewHolder2 holder;
    final AthleteHistoryFragment fragment;

    WebPageClient(WebViewHolder2 holder, AthleteHistoryFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!holder.fragment.isRefreshing()) {
            holder.fragment.showInnerProgress();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        String title = webView.getTitle();
        if (holder.fragment.isRefreshing()) {
            holder.fragment.setRefreshing(false);
        }
        // A title containing "404" swaps the page for the empty message and loads about:blank;
        // that load calls onPageFinished again with an about:blank URL, which this check skips, so
        // it does not loop.
        if (!TextUtils.isEmpty(url) && !url.contains("about:blank")) {
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("404")) {
                    String message = RioBaseApplication.getContext().getResources().getString(R.string.empty_msg);
                    holder.fragment.showEmptyView(message);
                    WebViewHolder2.getWebView(holder).clearView();
                    WebViewHolder2.getWebView(holder).loadUrl("about:blank");
                } else if (!title.contains("about:blank")) {
                    holder.fragment.hideEmptyView();
                }
            } else {
                // A page with no title counts as content, so any earlier empty view is hidden.
                holder.fragment.hideEmptyView();
            }
        }
        holder.fragment.hideInnerProgress();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels loading pages with invalid certificates
        super.onReceivedSslError(view, handler, error);
    }
}
