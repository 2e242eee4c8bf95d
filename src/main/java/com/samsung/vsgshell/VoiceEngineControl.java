/*
 * Wraps an optional VoiceEngine, obtained once in the constructor, with frame-level calls to the
 * engine's NS, DoNS, EPD, spectrum, energy and DRC routines. When the engine could not be
 * obtained, or FreeMemory has dropped it, the Initialize methods return STATE_FAIL. In that state
 * the processing methods do nothing and return STATE_SUCCESS. The overloads that take an offset
 * copy a slice into a temporary array, call the array overload, and copy back only where the
 * result is meant to reach the caller. InitializeDRC must run before control1MicDRC because it
 * allocates the saturation ring buffer, and the saturation flags are static, so every instance
 * shares them.
 */
package com.samsung.vsgshell;

import android.util.Log;

public class VoiceEngineControl {
    private static String TAG = VoiceEngineControl.class.getSimpleName();

    private final int STATE_FAIL = -1;
    private final int STATE_SUCCESS = 0;
    /**
     * Stays true until control1MicDRC has handled the first frame after InitializeDRC; that first
     * frame decides whether DRC runs for the utterance.
     */
    private boolean isFirstFrame = true;

    private VoiceEngine VElib = null;

    private static final int CHUNK_SIZE = 1600;

    /**
     * Decides whether processDRC runs on a frame. It is turned off for a whole utterance that
     * follows a saturated one, and for the rest of an utterance once saturation is detected in it.
     */
    private boolean isDRCon = true;
    /**
     * Ring buffer of per-frame counts of samples beyond ±8192, with SATURATION_COUNT_MAX_SIZE
     * slots; saturationCountIndex points at the slot for the next frame.
     */
    private int[] saturationCount;
    private int saturationCountIndex = 0;
    private static final int SATURATION_COUNT_MAX_SIZE  = 10;
    /**
     * These are static, so saturation seen by one instance changes DRC for the next utterance
     * handled by any instance.
     */
    private static boolean isPreviousUTTSaturated = false;
    private static boolean isCurrentUTTSaturated = false;

    public VoiceEngineControl() {
        VElib = initializeVoiceEngine();
    }

    public int Initialize() {
        Log.d(TAG, "Initialize");
        if (VElib != null) {
            return STATE_SUCCESS;
        }
        return STATE_FAIL;
    }

    public int InitializeEPD() {
        Log.d(TAG, "Initialize EPD");

        int sts = STATE_FAIL;

        if (VElib != null) {
            VElib.initializeEPD();
            // EPD initialization also initializes DoNS, and the status returned is the DoNS one.
            sts = InitializeDoNS();
        }

        return sts;
    }

    public int InitializeDoNS() {
        Log.d(TAG, "Initialize NS");

        int sts = STATE_FAIL;

        if (VElib != null) {
            VElib.initializeDoNS();
            sts = STATE_SUCCESS;
        }

        return sts;
    }

    public int InitializeDRC() {
        Log.d(TAG, "Initialize DRC");

        isFirstFrame = true;

        saturationCountIndex = 0;
        // A fresh zeroed buffer means frames from an earlier utterance never count toward the
        // saturation sum.
        saturationCount = new int[SATURATION_COUNT_MAX_SIZE];

        int sts = STATE_FAIL;

        if (VElib != null) {
            VElib.initializeDRC();
            sts = STATE_SUCCESS;
        }

        return sts;
    }

    public void FreeMemory() {
        Log.d(TAG, "FreeMemory");
        if (VElib != null) {
            // Only drops the reference. Afterwards this object behaves as if the engine never
            // loaded, and none of its methods obtain it again.
            VElib = null;
        }
    }

    public int doNS_1MIC(short[] audioData, int offset, int length) {
        short[] tempA1_ns = new short[length];
        System.arraycopy(audioData, offset, tempA1_ns, 0, length);
        int ret = -2;

        // Works on a copy of the slice and writes it back, so audioData outside offset to
        // offset+length is left untouched.
        ret = doNS_1MIC(tempA1_ns, length);

        System.arraycopy(tempA1_ns, 0, audioData, offset, length);

        return ret;
    }

