package com.dorbenor.internetcheckapp.result.ui.phone.links;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import unnamed.AndroidBridgeFinishTask;

public class LinksDetailFragment$AndroidBridge {
    public final LinksDetailFragment fragment;

    public LinksDetailFragment$AndroidBridge(LinksDetailFragment f) {
        fragment = f;
    }

    @JavascriptInterface
    public void closeWebView() {
        Handler handler = new Handler();
        if (handler != null) {
            handler.post(new AndroidBridgeFinishTask(this));
        }
    }

}
