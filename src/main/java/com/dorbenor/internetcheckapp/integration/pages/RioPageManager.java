package com.dorbenor.internetcheckapp.integration.pages;

import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.pages.consts.PageConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RioPageManager extends PageManager {

    public static final String PREFIX = "rio2016gtapp";

    public static final String HOST = "view";

    public static final String PAGE = "page";

    public RioPageManager() {
        super(PREFIX, HOST);
    }

    /**
     * Returns the raw page value even when PageConsts has no page for it. Returns null when the
     * scheme or host differ or page is missing.
     */
    protected String getPageName(String url) {
        String pageName = null;

        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {
            pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                return pageName;
            }
        }

        return null;
    }

    public String getActivity(String url) {
        String activity = null;

        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {
            String pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                PageConsts.Page page = PageConsts.getPage(pageName);
                if (page != null) {
                    activity = page.getActivity();
                }
            }
        }
        return activity;

    }

    /**
     * Returns the fragment class name held by the matched Page, or null on any failed step.
     */
    public String getFragment(String url) {
        String fragment = null;
        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {
            String pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                PageConsts.Page page = PageConsts.getPage(pageName);
                if (page != null) {
                    fragment = page.getFragment();
                }
            }
        }

        return fragment;
    }

    /**
     * Keeps only query values whose names are among the page's bundle keys, so other parameters,
     * including page itself, are dropped. For example, ...?page=athlete&athletecode=A1&x=1 gives
     * {athletecode=A1}. A matched page with none of its keys present gives an empty map. Null
     * comes only from a failed match, because every Page lists competitionCode.
     */
    public Map<String, String> getParams(String url) {
        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {

            String pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                PageConsts.Page page = PageConsts.getPage(pageName);
                if (page != null) {

                    ArrayList<String> bundleKeys = page.getBundleKeys();

                    if (bundleKeys != null && bundleKeys.size() > 0) {

                        Map<String, String> params = new HashMap<String, String>();

                        for (int i = 0; i < bundleKeys.size(); i++) {
                            String key = bundleKeys.get(i);
                            if (key != null) {
                                String param = uri.getQueryParameter(bundleKeys.get(i));
                                if (param != null) {
                                    params.put(key, param);
                                }
                            }
                        }
                        return params;
                    }
                }
            }
        }
        return null;
    }

    public String makeURL(String code, Map<String, String> params) {
        PageConsts.Page page = PageConsts.getPage(code);
        if (page != null) {
            StringBuffer buff = new StringBuffer();

            buff.append(PREFIX);
            buff.append(PREFIX_SEPARATOR);
            buff.append(HOST);
            buff.append(PARAMS_SEPARATOR);
            buff.append(PAGE);
            buff.append(PARAM_ASSIGNMENT);
            buff.append(page.getPageName());
            if (params != null && params.size() > 0) {
                ArrayList<String> bundleKeys = page.getBundleKeys();
                if (bundleKeys != null && bundleKeys.size() > 0) {
                    for (int i = 0; i < bundleKeys.size(); i++) {
                        String key = bundleKeys.get(i);
                        String param = params.get(bundleKeys.get(i));
                        if (param != null) {
                            buff.append(PARAM_SEPARATOR);
                            buff.append(key);
                            buff.append(PARAM_ASSIGNMENT);
                            buff.append(param);
                        }
                    }
                }
            }
            return buff.toString();
        }

        return null;
    }
}
