package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.WatchLiveFragment;

/**
 * WebView client for the live page. It keeps a reference to the fragment for launching intents and
 * hiding progress.
 */
public class WatchLiveWebViewClient extends WebViewClient {
    final WatchLiveFragment fragment;

    private WatchLiveWebViewClient(WatchLiveFragment fragment) {
        this.fragment = fragment;
    }

    // Accessor constructor; the second parameter only tells it apart from the private one.
    public WatchLiveWebViewClient(WatchLiveFragment fragment, Object marker) {
        this(fragment);
    }

    // Paralympic links open in an external viewer; every navigation inside the WebView is blocked.
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a substring test, so the host text matches anywhere in the URL. Non-matching
        // URLs go nowhere.
        if(url.contains("www.paralympic.org")) {
            this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }

        return true;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Progress is hidden both when loading finishes and on error, so a failed load also clears
        // the indicator.
        this.fragment.hideProgress();
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        this.fragment.hideProgress();
    }
}
