/*
 * Implements WakeUpRecognizer with native verification code from libWakeUpEtsvVerify.so, a name
 * taken from the class's simple name. Initialize must return true before any native method runs,
 * otherwise each call throws UnsatisfiedLinkError. Because the overrides satisfy the base type,
 * code holding a WakeUpRecognizer can drive this engine, while SetNoiseMinima and SetUbm are
 * reachable only through this type.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

import com.samsung.vsgshell.WakeUpRecognizer;
import com.samsung.vsgshell.WakeUpUtils;

public class WakeUpEtsvVerify extends WakeUpRecognizer {
    private static final String className = WakeUpEtsvVerify.class.getSimpleName();

    /**
     * Returns true only when the load succeeds; an UnsatisfiedLinkError is logged as an error and
     * other exceptions are printed, both yielding false.
     */
    public static boolean Initialize() {
        try {
            Log.d(className, "Trying to load " + className + ".so, Version:" + "1.0.3");
            System.loadLibrary( className );
            Log.d(className, "Loading " + className + ".so");
            return true;
        } catch(UnsatisfiedLinkError e) {
            Log.e(className, "ERROR: Could not load " + className + ".so");
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Native functions
     */
    @Override
    public native long InitRecog(  String _czSearchName, String _czRecogName );
    @Override
    public native void CloseRecog( long _pRecog );
    @Override
    public native String ProcessRecog( long _pRecog, short[] _pPCMData, long _lSamples, long _lFlag );
    @Override
    public native String ProcessRecogFromFile( String _czRecogName, String _czSearchName, String _czPCMName );
    public native void SetNoiseMinima( int _iVal );

    public native void SetUbm(String _czUbmFile);
    @Override
    public native String GetEngineVersion();
    @Override
    public native void SetDebugMode( boolean _bFlag );

    /**
     * Public functions
     */
    @Override
    public String GetVersion(){ return "1.0.3"; }
    @Override
    public String GetFwVersion() { return WakeUpUtils.GetVersion(); }
    @Override
    public String GetClassName() { return className; }
}
