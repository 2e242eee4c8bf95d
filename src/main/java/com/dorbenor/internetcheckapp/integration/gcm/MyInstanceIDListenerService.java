/*
 * Handles a token refresh by setting the push-send flag in PreferenceHelper and starting
 * RegistrationIntentService again; GCMManager, while listening, stores and sends the new token.
 */
package com.dorbenor.internetcheckapp.integration.gcm;

import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * 클래스명 : MyInstanceIDListenerService.java<br>
 * 설명 : 푸시 토큰 리프레쉬 관리<br>
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        PreferenceHelper.getInstance().setPushSend(true);
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
