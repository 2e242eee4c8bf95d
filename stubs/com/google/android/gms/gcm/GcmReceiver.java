// Stand-in for Google Cloud Messaging (play-services-gcm is not served by a registry): the manifest
// receiver that passes a delivered message on to this app's service for the same action.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent.getAction());
        service.setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            service.putExtras(intent.getExtras());
        }
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(service, 0);
        if (services != null && !services.isEmpty()) {
            service.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
            context.startService(service);
        }
    }
}
