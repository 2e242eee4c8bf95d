/*
 * Shows a live-viewing web page in a WebView. onCreateView sets the toolbar title and color,
 * inflates webview_layout, enables JavaScript, installs WatchLiveWebViewClient and loads a URL
 * built from the stored language preference. onBaseViewCreated shows the progress indicator.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.broadcaster;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

import unnamed.WatchLiveWebViewClient;

public class WatchLiveFragment extends BaseFragment {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setupToolbar();
        View view = inflater.inflate(R.layout.webview_layout, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        // JavaScript is turned on before the client and URL are set, so the page loads with
        // scripts enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WatchLiveWebViewClient(this, null));
        webView.loadUrl(buildWatchLiveUrl());
        return view;
    }

    /**
     * Calls initBaseToolbar before getToolbar and uses the toolbar without a null check, so a
     * toolbar must be present. Unlike the broadcaster list, it sets the olympic_orange background
     * instead of the default color.
     */
    private void setupToolbar() {
        initBaseToolbar();
        Toolbar toolbar = getToolbar();
        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_watch_live)));
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_orange));
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The progress indicator is shown here, while onCreateView has already issued loadUrl.
        showProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Korean, Chinese, Japanese and unset languages fall back to English
    private String buildWatchLiveUrl() {
        String language = PreferenceHelper.getInstance().getLanguageInfo();
        if (TextUtils.isEmpty(language)
                || LangCode.KOR.getCode().equals(language)
                || LangCode.CHN.getCode().equals(language)
                || LangCode.JPN.getCode().equals(language)) {
            language = LangCode.ENG.getCode();
        }

        // Example: with a stored language code xx the result is WATCH_LIVE_URL?xx; the code is
        // appended as the bare query string, not as a named parameter.
        return ServerApiConst.WATCH_LIVE_URL + "?" + language;
    }
}
