/*
 * Checks sports reminders through AlarmReminderManager and AlarmReminderService against
 * Robolectric's alarm and notification shadows. One test arms a reminder two hours ahead and sees
 * it armed again after a boot broadcast. One gives the service a date change and a due reminder
 * together. One stores reminders under two competition codes and deletes a list. Background work
 * is awaited by polling with short sleeps.
 */
package com.dorbenor.internetcheckapp.integration.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.tb.ReminderSportsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AlarmReminderManagerTest {

    @Test
    public void reminderIsArmedTenMinutesBeforeTheStartAndAgainAfterBoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static context, the language and an open local DB are set up by hand here; the
        // second test gets its state from DetailScreens.start() instead.
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        OlympicLocalDBManager.getInstance().open();

        // server times are in the games' time zone, to the second
        long start = (System.currentTimeMillis() / 1000 + 2 * 3600) * 1000;
        // start was cut to whole seconds, so SSS formats as 000 and the string names start
        // exactly. For example, now = 1,000,123,456 ms gives start = (1,000,123 + 7,200) s =
        // 1,007,323,000 ms.
        SimpleDateFormat protocol = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        protocol.setTimeZone(TimeUtility.WOW_TIME_ZONE);
        AlarmReminderManager.setAlarmReminderSports(app,
                AlarmReminderManager.makeSchedule("SWM400MFR-FNL-000100--", "SW", protocol.format(new Date(start)), "SCHEDULED"),
                0, null, null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm takes the alarm off the shadow's queue, so the null check below
        // proves exactly one alarm was set.
        ShadowAlarmManager.ScheduledAlarm armed = alarms.getNextScheduledAlarm();
        assertNotNull(armed);
        assertEquals(start - 10 * 60 * 1000, armed.triggerAtTime);
        assertEquals("ALARM_REMINDER_SPORTS_ACTION", shadowOf(armed.operation).getSavedIntent().getAction());
        assertNull(alarms.getNextScheduledAlarm());

        // after a restart the saved reminder is armed again
        new AlarmReminderManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast starts AlarmReminderService; the alarm is armed again only once that
        // service is built and given a start command.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmReminderService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AlarmReminderService.class, started).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm rearmed = null;
        // peek leaves the queue as it is; the first alarm was already taken, so any alarm found
        // here was set by the service. 500 tries of 10 ms wait at most 5 s.
        for (int i = 0; i < 500 && rearmed == null; i++) {
            Thread.sleep(10);
            rearmed = alarms.peekNextScheduledAlarm();
        }
        assertNotNull(rearmed);
        assertEquals(start - 10 * 60 * 1000, rearmed.triggerAtTime);
    }

    @Test
    public void aReminderThatFiresWithTheDateChangeIsStillShown() throws Exception {
        DetailScreens.start(); // the master DB, whose document the notification reads
        Application app = RuntimeEnvironment.getApplication();
        SimpleDateFormat protocol = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        protocol.setTimeZone(TimeUtility.WOW_TIME_ZONE);
        // The start is 600,000 ms ahead, so ten minutes before it, when the reminder is due, is
        // about now.
        AlarmReminderManager.setAlarmReminderSports(app,
                AlarmReminderManager.makeSchedule("SWM001101", "SW", protocol.format(new Date(System.currentTimeMillis() + 600000)), "SCHEDULED"),
                0, null, null);
        ReminderSportsData reminder = OlympicLocalDBManager.getInstance().getReminderSports("SWM001101");

        // at midnight the date change and the reminder's alarm start the service together
        AlarmReminderService service = Robolectric.buildService(AlarmReminderService.class).create().get();
        // The date-change start (id 1) comes first, then the reminder's (id 2), which carries the
        // row id read back above.
        service.onStartCommand(new Intent(app, AlarmReminderService.class).putExtra(AlarmReminderManager.ALARM_DATE_CHANGED, true), 0, 1);
        service.onStartCommand(new Intent(app, AlarmReminderService.class).putExtra(AlarmReminderManager.ALARM_REMINDER_SPORTS_ID, reminder.id), 0, 2);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 1000 rounds of 10 ms, with the main looper idled each time so that work posted
        // there runs.
        for (int i = 0; i < 1000 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void deletingRemindersKeepsThoseOfTheOtherCompetition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        OlympicLocalDBManager local = OlympicLocalDBManager.getInstance();
        local.open();
        // Each pass sets the current competition before it adds rows, so the four rows carry two
        // codes and the loop ends with OG2016 current.
        for (String competition : new String[]{"PG2016", "OG2016"}) {
            PreferenceHelper.getInstance().setCurCompCode(competition);
            for (String document : new String[]{"SWM001101", "SWM001102"}) {
                ReminderSportsData reminder = new ReminderSportsData();
                reminder.competitionCode = competition;
                reminder.documentCode = document;
                local.addReminder(reminder);
            }
        }

        // The list is read while OG2016 is current; the empty list right after and the two rows
        // seen under PG2016 show that the test expects the list, and so the delete, to cover only
        // the current competition.
        AlarmReminderManager.deleteReminderList(local.getReminderSportsList().toArray(new ReminderSportsData[0]));
        assertEquals(0, local.getReminderSportsList().size());
        PreferenceHelper.getInstance().setCurCompCode("PG2016");
        int kept = local.getReminderSportsList().size();
        // Set back before the assertion, so the preference is restored whether the assertion
        // passes or fails.
        PreferenceHelper.getInstance().setCurCompCode("OG2016");
        assertEquals(2, kept);
    }
}