    public int process1MIC_WB(short[] audioData, int offset, int length,
            boolean bDoNS) {
        short[] tempA1 = new short[length];
        System.arraycopy(audioData, offset, tempA1, 0, length);
        int ret = -2;

        ret = process1MIC_WB(tempA1, length, bDoNS);

        // Only the DoNS step changes the array in place, so the slice is copied back only when
        // bDoNS is set.
        if (bDoNS) {
            System.arraycopy(tempA1, 0, audioData, offset, length);
        }

        return ret;
    }

    public int process1MIC_NB(short[] audioData, int offset, int length,
            boolean bDoNS) {
        short[] tempA1_ns = new short[length];
        System.arraycopy(audioData, offset, tempA1_ns, 0, length);
        int ret = -2;

        // The copy is not written back, so whatever the EPD call does to the samples never reaches
        // audioData.
        ret = process1MIC_NB(tempA1_ns, length, bDoNS);

        return ret;
    }

    public int control1MicDRC(short[] audioData, int offset, int length) {
        short[] tempA1_drc = new short[length];
        System.arraycopy(audioData, offset, tempA1_drc, 0, length);
        int ret = -2;

        ret = control1MicDRC(tempA1_drc, length);

        System.arraycopy(tempA1_drc, 0, audioData, offset, length);

        return ret;
    }

    public int GetSpectrum(short[] audioData, int offset, int[] logSpectrum) {
        int sts = STATE_SUCCESS;

        // Needs 160 samples from offset. With a 320-sample array, offset 160 passes and offset 200
        // fails, since 360 > 320.
        if (audioData.length < (160 + offset)) {
            sts = STATE_FAIL;
            return sts;
        } else {
            short[] tempEnergyADCLogData = new short[160];

            System.arraycopy(audioData, offset, tempEnergyADCLogData, 0, 160);
            GetSpectrum(tempEnergyADCLogData, logSpectrum);
        }
        return sts;
    }

    public int doNS_1MIC(short[] sound_data_array, int frame_length) {
        int sts = STATE_SUCCESS;
        if (VElib != null) {
            sts = VElib.processDoNSFrame(sound_data_array, frame_length);
        }
        return sts;
    }

    public int process1MIC_WB(short[] sound_data_array, int frame_length,
            boolean bDoNS) {
        int sts = STATE_SUCCESS;
        if (VElib != null) {
            // processNSFrame gets a private copy, so its output cannot alter the caller's samples,
            // and its status is what gets returned. When DoNS is requested, it then processes the
            // original array in place and its result is ignored.
            short[] data = new short[frame_length];
            System.arraycopy(sound_data_array, 0, data, 0, frame_length);

            if (VElib != null) {
                sts = VElib.processNSFrame(data, frame_length);
            }

            if (VElib != null && bDoNS) {
                VElib.processDoNSFrame(sound_data_array, frame_length);
            }
        }
        return sts;
    }

    public int process1MIC_NB(short[] sound_data_array, int frame_length,
            boolean bDoNS) {
        int sts = STATE_SUCCESS;
        if (VElib != null) {
            sts = VElib.processEPDFrame8K(sound_data_array, frame_length);
        }
        return sts;
    }

    public int resetVoiceControl() {
        Log.d(TAG, "resetVoiceControl");

        int sts = STATE_SUCCESS;

        if (VElib != null) {
            VElib.resetEPDparams();
        }
        return sts;
    }

    public int GetSpectrum(short[] audio_data_array, int[] logSpect_Data_Array) {
        int sts = STATE_SUCCESS;
        if (VElib != null) {
            sts = VElib.getSpectrum(audio_data_array, logSpect_Data_Array);
        }
        return sts;
    }

    public int ComputeEnergy(short[] vstinfo_wave_pcm_array,
            int sz_vstinfo_wave_pcm_array, int ADC_default_GAIN_data) {
        int sts = STATE_SUCCESS;
        if (VElib != null) {
            sts = VElib.computeEnergyFrame(vstinfo_wave_pcm_array,
                    sz_vstinfo_wave_pcm_array, ADC_default_GAIN_data);
        }
        return sts;
    }

