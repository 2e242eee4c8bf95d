package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.WebviewFragmentForCollapsing;

/**
 * Holder for the single web page row. Settings, URL loading and listeners are applied on every
 * bind.
 */
public class WebViewHolder extends BaseItemViewHolder {
	WebView webView;
	final WebviewFragmentForCollapsing fragment;

	public WebViewHolder(WebviewFragmentForCollapsing webviewFragmentForCollapsing, View convertView) {
		super(convertView);

		this.fragment = webviewFragmentForCollapsing;

		webView = (WebView) convertView.findViewById(R.id.webview);
	}

	@Override
	public void setBindViewHolder(Object data, int position, Object... etc) {
		// Every bind reapplies these settings and loads the URL again, so a rebind reloads the
		// page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// 줌 컨트롤 사용하기
		webView.getSettings().setSupportZoom(true);
		// 내장형 줌컨트롤 사용하기
		webView.getSettings().setBuiltInZoomControls(true);
		// Together with wide viewport, this zooms out so the page width fits the view.
		webView.getSettings().setLoadWithOverviewMode(true);
		// 웹화면으로 사용되는 HTML 의 여백 부분을 줄이고, 원본 크기대로 전체 영역에 표시하도록 설정
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollbarOverlay(true);
		webView.setHorizontalScrollbarOverlay(true);
		// 포커스를 만든다.
		webView.requestFocus();
		// 네트워크 사용이 가능하도록 설정
		webView.setNetworkAvailable(true);
		// URL 체크해서 다른 방식으로 접근하도록 유도한다.
		// 길이가 없으면 당연히 무시!
		if (URLUtil.isValidUrl(WebviewFragmentForCollapsing.getUrl(this.fragment))) {
			// 주소가 요런식이라면 플레이스토어로 랜딩하게 변경한다.
			// https://play.google.com/store/apps/details?id=
			// 로드할 URL 이 play store 이면 안드로이드 마켓의 app launcher 로 동작
			if (WebviewFragmentForCollapsing.getUrl(this.fragment).startsWith("https://play.google.com/store/apps/details?")) {
				// 스키마를 날려버리고 Action 되도록 후처리한다.
				String schemeURL = WebviewFragmentForCollapsing.getUrl(this.fragment).replace("https://play.google.com/store/apps/details?id=", "");
				try {
					this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + schemeURL)));
					// The host activity closes once the store app has been launched.
					WebviewFragmentForCollapsing.getHostActivity(this.fragment).finish();
				} catch (Exception e) { // 마켓 앱이 실행이 안되거나 하는 예외가 발생한다면 .. 웹으로 로드는 해야하지 않겠음?
					// If launching fails, for example when no app handles the intent, the page
					// loads in the WebView instead.
					webView.loadUrl(WebviewFragmentForCollapsing.getUrl(this.fragment));
				}
			} else {
				// 그외에는 뭐 웹이다.
				webView.loadUrl(WebviewFragmentForCollapsing.getUrl(this.fragment));
			}
		}
		webView.setWebViewClient(new WebViewHolderClient(this));
		webView.setOnKeyListener(new WebViewHolderKeyListener(this));
	}

	/**
	 * Back steps through the WebView history first. With no history left, the page is blanked and
	 * the activity is finished.
	 */
	final void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else if (WebviewFragmentForCollapsing.getParentActivity(this.fragment) != null) {
			// Loading about:blank replaces the current page before the activity closes.
			webView.loadUrl("about:blank");
			WebviewFragmentForCollapsing.getHostActivity(this.fragment).finish();
		}
	}
}
