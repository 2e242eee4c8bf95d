package com.dorbenor.internetcheckapp.integration.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;

import unnamed.BannerWebViewClient;

/**
 * The bottom banner: the API server's banner page in a WebView, loaded by init() (and again by
 * setBannerUrl() when the banner is resized). A tap on a link in it opens the link outside the app
 * (BannerWebViewClient).
 */
public class BannerView extends WebView {

    public static final String BANNER_PATH = "/contents/banner/banner.html";

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new BannerWebViewClient(this));
        setBannerUrl();
    }

    public void setBannerUrl() {
        loadUrl(ServerApiConst.getUrl() + BANNER_PATH);
    }
}
