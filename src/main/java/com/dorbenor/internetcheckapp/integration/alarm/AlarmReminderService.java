/*
 * Handles reminder work forwarded by AlarmReminderManager on a background thread. onStartCommand
 * records a reset flag or queues a reminder id, then starts a worker thread if none is running.
 * The worker either re-registers every stored reminder or drains the queue, fetching each
 * reminder's document and passing it to AlarmNotificationCallback. pendingAlarmIds is also the
 * lock guarding both the queue and workerThread. When no work remains, the worker sends
 * completionMessageId to mHandler.
 */
package com.dorbenor.internetcheckapp.integration.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.command.DocumentCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.ReminderSportsData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AlarmNotificationCallback;
import unnamed.AlarmServiceStopHandler;

public class AlarmReminderService extends Service implements Runnable {
    private final String logTag = AlarmReminderService.class.getSimpleName();

    /**
     * FIFO of reminder ids waiting to be notified; its monitor also guards workerThread.
     */
    private final ArrayList<Integer> pendingAlarmIds = new ArrayList<Integer>();
    private final ArrayList<Integer> alarmIdHistory = new ArrayList<Integer>();
    private Thread workerThread = null;

    private int currentAlarmId;
    /**
     * Set by onStartCommand and read and cleared by the worker; true sends the next pass down the
     * re-register branch.
     */
    private boolean resetRequested = false;

    public Handler mHandler = new AlarmServiceStopHandler(this);

    /**
     * Message code that run sends to mHandler when the worker finishes; getCompletionMessageId
     * exposes it so the handler can match it.
     */
    private static int completionMessageId = 1977;

    public static int getCompletionMessageId() {
        return completionMessageId;
    }

    public static String getLogTag(AlarmReminderService service) {
        return service.logTag;
    }

    @Override
    public void onCreate() {
        // When appState is NONE, the local database is opened here so the worker can read
        // reminders.
        if (RioBaseApplication.appState == AppState.NONE) {
            OlympicLocalDBManager manager = OlympicLocalDBManager.getInstance();
            manager.open();
        }

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(AlarmReminderManager.ACTION_BOOT_COMPLETED, false)) {
            // The worker clears the flag when it takes the re-register branch.
            resetRequested = true;
        }

        if (intent != null && intent.getBooleanExtra(AlarmReminderManager.ALARM_DATE_CHANGED, false)) {
            resetRequested = true;
        }

        if (intent != null) {
            // Boot and clock intents carry no id and give -1, which is not queued.
            currentAlarmId = intent.getIntExtra(AlarmReminderManager.ALARM_REMINDER_SPORTS_ID, -1);
            if (currentAlarmId >= 0)
                enqueueAlarmId(currentAlarmId);
        }

        // This check uses the same lock as the final check in run. A request therefore either
        // finds a running worker that will dequeue its id, or starts a new one.
        synchronized (pendingAlarmIds) {
            if (workerThread == null) {
                workerThread = new Thread(this);
                workerThread.start();
            }
        }

