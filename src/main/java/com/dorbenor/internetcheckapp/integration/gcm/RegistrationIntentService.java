/*
 * Fetches a push token on a background worker and reports progress through local broadcasts.
 * onHandleIntent first announces the generating action. It then asks InstanceID for a token using
 * the sender id from GCMServiceFactory. Finally it sends the complete action with the token in the
 * "token" extra, which GCMManager reads.
 */
package com.dorbenor.internetcheckapp.integration.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dorbenor.internetcheckapp.integration.servicefactory.GCMServiceFactory;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * 클래스명 : RegistrationIntentService.java<br>
 * 설명 : 등록 인텐트 서비스<br>
 */
public class RegistrationIntentService extends IntentService {
    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override

    @SuppressLint("LongLogTag")
    protected void onHandleIntent(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_GENERATING));

        InstanceID instanceID = InstanceID.getInstance(this);
        String token = null;
        try {
            // The lock is an interned string literal, so concurrent getToken calls in this process
            // run one at a time.
            synchronized ("RegistrationIntentService") {
                token = instanceID.getToken(GCMServiceFactory.getInstance().getGCMDefaultSenderId(),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                Log.i("RegistrationIntentService", "GCM Registration Token: " + token);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sent whether or not getToken succeeded; after an IOException the "token" extra is null.
        Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
