/*
 * Declares the Java side of a native wake-up engine: init loads libVSGSensoryWakeUpEngine.so, and
 * only after a successful load can the native methods of an instance run; calling one earlier
 * throws UnsatisfiedLinkError. Apart from the empty asyncPrint, GetFWVersion is the only method
 * with a Java body, and it reads its value from WakeUpUtils.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

import com.samsung.vsgshell.WakeUpUtils;

public class SensoryWakeUpEngine {
    private static final String logTag = SensoryWakeUpEngine.class.getSimpleName();

    /**
     * Returns 0 when the library loads and -1 when it cannot, whether the failure is an
     * UnsatisfiedLinkError or another exception such as SecurityException.
     */
    public static int init() {
        int ret = 0;
        try {
            Log.e(logTag,"Trying to load libVSGSensoryWakeUpEngine.so");
            System.loadLibrary("VSGSensoryWakeUpEngine");
            Log.e(logTag,"Loading libVSGSensoryWakeUpEngine.so");
        } catch(UnsatisfiedLinkError e) {
            Log.e(logTag, "WARNING: Could not load libVSGSensoryWakeUpEngine" + e.getMessage());
            ret = -1;
        } catch(Exception e) {
            Log.e(logTag, "WARNING: Could not load libVSGSensoryWakeUpEngine.so");
            ret = -1;
        }
        return ret;
    }

    public native String GetVersion();
    public native short doAdapt(String s);
    public native int getStartPoint();
    public native int getEndPoint();
    public native int getNoiseMinima();
    public native long phrasespotInit(String modelfile, String wakeupcmd);
    public native String phrasespotPipe( long nthis, short rawdata[], long count, long sampleflags );
    public native void phrasespotClose(long nthis);
    public native void SetDspWakeUp( boolean enable );
    public native void SetDebugMode( boolean enable );
    public native void SetWakeUpCmd( String WakeUpCmd );
    public void asyncPrint(String hint){}
    public String GetFWVersion() { return WakeUpUtils.GetVersion(); };
}
