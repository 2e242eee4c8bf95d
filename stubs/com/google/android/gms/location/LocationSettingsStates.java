// Stand-in for Google Play services location (play-services-location is not served for this era): only the
// members the app calls. The location settings check answers from the device's LocationManager.
package com.google.android.gms.location;

import android.content.Intent;

public final class LocationSettingsStates {
    static final String EXTRA_GPS = "com.google.android.gms.location.GPS_USABLE";
    static final String EXTRA_NETWORK = "com.google.android.gms.location.NETWORK_USABLE";
    private final boolean gps, network;

    public LocationSettingsStates(boolean gps, boolean network) {
        this.gps = gps;
        this.network = network;
    }

    public static LocationSettingsStates fromIntent(Intent intent) {
        return intent == null ? null
                : new LocationSettingsStates(intent.getBooleanExtra(EXTRA_GPS, false), intent.getBooleanExtra(EXTRA_NETWORK, false));
    }

    public boolean isGpsUsable() { return gps; }
    public boolean isNetworkLocationUsable() { return network; }
    public boolean isLocationUsable() { return gps || network; }
}
