/*
 * Shows one scoreboard unit as a web page. The URL is built from the serialized event and unit
 * type in the host intent, plus the current competition code. The toolbar is hidden and the
 * collapsing header is shown instead.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.SportsWebViewClient;

/**
 * Scoreboard web page fragment <br>
 */
public class UnitDetailFragment extends BaseFragment {

    private String logTag = UnitDetailFragment.class.getSimpleName();
    private WebView webView;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        SBDebugLog.d(logTag, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SBDebugLog.d(logTag, "onCreateView()");
        return initView(inflater, container);
    }

    @Override public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(logTag, "onCreateView()");
        webView = (WebView) view.findViewById(R.id.webview);
        // JavaScript is enabled, and the default user agent is extended with ";riowow" rather than
        // replaced.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";riowow");
        Intent intent = getActivity().getIntent();
        SportsEventElement.Event scoreItem = null;
        String type = null;

        if (intent != null) {
            scoreItem = (SportsEventElement.Event) intent.getSerializableExtra("sports_data");
            type = intent.getStringExtra(UnitListFragment.EXTRA_SPORTS_UNIT_TYPE);
        }

        // Without an event extra, nothing is loaded and the WebView stays blank.
        if (scoreItem != null) {
            // Every part goes through String.valueOf and then Uri.encode, so a null field becomes
            // the text "null". For discipline "SW", type "x" and id "D1", the path ends
            // "/discipline/SW/x?id=D1&competition_code=…".
            String url =
                    "http://203.0.113.10:8080/atos/discipline/" + Uri.encode(String.valueOf(scoreItem.discipline_code)) + "/" + Uri.encode(String.valueOf(type)) + "?id=" + Uri.encode(String.valueOf(scoreItem.document_code)) + "&competition_code=" + Uri.encode(String.valueOf(PreferenceHelper.getInstance().getCurCompCode()));
            SBDebugLog.d(logTag, "url:" + url);
            webView.loadUrl(url);
            // The client is attached right after loadUrl, with this fragment and a null second
            // argument.
            webView.setWebViewClient(new SportsWebViewClient(UnitDetailFragment.this, null));
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        SBDebugLog.d(logTag, "initView()");

        View rootView = inflater.inflate(R.layout.unit_detail_webview, container, false);
        // The toolbar may be null here, so it is hidden only when present.
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
        setVisibleCollapsingHeader(true);
        return rootView;
    }
}
