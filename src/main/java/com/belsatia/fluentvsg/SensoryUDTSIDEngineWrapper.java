/*
 * Lazily builds one shared SensoryUDTSIDEngine, loading its native library and pushing the engine
 * version and Android release into it before handing it out.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

import com.samsung.vsgshell.SystemPropertiesWrapper;

public class SensoryUDTSIDEngineWrapper {

    private static final String TAG = SensoryUDTSIDEngineWrapper.class.getSimpleName();
    private static SensoryUDTSIDEngine instance;

    private SensoryUDTSIDEngineWrapper() {

    }

    /**
     * Returns null if the library fails to load, and the load is tried again on the next call. If
     * reading or parsing the version fails, the exception is caught and the instance is kept with
     * version 0.0.
     */
    public static synchronized SensoryUDTSIDEngine getInstance() {
        if (SensoryUDTSIDEngineWrapper.instance == null) {
            Log.e(TAG, "getInstance() : make new SensoryUDTSIDEngine");
            if (SensoryUDTSIDEngine.init() == 0) {
                SensoryUDTSIDEngineWrapper.instance = new SensoryUDTSIDEngine();
                try {
                    String res = SensoryUDTSIDEngineWrapper.instance.GetVersion();
                    SensoryUDTSIDEngineWrapper.instance.SetVersion(res);
                    SensoryUDTSIDEngineWrapper.instance.SetAndroidVersion(SystemPropertiesWrapper.getReleaseVersion(0));
                } catch (UnsatisfiedLinkError e) {
                    Log.e(TAG, e.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e(TAG, "getInstance() : get existed SensoryUDTSIDEngine");
        }
        return SensoryUDTSIDEngineWrapper.instance;
    }

    /**
     * Clears only the reference, so the next getInstance call runs init again and builds a new
     * engine.
     */
    public static synchronized void InitInstance() {
        Log.e(TAG, "InitInstance() : initialize SensoryUDTSIDEngine");
        SensoryUDTSIDEngineWrapper.instance = null;
    }

}
