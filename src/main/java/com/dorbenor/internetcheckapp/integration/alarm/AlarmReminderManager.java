/*
 * Keeps a reminder for each sports event. Each reminder is a ReminderSportsData row in
 * OlympicLocalDBManager plus one AlarmManager broadcast keyed by that row's id.
 * setAlarmReminderSports and deleteReminder add or remove a row, set or cancel its alarm, and
 * report the outcome through OnAlarmResponseListener. setAlarm, cancelAlarm and removeAllAlarm
 * must all rebuild the same implicit ALARM_REMINDER_SPORTS_ACTION intent with request code id, or
 * AlarmManager cannot match them. As a receiver, onReceive turns boot, clock and alarm broadcasts
 * into AlarmReminderService starts, and the game-start preference gates both scheduling and
 * delivery.
 */
package com.dorbenor.internetcheckapp.integration.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.alarm.listeners.OnAlarmResponseListener;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.tb.ReminderSportsData;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class AlarmReminderManager extends BroadcastReceiver {
    /**
     * Extra key for the stored reminder id, used on both the alarm broadcast and the service
     * intent; -1 is read as absent.
     */
    public static final String ALARM_REMINDER_SPORTS_ID = "ALARM_REMINDER_SPORTS_ID";
    /**
     * Despite its name this is an extra key used as a boolean flag on the service intent, not an
     * action that onReceive matches.
     */
    public static final String ACTION_BOOT_COMPLETED = "ACTION_BOOT_COMPLETED";
    /**
     * Boolean extra key that tells AlarmReminderService the clock, date or time zone changed, so
     * every alarm must be rebuilt.
     */
    public static final String ALARM_DATE_CHANGED = "ACTION_DATE_CHANGED";

    private static boolean initialized = false;
    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    /**
     * The system creates receivers through a public no-argument constructor; every other member is
     * static.
     */
    public AlarmReminderManager(){}

    public static void init(){
    }

    /**
     * Sets only the document code, discipline code, start time and status; all other Schedule
     * fields keep their default values.
     */
    public static EventScheduleElement.Schedule makeSchedule(String documentCode , String discCode ,String time, String schedule_status ){
        EventScheduleElement.Schedule schedule = new EventScheduleElement.Schedule();
        schedule.document_code = documentCode;
        schedule.discipline_code = discCode;
        schedule.start_datetime = time;
        schedule.schedule_status = schedule_status;

        return schedule;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // After a reboot AlarmManager holds no alarms, so the service is told to re-register every
        // stored reminder.
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            Intent notificationIntent = new Intent(context, AlarmReminderService.class);
            notificationIntent.putExtra(AlarmReminderManager.ACTION_BOOT_COMPLETED, true);
            context.startService(notificationIntent);
        }
        else if (action.equals("ALARM_REMINDER_SPORTS_ACTION")) {
            // The id is the request code setAlarm used; a missing extra gives -1 and nothing is
            // started.
            int sportsId = intent.getIntExtra(ALARM_REMINDER_SPORTS_ID, -1);

            // The preference is checked again when the alarm fires: null or "N" drops an alarm
            // that was already scheduled.
            String gameStart = normalizeGameStart(PreferenceHelper.getInstance().getGameStart());
            if(!gameStart.equals("no")){
                SBDebugLog.d("##########", "ALARM RECEIVED(" +sportsId+ ")");
                if(sportsId >= 0){
                    Intent notificationIntent = new Intent(context, AlarmReminderService.class);
                    notificationIntent.putExtra(AlarmReminderManager.ALARM_REMINDER_SPORTS_ID, sportsId);
                    context.startService(notificationIntent);
                }
            }
        }
        else if(action.equals("android.intent.action.TIME_SET")
                || action.equals("android.intent.action.DATE_CHANGED")
                || action.equals("android.intent.action.TIMEZONE_CHANGED")){
            Intent notificationIntent = new Intent(context, AlarmReminderService.class);
            notificationIntent.putExtra(AlarmReminderManager.ALARM_DATE_CHANGED, true);
            context.startService(notificationIntent);
        }
    }

    /**
     * Stores a reminder for schedule unless 100 rows already exist or its document code is already
     * stored. On success it inserts the row, sets the alarm and calls onSuccess(true, type, view).
     * A full table reports the formatted alarm_max_count message through onFail, and a duplicate
     * reports an empty message. If addReminder returns false, neither callback runs.
     */
    public static void setAlarmReminderSports(Context context, EventScheduleElement.Schedule schedule, int type, OnAlarmResponseListener listener, View view ) {
        ReminderSportsData reminderSportsData;
        int maxCount = 100;
        ArrayList<ReminderSportsData> allDataList = OlympicLocalDBManager.getInstance().getReminderSportsList();
        boolean isFull = allDataList != null && allDataList.size() >= maxCount;
        if( isFull ){
            if( listener != null ){
                try{
                    // The try stops a failing string lookup or listener from reaching the caller;
                    // nothing is stored in either case.
                    String msg = context.getString(R.string.alarm_max_count,maxCount);
                    listener.onFail(msg);
                }catch(Exception e){e.printStackTrace();}
            }
            return;
        }
        else{
            reminderSportsData = new ReminderSportsData();
            if (reminderSportsData != null) {
                reminderSportsDataCopy(reminderSportsData, schedule);
            }

            StringBuffer code = new StringBuffer();
            if (allDataList != null) {
                int i = 0;
                for (ReminderSportsData data : allDataList) {
                    if (i != 0) {
                        code.append("|");
                    }
                    code.append(data.documentCode);
                    i++;
                }
            }


            if (code.length() > 0) {
                code.append("|");
            }
            code.append(reminderSportsData.documentCode).toString();


            // Looking up by document code is the duplicate check, so one event holds at most one
            // reminder.
            ReminderSportsData atlreadyReminderSport = OlympicLocalDBManager.getInstance().getReminderSports(reminderSportsData.documentCode);
            // 이미 등록된 건인가?
            if( atlreadyReminderSport == null ){
                // The alarm is set only after the insert succeeds, so this path sets no alarm for
                // a row that failed to store.
                if(OlympicLocalDBManager.getInstance().addReminder(reminderSportsData)){
                    setAlarm(reminderSportsData);

                    if( listener != null){
                        listener.onSuccess( true, type, view );
                    }
                }
            }
            else{
                if( listener != null ){
                    listener.onFail("");
                }
            }
        }
    }

    /**
     * Looks up the stored row by schedule's document code, cancels its alarm and deletes the row.
     * It reports onSuccess(false, type, view) when the delete count is positive and onFail("Delete
     * Fail") otherwise, then re-sets alarms for all stored rows. A null schedule reports
     * onFail(""); a code with no stored row returns without a callback.
     */
    public static void deleteReminder(EventScheduleElement.Schedule schedule, int type,  OnAlarmResponseListener listener, View view){
        if( schedule == null ){
            if( listener != null ){
                listener.onFail("");
            }
            return;
        }

        String documentCode = schedule.document_code;
        ReminderSportsData reminderSportsData = OlympicLocalDBManager.getInstance().getReminderSports( schedule.document_code );
        if(reminderSportsData != null){
            StringBuffer value = new StringBuffer();
            ArrayList<ReminderSportsData> allDataList = OlympicLocalDBManager.getInstance().getReminderSportsList();
            if (allDataList != null) {
                int i = 0;
                for (ReminderSportsData data : allDataList) {
                    if (!data.documentCode.equals(documentCode)) {
                        if (i != 0) {
                            value.append("|");
                        }
                        value.append(data.documentCode);
                        i++;
                    }

                }
            }

            value.toString();

            // The cancel happens before the delete, whatever its result. If the delete fails, the
            // row stays and resetAllAlarms below sets its alarm again.
            cancelAlarm(reminderSportsData);

            int result = OlympicLocalDBManager.getInstance().deleteReminder(reminderSportsData);

            if( result > 0){
                if( listener != null ) {
                    listener.onSuccess( false, type, view );
                }
            }
            else{
                if( listener != null )  {
                    listener.onFail("Delete Fail");
                }
            }

            resetAllAlarms();

            return;
        }
    }

    /**
     * Cancels each record's alarm, then deletes all rows in one call; cancelAlarm ignores null
     * elements, and a null array does nothing.
     */
    public static void deleteReminderList(ReminderSportsData[] reminderSportsDatas){
        if(reminderSportsDatas != null){
            for(ReminderSportsData data : reminderSportsDatas){
                cancelAlarm(data);
            }

            OlympicLocalDBManager.getInstance().deleteReminderList(reminderSportsDatas);
        }
    }

    // Schedules the alarm ten minutes before the start, or at the start if that is already past.
    public static void setAlarm(ReminderSportsData reminderData){
        // Both startDate and the current time are read in the default zone, so the two millis
        // values can be compared.
        TimeZone timeZone = TimeZone.getDefault();
        Calendar triggerCal = TimeUtility.getCalender(reminderData.startDate, timeZone);
        long triggerTime = triggerCal.getTimeInMillis();
        logAlarmTime("TRIGGER:", triggerTime);

        Calendar nowCal = TimeUtility.getCalender(null, timeZone);
        long now = nowCal.getTimeInMillis();
        logAlarmTime("CUURENT:", now);

        // Example with a start of 10:00: at 09:40 the alarm goes to 09:50; at 09:55, 09:50 has
        // passed, so the alarm moves to 10:00; at 10:00 or later, no alarm is set.
        long tenminago = subtractTenMinutes(triggerTime);
        if(now >= tenminago){
            if(now >= triggerTime){
                return;
            }
            tenminago = triggerTime;
        }

        // An unset preference or "N" turns scheduling off; any other value turns it on.
        String gameStart = normalizeGameStart(PreferenceHelper.getInstance().getGameStart());

        if(!gameStart.equals("no")){
            Context context = RioBaseApplication.getContext();
            if(triggerTime != 0){
                // cancelAlarm rebuilds this same action and request code to match the alarm.
                // Extras are not part of PendingIntent matching, so distinct ids keep reminders
                // from replacing each other.
                Intent intent = new Intent("ALARM_REMINDER_SPORTS_ACTION");
                intent.putExtra(AlarmReminderManager.ALARM_REMINDER_SPORTS_ID, reminderData.id);

                PendingIntent sender = PendingIntent.getBroadcast(context, reminderData.id, intent, 0);

                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP takes wall-clock millis and wakes the device. Setting the same
                // PendingIntent again replaces the earlier alarm, so resetAllAlarms can call this
                // repeatedly.
                alarm.set(AlarmManager.RTC_WAKEUP, tenminago, sender);

                logAlarmTime("ALARMSET:", triggerTime);
                SBDebugLog.d("##########", "Alaram id: "  + reminderData.id);
            }
        }
    }

    /**
     * Stored rows are kept and only their alarms are removed; a later setAlarm pass, as in
     * AlarmReminderService, restores them.
     */
    public static void removeAllAlarm(){
        Context context = RioBaseApplication.getContext();
        Intent intent = new Intent(context, AlarmReminderManager.class);

        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

        // Reminder alarms use their own action and request code, so each stored one is cancelled too.
        ArrayList<ReminderSportsData> reminderSportsList = OlympicLocalDBManager.getInstance().getReminderSportsList();
        if(reminderSportsList != null){
            for(ReminderSportsData data : reminderSportsList){
                cancelAlarm(data);
            }
        }
    }

    /**
     * Builds the same action and request code id that setAlarm used, so AlarmManager.cancel
     * removes that alarm. FLAG_CANCEL_CURRENT also cancels any existing PendingIntent with that
     * identity. A null record is ignored.
     */
    public static void cancelAlarm(ReminderSportsData reminderData){
        if(reminderData != null){
            Context context = RioBaseApplication.getContext();
            Intent intent = new Intent("ALARM_REMINDER_SPORTS_ACTION");

            PendingIntent sender = PendingIntent.getBroadcast(context, reminderData.id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);

            long triggerTime = TimeUtility.getTimeInMillis(reminderData.startDate, null);
            logAlarmTime("ALARMRESET:", triggerTime);

            SBDebugLog.d("##########", "Alaram id: "  + reminderData.id);
        }
    }

    /**
     * @return ArrayList<ReminderSportsData>
     */
    public static ArrayList<ReminderSportsData> getAlarmRemindersSport(){
        return OlympicLocalDBManager.getInstance().getReminderSportsList();
    }

    /**
     * True only when the code is non-null, non-empty and has a stored row; otherwise false.
     */
    public static boolean isReminderSportsRegistered( String documentCode ){
        boolean result = false;

        if( documentCode != null && ! documentCode.isEmpty() ){
            OlympicLocalDBManager dbMgr = OlympicLocalDBManager.getInstance();
            if( dbMgr != null && dbMgr.getReminderSports( documentCode ) != null ){
                result = true;
            }
        }

        return result;
    }

    /**
     * Fills ret from origin and returns true, but takes competitionCode from the current
     * preference rather than from origin. A null origin returns false and leaves ret untouched. A
     * null ret throws inside the try, is caught, and also returns false. competitorList is
     * assigned by reference.
     */
    public static boolean reminderSportsDataCopy(ReminderSportsData ret, EventScheduleElement.Schedule origin){
        boolean result=false;
        if(origin != null){
            try{
                ret.competitionCode = PreferenceHelper.getInstance().getCurCompCode();
                ret.documentCode = origin.document_code;
                ret.disciplineCode = origin.discipline_code;
                ret.disciplineName = origin.discipline_nm;
                ret.genderCode = origin.gender_code;
                ret.genderName = origin.gender_nm;
                ret.eventCode = origin.event_code;
                ret.eventName = origin.event_nm;
                ret.phaseType = origin.phase_code;
                ret.phaseTypeName = origin.phase_nm;
                ret.unitCode = origin.unit_code;
                ret.unitName = origin.unit_nm;
                ret.startDate = origin.start_datetime;
                ret.isMedal = origin.is_medal;
                ret.schedule_status = origin.schedule_status;
                ret.game_play_type = origin.game_play_type;
                ret.competitorList = origin.competitorList;

                result = true;
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Reverse of reminderSportsDataCopy without competitionCode. A null ret returns false, and a
     * null origin throws inside the try and returns false.
     */
    public static boolean eventScheduleDataCopy(EventScheduleElement.Schedule ret, ReminderSportsData origin){
        boolean result=false;
        if(ret != null){
            try{
                ret.document_code = origin.documentCode;
                ret.discipline_code = origin.disciplineCode;
                ret.discipline_nm = origin.disciplineName;
                ret.gender_code = origin.genderCode;
                ret.gender_nm = origin.genderName;
                ret.event_code = origin.eventCode;
                ret.event_nm = origin.eventName;
                ret.phase_code = origin.phaseType;
                ret.phase_nm = origin.phaseTypeName;
                ret.unit_code = origin.unitCode;
                ret.unit_nm = origin.unitName;
                ret.start_datetime = origin.startDate;
                ret.is_medal = origin.isMedal;
                ret.schedule_status = origin.schedule_status;
                ret.game_play_type = origin.game_play_type;
                ret.competitorList = origin.competitorList;

                result = true;
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }

    // private functions:

    private static long subtractTenMinutes(long input) {
        // 10 * 60 * 1000 = 600000 ms; for example, 1,000,000 becomes 400,000.
        return input - (10 * 60 * 1000);
    }

    /**
     * Only null or exactly "N" map to "no"; anything else, lowercase "n" included, maps to "yes".
     */
    private static String normalizeGameStart(String value) {
        if (value == null)
            return "no";
        if (value.equals("N"))
            return "no";
        return "yes";
    }

    private static void logAlarmTime(String head, long time) {
        logAlarmTimeInZone(head, time, null);
    }

    /**
     * A null zone means the default zone. Calendar.MONTH is zero-based, hence the +1; HOUR_OF_DAY
     * runs 0-23.
     */
    private static void logAlarmTimeInZone(String head, long time, TimeZone zone) {
        TimeZone timeZone = (zone == null) ? TimeZone.getDefault() : zone;
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(time);
        String strTime = (cal.get(Calendar.YEAR)) +"년"+
                (cal.get(Calendar.MONTH) + 1)+"월"+
                cal.get(Calendar.DATE)+"일 "+
                cal.get(Calendar.HOUR_OF_DAY)+"시"+
                cal.get(Calendar.MINUTE)+"분";

        SBDebugLog.d("############",head+" time: " + strTime);
    }

    /**
     * setAlarm skips rows whose start has passed and replaces any alarm already set for the same
     * id.
     */
    private static void resetAllAlarms(){
        OlympicLocalDBManager localDBManager = OlympicLocalDBManager.getInstance();
        if(localDBManager != null){
            ArrayList<ReminderSportsData> reminderSportsList = localDBManager.getReminderSportsList();
            if(reminderSportsList != null && reminderSportsList.size() > 0){
                for(ReminderSportsData data : reminderSportsList){
                    setAlarm(data);
                    SBDebugLog.d("############", data.toString());
                }
            }
        }
    }

}
