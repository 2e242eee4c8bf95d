/*
 * Coordinates adding events to the user's Google calendar from an activity and keeps one shared
 * instance through getInstance. The host activity must call onCreate to build the OAuth credential
 * and Calendar service, and must forward activity results to onActivityResult. setCalendarEvent
 * builds a one-hour event with a ten-minute popup reminder, stores it as pendingEvent and passes
 * it to addEventToCalendar. That method first asks for an account when none is selected, then
 * starts CalendarApiAddEventAsyncTask if the network is up, or shows a notice dialog if it is not.
 * The background tasks read the package-private credential and service fields and call back into
 * showPlayServicesError and startIntentForResult.
 */
package com.dorbenor.internetcheckapp.integration.calendars;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.calendars.listener.ICalendarListener;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogDismissListener;
import unnamed.GooglePlayErrorDialogRunnable;

public class GoogleCalendarManager implements ICalendarListener {
    private final String logTag = GoogleCalendarManager.class.getSimpleName();
    /**
     * Shared instance; getInstance creates it on the first call and afterwards only swaps in the
     * caller's activity.
     */
    private static GoogleCalendarManager instance = null;
    /**
     * These three request codes identify this class's launched screens in onActivityResult; the
     * host activity must forward results with them unchanged.
     */
    private static final int REQUEST_ACCOUNT_PICKER = 9000;
    static final int REQUEST_AUTHORIZATION = 9001;
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 9002;
    GoogleAccountCredential credential;
    /**
     * Network notice dialog, cached and bound to the activity that created it.
     */
    private Dialog dialog;

    private static final String[] SCOPES = {CalendarScopes.CALENDAR};
    private final HttpTransport transport = AndroidHttp.newCompatibleTransport();
    private final JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
    Calendar service;
    public Activity activity;
    /**
     * Last event prepared by setCalendarEvent, kept so it can be retried after the account picker
     * or authorization screen returns.
     */
    private Event pendingEvent;

    public GoogleCalendarManager(Activity activity) {
        this.activity = activity;
    }

