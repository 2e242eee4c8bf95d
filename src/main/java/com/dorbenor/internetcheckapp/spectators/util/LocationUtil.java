/*
 * One static call builds a single high accuracy location request and asks the Play services
 * settings API whether the device settings can meet it.
 */
package com.dorbenor.internetcheckapp.spectators.util;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Location settings check for the my-location buttons.
 */
public final class LocationUtil {

    private LocationUtil() {
    }

    /**
     * Asks whether the location settings allow a high accuracy fix.
     */
    public static PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client) {
        LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // setAlwaysShow(true) makes the settings dialog, when one is needed, appear without a
        // never option.
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request)
                .setAlwaysShow(true).build();
        // The answer comes later through the returned PendingResult.
        return LocationServices.SettingsApi.checkLocationSettings(client, settings);
    }
}