    public int control1MicDRC(short[] input_data, int frame_length) {

        int sts = STATE_SUCCESS;
        boolean isSaturated;

        if (VElib == null) {
            Log.d(TAG,
                    "error at DRC control ... libVSGpreProcessingEngine is failed to load");
        } else {

            // On the first frame, the last utterance's saturation moves into
            // isPreviousUTTSaturated and sets isDRCon: DRC is off for this whole utterance if the
            // previous one saturated. The current flag is then cleared so it can track this
            // utterance.
            if (isFirstFrame) {
                if (isCurrentUTTSaturated) {
                    isPreviousUTTSaturated = true;
                } else {
                    isPreviousUTTSaturated = false;
                }

                isCurrentUTTSaturated = false;

                if (isPreviousUTTSaturated) {
                    isDRCon = false;
                } else {
                    isDRCon = true;
                }

                Log.d(TAG, "DRC : Previous Utterance Saturation = " + isPreviousUTTSaturated);
                isPreviousUTTSaturated = false;
                isFirstFrame = false;
            }

            // Once this utterance has saturated, the check is skipped and the ring buffer stops
            // advancing. isDRCon then stays false until the next InitializeDRC.
            if (!isCurrentUTTSaturated)
                isSaturated = checkSaturation(input_data, frame_length);
            else
                isSaturated = false;

            if (isSaturated) {
                isDRCon = false;
                isCurrentUTTSaturated = true;

                Log.d(TAG, "DRC : Saturation happens");
            }

            if (isDRCon) {
                VElib.processDRC(input_data, frame_length);
            }
        }

        return sts;
    }

    private boolean checkSaturation(short[] input_data, int frame_length) {

        boolean isSaturated = false;
        int total_frame_length = 0;
        int total_saturation_count = 0;

        // The current slot is zeroed before counting, because it still holds the count written ten
        // calls earlier, or zero since InitializeDRC.
        saturationCount[saturationCountIndex] = 0;

        // Every element of input_data is tested, whatever frame_length is.
        for (int saturationIndex = 0; saturationIndex < input_data.length; saturationIndex++) {
            if ((input_data[saturationIndex] > 8192) || (input_data[saturationIndex] < -8192)) {
                saturationCount[saturationCountIndex]++;
            }
        }

        // Sum the most recent frames of the ring buffer, up to CHUNK_SIZE samples
        int i = saturationCountIndex + SATURATION_COUNT_MAX_SIZE;
        // i starts at saturationCountIndex plus the buffer size, so i % size is the current slot,
        // and it walks back one slot per frame, crediting frame_length samples each time. With
        // frame_length 160 the loop breaks at 1600 after ten slots, the whole buffer; with 320 it
        // breaks after five. Shorter frames still stop after ten slots, when i reaches
        // saturationCountIndex.
        while (saturationCountIndex < i) {
            total_frame_length = total_frame_length + frame_length;
            total_saturation_count = total_saturation_count
                    + saturationCount[i % SATURATION_COUNT_MAX_SIZE];
            if (total_frame_length >= CHUNK_SIZE)
                break;
            i--;
        }

        // More than 100 clipped samples in that window counts as saturation; for 160-sample
        // frames, that is over 100 of the last 1600 samples.
        if (total_saturation_count > 100) {
            isSaturated = true;
        }

        if (total_saturation_count > 1) {
            Log.d(TAG, "DRC : saturationCount :" + total_saturation_count);
        }

        // The index advances after the sum, so the next call overwrites the oldest slot.
        saturationCountIndex++;
        saturationCountIndex = saturationCountIndex % SATURATION_COUNT_MAX_SIZE;

        return isSaturated;
    }

    private synchronized VoiceEngine initializeVoiceEngine() {
        Log.d(TAG, "initializeVoiceEngine");
        VoiceEngine voiceEngine = null;
        try {
            // Throwable is caught so that a failure to load the engine, including errors as well
            // as exceptions, leaves VElib null instead of failing construction.
            voiceEngine = VoiceEngineWrapper.getInstance();
        } catch (Throwable e) {
            Log.e(TAG, "Unable to get VoiceEngineWrapper : " + e.getMessage()
                    + ". Will skip using SamsungVoiceEngine functions");
        }

        return voiceEngine;
    }
}
