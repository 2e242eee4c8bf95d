/*
 * A single shared instance starts a navigation intent toward a latitude and longitude, and reports
 * whether any application took it.
 */
package com.dorbenor.internetcheckapp.spectators.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

/**
 * Opens the directions to a place in a maps application.
 */
public final class TraceRouteUtil {

    private static final TraceRouteUtil INSTANCE = new TraceRouteUtil();

    private TraceRouteUtil() {
    }

    public static TraceRouteUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return false when no application can show the route
     */
    public boolean traceRoute(Context context, LatLng destination) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + destination.latitude + "," + destination.longitude));
        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
