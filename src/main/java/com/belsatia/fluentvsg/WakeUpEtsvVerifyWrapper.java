/*
 * Holds one shared WakeUpEtsvVerify behind a synchronized GetInstance, which returns null while
 * the library fails to load and tries again on each call.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

/**
 * make only 1 instance of WakeUpEtsvVerify
 */
public class WakeUpEtsvVerifyWrapper {
    private static final String logTag = WakeUpEtsvVerifyWrapper.class.getSimpleName();
    private static WakeUpEtsvVerify instance;
    private WakeUpEtsvVerifyWrapper(){}
    public static  synchronized WakeUpEtsvVerify GetInstance() {
        if(instance == null) {
            if( WakeUpEtsvVerify.Initialize() ) instance = new WakeUpEtsvVerify();

        } else {
            // Logging happens only when an existing instance is reused.
            Log.e(logTag, "GetInstance() : get existed " + instance.GetClassName() + ", version:" + instance.GetVersion() );

        }
        return instance;
    }
}
