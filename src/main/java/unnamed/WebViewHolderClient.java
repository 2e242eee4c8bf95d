/*
 * Handles progress for the web view inside the collapsing fragment's list item. The first page
 * start shows the fragment's progress and sets its loaded flag. The matching finish hides
 * progress, calls applyRefreshing with false, reports whether the view can go back, then clears
 * the flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.integration.customview.WebviewFragmentForCollapsing;

class WebViewHolderClient extends WebViewClient {
	final WebViewHolder holder;

	WebViewHolderClient(WebViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!WebviewFragmentForCollapsing.isLoaded(this.holder.fragment)) {
			this.holder.fragment.showProgress();
			WebviewFragmentForCollapsing.setLoadedFlag(this.holder.fragment, true);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (WebviewFragmentForCollapsing.isLoaded(this.holder.fragment)) {
			this.holder.fragment.hideProgress();
			WebviewFragmentForCollapsing.applyRefreshing(this.holder.fragment, false);
			// 이동위치가 변경되었음
			if (WebviewFragmentForCollapsing.getMovePageListener(this.holder.fragment) != null && !TextUtils.isEmpty(WebviewFragmentForCollapsing.getUrl(this.holder.fragment))) {
				WebviewFragmentForCollapsing.getMovePageListener(this.holder.fragment).onMove(this.holder.webView.canGoBack());
			}
			// Clearing the flag last lets the next page start show progress again; unlike
			// WebViewFragmentClient, the back report happens only inside this branch.
			WebviewFragmentForCollapsing.setLoadedFlag(this.holder.fragment, false);
		}
	}
}
