/*
 * Keeps one shared WakeUpEtsvEnroll: the synchronized GetInstance creates it after the first
 * successful load, returns null while loading fails, and retries the load on each later call.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

public class WakeUpEtsvEnrollWrapper {
    private static final String logTag = WakeUpEtsvEnrollWrapper.class.getSimpleName();
    private static WakeUpEtsvEnroll instance;
    private WakeUpEtsvEnrollWrapper(){}
    public static  synchronized WakeUpEtsvEnroll GetInstance() {
        if(instance == null) {
            if( WakeUpEtsvEnroll.Initialize() ) instance = new WakeUpEtsvEnroll();

        } else {
            // Only reuse of an existing instance is logged.
            Log.e(logTag, "GetInstance() : get existed " + instance.GetClassName() + ", version:" + instance.GetVersion() );

        }
        return instance;
    }
}
