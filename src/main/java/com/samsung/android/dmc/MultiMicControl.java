/*
 * Runs voice processing on interleaved two-channel 16-bit sample buffers by splitting them into a
 * mono buffer of the first sample of each pair, handing that buffer to either a native multi-mic
 * noise suppressor or a VoiceEngineControl, and, where the result is kept, copying the mono output
 * into both channels. Each offset overload copies a slice into a temporary array and calls the
 * matching overload without an offset. mMultiMic is acquired once in the constructor and stays
 * null if acquisition throws. FreeMemory also sets it to null. nsState, cleared by Initialize and
 * set by setState, decides whether the multi-mic path runs.
 */
package com.samsung.android.dmc;

import android.util.Log;

import com.samsung.vsgshell.VoiceEngineControl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MultiMicControl {
    private static String TAG = MultiMicControl.class.getSimpleName();
    final private int STATE_FAIL = -1;
    final private int STATE_SUCCESS = 0;
    /**
     * Every method checks this for null before a native call, so after a failed acquisition or
     * FreeMemory only the engine paths run.
     */
    private MultiMicNS mMultiMic = null;
    /**
     * The multi-mic path in doNS_2MIC and process2MIC_WB runs only while this is true and
     * mMultiMic is non-null.
     */
    private boolean nsState;

    public MultiMicControl() {
        mMultiMic = initializeMultiMicNS();
    }

    public void setState(boolean nsState) {
        this.nsState = nsState;
    }

    public int Initialize(VoiceEngineControl mVE) {
        Log.d(TAG, "Initialize");

        int res = STATE_SUCCESS;
        // Initialize switches multi-mic noise suppression off until setState(true) is called
        // again.
        nsState = false;

        if (mMultiMic != null) {
            Date now = Calendar.getInstance().getTime();
            // The seed is the current time written as month, day, hour, minute and second digits;
            // the largest possible value, 1231235959, is below Integer.MAX_VALUE, so parseInt
            // cannot overflow, and a leading zero month is simply dropped.
            int time = Integer.parseInt(new SimpleDateFormat("MMddHHmmss").format(now));
            mMultiMic.Init(time, 0);
        } else {
            // Failure is reported only when neither the multi-mic object nor an engine is
            // available; with mMultiMic present, mVE is not checked.
            if (mVE == null) {
                res = STATE_FAIL;
            }
        }
        return res;
    }

    public void FreeMemory() {
        Log.d(TAG, "FreeMemory");
        if (mMultiMic != null) {
            mMultiMic.Free();
            // Clearing the reference makes later processing skip the native object and makes a
            // second FreeMemory call do nothing.
            mMultiMic = null;
        }
    }

    // intermediate processing for offset and size.
    public int doNS_2MIC(VoiceEngineControl mVE, short[] data, int offset, int size) {
        short[] tmp = new short[size];

        // With an odd size, the last copied sample is not part of any pair, so it is copied back
        // unchanged.
        System.arraycopy(data, offset, tmp, 0, size);
        int res = doNS_2MIC(mVE, tmp, size);
        System.arraycopy(tmp, 0, data, offset, size);
        return res;
    }

    public int doNS_2MIC(VoiceEngineControl mVE, short[] data, int size) {
        Log.d(TAG, "doNS_2MIC :  2MIC : " + nsState);
        int res = 0;
        // size counts interleaved samples, so 320 samples give 160 mono samples.
        int size1MIC = size / 2;
        short[] data1MIC = new short[size1MIC];
        if (mMultiMic != null && nsState) {
            // process NS with MultiMic.
            mMultiMic.processNSFrame(data, data1MIC, (short) size1MIC);
        } else {
            if (mVE != null) {
                parseStereoToMono(data, data1MIC, size1MIC, 0);
                // Only the engine path sets res; the multi-mic path returns 0 whatever
                // processNSFrame returns.
                res = mVE.doNS_1MIC(data1MIC, size1MIC);
            }
        }
        // Each mono sample overwrites both samples of its pair: mono[1] goes to data[2] and
        // data[3].
        parseMonoToStereo(data1MIC, data, size1MIC, 0);
        return res;
    }

    // intermediate processing for offset and size.
    public int process2MIC_WB(VoiceEngineControl mVE, short[] data, int offset, int size,
                              boolean doNS) {
        short[] tmp = new short[size];
        System.arraycopy(data, offset, tmp, 0, size);
        int res = process2MIC_WB(mVE, tmp, size, doNS);
        // The slice is copied back only when doNS is true, because only then does the inner call
        // write into tmp.
        if (doNS) {
            System.arraycopy(tmp, 0, data, offset, size);
        }
        return res;
    }

    public int process2MIC_WB(VoiceEngineControl mVE, short[] data, int size, boolean doNS) {
        Log.d(TAG, "process2MIC_WB NS: " + doNS + " 2MIC : " + nsState);
        int res = 0;
        int size1MIC = size / 2;
        short[] data1MIC = new short[size1MIC];

        parseStereoToMono(data, data1MIC, size1MIC, 0);
        if (mVE != null) {
            res = mVE.process1MIC_WB(data1MIC, size1MIC, doNS);
        }

        // process NS with MultiMic.
        if (mMultiMic != null && doNS && nsState) {
            // The untouched stereo input and the same mono buffer the engine just used are passed
            // here, so when this runs, data1MIC after this call is what gets written back.
            mMultiMic.processNSFrame(data, data1MIC, (short) size1MIC);
        }

        if (doNS) {
            parseMonoToStereo(data1MIC, data, size1MIC, 0);
        }
        return res;
    }

    // intermediate processing for offset and size.
    public int process2MIC_NB(VoiceEngineControl mVE, short[] data, int offset, int size,
                              boolean doNS) {
        short[] tmp = new short[size];
        System.arraycopy(data, offset, tmp, 0, size);
        // tmp is never copied back, so the caller's array is not changed by this overload.
        int res = process2MIC_NB(mVE, tmp, size, doNS);
        return res;
    }

    public int process2MIC_NB(VoiceEngineControl mVE, short[] data, int size, boolean doNS) {
        Log.d(TAG, "process2MIC_NB " + doNS);
        int res = 0;
        int size1MIC = size / 2;
        short[] data1MIC = new short[size1MIC];

        // Only the engine's return value comes out of this method; data itself is never written.
        parseStereoToMono(data, data1MIC, size1MIC, 0);
        if (mVE != null) {
            res = mVE.process1MIC_NB(data1MIC, size1MIC, doNS);
        }

        return res;
    }

    // intermediate processing for offset and size.
    public int control2MicDRC(VoiceEngineControl mVE, short[] data, int offset, int size) {
        Log.d(TAG, "control2MicDRC, offset " + offset);
        // The mono buffer spans from the start of data through offset plus size, and the engine
        // receives the offset in mono samples; offset 40 with size 320 gives 180 mono samples.
        int size1MIC = (size + offset) / 2;
        short[] data1MIC = new short[size1MIC];

        if (mVE != null) {
            parseStereoToMono(data, data1MIC, size1MIC, 0);
            mVE.control1MicDRC(data1MIC, offset / 2, size / 2);
            parseMonoToStereo(data1MIC, data, size1MIC, 0);
        }
        return 0;
    }

    public int control2MicDRC(VoiceEngineControl mVE, short[] data, int size) {
        Log.d(TAG, "control2MicDRC");
        int size1MIC = size / 2;
        short[] data1MIC = new short[size1MIC];

        if (mVE != null) {
            parseStereoToMono(data, data1MIC, size1MIC, 0);
            mVE.control1MicDRC(data1MIC, size1MIC);
            parseMonoToStereo(data1MIC, data, size1MIC, 0);
        }
        return 0;
    }

    public int GetSpectrum(VoiceEngineControl mVE, short[] data, int offset, int[] spectrum) {
        int speechFrameLength = 320;
        short[] tmp = new short[speechFrameLength];
        int res = 0;

        // The length check runs before the copy so that a short buffer returns -1 instead of
        // throwing, e.g. offset 100 needs at least 420 samples.
        if (data.length < speechFrameLength + offset) {
            res = -1;
        } else {
            System.arraycopy(data, offset, tmp, 0, speechFrameLength);
            res = GetSpectrum(mVE, tmp, spectrum);
        }
        return res;
    }

    public int GetSpectrum(VoiceEngineControl mVE, short[] data, int[] spectrum) {
        int res = 0;
        // 160 mono samples come from the first 320 interleaved samples; anything beyond them is
        // ignored.
        int speechFrameLength = 160;
        short[] data1MIC = new short[speechFrameLength];

        if (data.length < speechFrameLength * 2) {
            res = -1;
        } else {
            parseStereoToMono(data, data1MIC, speechFrameLength, 0);
            if (mVE != null) {
                res = mVE.GetSpectrum(data1MIC, spectrum);
            }
        }
        return res;
    }

    public int ComputeEnergy(VoiceEngineControl mVE, short[] data, int offset, int size,
                             int energy) {
        short[] tmp = new short[size];
        System.arraycopy(data, offset, tmp, 0, size);
        int res = ComputeEnergy(mVE, tmp, size, energy);
        return res;
    }

    public int ComputeEnergy(VoiceEngineControl mVE, short[] data, int size, int energy) {
        int res = 0;
        int size1MIC = size / 2;
        short[] data1MIC = new short[size1MIC];
        parseStereoToMono(data, data1MIC, size1MIC, 0);
        if (mVE != null) {
            // The result comes from the engine; without an engine the method returns 0.
            res = mVE.ComputeEnergy(data1MIC, size1MIC, energy);
        }
        return res;
    }

    private void parseStereoToMono(short[] stereo, short[] mono, int size_mono, int index) {
        for (int i = 0; i < size_mono; i++) {
            // index selects the channel; with index 0, i = 2 reads stereo[4], so stereo needs at
            // least 2 * size_mono - 1 + index elements.
            mono[i] = stereo[(i << 1) + index];
        }
    }

    private void parseMonoToStereo(short[] mono, short[] stereo, int size_mono, int index) {
        // notIndex is the other channel of each pair, so both channels receive the same value.
        int notIndex = 1 - index;
        for (int i = 0; i < size_mono; i++) {
            stereo[(i << 1) + index] = mono[i];
            stereo[(i << 1) + notIndex] = mono[i];
        }
    }

    private synchronized MultiMicNS initializeMultiMicNS() {
        Log.d(TAG, "initializeMultiMicNS");
        MultiMicNS multiMic = null;
        try {
            // Catching Throwable also covers errors such as UnsatisfiedLinkError, so a failed
            // acquisition leaves null instead of failing construction.
            multiMic = MultiMicNSWrapper.getInstance();
        } catch (Throwable e) {
            Log.e(TAG, "Unable to get MultiMicNS : " + e.getMessage()
                    + ". Will skip using MultiMicNS functions");

        }
        return multiMic;
    }
}
