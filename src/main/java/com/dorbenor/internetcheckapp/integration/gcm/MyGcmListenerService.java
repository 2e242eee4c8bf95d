/*
 * Shows a notification for each incoming push message whose id was not seen recently.
 * onMessageReceived reads id, title, description and url from the payload. hasReceived checks the
 * id against an in-memory list of recent ids. showNotification builds a notification that opens
 * the activity class named by ResultServiceFactory, with the url attached. An id is remembered
 * only after its notification is posted, and the list is trimmed to PushConst.CHECK_ID_MAX
 * entries.
 */
package com.dorbenor.internetcheckapp.integration.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.push.PushConst;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.google.android.gms.gcm.GcmListenerService;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

/**
 * 클래스명 : MyGcmListenerService.java<br>
 * 설명 : Push메시지 수신 서비스<br>
 */

public class MyGcmListenerService extends GcmListenerService {
    /**
     * Recent ids, oldest first; read and changed only through the synchronized hasReceived and
     * rememberId.
     */
    private ArrayList<String> receivedIds = new ArrayList<>();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String id = data.getString("id");
        String title = data.getString("title");
        String message = data.getString("description");
        String linkUrl = data.getString("url");
        Log.d("MyGcmListenerService", "From : " + from);
        Log.d("MyGcmListenerService", "ID : " + id);
        Log.d("MyGcmListenerService", "Title : " + title);
        Log.d("MyGcmListenerService", "Description : " + message);
        Log.d("MyGcmListenerService", "URL : " + linkUrl);


        if (!hasReceived(id)) {
            showNotification(id, title, message, linkUrl);
        } // 중복 수신이거나 ID가 없으면 무시
    }

    /**
     * Linear scan of the recent ids; an empty id counts as already received, so its message is
     * dropped.
     */
    private synchronized boolean hasReceived(String id) {
        if (!SBString.isEmpty(id)) {
            for (String _id : receivedIds) {
                if (id.equals(_id)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Appends the id, then drops the oldest entries: with a limit of 3 and list [a, b, c], adding
     * d leaves [b, c, d].
     */
    private synchronized void rememberId(String id) {
        receivedIds.add(id);
        while (receivedIds.size() > PushConst.CHECK_ID_MAX) {
            receivedIds.remove(0);
        }
    }

    private void showNotification(String id, String title, String message, String linkUrl) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(RioBaseApplication.getContext());
        // Falls back to R.drawable.icon_no when RioBaseApplication.mIcon is -1. The vibrate
        // pattern waits 1000 ms, then vibrates for 1000 ms.
        mBuilder.setSmallIcon(RioBaseApplication.mIcon == -1 ? R.drawable.icon_no : RioBaseApplication.mIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 0, 0, 0, 0});

        Intent intent = getURLActivity(linkUrl);

        if (intent != null) {
            // pushID is both the PendingIntent request code and the notification id, so a later
            // message with the same numeric id replaces the earlier notification. Ids that fail
            // the check all use 0 and share one slot.
            int pushID = 0;
            if (SBString.checkParameter("num", id)) {
                pushID = Integer.valueOf(id);
            }
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with the same
            // request code, and FLAG_ONE_SHOT lets it fire once.
            PendingIntent pendingSender = PendingIntent.getActivity(getApplicationContext(), pushID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            SBDebugLog.d("MyGcmListenerService", "ID : " + id);
            SBDebugLog.d("MyGcmListenerService", "Title : " + title);
            SBDebugLog.d("MyGcmListenerService", "Message : " + message);
            SBDebugLog.d("MyGcmListenerService", "URL : " + linkUrl);

            mBuilder.setContentIntent(pendingSender);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.notify(pushID, mBuilder.build());
            rememberId(id);
        } // URL을 이용해서 액티비티 생성
    }//showNotification

    /**
     * Builds an intent for the launch class named by ResultServiceFactory, carrying the url as
     * "extra.url". It returns null when the class cannot be made, and then no notification is
     * shown.
     */
    public Intent getURLActivity(String url) {
        Class<?> launchClass = ResultServiceFactory.getInstance().makeClass(ResultServiceFactory.getInstance().getStartWidgetClassName());
        Intent intent =null;
        if (launchClass == null) {
            return null;
        }else {
            intent = new Intent(getApplicationContext(), launchClass);
            intent.putExtra("extra.url", url);
            // NEW_TASK is needed to start an activity from a service. CLEAR_TOP with SINGLE_TOP
            // delivers the intent to an existing instance instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }
}
