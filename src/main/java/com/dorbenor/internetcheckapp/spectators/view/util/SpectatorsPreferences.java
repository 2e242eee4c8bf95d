/*
 * Stores app values in the private SharedPreferences file SPECTATORS_INFO: an event string, a
 * Google-service flag and a last-request time. newInstance builds one instance from the first
 * context passed in and reuses it afterwards. A single editor, made in the constructor, serves
 * every write.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the application preferences for the Spectators app.
 * It follows singleton pattern.
 *
 */
public class SpectatorsPreferences {

    @Nullable
    private SharedPreferences preferences;
    @Nullable
    private SharedPreferences.Editor editor;
    @Nullable
    private static SpectatorsPreferences instance;

    private SpectatorsPreferences(@NonNull final Context context) {
        preferences = context.getSharedPreferences("SPECTATORS_INFO", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @NonNull
    public static SpectatorsPreferences newInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new SpectatorsPreferences(context);
        }
        return instance;
    }

    public void setEvent(@NonNull final String event) {
        editor.putString("EVENT", event).commit();
    }

    /**
     * @return the event
     */
    @NonNull
    public String getEvent() {
        return preferences.getString("EVENT", "");
    }

    public void setServiceGoogleAvailable(final boolean serviceStatus) {
        if (editor != null) {
            // commit persists the value synchronously, and then apply is called on the same
            // editor.
            editor.putBoolean("is_china", serviceStatus).commit();
            editor.apply();
        }
    }

    public boolean isGoogleServiceAvailable() {
        // Defaults to true when the key was never written.
        return preferences != null && preferences.getBoolean("is_china", Boolean.TRUE);
    }

    public void setLastTimeRequestGoogleAvailable(final long lastTimeRequest) {
        if (editor != null) {
            editor.putLong("time_request", lastTimeRequest).commit();
            editor.apply();
        }
    }

    private long getLastRequestTime() {
        return preferences != null ? preferences.getLong("time_request", 0) : 0;
    }

    public boolean isLastGoogleServiceRequestNotExpired() {
        final long ONE_HOUR_MILISECONDS = 3_600_000L;
        // Compares against System.currentTimeMillis, so the stored time must come from that clock.
        // A stored value of 10,000,000 stays unexpired until the clock reaches 13,600,000. With
        // nothing stored, the value is 0 and the result is false.
        return getLastRequestTime() + ONE_HOUR_MILISECONDS > System.currentTimeMillis();
    }
}
