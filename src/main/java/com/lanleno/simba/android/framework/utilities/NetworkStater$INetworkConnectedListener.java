package com.lanleno.simba.android.framework.utilities;

/**
 * Registered through addNetworkConnectedListener; a duplicate registration is ignored.
 */
public interface NetworkStater$INetworkConnectedListener {
    void onNetworkConnected();
}
