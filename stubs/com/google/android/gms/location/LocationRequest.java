// Stand-in for Google Play services location (play-services-location is not served for this era): only the
// members the app calls. The location settings check answers from the device's LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int p) { priority = p; return this; }
    public LocationRequest setInterval(long ms) { interval = ms; return this; }
    public int getPriority() { return priority; }
    public long getInterval() { return interval; }
}
