/*
 * Fetches a GCM registration token on a worker thread and reports progress through in-process
 * local broadcasts. It announces "registrationGenerating", then asks InstanceID for a token using
 * the sender id held by GCMServiceFactory. Finally it sends "registrationComplete" with the token
 * in the "token" extra, which GCMManager's receiver stores and forwards.
 */
package com.dorbenor.internetcheckapp.integration.push.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dorbenor.internetcheckapp.integration.servicefactory.GCMServiceFactory;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationGenerating"));
        InstanceID instanceID = InstanceID.getInstance(this);

        // If no InstanceID is returned the service stops here, so listeners get
        // "registrationGenerating" with no matching "registrationComplete".
        if(null == instanceID){
            Log.i("RegistrationIntentService", "GCM instanceID null: ");
            return;
        }


        String token = null;
        try {
            // The lock is the interned string literal, so it is shared by any code in the process
            // that synchronizes on the same text.
            synchronized ("RegistrationIntentService") {
                // The sender id is whatever was last set on GCMServiceFactory, and it stays null
                // until a caller sets it.
                token = instanceID.getToken(GCMServiceFactory.getInstance().getGCMDefaultSenderId(),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                Log.i("RegistrationIntentService", "GCM Registration Token: " + token);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Completion is broadcast even when the token request failed (token is then null)
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token",token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }

}
