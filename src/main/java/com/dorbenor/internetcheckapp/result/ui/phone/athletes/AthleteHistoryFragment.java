/*
 * Shows an athlete's history as a web page inside a collapsing-header list. onCreate requires a
 * non-blank athlete code under the "string_data" argument and throws IllegalArgumentException
 * otherwise. onBaseViewCreated turns that code into the page URL, and getAdapter creates the
 * web-view header adapter and registers this fragment for refresh callbacks. Each refresh then
 * loads the URL into the adapter's web view, while load-more and network result callbacks do no
 * work.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.URLUtil;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import unnamed.WebViewHeaderAdapter;
import unnamed.WebViewHolder2;

public class AthleteHistoryFragment extends BaseCollapsingSubFragment
        implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    private WebViewHeaderAdapter adapter;

    /**
     * Base address read once, when the fragment object is created.
     */
    private String baseUrl = ServerApiConst.getUrl();

    private String historyPath = "/history/";

    /**
     * Null until onBaseViewCreated builds it.
     */
    private String pageUrl = null;

    private String athleteCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if(bundle == null || !bundle.containsKey("string_data")) {
            throw new IllegalArgumentException("Can not found athlete code.");
        }

        athleteCode = bundle.getString("string_data");

        // The blank check guarantees at least one character for the substring taken in
        // onBaseViewCreated.
        if(athleteCode == null || athleteCode.trim().isEmpty()) {
            throw new IllegalArgumentException("Can not found athlete code.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Footer sizing is recomputed after a configuration change, as it is after view creation.
        calculateFooterViewForWebView();
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        adapter = new WebViewHeaderAdapter(this, context, headerView);

        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // Example: for code "ABC123" the URL is the base address followed by
        // "/history/A/ABC123.html", with the first character forming its own path segment.
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(historyPath)
                .append(athleteCode.substring(0, 1))
                .append("/")
                .append(athleteCode)
                .append(".html");

        pageUrl = builder.toString();

        calculateFooterViewForWebView();
    }

    @Override
    public void onRefreshStart() {
        // A refresh works only once the adapter, its web-view holder and that web view all exist;
        // otherwise nothing happens.
        if(adapter != null && adapter.webViewHolder != null &&
                WebViewHolder2.getWebView(adapter.webViewHolder) != null) {
            hideEmptyView();

            // A null or malformed URL loads nothing, although the empty view has already been
            // hidden.
            if(URLUtil.isValidUrl(pageUrl)) {
                WebViewHolder2.getWebView(adapter.webViewHolder).loadUrl(pageUrl);
            }
        }
    }

    @Override
    public void onLoadMoreStart() {
        // do nothing.
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData,
                                   boolean lastData) {
        // Both network callbacks return false and do no other work.
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolData,
                                boolean lastData) {
        return false;
    }



    /**
     * Static read access to the built URL, which is null before onBaseViewCreated.
     */
    public static String getPageUrl(AthleteHistoryFragment owner) {
        return owner.pageUrl;
    }
}
