/*
 * Inserts one prepared event through GoogleCalendarManager.addEvent on a background thread. When
 * the created event has an ID, it builds a confirmation message and posts it in a runnable to the
 * manager's activity, unless that activity is finishing or destroyed. Play Services failures and
 * recoverable authorization failures go back to the manager for a dialog or the authorization
 * screen; other failures are only logged.
 */
package com.dorbenor.internetcheckapp.integration.calendars;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.dorbenor.internetcheckapp.integration.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.calendar.model.Event;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import unnamed.CalendarErrorToastRunnable;
import unnamed.CalendarToastRunnable;

public class CalendarApiAddEventAsyncTask extends AsyncTask<Void, Void, Void> {
    private final String logTag = CalendarApiAddEventAsyncTask.class.getSimpleName();
    private GoogleCalendarManager manager;
    private Event event;

    // Lets the runnables posted to the UI thread reach the manager.
    public static GoogleCalendarManager getManager(CalendarApiAddEventAsyncTask task) {
        return task.manager;
    }

    CalendarApiAddEventAsyncTask(GoogleCalendarManager manager, Event event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Event createdEvent = manager.addEvent(event);
            // Only a response carrying a non-empty event ID counts as success; a null result,
            // returned when no service was built, ends the task silently.
            if (createdEvent != null && !SBString.isEmpty(createdEvent.getId())) {
                SBDebugLog.d(logTag, "EventID : " + createdEvent.getId());

                final Activity activity = manager.activity;
                String account = manager.credential == null ? "" : manager.credential.getSelectedAccountName();
                // The account-named message is used only when the name is non-empty and not the
                // literal text "null"; a missing credential yields "" and so the generic message.
                final String msg = (account != null && !"".equals(account) && !"null".equals(account)) ? manager.activity.getString(R.string.event_added_calendar, account) : manager.activity.getString(R.string.event_added_calendar_empty);
                try {
                    // Activity.isDestroyed exists only from API 17, so on API 16 and below only
                    // isFinishing is checked, and a different runnable class is posted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        boolean isDestroyed = activity.isDestroyed() || activity.isFinishing() ? true : false;
                        if (!isDestroyed) {
                            activity.runOnUiThread(new CalendarToastRunnable(this, msg));
                        }
                    } else {

                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new CalendarErrorToastRunnable(this, msg));
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
            manager.showPlayServicesError(availabilityException.getConnectionStatusCode());
        } catch (UserRecoverableAuthIOException userRecoverableException) {
            // This screen's result returns to GoogleCalendarManager.onActivityResult with
            // REQUEST_AUTHORIZATION, which retries the pending event.
            manager.startIntentForResult(userRecoverableException.getIntent(), GoogleCalendarManager.REQUEST_AUTHORIZATION);
        } catch (Exception requestException) {
            SBDebugLog.d(logTag, requestException.getMessage());
        }
        return null;
    }

}
