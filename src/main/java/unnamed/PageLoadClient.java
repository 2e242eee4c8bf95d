/*
 * Web view client for the base web view fragment that shows progress when a page starts, hides it
 * when loading ends, and hands market-details URLs to an external VIEW intent. A ready flag on the
 * fragment pairs the two callbacks: onPageStarted sets it and onPageFinished clears it, so
 * repeated start events before a finish do not show progress again. After each finish, the
 * move-page listener learns whether the web view can go back.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsBaseWebViewFragment;

public class PageLoadClient extends WebViewClient {

    final SpectatorsBaseWebViewFragment fragment;

    public PageLoadClient(SpectatorsBaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing the market details prefix anywhere is sent to the system with
        // ACTION_VIEW, and returning true keeps the web view from loading it.
        if (url.contains("market://details?id=")) {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!SpectatorsBaseWebViewFragment.isReady(fragment)) {
            // No progress is shown while the swipe layout is refreshing, but the ready flag is
            // still set so the finish callback stops that refresh.
            if (!SpectatorsBaseWebViewFragment.getSwipeRefreshLayout(fragment).isRefreshing()) {
                if (SpectatorsBaseWebViewFragment.isInnerProgress(fragment)) {
                    fragment.showInnerProgress();
                } else {
                    fragment.showProgress();
                }
            }
            SpectatorsBaseWebViewFragment.setReady(fragment, true);
        }

    }


    @Override
    public void onPageFinished(WebView view, String url) {
        if (SpectatorsBaseWebViewFragment.isReady(fragment)) {
            if (SpectatorsBaseWebViewFragment.getSwipeRefreshLayout(fragment).isRefreshing()) {
                SpectatorsBaseWebViewFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
            }
            if (SpectatorsBaseWebViewFragment.isInnerProgress(fragment)) {
                fragment.hideInnerProgress();
            } else {
                fragment.hideProgressImmediate();
            }
            SpectatorsBaseWebViewFragment.setReady(fragment, false);
        }

        if (SpectatorsBaseWebViewFragment.getMovePageListener(fragment) != null) {
            // The listener is told only when the fragment has a non-empty URL.
            if (!TextUtils.isEmpty(SpectatorsBaseWebViewFragment.getUrl(fragment)))
                SpectatorsBaseWebViewFragment.getMovePageListener(fragment).onMove(SpectatorsBaseWebViewFragment.getWebView(fragment).canGoBack());
        }
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

}
