/*
 * Web view client that toggles a WebViewFragment's progress indicators around a page load and
 * reports back-navigation availability. A page-loaded flag on the fragment is set on the first
 * start and cleared on the next finish, so repeated starts before a finish show progress only
 * once. After each finish, the move-page listener learns whether the web view can go back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;

public class WebViewFragmentClient extends WebViewClient {
	final WebViewFragment fragment;

	public WebViewFragmentClient(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!WebViewFragment.isPageLoaded(this.fragment)) {
			// 화면에 당겨서 스크롤 중일때는 프로그래스를 따로 보여주지는 않는다.
			if (WebViewFragment.getSwipeRefresh(this.fragment).isRefreshing()) {
				// DO NOTHING
			} else if (WebViewFragment.isInnerProgress(this.fragment)) {
				this.fragment.showInnerProgress();
			} else {
				this.fragment.showProgress();
			}
			WebViewFragment.setPageLoaded(this.fragment, true);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (WebViewFragment.isPageLoaded(this.fragment)) {
			// A running swipe refresh is stopped here because its spinner served as that load's
			// progress indicator.
			if (WebViewFragment.getSwipeRefresh(this.fragment).isRefreshing()) {
				WebViewFragment.getSwipeRefresh(this.fragment).setRefreshing(false);
			}

			if (WebViewFragment.isInnerProgress(this.fragment)) {
				this.fragment.hideInnerProgress();
			} else {
				this.fragment.hideProgressImmediate();
			}
			WebViewFragment.setPageLoaded(this.fragment, false);
		}

		// Go back 버튼 클릭시 이전 페이지로 돌아가기 가능 설정 콜백

		// 이동위치가 변경되었음
		if (WebViewFragment.getMovePageListener(this.fragment) != null
				&& !TextUtils.isEmpty(WebViewFragment.getUrl(this.fragment))) {
			// Runs on every page finish, not only the one that cleared the flag, and only when a
			// URL is set.
			WebViewFragment.getMovePageListener(this.fragment).onMove(WebViewFragment.getWebViewOf(this.fragment).canGoBack());
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 인증서 오류가 있는 페이지는 로드하지 않는다.
		super.onReceivedSslError(view, handler, error);
	}

}
