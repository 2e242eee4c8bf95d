package com.dorbenor.internetcheckapp.integration.push.gcm;

import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {

        // On token refresh, records push send status 10001, then requests a new token through
        // RegistrationIntentService.
        PreferenceHelper.getInstance().setPushSendStatus(10001);


        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
