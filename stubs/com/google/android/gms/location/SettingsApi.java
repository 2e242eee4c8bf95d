// Stand-in for Google Play services location (play-services-location is not served for this era): only the
// members the app calls. The location settings check answers from the device's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public final class SettingsApi {
    SettingsApi() {
    }

    /**
     * The request is ignored: the answer is SUCCESS whenever the GPS or network provider is on and
     * SETTINGS_CHANGE_UNAVAILABLE otherwise, while Play services judges the settings against the
     * request's priorities and can answer RESOLUTION_REQUIRED with a dialog to fix them, which
     * this stub never does.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm != null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        final LocationSettingsResult result = new LocationSettingsResult(
                new Status(gps || network ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE),
                new LocationSettingsStates(gps, network));
        return new PendingResult<LocationSettingsResult>() {
            private boolean canceled;
            @Override public LocationSettingsResult await() { return result; }
            @Override public LocationSettingsResult await(long t, TimeUnit u) { return result; }
            @Override public void cancel() { canceled = true; }
            @Override public boolean isCanceled() { return canceled; }
            @Override public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback) {
                if (!canceled) {
                    callback.onResult(result);
                }
            }
            @Override public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback, long t, TimeUnit u) {
                setResultCallback(callback);
            }
        };
    }
}
