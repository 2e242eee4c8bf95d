/*
 * Starts Baidu push with an API key read from the application's manifest meta-data. One lazily
 * created instance is kept. Each getInstance call replaces its context with the caller's, so the
 * key lookup and startWork use the most recent context.
 */
package com.dorbenor.internetcheckapp.integration.push.baidu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;

public class BaiduPushManager {


    private final static String tag = BaiduPushManager.class.getSimpleName();


    /**
     * Process-wide singleton, so the stored context is whichever one getInstance last received.
     */
    private static BaiduPushManager instance = null;
    private Context context;




    public static BaiduPushManager getInstance(Context context) {
        if ( instance == null) {
            instance = new BaiduPushManager(context);
        } else {
            instance.context = context;
        }

        return instance;
    }

    private BaiduPushManager(Context context) {
        this.context = context;
    }


    public void initWithApiKey() {
        // Start the push service with the API key from the application meta-data
        PushManager.startWork(context, 0, getApiKey(context), true);
    }


    /**
     * Returns null when the context is null, the package lookup fails, or the meta-data bundle or
     * the "baiud_api_key" entry is absent. That null is passed on to PushManager.startWork
     * unchanged.
     */
    private String getApiKey(Context context) {

        String apiKey = null;

        if (context != null) {

            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = (appInfo != null) ? appInfo.metaData : null;

                if (bundle != null) {
                    apiKey = bundle.getString("baiud_api_key");
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        return apiKey;
    }

}
