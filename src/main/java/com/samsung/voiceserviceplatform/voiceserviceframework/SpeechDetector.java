/*
 * Wraps a voice engine helper and a multi-mic helper behind a lazily created singleton, routing
 * audio frames to mono or stereo paths for speech detection, dynamic range control and energy
 * estimation. The constructor tries to build both helpers, but initializeNsDRC must run to record
 * sample rate and channel layout and to initialize the engines before the processing methods do
 * real work. Two flags record whether each helper is usable, and the processing methods check them
 * before touching a helper. release frees the helpers, and destroy also drops the singleton so the
 * next getInstance builds a fresh one.
 */
package com.samsung.voiceserviceplatform.voiceserviceframework;

import android.media.AudioFormat;

import com.samsung.android.dmc.MultiMicControl;
import com.samsung.vsf.util.SVoiceLog;
import com.samsung.vsgshell.VoiceEngineControl;

public class SpeechDetector
{
    private static final String TAG = "SV_SpeechDetector";

    private final int STATE_FAIL = -1;
    private final int STATE_SUCCESS = 0;
    /**
     * Set only by initializeNsDRC; the default 0 matches none of the layouts or rates checked
     * below, so detect returns 0 until then.
     */
    private int mChannelConfig;
    private int mSampleRateInHz;
    /**
     * instance pointer
     */
    private static SpeechDetector mInstance = null;
    private boolean VoiceControlEnabled = false;
    private boolean MultiMicControlEnabled = false;

    private VoiceEngineControl mVoiceEngineControl = null;
    private MultiMicControl mMultiMicControl = null;
    
    /**
     * Last smoothed energy value, kept across calls on the shared instance and starting at 0.
     */
    private int oldRms = 0;

    /**
     * Default constructor
     *
     * @see SpeechDetector
     */
    private SpeechDetector( )
    {
        SVoiceLog.info(TAG, " Constructor" );
        initVoiceEngineControl();
        initMultiMicControl();
    }

    /**
     * Get instance
     * @return /ref/SpeechDetector instance
     * @see SpeechDetector
     */
    public static SpeechDetector getInstance( )
    {
        SVoiceLog.info(TAG, " getInstance" );

        if ( mInstance == null )
        {
            mInstance = new SpeechDetector( );
        }

        return mInstance;
    }
    private void initVoiceEngineControl() {
        try {
            mVoiceEngineControl = new VoiceEngineControl();
            // Initialize must return STATE_SUCCESS (0) for the engine to be marked usable; any
            // other result leaves the field null and the flag false.
            if (mVoiceEngineControl == null || mVoiceEngineControl.Initialize() != STATE_SUCCESS) {
                SVoiceLog.error(TAG, "There is error to initialize VoiceEngineControl");
                VoiceControlEnabled = false;
                mVoiceEngineControl = null;
            }
            else
                VoiceControlEnabled = true;
        } catch (Throwable e) {
            e.printStackTrace();
            VoiceControlEnabled = false;
            mVoiceEngineControl = null;
        }
    }
    private void initMultiMicControl() {
        try {
            // The enabled flag is not set here; it only turns true in initializeNsDRC once stereo
            // setup succeeds.
            mMultiMicControl = new MultiMicControl();
            if (mMultiMicControl == null)
            {
                SVoiceLog.error(TAG,"There is error to initialize MultiMicControl");
                MultiMicControlEnabled = false;
                mMultiMicControl = null;
            }
        }
        catch ( Throwable e )
        {
            e.printStackTrace( );
            MultiMicControlEnabled = false;
            mMultiMicControl = null;
        }
        
    }
    public void initializeNsDRC( int sampleRateInHz, int channelConfig )
    {
        SVoiceLog.info(TAG, "init" );
        mSampleRateInHz = sampleRateInHz;
        mChannelConfig = channelConfig;
        // Rebuilds helpers dropped by release or a failed earlier setup.
        if (VoiceControlEnabled == false) {
            initVoiceEngineControl();
        }
        if (MultiMicControlEnabled == false) {
            initMultiMicControl();
        }

        // Initialize is called again here even when the constructor already did, followed by the
        // EPD and DRC setup.
        if (mVoiceEngineControl == null || mVoiceEngineControl.Initialize() != STATE_SUCCESS) {
            VoiceControlEnabled = false;
            mVoiceEngineControl = null;
        } else {
            mVoiceEngineControl.InitializeEPD();
            mVoiceEngineControl.InitializeDRC();
            VoiceControlEnabled = true;
        }

        // Stereo needs both a stereo layout and a successful multi-mic Initialize, which receives
        // the voice engine and may be handed null if that engine failed.
        if  ((mChannelConfig == AudioFormat.CHANNEL_IN_STEREO) && (mMultiMicControl != null && mMultiMicControl.Initialize(mVoiceEngineControl) == STATE_SUCCESS)) {
            MultiMicControlEnabled = true;
            mMultiMicControl.setState(true);
        } else {
            // Any non-stereo layout or failed setup frees a previously enabled multi-mic helper
            // and discards it.
            if (MultiMicControlEnabled && mMultiMicControl != null) {
                mMultiMicControl.FreeMemory();
            }
            MultiMicControlEnabled = false;
            mMultiMicControl = null;
        }
    }

