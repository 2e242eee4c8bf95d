// Stand-in for the Baidu Push SDK (not served by a registry; there is no Baidu server here): startWork
// binds at once, giving this install a channel id kept in the app's preferences, and tells the
// app's PushMessageReceiver through the RECEIVE broadcast (method_bind).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey, boolean enableLog) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", "method_bind");
        intent.putExtra("request_id", UUID.randomUUID().toString());
        if (TextUtils.isEmpty(apiKey)) {
            intent.putExtra("error_msg", 30602); // no api key
        } else {
            SharedPreferences prefs = context.getSharedPreferences("com.baidu.android.pushservice.stand-in", Context.MODE_PRIVATE);
            String channel = prefs.getString("channel_id", null);
            if (channel == null) {
                channel = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()));
                prefs.edit().putString("channel_id", channel).commit();
            }
            intent.putExtra("error_msg", 0);
            intent.putExtra("appid", apiKey);
            intent.putExtra("user_id", channel);
            intent.putExtra("channel_id", channel);
        }
        context.sendBroadcast(intent);
    }
}
