/*
 * Keeps calendar IDs in a private SharedPreferences file and writes events into the Android
 * calendar provider. The sports and culture add, remove and contains helpers all go through
 * putPreference, removePreference and getSharedpreference on that same file, keyed by a plain
 * string. addEvent is the entry point for new events. It checks the activity and requests missing
 * runtime permissions with code 13, returning early if any are missing. Otherwise it hands the
 * event to GoogleCalendarManager, or on Samsung devices to insertCalendarEvent, which finds an
 * owned calendar and inserts the event plus a reminder.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CalendarEmptyToastRunnable;
import unnamed.CalendarEmptyToastTask;
import unnamed.CalendarEventPermissionListener;
import unnamed.CalendarUtilsPermissionListener;

public class CalendarUtils {

    private static final String tag = CalendarUtils.class.getSimpleName();
    /**
     * Evaluated when the class loads, so RioBaseApplication's context must already exist before
     * any member here is touched; every preference call below opens this same file.
     */
    private static final String preferenceName = RioBaseApplication.getContext().getPackageName()+".calender";
    /**
     * [주의]
     * 이벤트 생성시 reminders를 이용하기 때문에 READ_CALENDAR, WRITE_CALENDAR 권한이 필요함
     * targetSdkVersion 이 23이상이고 OS Version 또한 해당될경우 runtime permission을 체크해야함
     *
     */
    public static void insertEventNow(GoogleCalendarManager googleCalenderManager, String eventTitle, String description, String place, String startCal) {
        // Performs no permission check, so the caller must already hold the calendar permissions
        // for the provider inserts to succeed.
        insertCalendarEvent(googleCalenderManager, eventTitle, description, place, startCal);
    }

    private static boolean putPreference(String key, Object obj, char type){
        SBDebugLog.d(tag, "add:" + key+","+obj);

        boolean result = true;
        try{
            SharedPreferences pref = RioBaseApplication.getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            switch(type){
                case 'S':	editor.putString(key, String.valueOf(obj));
                    break;
                case 'I': 	editor.putInt(key, (Integer) obj);
                    break;
                case 'L':	editor.putLong(key, (Long) obj);
                    break;
                case 'B':	editor.putBoolean(key, Boolean.parseBoolean(obj.toString()));
                    break;
                case 'A':
                    PreferenceList pl = new PreferenceList();
                    pl.list = (ArrayList<String>) obj;
                    Gson gson = new GsonBuilder().create();
                    String res = gson.toJson(pl);
                    editor.putString(key, res);
                    break;
                default:	editor.putString(key, String.valueOf(obj));
            }
            // commit writes synchronously and reports whether the write reached storage, which
            // becomes the method's result.
            result = editor.commit();
            SBDebugLog.d(tag, "commit:" + result);
        }catch (Exception e){
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the commit result, or false if an exception occurs.
     */
    private static boolean removePreference(String key) {
        SBDebugLog.d(tag, "remove:" + key);

        boolean result = true;
        try{
            SharedPreferences pref = RioBaseApplication.getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.remove(key);
            result = editor.commit();
            SBDebugLog.d(tag, "commit:" + result);
        }catch (Exception e){
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Get Value from referenced preference
     */
    protected static Object getSharedpreference(String key, char type){
        Object result = null;

        try{
            SharedPreferences prefs = RioBaseApplication.getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            switch(type){
                case 'S':	result = prefs.getString(key, "".toString());
                    break;
                case 'I': 	result = prefs.getInt(key, -1);
                    break;
                case 'L':	result = prefs.getLong(key, -1);
                    break;
                case 'B':	result = prefs.getBoolean(key, Boolean.parseBoolean(false+""));
                    break;
                case 'A':
                    Gson gson = new GsonBuilder().create();
                    String res = prefs.getString(key, "");
                    PreferenceList list = gson.fromJson(res.toString(), PreferenceList.class);
                    result = null;
                    if(list != null)
                        result = list.list;
                    break;
                default:	result = prefs.getString(key, null);
            }
        }catch(Exception e){
            e.printStackTrace();
            switch(type){
                case 'S':	result = null;									break;
                case 'I':	result = 0;										break;
                case 'L':	result = 0;										break;
                case 'B':	result = false;									break;
                case 'A':	result = null;									break;
                default:	result = null;
            }
        }

        return result;
    }


    /**
     * The two codes are joined with no separator, so "AB"+"C" and "A"+"BC" address the same entry.
     * Returns true only for a non-empty stored ID, since a missing key reads back as an empty
     * string.
     */
    public static boolean isContainSports(String disciplineCode, String subDisciplineCode){
        String result = getSportsCalendarID(disciplineCode + subDisciplineCode);
        return !SBString.isEmpty(result);
    }

    /**
     * Stores value only when both codes and the value are non-empty and no entry exists yet. An
     * existing ID is never overwritten, so callers must remove it first to replace it.
     */
    public static boolean addSports(String disciplineCode, String subDisciplineCode, String value){
        boolean result = false;
        if(SBString.isEmpty(disciplineCode)||SBString.isEmpty(subDisciplineCode))
            return result;
        if(isContainSports(disciplineCode, subDisciplineCode) || SBString.isEmpty(value))
            return result;
        result =  putPreference(disciplineCode+subDisciplineCode, value, 'S');
        return result;
    }

    /**
     * Removes only an existing entry; returns false for empty codes or a missing entry, otherwise
     * the commit result.
     */
    public static boolean removeSports(String disciplineCode, String subDisciplineCode){
        boolean result = false;
        if(SBString.isEmpty(disciplineCode)||SBString.isEmpty(subDisciplineCode))
            return result;
        if(!isContainSports(disciplineCode, subDisciplineCode))
            return result;
        result =  removePreference(disciplineCode+subDisciplineCode);
        return result;
    }

    /**
     * Returns null for an empty code or a read failure, but an empty string for a missing entry.
     */
    public static String getSportsCalendarID(String disciplineCode, String subDisciplineCode){
        String result = null;
        if(SBString.isEmpty(disciplineCode)||SBString.isEmpty(subDisciplineCode))
            return result;
        Object objResult = getSharedpreference(disciplineCode+subDisciplineCode, 'S');
        if(objResult!=null){
            result = (String)objResult;
        }
        return result;
    }

    //Culture
    public static boolean isContainCulture(String key){
        // Culture keys share the file and key space with sports keys, so a culture key equal to
        // some concatenated sports codes refers to the same entry.
        String result = getSportsCalendarID(key);
        return SBString.isEmpty(result)?false:true;
    }

    /**
     * Single-key overload with the same rules: empty keys and values are rejected and an existing
     * entry is never overwritten.
     */
    public static boolean addSports(String key, String value){
        boolean result = false;
        if(SBString.isEmpty(key))
            return result;
        if(isContainCulture(key))
            return result;
        if(SBString.isEmpty(value))
            return result;

        result =  putPreference(key, value, 'S');
        return result;
    }

    public static boolean removeSports(String key){
        boolean result = false;
        if(SBString.isEmpty(key))
            return result;
        if(!isContainCulture(key))
            return result;

        result =  removePreference(key);
        return result;
    }

    /**
     * Single-key read used by both the culture helpers and the two-code sports helpers; it gives
     * the same null versus empty-string results.
     */
    public static String getSportsCalendarID(String key){
        String result = null;
        if(SBString.isEmpty(key))
            return result;

        Object objResult = getSharedpreference(key, 'S');
        if(objResult!=null){
            result = (String)objResult;
        }
        return result;
    }

    private static void insertCalendarEvent(GoogleCalendarManager mGoogleCalenderManager, String eventTitle, String description, String place, String startCal) {

        ContentValues values = new ContentValues();
        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        // startCal becomes a Calendar whose millis are DTSTART; DTEND is one hour later
        // (60*60*1000 = 3,600,000 ms).
        Calendar tmpCal = TimeUtility.getCalender(startCal);

        // Without a calendar owned by its account, nothing is inserted and the method returns
        // silently.
        String calendarId = queryCalendarId();
        if (calendarId == null) {
            return;
        }
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, eventTitle);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.EVENT_LOCATION, place);
        // The event time zone comes from the application's shared timeZone, not from the parsed
        // Calendar.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, RioBaseApplication.timeZone.getID());
        values.put(CalendarContract.Events.DTSTART, tmpCal.getTimeInMillis());
        values.put(CalendarContract.Events.DTEND, tmpCal.getTimeInMillis() + 60*60*1000);


        Uri uri = RioBaseApplication.getContext().getContentResolver().insert(eventsUri, values);
        // A null URI means the provider rejected the insert; then no reminder is added and the
        // activity is not notified.
        if(uri != null){
            // The last segment of the returned row URI is the new event ID, which the reminder row
            // must reference.
            long eventID = Long.parseLong(uri.getLastPathSegment());

            Uri remiUri = CalendarContract.Reminders.CONTENT_URI;
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The alert fires 10 minutes before DTSTART.
            reminders.put(CalendarContract.Reminders.MINUTES, 10);
            RioBaseApplication.getContext().getContentResolver().insert(remiUri, reminders);

            SBDebugLog.d(tag, "EventID : " + eventID);
            if(mGoogleCalenderManager != null){
                Activity activity =  mGoogleCalenderManager.getActivity();
                try {
                    // Activity.isDestroyed exists only from API 17, so older devices check
                    // isFinishing alone and post CalendarEmptyToastTask instead of
                    // CalendarEmptyToastRunnable.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        if(activity.isDestroyed() || activity.isFinishing()){

                        }else{
                            activity.runOnUiThread(new CalendarEmptyToastRunnable(activity));
                        }
                    } else {
                        if (!activity.isFinishing()){
                            activity.runOnUiThread(new CalendarEmptyToastTask(activity));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static void getCalendar(){
    }

    private static String queryCalendarId() {
        String calendarId = null;

        // The selection compares columns rather than binding values. It keeps calendars whose
        // owner account equals their own account name and whose access level is owner.
        StringBuffer selection = new StringBuffer()
                .append(CalendarContract.Calendars.OWNER_ACCOUNT)
                .append(" = ")
                .append(CalendarContract.Calendars.ACCOUNT_NAME)
                .append(" and ")
                .append(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)
                .append(" = ")
                .append(CalendarContract.Calendars.CAL_ACCESS_OWNER);

        Cursor cursor = RioBaseApplication.getContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, selection.toString(), null, null);

        // Takes the _ID of the first matching row as a string; returns null when the cursor is
        // null or empty.
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(CalendarContract.Calendars._ID);
            calendarId = cursor.getString(index);
        } else {
            SBDebugLog.d(tag, "NO Calendar");
        }

        return calendarId;
    }

    /**
     * 삼성폰 체크해서 update시 Samsung branch 적용함
     * @return Samsung or not
     */
    public static boolean isSamsung(){
        boolean result = false;
        // A case-insensitive match on Build.MANUFACTURER; addEvent uses it to choose between
        // direct provider writes and GoogleCalendarManager.
        if(Build.MANUFACTURER.equalsIgnoreCase("samsung")){
            result = true;
        }else{
            result = false;
        }
        return result;
    }

    public static void addEvent(GoogleCalendarManager googleCalenderManager, String sEventTitle, String sEventDesc, String place, String vevent){
        // A null manager makes the whole call a no-op, as does a null or finishing activity in
        // either branch.
        if(googleCalenderManager != null) {
            try {
                if(!CalendarUtils.isSamsung()){
                    final Activity activity =  googleCalenderManager.getActivity();
                    if(activity != null && !activity.isFinishing()) {
                        //Manifest.permission.GET_ACCOUNTS 권한만 필요할 것으로 보임
                        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                            // On M and later, a missing GET_ACCOUNTS is requested with code 13 and
                            // a CalendarEventPermissionListener holding all event arguments; the
                            // method then returns and leaves the rest to that listener.
                            ArrayList<String> remainPermissions = PermissionUtils.checkPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS});
                            if (remainPermissions.size() > 0) {
                                PermissionUtils.requestPermissions(activity, 13, remainPermissions, new CalendarEventPermissionListener(googleCalenderManager, sEventTitle, sEventDesc, place, vevent, activity));
                                return;
                            }
                        }
                        if(googleCalenderManager != null) {
                            // Non-Samsung devices pass the raw vevent string to
                            // GoogleCalendarManager.setCalendarEvent.
                            googleCalenderManager.setCalendarEvent(sEventTitle, sEventDesc, place, vevent);
                        }
                    }
                }else{
                    final Activity activity =  googleCalenderManager.getActivity();
                    if(activity != null && !activity.isFinishing()) {

                        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                            // This branch needs both calendar permissions because
                            // insertCalendarEvent writes events and reminders directly. Missing
                            // ones are requested with the same code 13 through
                            // CalendarUtilsPermissionListener.
                            ArrayList<String> remainPermissions = PermissionUtils.checkPermissions(activity, new String[]{
                                    Manifest.permission.READ_CALENDAR,
                                    Manifest.permission.WRITE_CALENDAR
                            });
                            if(remainPermissions.size() > 0){
                                PermissionUtils.requestPermissions(activity, 13, remainPermissions, new CalendarUtilsPermissionListener(googleCalenderManager, sEventTitle, sEventDesc, place, vevent, activity));
                                return;
                            }
                        }
                        // vevent is passed on as the start-time string parsed by
                        // TimeUtility.getCalender.
                        insertEventNow(googleCalenderManager,sEventTitle,sEventDesc, place, vevent);
                    }
                }
            }catch(SecurityException e){
                e.printStackTrace();
            }
        }
    }

}
