package com.dorbenor.internetcheckapp.integration.pages;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

public abstract class PageManager {

    protected static final String PARAM_SEPARATOR = "&";

    protected static final String PREFIX_SEPARATOR = "://";

    protected static final String PARAMS_SEPARATOR = "?";

    protected static final String PARAM_ASSIGNMENT = "=";

    protected String mPrefix;

    protected String mHost;

    public PageManager(String prefix, String host) {
        mPrefix = prefix;
        mHost = host;
    }

    public boolean isAppURL(String string) {
        return isAppURL(Uri.parse(string));
    }

    public boolean isAppURL(Uri uri) {
        // A null or empty prefix matches no URI, and the scheme comparison is exact and
        // case-sensitive.
        return !TextUtils.isEmpty(mPrefix) && mPrefix.equals(uri.getScheme());
    }

    public boolean isHost(String string) {
        return isHost(Uri.parse(string));
    }

    public boolean isHost(Uri uri) {
        return !TextUtils.isEmpty(mHost) && mHost.equals(uri.getHost());
    }

    public static boolean isContainParam(String url, String paramName) {
        return isContainParam(Uri.parse(url), paramName);
    }

    public static boolean isContainParam(Uri uri, String paramName) {
        Set<String> paramNames = uri.getQueryParameterNames();
        // A URI with no query parameters returns false.
        return paramNames != null && paramNames.size() > 0 ? paramNames.contains(paramName) : false;

    }

    public static boolean isBrowserUrl(Uri uri) {
        return uri != null && "webbrowser".equals(uri.getHost());
    }

    public static String getBrowserUrl(Uri uri) {
        // A null uri gives an empty string, while a uri with no url parameter gives null.
        return uri != null ? uri.getQueryParameter("url") : "";
    }

}