    public static GoogleCalendarManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new GoogleCalendarManager(activity);
        } else {
            instance.setActivity(activity);
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        // The cached dialog belongs to the old activity's window, so it is dropped and rebuilt on
        // the next network failure.
        if (this.activity != activity) {
            dialog = null;
        }
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {


        if(activity != null ){
            SharedPreferences pref = activity.getPreferences(Activity.MODE_PRIVATE);

            String accountName = null;
            // accountName is null here, so a new credential starts with no account selected and
            // the first add goes through chooseAccount.
            credential = GoogleAccountCredential.usingOAuth2(
                    activity.getApplicationContext(), Arrays.asList(SCOPES))
                    .setBackOff(new ExponentialBackOff())
                    .setSelectedAccountName(accountName);


        }

        // Built even when activity is null, with whatever credential the field already holds; the
        // root URL falls back to the library default when ConfigConstants.SERVER_CALENDAR is null.
        service = new Calendar.Builder(
                transport, jsonFactory, credential)
                .setApplicationName("Google Calendar API Android Quickstart")
                .setRootUrl(ConfigConstants.SERVER_CALENDAR != null ? ConfigConstants.SERVER_CALENDAR : Calendar.DEFAULT_ROOT_URL)
                .build();

    }

    /**
     * Lists events only when Play Services is usable; otherwise checkPlayServices may already have
     * shown an error dialog.
     */
    protected void onResume() {
        if (checkPlayServices()) {
            fetchEvents();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // A failed Play Services fix re-runs the check, which shows the error dialog again
            // while the problem stays user-resolvable.
            case REQUEST_GOOGLE_PLAY_SERVICES:
                if (resultCode == Activity.RESULT_OK) {
                    // 구글 플레이 서비스가 설치되어 있음.
                } else {
                    checkPlayServices();
                }
                break;
            // A picked account is stored on the credential and the pending event, if any, is
            // retried; a cancel leaves the event pending.
            case REQUEST_ACCOUNT_PICKER:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    SBDebugLog.d(logTag, "AccountName : " + accountName);

                    if (accountName != null) {
                        if (credential != null) {
                            credential.setSelectedAccountName(accountName);
                        }

                        if (pendingEvent != null) {
                            addEventToCalendar(pendingEvent);
                        }
                    }
                }
                break;
            case REQUEST_AUTHORIZATION: //  권한 설정
                if (resultCode == Activity.RESULT_OK) {
                    if (pendingEvent != null) {
                        addEventToCalendar(pendingEvent);
                    }
                } else {
                    // A refused authorization goes back to account selection rather than retrying
                    // with the same account.
                    chooseAccount();
                }
                break;
        }
    }

    private void fetchEvents() {
        // With no credential at all, this check is skipped and the listing task runs anyway.
        if (credential != null && credential.getSelectedAccountName() == null) {
            chooseAccount();
        } else {
            if (isNetworkConnected()) {
                new CalendarApiAsyncTask(this).execute();
            }
        }
    }

    private void chooseAccount() {

        if (activity != null && credential != null) {
            activity.startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
        }

    }

    private boolean isNetworkConnected() {
        boolean isConnected = false;
        if (activity != null) {
            ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    private boolean checkPlayServices() {
        // Resolvable errors show a dialog and return false, unresolvable non-success codes return
        // false silently, and only SUCCESS returns true.
        int checkGooglePlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (GoogleApiAvailability.getInstance().isUserResolvableError(checkGooglePlayServices)) {
            showPlayServicesError(checkGooglePlayServices);
            return false;
        } else if (checkGooglePlayServices != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Also called from the background tasks, so the dialog runnable is posted to the UI thread.
     */
    void showPlayServicesError(final int checkGooglePlayServices) {
        if (activity != null) {
            activity.runOnUiThread(new GooglePlayErrorDialogRunnable(this, checkGooglePlayServices));
        }
    }

    void startIntentForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Runs on the listing task's background thread and only logs each line.
     */
    @Override
    public void onResult(List<String> dataList) {
        for (String data : dataList) {
            SBDebugLog.d(logTag, "Data : " + data);
        }
    }

    public Event addEvent(Event event) throws IOException {

        // Blocks on the network and is called from CalendarApiAddEventAsyncTask's background
        // thread; returns null when onCreate has not built the service.
        return service != null ? service.events().insert("primary", event).execute() : null;

    }

    public void setCalendarEvent(String title, String desc, String location, String startDate) {
        // init clears the previous pending event and the selected account, so each new event goes
        // through account selection again when a credential exists.
        init(); // pendingEvent 초기화
        if (checkPlayServices()) {
            Event event = new Event();
            event.setSummary(title);

            java.util.Calendar calender = TimeUtility.getCalender(startDate);

            DateTime startDateTime = new DateTime(calender.getTimeInMillis());
            SBDebugLog.d(logTag, RioBaseApplication.timeZone.getID());
            EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(RioBaseApplication.timeZone.getID());
            event.setStart(start);

            // Fixed one-hour length: 1000*60*60 = 3,600,000 ms, so a 09:00 start ends at 10:00 in
            // the same time zone.
            long endTime = calender.getTimeInMillis() + (1000 * 60 * 60);
            DateTime endDateTime = new DateTime(endTime);
            EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(RioBaseApplication.timeZone.getID());
            event.setEnd(end);

            event.setDescription(desc);
            event.setLocation(location);

            // Setting useDefault to false replaces the calendar's default reminders with this
            // single popup ten minutes before the start.
            EventReminder[] reminderOverrides = new EventReminder[]{
                    new EventReminder().setMethod("popup").setMinutes(10),
            };
            Event.Reminders reminders = new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides));
            event.setReminders(reminders);

            pendingEvent = event;
            addEventToCalendar(pendingEvent);
        }
    }

    private void addEventToCalendar(Event event) {
        // Account selection comes first; the picker's result re-enters here through
        // onActivityResult with the pending event.
        if (credential != null && credential.getSelectedAccountName() == null) {
            chooseAccount();
        } else {
            if (isNetworkConnected()) {
                new CalendarApiAddEventAsyncTask(this, event).execute();
            } else { // 네트워크 접속이 안됨
                if (activity != null) {
                    // The dialog is built with the activity current at that moment, and reused on
                    // later network failures until the activity changes.
                    if (dialog == null) {
                        dialog = DialogUtil.alert(activity, activity.getString(R.string.custom_popup_title_notice), activity.getString(R.string.network_disconnect_msg),
                                activity.getString(R.string.custom_popup_btn_ok), new DialogDismissListener(this));
                    } else {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            }
        }

    }

    /**
     * Public, so callers outside this class can also use it to forget the pending event and the
     * chosen account.
     */
    public void init() {
        pendingEvent = null;
        if (credential != null) {
            credential.setSelectedAccountName(null);
        }
    }

}
