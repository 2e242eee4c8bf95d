package com.belsatia.fluentvsg;

import android.util.Log;

/**
 * make only 1 instance of engine.
 * avoid make multi association initialized SensoryWakeupEngine by mistake
 */
public class SensoryWakeUpEngineWrapper {
    private static final String logTag = SensoryWakeUpEngineWrapper.class.getSimpleName();
    private static SensoryWakeUpEngine instance;
    private SensoryWakeUpEngineWrapper() {}
    /**
     * Synchronized so that concurrent first calls load the library and create only one engine.
     * Later calls return that same engine without loading the library again. Returns null while
     * the library cannot be loaded; each such call tries to load it again.
     */
    public static  synchronized SensoryWakeUpEngine getInstance() {
        if(instance == null) {
            Log.e(logTag, "getInstance() : make new SensoryWakeUpEngine");
            if(SensoryWakeUpEngine.init() == 0) instance = new SensoryWakeUpEngine();
        } else {
            Log.e(logTag, "getInstance() : get existed SensoryWakeUpEngine");

        }
        return instance;
    }
}
