// Stand-in for Google Cloud Messaging (play-services-gcm is not served by a registry): only the
// member the app calls.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    /** The scope under which InstanceID hands out a token for GCM messages. */
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
