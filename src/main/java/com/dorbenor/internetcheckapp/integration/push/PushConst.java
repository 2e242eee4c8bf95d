/*
 * Constants shared by the push classes: a request tag, preference keys for the saved registration
 * id and its app version, and the size of the duplicate-id window.
 */
package com.dorbenor.internetcheckapp.integration.push;

public class PushConst {
    public static final String PUSH_REQUEST_RESERVE = "push_reserve";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String REGISTRATION_READY = "registrationReady";
    public static final String REGISTRATION_GENERATING = "registrationGenerating";
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
    public static final int CHECK_ID_MAX = 100;
}