    public void release( )
    {
        SVoiceLog.info(TAG, "release" );
        if (VoiceControlEnabled && mVoiceEngineControl != null) {
            mVoiceEngineControl.FreeMemory();
            mVoiceEngineControl = null;
            VoiceControlEnabled = false;
        }
        if (MultiMicControlEnabled && mMultiMicControl != null) {
            mMultiMicControl.FreeMemory();
            mMultiMicControl = null;
            MultiMicControlEnabled = false;
        }
    }

    /**
     * Detect speech in frame
     *
     * @param frame
     *            Frame of audio to be checked
     * @param length
     *            of frame to be checked
     * @return Result of the voice engine, 0 if the frame was not processed
     */
    public int detect( short[] frame, int length )
    {
        SVoiceLog.info(TAG, " detect" );
        // Stays 0 when the engine is off, the rate is neither 16000 nor 8000, or stereo is
        // requested without the multi-mic helper.
        int detectedVoice = 0;
        if (VoiceControlEnabled) {
            if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO) {
                if (mSampleRateInHz == 16000) {
                    detectedVoice = mVoiceEngineControl.process1MIC_WB(frame, length, true);
                } else if(mSampleRateInHz == 8000) {
                    detectedVoice = mVoiceEngineControl.process1MIC_NB(frame, length, true);
                }
            } else if (mChannelConfig == AudioFormat.CHANNEL_IN_STEREO && MultiMicControlEnabled) {
                if (mSampleRateInHz == 16000) {
                    detectedVoice = mMultiMicControl.process2MIC_WB(mVoiceEngineControl, frame, length, true);
                } else if(mSampleRateInHz == 8000) {
                    detectedVoice = mMultiMicControl.process2MIC_NB(mVoiceEngineControl, frame, length, true);
                }
            }
        }
        return detectedVoice;
    }
    public int reset()
    {
        SVoiceLog.info(TAG, " reset" );
        if (VoiceControlEnabled) {
            mVoiceEngineControl.resetVoiceControl();
        }
        return 0;
    }
    public void prepareProcessNSFrame( short[] data, int offset )
    {
        // Passes offset as detect's length argument and discards the detection result.
        if(VoiceControlEnabled) {
            detect(data, offset);
        }
    }

    public int processDRC( short[] data, int startIndex )
    {
        SVoiceLog.info(TAG, " Process DRC" );
        // 8 kHz input is left untouched, yet success is still returned.
        if (mSampleRateInHz == 8000) {
            SVoiceLog.info(TAG, "cannot do processDRC on 8KHZ ");
            return STATE_SUCCESS;
        } else {

            if (VoiceControlEnabled) {
                if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO) {
                    mVoiceEngineControl.control1MicDRC(data, startIndex);
                } else if (mChannelConfig == AudioFormat.CHANNEL_IN_STEREO && MultiMicControlEnabled) {
                    mMultiMicControl.control2MicDRC(mVoiceEngineControl, data, startIndex);
                }
            }
        }
        return STATE_SUCCESS;
    }

    public int computeEnergyFrame( short[] data, int startOffset, int frameSize )
    {
        SVoiceLog.info(TAG, " computeEnergyFrame" );
       double curRms = 0.0;
       int energyRms =0;

       if( VoiceControlEnabled ) {
           energyRms = mVoiceEngineControl.ComputeEnergy( data, startOffset, frameSize );
       }

       // Example: energy 10 gives 11 - 3.72 = 7.28.
       curRms = ( energyRms * 1.1 ) - 3.72;

       // smooth falling energy against the previous value
       if ((int)curRms <= oldRms)
       {
           curRms = ((oldRms*0.7) + ((int)curRms*0.3));
       }

       oldRms = (int) curRms;
       return oldRms;
    }

    public void destroy( )
    {
        SVoiceLog.info(TAG, " destroy" );
        if ( mInstance != null )
        {
            // release only frees helpers whose flag is set; the lines after clear the fields
            // regardless.
            this.release();
        }
        VoiceControlEnabled = false;
        MultiMicControlEnabled = false;
        mVoiceEngineControl = null;
        mMultiMicControl = null;
        mInstance = null;
    }
}
