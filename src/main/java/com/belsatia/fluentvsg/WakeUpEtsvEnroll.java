/*
 * Binds Java to a native enrollment library whose name is the simple class name, so Initialize
 * loads libWakeUpEtsvEnroll.so and renaming the class changes which library is looked up.
 * Initialize must return true before any native method is called; the Java getters return fixed
 * strings, GetVersion repeating the value logged at load.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

import com.samsung.vsgshell.WakeUpUtils;

public class WakeUpEtsvEnroll {
    private static final String className = WakeUpEtsvEnroll.class.getSimpleName();

    /**
     * Returns true only on a successful load; a failure is logged or printed and yields false.
     */
    public static boolean Initialize() {
        try {
            Log.d(className, "Trying to load " + className + ".so, version:" + "1.0.3");
            System.loadLibrary(className);
            Log.d(className, "Loading " + className + ".so");
            return true;
        } catch(UnsatisfiedLinkError e) {
            Log.e(className, "WARNING: Could not load " + className + ".so");
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Native functions
     */
    public native void SetDebugMode(boolean _bFlag);
    public native void SetUbm(String _czUbmFile);
    public native boolean EnrollFromFiles(String _czEnrollFolder, String[] _czPhraseWavFilenames, int _iNumPhrases);
    public native String GetEngineVersion();

    /**
     * Public functions
     */
    public String GetVersion(){ return "1.0.3"; }
    public String GetFwVersion() { return WakeUpUtils.GetVersion(); }
    public String GetClassName() { return className; }
    public String GetRecogName() { return "EtsvRecog.bin"; }
    public String GetSearchName() { return "EtsvSearch.bin"; }
}
