/*
 * Reports each request's URL with its response body or failure code.
 */
package com.lanleno.simba.android.framework.module.network.listener;

public interface OnNetworkListener {
	void onNetwrokSuccess(String url, String body);
	void onNetwrokFail(String url, int code);
}
