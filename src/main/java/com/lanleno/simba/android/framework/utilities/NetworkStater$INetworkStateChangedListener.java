package com.lanleno.simba.android.framework.utilities;

/**
 * Registered through addWifiStateChangedListener; destroy clears every registration.
 */
public interface NetworkStater$INetworkStateChangedListener {
    public void onNetworkStateChanged();
}
