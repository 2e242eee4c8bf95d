/*
 * Reads up to 200 events from the primary calendar on a background thread and hands the manager's
 * onResult one "summary (start)" line per event, which it logs. Recurring events are not expanded
 * into instances, and deleted events are skipped. Failures are routed as in the add task: Play
 * Services errors and recoverable authorization errors go back to the manager, and others are
 * logged.
 */
package com.dorbenor.internetcheckapp.integration.calendars;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.calendars.listener.ICalendarListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CalendarApiAsyncTask extends AsyncTask<Void, Void, Void> {
    private final String logTag = CalendarApiAsyncTask.class.getSimpleName();
    private GoogleCalendarManager manager;
    private Events events;

    CalendarApiAsyncTask(GoogleCalendarManager manager) {
        this.manager = manager;
        this.events = null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The manager class implements ICalendarListener, so this holds for any manager passed
            // in.
            if (this.manager instanceof ICalendarListener) {
                ((ICalendarListener)manager).onResult(listEventSummaries()); // 이벤트 list 가져오기
            }
        } catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
            manager.showPlayServicesError(availabilityException.getConnectionStatusCode());
        } catch (UserRecoverableAuthIOException userRecoverableException) {
            manager.startIntentForResult(userRecoverableException.getIntent(), GoogleCalendarManager.REQUEST_AUTHORIZATION);
        } catch (Exception requestException) {
            SBDebugLog.d(logTag, requestException.getMessage());
        }
        return null;
    }

    private List<String> listEventSummaries() throws IOException {
        DateTime now = new DateTime(System.currentTimeMillis());
        List<String> eventStrings = new ArrayList<String>();

        // A single page is fetched, so with maxResults 200, events beyond the first page are not
        // read.
        Events events = manager.service.events().list("primary")
                .setMaxResults(200)
                .setShowDeleted(false)
                .setSingleEvents(false)
                .execute();
        List<Event> items = events.getItems();

        for (Event event : items) {
            // Timed events carry a dateTime, while all-day events carry only a date, which is used
            // as the fallback, so each line shows whichever start form the event has.
            DateTime start = event.getStart().getDateTime();
            if (start == null) {
                start = event.getStart().getDate();
            }
            eventStrings.add(String.format("%s (%s)", event.getSummary(), start));
        }
        return eventStrings;
    }
}
