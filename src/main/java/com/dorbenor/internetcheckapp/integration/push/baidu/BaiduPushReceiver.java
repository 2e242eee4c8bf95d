/*
 * Receives callbacks from the Baidu push service and acts on two of them. onBind saves the
 * returned channel id as the registration id when binding succeeds. onMessage parses the message
 * text as JSON into BaiduPushMessage and hands its fields to PushNotification, which shows it
 * unless the id was seen recently. Every other callback only logs its arguments.
 */
package com.dorbenor.internetcheckapp.integration.push.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.push.PushNotification;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.List;

public class BaiduPushReceiver extends PushMessageReceiver {


    public static final String TAG = BaiduPushReceiver.class.getSimpleName();
    /**
     * The duplicate-id list belongs to this receiver instance, so suppressing repeats only spans
     * messages delivered to the same instance.
     */
    private PushNotification pushNotification = new PushNotification();



    /**
     * The channel id serves as the registration id. It is saved only for a zero errorCode and a
     * non-empty value, stamped with the current app version by PushStorage.
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {

        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid
                + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;

        SBDebugLog.d(TAG, responseString);

        if ( errorCode == 0 ) {

            if ( !TextUtils.isEmpty(channelId) ) {
                PushStorage.storeRegistrationId(context, channelId);
            }
        }

    }


    @Override
    public void onMessage(Context context, String message, String customContentString) {

        String messageString = "message=\"" + message + "\" customContentString=" + customContentString;
        SBDebugLog.d(TAG, messageString);
        Gson gson = new GsonBuilder().create();

        BaiduPushMessage pushMessage = null;

        try {
            // Text that is not valid JSON is logged and dropped, leaving pushMessage null. Gson
            // also returns null for null or empty text.
            pushMessage = gson.fromJson( message, BaiduPushMessage.class );

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Keys missing from the JSON arrive as null fields. A null or empty id counts as a
        // duplicate in PushNotification, so that message is not shown.
        if ( pushNotification != null && pushMessage != null ) {
            pushNotification.sendNotification( pushMessage.id, pushMessage.title, pushMessage.description, pushMessage.url );
        }

    }


    /**
     * Logging only; taps on notifications built by sendNotification go through its own pending
     * intent instead.
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {

        String notifyString = "title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent;
        SBDebugLog.d(TAG, notifyString);

    }


    /**
     * Logging only; arrival triggers no notification of its own here.
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {

        String notifyArriv = "onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent;
        SBDebugLog.d(TAG, notifyArriv);
    }


    /**
     * Tag results are only logged; no tags are set or tracked elsewhere in these classes.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
        SBDebugLog.d(TAG, responseString);
    }


    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
        SBDebugLog.d(TAG, responseString);
    }


    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        SBDebugLog.d(TAG, responseString);
    }


    /**
     * Unbinding is only logged, and the stored registration id stays in PushStorage.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        SBDebugLog.d(TAG, responseString);

    }


}
