/*
 * Callback for a network change, handed an Android Context.
 */
package com.lanleno.simba.android.framework.listeners;

import android.content.Context;

public interface OnConnectivityListener {
    public void onNetworkChange(Context context);
}