        // If the process is killed the service is not recreated, and the in-memory queue does not
        // survive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        workerThread = null;
    }

    @Override
    public void run() {
        // A reset takes priority; ids queued meanwhile are handled by the follow-up thread started
        // at the end of run.
        if (!resetRequested) {
            for (; ; ) {
                int id = dequeueAlarmId();
                if (id < 0) {
                    break;
                }

                logReminderList();

                ReminderSportsData reminderData = findReminderById(id);
                if (reminderData != null) {
                    notification(reminderData, id);
                }

                try {
                    // Leaves one second between consecutive notifications.
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            // Boot or clock change: re-register every stored reminder
            resetRequested = false;
            OlympicLocalDBManager dbMgr = OlympicLocalDBManager.getInstance();
            if (dbMgr != null) {
                // Alarms are cleared first so that re-registration starts from none; setAlarm then
                // skips reminders whose start has passed.
                AlarmReminderManager.removeAllAlarm();
                try {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ArrayList<ReminderSportsData> reminderSportsList = dbMgr.getReminderSportsList();
                if (reminderSportsList != null && reminderSportsList.size() > 0) {
                    for (ReminderSportsData data : reminderSportsList) {
                        AlarmReminderManager.setAlarm(data);
                    }
                }
            }
         }

        // Clearing workerThread and rechecking the work under one lock means anything that arrived
        // during this pass gets a new thread instead of waiting with no worker.
        synchronized (pendingAlarmIds) {
            workerThread = null;
            if (!pendingAlarmIds.isEmpty() || resetRequested) {
                workerThread = new Thread(this);
                workerThread.start();
                return;
            }
        }
        // Sent only when no follow-up thread was started.
        mHandler.sendEmptyMessage(completionMessageId);
    }

    private void enqueueAlarmId(int value) {
        synchronized (pendingAlarmIds) {
            pendingAlarmIds.add(value);
        }
    }

    /**
     * Returns the oldest id, or -1 when the queue is empty, which ends the drain loop.
     */
    private int dequeueAlarmId() {
        synchronized (pendingAlarmIds) {
            int value = -1;
            if (pendingAlarmIds.size() > 0) {
                value = pendingAlarmIds.remove(0);
            }
            return value;
        }
    }

    private ReminderSportsData findReminderById(int id) {
        OlympicLocalDBManager dbMgr = OlympicLocalDBManager.getInstance();
        if (dbMgr != null) {
            // Looks up by the numeric id carried in the alarm, not by document code.
            ReminderSportsData ret = dbMgr.getReminderSports(id);
            if (ret != null) {
                return ret;
            }
        }

        return null;
    }

    /**
     * Debug dump of every stored reminder, written before each notification.
     */
    private void logReminderList() {
        OlympicLocalDBManager dbMgr = OlympicLocalDBManager.getInstance();
        if (dbMgr != null) {
            ArrayList<ReminderSportsData> rs = dbMgr.getReminderSportsList();
            if (rs != null) {
                for(ReminderSportsData d : rs) {
                    SBDebugLog.d(logTag, new StringBuffer("CompetitionCode : ").append(d.competitionCode).append(", ")
                            .append("DocumentCode : ").append(d.documentCode).append(", ")
                            .append("DisciplineCode : ").append(d.disciplineCode).append(", ")
                            .append("DisciplineName : ").append(d.disciplineName).append(", ")
                            .append("EventCode : ").append(d.eventCode).append(", ")
                            .append("EventName : ").append(d.eventName).append(", ")
                            .append("ID : ").append(d.id).append(", ")
                            .append("UnitCode : ").append(d.unitCode).append(", ")
                            .append("UnitName : ").append(d.unitName).append(", ")
                            .append("StartDate : ").append(d.startDate).toString());
                }
            }
        }
    }

    /**
     * The document is fetched by code, and the callback receives this service and the reminder
     * id.
     */
    protected void notification( ReminderSportsData reminderData, int reminderId){
        if(reminderData != null){
            DocumentCmd documentCmd = new DocumentCmd();
            DBRequestData requestdata = new DBRequestData();
            // Only the document code is set on the request.
            requestdata.documentCode = reminderData.documentCode;
            documentCmd.requestCmd(requestdata, new AlarmNotificationCallback(this, reminderId) );
        }
    }

    /**
     * Returns an intent that opens a "result" page URL with a documentcode parameter, but only if
     * the result-detail class resolves. An empty code, an unresolved class or any exception gives
     * null.
     */
    public Intent getSportsActivity(String documentCode) {
        if (!TextUtils.isEmpty(documentCode)) {
            try {
                Class<?> clazz = ResultServiceFactory.getInstance().makeClass(ResultServiceFactory.getInstance().getResultDetailClassName());
                if (clazz != null) {
                    createBundleDocumentCode(documentCode);
                    Map<String, String> urlparam = new HashMap<String, String>();
                    urlparam.put("documentcode", documentCode);
                    return getURLActivity(RioBaseApplication.mRioPageManager.makeURL("result", urlparam));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Targets the start-widget class, passing the activity class, fragment name and bundle as
     * extras; returns null if that class does not resolve. NEW_TASK is required when starting an
     * activity from a service context, and CLEAR_TOP with SINGLE_TOP reuses an existing instance.
     */
    public Intent getActivity(Class<?> cActivity, Class<?> cFragment, Bundle args) {
        Class<?> clazz = ResultServiceFactory.getInstance().makeClass(ResultServiceFactory.getInstance().getStartWidgetClassName());
        if (clazz == null) {
            return null;
        }

        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra("extra.ACTIVITY", cActivity);
        intent.putExtra("extra.FRAGMENT", cFragment.getCanonicalName());
        intent.putExtra("extra.FRAGMENT_BUNDLE", args);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    public static Bundle createBundleDocumentCode(String documentCode) {
        Bundle bundle = new Bundle();
        bundle.putString("document_code", documentCode);
        return bundle;
    }

    /**
     * Same target and flags as getActivity, but passes the page as an "extra.url" string.
     */
    public Intent getURLActivity(String strURL) {

        Class<?> clazz = ResultServiceFactory.getInstance()
                .makeClass(ResultServiceFactory.getInstance().getStartWidgetClassName());
        if (clazz == null)
            return null;

        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra("extra.url", strURL);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }
}
