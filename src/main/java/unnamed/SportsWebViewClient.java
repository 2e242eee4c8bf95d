/*
 * Keeps link navigation inside the same WebView. Every URL the page tries to open is loaded into
 * that WebView, and returning true tells the WebView the load has already been handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.UnitDetailFragment;

public class SportsWebViewClient extends WebViewClient  {

    private SportsWebViewClient(UnitDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public SportsWebViewClient(UnitDetailFragment fragment, UnitDetailWebViewAccess stub) {
        this(fragment);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    final UnitDetailFragment fragment;
}
