package com.dorbenor.internetcheckapp.integration.push.gcm;

import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {

        // On token refresh, records the push registration as failed, then requests a new token
        // through RegistrationIntentService.
        PreferenceHelper.getInstance().setPushSendStatus(SettingsConstants.PUSH_REG_STATUS_FAILED);


        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
