/*
 * Shows the rules of one discipline as an HTML page inside a WebView held by
 * SportsRulesViewHolder. onCreate requires a non-blank discipline_code argument. onBaseViewCreated
 * builds the page URL from the current competition code, the discipline code and the app language,
 * then sizes the footer. Pull-to-refresh reloads the WebView, and the static accessors let the
 * adapter and holder read the URL, item height and refreshing state.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import unnamed.SportsRulesAdapter;
import unnamed.SportsRulesViewHolder;

/**
 * 스포츠 메뉴 > 종목 상세 Screen - Rules Tab Screen
 */
public class SportsDetailRulesFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    private SportsRulesAdapter adapter;
    private String              disciplineCode;
    /**
     * Null until onBaseViewCreated builds it.
     */
    private String              url = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            // A missing bundle, missing key or blank code all fail with the same exception at
            // creation.
            throw new IllegalArgumentException("Can not found discipline code.");
        } else if (bundle.containsKey("discipline_code") == false) {
            throw new IllegalArgumentException("Can not found discipline code.");
        }

        disciplineCode = bundle.getString("discipline_code");
        if (disciplineCode == null || disciplineCode.trim().isEmpty()) {
            throw new IllegalArgumentException("Can not found discipline code.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The footer is sized for the WebView again after each configuration change.
        calculateFooterViewForWebView();
    }

    @Override
    @NonNull
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // Registered before the adapter is built, so refresh events reach onRefreshStart.
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        adapter = new SportsRulesAdapter(this, context, headerView);
        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        String compCode = PreferenceHelper.getInstance().getCurCompCode();
        String path;

        // "OG2016" maps to the OG folder and any other code to PG. For example, discipline "ath"
        // under OG2016 gives "/contents/rules/OG/ATH.html" after the server URL.
        if (compCode.equals("OG2016")) {
            path = "OG";
        } else {
            path = "PG";
        }

        url = ServerApiConst.getUrl() + String.format("/contents/rules/%s/%s.html", path, disciplineCode.toUpperCase());

        // An empty language code leaves the URL without a query.
        String langCode = RioBaseApplication.appLangCode.getCode();

        if (TextUtils.isEmpty(langCode)) {
            // Do nothing.
        } else {
            String endOfUrl = null;

            // Maps the app language to a bare query token, so Korean gives "...ATH.html?kr". An
            // unmatched code leaves endOfUrl null and adds nothing.
            if (langCode.equals(LangCode.ENG.getCode())) {
                endOfUrl = "en";
            } else if (langCode.equals(LangCode.POR.getCode())) {
                endOfUrl = "pt";
            } else if (langCode.equals(LangCode.ESP.getCode())) {
                endOfUrl = "sp";
            } else if (langCode.equals(LangCode.FRA.getCode())) {
                endOfUrl = "fr";
            } else if (langCode.equals(LangCode.KOR.getCode())) {
                endOfUrl = "kr";
            } else if (langCode.equals(LangCode.CHN.getCode())) {
                endOfUrl = "cn";
            } else if (langCode.equals(LangCode.JPN.getCode())) {
                endOfUrl = "jp";
            }

            if (endOfUrl != null && endOfUrl.trim().isEmpty() == false) {
                url += "?" + endOfUrl;
            }
        }

        // Runs once the URL is final.
        calculateFooterViewForWebView();
    }

    @Override
    public void onRefreshStart() {
        // Reloads only when the holder and its WebView exist. Otherwise the refresh does nothing
        // here.
        if (adapter != null && adapter.rulesHolder != null && SportsRulesViewHolder.getWebView(adapter.rulesHolder) != null) {
            SportsRulesViewHolder.getWebView(adapter.rulesHolder).reload();
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestInfo, ProtocolBase response, boolean isRefreshing) {
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestInfo, ProtocolBase response, boolean isRefreshing) {
        return false;
    }

    /**
     * Exposes the base class's mCurrentItemHeight to helper classes.
     */
    public static int getCurrentItemHeight(SportsDetailRulesFragment instance) {
        return instance.mCurrentItemHeight;
    }

    public static void applyRefreshing(SportsDetailRulesFragment instance, boolean refreshing) {
        instance.setRefreshing(refreshing);
    }

    public static String getUrl(SportsDetailRulesFragment instance) {
        return instance.url;
    }

    /**
     * isRefreshingFlag and isRefreshingSnapshot both return isRefreshing().
     */
    public static boolean isRefreshingFlag(SportsDetailRulesFragment instance) {
        return instance.isRefreshing();
    }

    public static boolean isRefreshingSnapshot(SportsDetailRulesFragment instance) {
        return instance.isRefreshing();
    }
}
