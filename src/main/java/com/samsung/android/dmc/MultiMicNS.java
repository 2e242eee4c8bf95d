package com.samsung.android.dmc;

import android.util.Log;

public class MultiMicNS {
    private static final String TAG = MultiMicNS.class.getSimpleName();

    /**
     * Must succeed before any native method here is called. Load failures return -1 instead of
     * throwing, but Errors other than UnsatisfiedLinkError still propagate.
     */
    public static int init() {
        int res = 0;
        try {
            Log.e(TAG, "Trying to load libDMC_MultiMic.so");
            System.loadLibrary("DMC_MultiMic");
            Log.e(TAG, "Loading libDMC_MultiMic.so");

        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "WARNING: Could not load libDMC_MultiMic.so " + ule.getMessage());
            res = -1;
        } catch (Exception th) {
            Log.e(TAG, "WARNING: Could not load libDMC_MultiMic.so " + th.getMessage());
            res = -1;
        }
        return res;
    }

    /**
     * Sets internal variables and initializes buffers.
     */
    public native int Init(int seed, int sample_Rate);

    /**
     * Reduces noise in the left/right input into a mono channel.
     *
     * @param LR_input    interleaved left, right mic inputs.
     * @param mono_output noise reduced mono channel.
     * @param frameSize   number of mono samples.
     */
    public native int processNSFrame(short LR_input[], short mono_output[], short frameSize);

    /**
     * Frees all buffers.
     */
    public native int Free();

    public native int GetVersion();
}
