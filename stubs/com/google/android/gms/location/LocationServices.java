// Stand-in for Google Play services location (play-services-location is not served for this era): only the
// members the app calls. The location settings check answers from the device's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class LocationServices {
    private LocationServices() {
    }

    /** A client that reports itself connected once connect() is called; it talks to no service. */
    static final class Client implements Api.zzb {
        private boolean connected;

        @Override public void zza(GoogleApiClient.zza callbacks) {
            connected = true;
            callbacks.zza(ConnectionResult.zzafB);
        }
        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public void zza(com.google.android.gms.common.internal.zzp account, Set<com.google.android.gms.common.api.Scope> scopes) { }
        @Override public boolean zzmE() { return false; }
        @Override public boolean zznb() { return false; }
        @Override public Intent zznc() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public IBinder zzoT() { return null; }
    }

    private static final Api.zzc<Client> KEY = new Api.zzc<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.zza<Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Client zza(Context context, Looper looper, com.google.android.gms.common.internal.zzf settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failed) {
                    return new Client();
                }
            }, KEY);

    public static final SettingsApi SettingsApi = new SettingsApi();
}
