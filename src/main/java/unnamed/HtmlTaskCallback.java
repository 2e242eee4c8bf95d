/*
 * Listener for an HTML fetch result. It first closes whichever progress indicator the fragment
 * uses. On HTTP 200 it then loads the fragment's URL into its web view and hides the empty view.
 * Any other code shows the empty view with the generic empty message.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.listener.IHTMLListener;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsBaseWebViewFragment;

import java.net.HttpURLConnection;

public class HtmlTaskCallback implements IHTMLListener {
    final SpectatorsBaseWebViewFragment fragment;

    public HtmlTaskCallback(SpectatorsBaseWebViewFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onHTMLResult(int result, String richText) {

        // The inner-progress flag picks the indicator to hide, the same flag PageLoadClient uses
        // to pick which one to show.
        if (SpectatorsBaseWebViewFragment.isInnerProgress(fragment)) {
            fragment.hideInnerProgress();
        } else {
            fragment.hideProgressImmediate();
        }

        if (result == HttpURLConnection.HTTP_OK) {
            if (SpectatorsBaseWebViewFragment.getWebView(fragment) != null) {
                SpectatorsBaseWebViewFragment.getWebView(fragment).loadUrl(SpectatorsBaseWebViewFragment.getUrl(fragment));
            }
            fragment.hideEmptyView();
        } else {
            fragment.showEmptyView(fragment.getString(R.string.empty_msg));
        }
    }
}
