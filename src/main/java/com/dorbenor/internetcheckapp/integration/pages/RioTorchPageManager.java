package com.dorbenor.internetcheckapp.integration.pages;

import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RioTorchPageManager extends PageManager {

    public static final String PREFIX = "rio2016tcapp";

    public static final String HOST = "view";

    public static final String PAGE = "page";

    public RioTorchPageManager() {
        super(PREFIX, HOST);
    }

    /**
     * Returns the raw page value without checking TorchPageConsts. Returns null when the scheme or
     * host differ or page is absent.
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

    /**
     * Returns the activity class name of the matched TorchPageConsts page, or null when scheme,
     * host or page lookup fails.
     */
    public String getActivity(String url) {
        String activity = null;

        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {
            String pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                TorchPageConsts.Page page = TorchPageConsts.getPage(pageName);
                if (page != null) {
                    activity = page.getActivity();
                }
            }
        }
        return activity;

    }

    /**
     * Same lookup as getActivity, returning the page's fragment instead.
     */
    public String getFragment(String url) {
        String fragment = null;
        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {
            String pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                TorchPageConsts.Page page = TorchPageConsts.getPage(pageName);
                if (page != null) {
                    fragment = page.getFragment();
                }
            }
        }

        return fragment;
    }

    /**
     * Keys and fixed params are paired by position. For index i, if the fixed list has more than i
     * entries, its i-th value is stored and the URL value for that key is ignored; later keys fall
     * back to the query. For example, keys [a,b,c] with fixed [x] give a=x, then b and c only if
     * the URL has them. Null keys are skipped, and null is returned when the page has no keys.
     */
    public Map<String, String> getParams(String url) {
        Uri uri = Uri.parse(url);
        if (isAppURL(uri) && isHost(uri)) {

            String pageName = uri.getQueryParameter(PAGE);
            if (pageName != null) {
                TorchPageConsts.Page page = TorchPageConsts.getPage(pageName);
                if (page != null) {

                    ArrayList<String> bundleKeys = page.getBundleKeys();
                    ArrayList<String> bundleFixedParams = page.getBundleFixedParams();
                    if (bundleKeys != null && bundleKeys.size() > 0) {

                        Map<String, String> params = new HashMap<String, String>();

                        for (int i = 0; i < bundleKeys.size(); i++) {
                            String key = bundleKeys.get(i);
                            if (key != null) {
                                if (bundleFixedParams != null && bundleFixedParams.size() > i) {
                                    params.put(key, bundleFixedParams.get(i));
                                } else {
                                    String param = uri.getQueryParameter(bundleKeys.get(i));
                                    if (param != null) {
                                        params.put(key, param);
                                    }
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

    /**
     * Fixed params are not added here: only entries from params under the page's bundle keys are
     * appended, in key order and verbatim. An unknown page name returns null.
     */
    public String makeURL(String pageName, Map<String, String> params) {
        TorchPageConsts.Page page = TorchPageConsts.getPage(pageName);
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
