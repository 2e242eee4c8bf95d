package com.dorbenor.internetcheckapp.integration.push.gcm;

import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.push.PushNotification;
import com.google.android.gms.gcm.GcmListenerService;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Receives downstream GCM messages and turns their "id", "title", "description" and "url" entries
 * into a notification.
 */
public class MyGcmListenerService extends GcmListenerService {


    private PushNotification pushNotification = new PushNotification();

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A null bundle is ignored. Missing keys come through as null and are passed on unchanged.
        if(null != data) {
            String id = data.getString("id");
            String title = data.getString("title");
            String description = data.getString("description");
            String url = data.getString("url");

            SBDebugLog.d("MyGcmListenerService", "From : " + from);
            SBDebugLog.d("MyGcmListenerService", "ID : " + id);
            SBDebugLog.d("MyGcmListenerService", "Title : " + title);
            SBDebugLog.d("MyGcmListenerService", "Description : " + description);
            SBDebugLog.d("MyGcmListenerService", "URL : " + url);


            if (null != pushNotification)
                pushNotification.sendNotification(id, title, description, url);
        }
    }
}
