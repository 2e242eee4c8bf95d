/*
 * Base activity that ties a GoogleCalendarManager to the activity lifecycle. Whichever onCreate
 * overload runs fetches the manager through getInstance and passes it the saved state. onResume
 * points the manager at this activity, activity results reach it before the superclass sees them,
 * and onDestroy drops the reference.
 */
package com.dorbenor.internetcheckapp.integration;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;

/**
 * Parent {@link android.app.Activity} which forwards callbacks to {@link GoogleCalendarManager}.
 */
public abstract class GoogleAPIActivity extends AbstractPermissionActivity {

    private GoogleCalendarManager calendarManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        calendarManager = GoogleCalendarManager.getInstance(this);
        calendarManager.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        calendarManager = GoogleCalendarManager.getInstance(this);
        calendarManager.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Re-pointed on every resume, so after returning from another screen the manager works
        // with this activity again.
        calendarManager.setActivity(this);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        calendarManager = null;

        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calendarManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns {@link GoogleCalendarManager} which handles Google Calendar connections.<br>
     */
    public GoogleCalendarManager getGoogleCalendarManager() {
        return calendarManager;
    }
}
