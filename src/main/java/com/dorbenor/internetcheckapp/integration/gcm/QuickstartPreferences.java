/*
 * Action names for the local broadcasts that RegistrationIntentService sends and GCMManager
 * registers for during token registration.
 */
package com.dorbenor.internetcheckapp.integration.gcm;

/**
 * 클래스명 : QuickstartPreferences.java<br>
 * 설명 : Quickstart Preference 설정<br>
 */
public class QuickstartPreferences {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String REGISTRATION_GENERATING = "registrationGenerating";
    public static final String REGISTRATION_READY = "registrationReady";
}
