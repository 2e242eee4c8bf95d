/*
 * Handles an HTML fetch result for a web view fragment. After hiding whichever progress indicator
 * is in use, a 200 response loads the fragment's URL into its web view, and any other code shows
 * the empty-message view.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;
import com.dorbenor.internetcheckapp.integration.utils.listener.IHTMLListener;

import java.net.HttpURLConnection;

public class HtmlResultListener implements IHTMLListener {
	final WebViewFragment fragment;

	public HtmlResultListener(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void onHTMLResult(int responseCode, String html) {
		if (WebViewFragment.isInnerProgress(this.fragment)) {
			this.fragment.hideInnerProgress();
		} else {
			this.fragment.hideProgressImmediate();
		}

		if (responseCode == HttpURLConnection.HTTP_OK) {
			// When the web view is null, a 200 response only hides the empty view.
			if (WebViewFragment.getWebViewOf(this.fragment) != null) {
				WebViewFragment.getWebViewOf(this.fragment).loadUrl(WebViewFragment.getUrl(this.fragment));
			}
			this.fragment.hideEmptyView();
		} else {
			this.fragment.showEmptyView(this.fragment.getString(R.string.empty_msg));
		}
	}
}
