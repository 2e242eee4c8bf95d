package com.dorbenor.internetcheckapp.integration.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;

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
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        OlympicLocalDBManager.getInstance().open();

        // server times are in the games' time zone, to the second
        long start = (System.currentTimeMillis() / 1000 + 2 * 3600) * 1000;
        SimpleDateFormat protocol = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        protocol.setTimeZone(TimeUtility.WOW_TIME_ZONE);
        AlarmReminderManager.setAlarmReminderSports(app,
                AlarmReminderManager.makeSchedule("SWM400MFR-FNL-000100--", "SW", protocol.format(new Date(start)), "SCHEDULED"),
                0, null, null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm armed = alarms.getNextScheduledAlarm();
        assertNotNull(armed);
        assertEquals(start - 10 * 60 * 1000, armed.triggerAtTime);
        assertEquals("ALARM_REMINDER_SPORTS_ACTION", shadowOf(armed.operation).getSavedIntent().getAction());
        assertNull(alarms.getNextScheduledAlarm());

        // after a restart the saved reminder is armed again
        new AlarmReminderManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmReminderService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AlarmReminderService.class, started).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm rearmed = null;
        for (int i = 0; i < 500 && rearmed == null; i++) {
            Thread.sleep(10);
            rearmed = alarms.peekNextScheduledAlarm();
        }
        assertNotNull(rearmed);
        assertEquals(start - 10 * 60 * 1000, rearmed.triggerAtTime);
    }
}
