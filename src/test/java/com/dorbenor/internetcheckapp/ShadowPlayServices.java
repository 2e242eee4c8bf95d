package com.dorbenor.internetcheckapp;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google Play services, the Robolectric host's part (robolectric.properties names
 * these shadows): Play services is installed and up to date, and sign-in is a plain stand-in that
 * hands out a token for the account the user picked (TestRioApplication puts one Google account on
 * the device).
 */
public final class ShadowPlayServices {

    private ShadowPlayServices() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(GoogleAuthUtil.class)
    public static class SignIn {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            return "token-" + accountName;
        }
    }
}
