/*
 * Waits for an HTML response and, on HTTP 200, points the fragment's schedule web view at the
 * stored URL. MapErrorCallback and MapFallbackCallback reuse this behaviour unchanged.
 */
package unnamed;

import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.utils.listener.IHTMLListener;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleDetailFragment;

import java.net.HttpURLConnection;

/**
 * The route map page answered: the header's web view shows it, built from the day's KML file.
 */
public class MapLoadedCallback implements IHTMLListener {
    final TorchScheduleDetailFragment fragment;
    /**
     * The buffer is read with toString only when the response arrives, so its content at that
     * moment is what gets loaded.
     */
    final StringBuffer url;

    public MapLoadedCallback(TorchScheduleDetailFragment fragment, StringBuffer url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onHTMLResult(int responseCode, String html) {
        // The HTML body is ignored. A missing web view or any code other than 200 leaves the view
        // as it is.
        WebView webView = TorchScheduleDetailFragment.getScheduleWebView(this.fragment);
        if (webView != null && responseCode == HttpURLConnection.HTTP_OK) {
            webView.loadUrl(this.url.toString());
        }
    }
}
