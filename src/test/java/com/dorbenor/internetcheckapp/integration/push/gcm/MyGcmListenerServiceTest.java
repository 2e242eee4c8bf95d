/*
 * Hands MyGcmListenerService a GCM receive intent built by hand and checks the notification it
 * posts. The application context is set by reflection, and ResultServiceFactory is told which
 * activity opens app URLs. The service is then created and started with the message. The posted
 * notification is looked up by the message's id, and its title and the intent its tap sends are
 * compared with the message's extras.
 */
package com.dorbenor.internetcheckapp.integration.push.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    @Test
    public void aPushMessageBecomesANotificationThatOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        // the screen that takes app URLs from notifications, as the application registers it
        ResultServiceFactory.getInstance().setStartWidgetClassName(SubActivity.class.getCanonicalName());

        // A URL in the app's own scheme; the intent the notification sends must carry it unchanged
        // under extra.url.
        String url = "rio2016gtapp://view?page=athlete&athlete_code=1234";
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("id", "17")
                .putExtra("title", "Gold for Brazil")
                .putExtra("description", "Final result")
                .putExtra("url", url);
        // startCommand with flags 0 and start id 1 delivers the message intent as if the system
        // had started the service for it.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by 17, the value of the message's id extra, so the notification must be posted
        // under that number.
        Notification notification = shadowOf(manager).getNotification(17);
        assertNotNull(notification);
        assertEquals("Gold for Brazil", shadowOf(notification).getContentTitle().toString());
        // The content intent is a PendingIntent; its shadow gives back the Intent it wraps, which
        // is what a tap would start.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SubActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("extra.url"));
    }
}
