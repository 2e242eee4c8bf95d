/*
 * Callback for a network event, given a message, SBHttpResult and URL.
 */
package com.lanleno.simba.android.framework.listeners;

import com.lanleno.simba.android.framework.networks.http.SBHttpResult;

public interface OnNetworkListener {
    public void onNetworkEvent(String message, SBHttpResult result, String url);
}
