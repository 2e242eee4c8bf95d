/*
 * Runs voice preprocessing (end-point detection, noise suppression, dynamic range compression,
 * spectrum and frame energy) on one of two engines: a SpeechKit from SpeechKitWrapper, or
 * VoiceEngineControl when that lookup fails. init must run first, since it stores the sample rate
 * and channel config and picks the engine. Each initalize* call returns a value that the caller
 * passes back to the matching process*, reset and free* calls. Stereo frames are reduced to their
 * left channel before processing, and NS and DRC write the processed samples back into that
 * channel. Per-stage running flags let free* wait briefly for a frame in progress.
 */
package com.sec.vsg.voiceframework;

import android.media.AudioFormat;
import android.util.Log;

import com.samsung.vsgshell.VoiceEngineControl;

public class PreControlModule {
	private static final String TAG = PreControlModule.class.getSimpleName();
	
    /**
     * mSampleRateInHz is only ever compared with 16 kHz, so 8 kHz and any other rate take the
     * non-16 kHz branches.
     */
    private final int SAMPLING_RATE_8kHz = 8000;
    private final int SAMPLING_RATE_16kHz = 16000;
    /**
     * STATE_FAIL is -1, the same value free* and the process calls test handles against, so a
     * failed initalize* result is never handed to SpeechKit.
     */
    private final int STATE_FAIL = -1;
    private final int STATE_SUCCESS = 0;
    private final static int DUMP_DISABLE = 0;
    private final static int DUMP_ENABLE = 1;

    //// MAIN ////
    private int mChannelConfig;
    private int mSampleRateInHz;
    
    //// DRC ////
    private boolean isFirstFrame = true;
    /**
     * Set once per utterance in InternalProcessDRC; when false, DRC still runs but on a copy of
     * the frame.
     */
    private boolean isDRCon = true;
    /**
     * Static, so the previous utterance's saturation result is shared by every instance of this
     * class, not kept per instance.
     */
    private static boolean isCurrentUTTSaturated = false;

    // Instance of voice frameworks
    SpeechKit VALib = null;

    // VoiceEngine Preprocessing 
	private VoiceEngineControl mVoiceEngineControl = null; 
	/**
	 * True only when the fallback engine's Initialize returned STATE_SUCCESS; each fallback branch
	 * checks this together with the non-null reference.
	 */
	private boolean VoiceControlEnabled = false;
	/**
	 * These running flags are set by the process calls and polled by free*. Only the EPD calls
	 * share a lock, and each initalize* clears its own flag.
	 */
	private boolean isEPDRunning = false;
	private boolean isNSRunning = false;
	private boolean isDRCRunning = false;

    /**
     * Both engines start null, so before init every initalize* returns STATE_FAIL and process
     * calls fall through to their default result.
     */
    public PreControlModule() {    	
        VALib = null;

        // VoiceEngine Preprocessing
        mVoiceEngineControl = null;
    	VoiceControlEnabled = false;
    	
    }

    public void init(int SamplingRate, int ChannelCount)
    {
        Log.d(TAG, "init");
        Log.d(TAG, "VOICEACTIVITY FRAMEWORK VERSION : 15.12.2 SamplingRate : "+SamplingRate + " CHANNEL : " + ChannelCount);

        // ChannelCount must be one of the AudioFormat mono or stereo constants tested below; any
        // other value makes every process, spectrum and energy call return 0 without calling an
        // engine.
        mChannelConfig = ChannelCount;
        mSampleRateInHz = SamplingRate;
    	
		isEPDRunning = false;
		isNSRunning = false;
		isDRCRunning = false;
        
        // Voice Engine Preprocessing instance; fall back to VoiceEngineControl when SpeechKit is unavailable
        VALib = initializeVoiceEngine();
        if(VALib == null)
        {
        	mVoiceEngineControl = new VoiceEngineControl();
        	// If Initialize fails, the fallback object is kept but disabled, so every branch that
        	// needs VoiceControlEnabled is skipped and initalize* returns STATE_FAIL.
        	if( mVoiceEngineControl != null && mVoiceEngineControl.Initialize() == STATE_SUCCESS )
        	{
        		VoiceControlEnabled = true;
        		Log.e(TAG, "Intented Library is not exsit ... please use previous FW library ");
        	}
        	else
        	{
        		VoiceControlEnabled = false;
        	}
        }        

    }

    public void destroy()
    {
        Log.d(TAG, "destroy");

        // Only references are dropped. Since free* needs VALib non-null, any EPD, NS or DRC
        // handles must be freed before destroy, or those calls return -1 afterwards.
        VALib = null;
        
        mVoiceEngineControl = null;
		VoiceControlEnabled = false;

    }

    public long initalizeEPD( int _freq, boolean is16Khz )
    {
        Log.d(TAG, "initalizeEPD");

        int is16kHz = is16Khz == true ? 1 : 0;
        // Only the SpeechKit call uses sfreq: at 16000 Hz sfreq equals _freq, at any other rate
        // 1000 is added, so _freq 2 at 8000 Hz gives 1002. The fallback InitializeEPD ignores both
        // arguments.
        int inputFreq1 = (mSampleRateInHz == SAMPLING_RATE_16kHz) ? (0) : (1*1000);
        int sfreq = inputFreq1+_freq;

        isEPDRunning = false;

    	if(VALib != null) // Test whether SWEngine contains vendor library or not. If there is no library at all, we just return -1.
    	{ 
    		Log.d(TAG, "Use EPD soultion : voiceactivity");
    		return VALib.initializeEPD(sfreq, is16kHz);
    	}
    	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
    	{ 
    		Log.d(TAG, "Use EPD soultion : VSGpreProcessingEngine");
    		return mVoiceEngineControl.InitializeEPD(); 
    	}
    	else
    	{
        	return STATE_FAIL;
        }

    }

    public long initalizeNS( int _freq, boolean is16Khz )
    {
        Log.d(TAG, "initalizeNS");

        int is16kHz = is16Khz == true ? 1 : 0;
        // Same rule as EPD: the 1000 offset is added unless the stored rate is exactly 16000, and
        // the fallback ignores _freq and is16Khz.
        int inputFreq1 = (mSampleRateInHz == SAMPLING_RATE_16kHz) ? (0) : (1*1000);
        int sfreq = inputFreq1+_freq;

        isNSRunning = false;

    	if(VALib != null) // Test whether SWEngine contains vendor library or not. If there is no library at all, we just return -1.
    	{ 
    		return VALib.initializeDoNS(sfreq, is16kHz);
    	}
    	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
    	{ 
    		return mVoiceEngineControl.InitializeDoNS(); 
    	}
    	else
    	{
        	return STATE_FAIL;
        }
    }

    public long initalizeDRC( int _freq, boolean is16Khz )
    {
        Log.d(TAG, "initalizeDRC");

        int is16kHz = is16Khz == true ? 1 : 0;
        // Unlike EPD and NS, DRC passes _freq through with no rate-dependent offset.
        int sfreq = _freq;

        isDRCRunning = false;
        // Resetting isFirstFrame makes the next SpeechKit DRC frame decide isDRCon from the
        // previous utterance's saturation.
        isFirstFrame = true;

    	if(VALib != null) // Test whether SWEngine contains vendor library or not. If there is no library at all, we just return -1.
    	{ 
    		return VALib.initializeDRC(sfreq, is16kHz);
    	}
    	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
    	{ 
    		return mVoiceEngineControl.InitializeDRC(); 
    	}
    	else
    	{
        	return STATE_FAIL;
        }

    }
               
    public synchronized int freeEPD( long epd )
    {
        int ret = STATE_FAIL;
    	Log.d(TAG, "try freeEPD "+epd);

        // Returns -1 when SpeechKit is absent or epd is -1; with only the fallback engine, nothing
        // is freed here.
        if(VALib != null && epd != -1) 
        {        
        	int c = 0;
        	// Shares the lock with processEPD, so a frame in progress finishes first. The flag wait,
        	// at most 4 × 5 ms, about 20 ms, then frees anyway. An interrupt is kept on the thread.
        	while(isEPDRunning){
        		if(c >= 4){
        			break;
        		}
        		c++;

        		try {
					Thread.sleep(5);
				} catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        	}

        	Log.d(TAG, "really freeEPD "+epd);
        	ret = VALib.freeMemoryEPD( epd );
        }
        else 
        { 
        	ret = -1; 
        }

        return ret;
    }

    public int freeNS( long doNS )
    {
        int ret = STATE_FAIL;
    	Log.d(TAG, "try freeNS "+doNS);

        if(VALib != null && doNS != -1) 
        {
        	int c = 0;
        	// freeNS is not synchronized, so this poll is its only guard: at most four 5 ms
        	// sleeps, then it frees even if a frame is still running. Interrupts are swallowed
        	// here.
        	while(isNSRunning){
        		if(c >= 4){
        			break;
        		}
        		c++;

        		try {
					Thread.sleep(5);
				} catch (InterruptedException e) {}
        	}

        	Log.d(TAG, "really freeNS "+doNS);
        	ret = VALib.freeMemoryDoNS( doNS );
        }
        else 
        { 
        	ret = -1; 
        }

        return ret;
    }

    public int freeDRC( long doDRC )
    {
        int ret = STATE_FAIL;
    	Log.d(TAG, "try freeDRC "+doDRC);

        if(VALib != null && doDRC != -1) 
        {
        	int c = 0;
        	// Same bounded poll as freeNS: about 20 ms at most, then DRC memory is freed whatever
        	// isDRCRunning says, with interrupts swallowed.
        	while(isDRCRunning){
        		if(c >= 4){
        			break;
        		}
        		c++;

        		try {
					Thread.sleep(5);
				} catch (InterruptedException e) {}
        	}
        	
        	Log.d(TAG, "really freeDRC "+doDRC);
        	ret = VALib.freeMemoryDRC( doDRC );
        }
        else 
        { 
        	ret = -1; 
        }

        return ret;
    }

    public int resetEPDparams( long epd )
    {
        Log.d(TAG, "resetEPDparams");
		int ret = STATE_SUCCESS;

		// SpeechKit's result is returned as is; the fallback reset's outcome is not checked, so
		// that path, and having neither engine, both return STATE_SUCCESS.
		if(VALib != null && epd != -1) 
		{
			ret = VALib.resetEPDparams( epd );
		}
		else if(mVoiceEngineControl != null && VoiceControlEnabled) 
		{ 
			mVoiceEngineControl.resetVoiceControl(); 
        }

        return ret;
    }


    public synchronized int processEPD(long epd, short[] data, int offset, int dataLen)
    {
        int ret = STATE_FAIL;
        isEPDRunning = true;

        // Copying gives the engine a zero-based frame of dataLen samples. Nothing is written back,
        // so the caller's array is unchanged by this overload.
        short[] frameData = new short[dataLen];
        System.arraycopy(data, offset, frameData, 0, dataLen);

        // Both overloads are synchronized on this object; the nested call re-enters the same lock
        // and clears isEPDRunning before this method clears it again.
        ret = processEPD(epd, frameData, dataLen);
        
        isEPDRunning = false;

        return ret;
    }

    public synchronized int processEPD(long epd, short[]data, int dataLen)
    {
        int ret = STATE_SUCCESS;
        isEPDRunning = true;
        
        if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_MONO)
        {
        	if(VALib != null && epd != -1) 
        	{        		
        		ret = VALib.processEPDFrame(epd, data, dataLen);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		// The fallback picks its wideband routine only at exactly 16000 Hz and its
        		// narrowband routine for every other rate.
        		if( mSampleRateInHz == SAMPLING_RATE_16kHz )
        			ret = mVoiceEngineControl.process1MIC_WB(data, dataLen, false);
        		else
        			ret = mVoiceEngineControl.process1MIC_NB(data, dataLen, false);
        	}
        	else 
            {
        		ret = STATE_SUCCESS; 
            }
        }
        else if(mChannelConfig == AudioFormat.CHANNEL_IN_STEREO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_STEREO)
        {
            // convert to mono bitstream
            int dataMonoLen = dataLen/2;    
            // Left-channel samples sit at the even indices: dataLen 320 gives 160 mono samples
            // from indices 0, 2 … 318. An odd dataLen drops its last sample.
            short[] dataMonoSrc = new short[dataMonoLen];

            parseStereoToMono(data, dataMonoSrc, dataMonoLen, 0);

        	if(VALib != null && epd != -1) // Test whether SWEngine contains vendor library or not.
        	{ 
        		ret = VALib.processEPDFrame(epd, dataMonoSrc, dataMonoLen);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		if( mSampleRateInHz == SAMPLING_RATE_16kHz )
        			ret = mVoiceEngineControl.process1MIC_WB(dataMonoSrc, dataMonoLen, false);
        		else
        			ret = mVoiceEngineControl.process1MIC_NB(dataMonoSrc, dataMonoLen, false);
        	}
            else 
            { 
            	ret = STATE_SUCCESS; 
            }
        }

        isEPDRunning = false;
        return ret;
    }

    public int processNS(long doNS, short[] data, int offset, int dataLen)
    {
        int ret = STATE_FAIL;
        isNSRunning = true;

        short[] frameData = new short[dataLen];
        System.arraycopy(data, offset, frameData, 0, dataLen);

        ret = processNS(doNS, frameData, dataLen);
        // Unlike processEPD, NS writes the processed frame back into data at offset, so the caller
        // receives the suppressed samples in place.
        System.arraycopy(frameData, 0, data, offset, dataLen);
        
        isNSRunning = false;

        return ret;
    }

    public int processNS(long doNS, short[]data, int dataLen)
    {
        int ret = STATE_SUCCESS;
        isNSRunning = true;

        if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_MONO)
        {
        	if(VALib != null && doNS != -1) // Test whether SWEngine contains vendor library or not.
        	{        		
        		ret = VALib.processDoNSFrame(doNS, data, dataLen);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		// The fallback noise suppression runs only at 16 kHz; at other rates it returns -1
        		// and leaves the samples untouched.
        		if( mSampleRateInHz == SAMPLING_RATE_16kHz )
        			ret = mVoiceEngineControl.doNS_1MIC(data, dataLen);
        		else
        			ret = -1;
        	}
        	else 
            { 
        		ret = STATE_SUCCESS; 
            }
        }
        else if(mChannelConfig == AudioFormat.CHANNEL_IN_STEREO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_STEREO)
        {
            // convert to mono bitstream
            int dataMonoLen = dataLen/2;    
            short[] dataMonoSrc = new short[dataMonoLen];

            parseStereoToMono(data, dataMonoSrc, dataMonoLen, 0);

        	if(VALib != null && doNS != -1) // Test whether SWEngine contains vendor library or not.
        	{        		
        		ret = VALib.processDoNSFrame(doNS, dataMonoSrc, dataMonoLen);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		if( mSampleRateInHz == SAMPLING_RATE_16kHz )
        			ret = mVoiceEngineControl.doNS_1MIC(dataMonoSrc, dataMonoLen);
        		else
        			ret = -1;
        	}
        	else 
            { 
        		ret = STATE_SUCCESS; 
            }

            // Only the left-channel slots are overwritten; the right-channel samples keep their
            // input values.
            parseMonoToStereo(dataMonoSrc, data, dataMonoLen, 0);
        }

        isNSRunning = false;
        return ret;
    }

    public int processDRC(long doDRC, short[] data, int offset, int dataLen)
    {
        int ret = STATE_FAIL;
        isDRCRunning = true;

        short[] frameData = new short[dataLen];
        System.arraycopy(data, offset, frameData, 0, dataLen);

        ret = processDRC(doDRC, frameData, dataLen);
        System.arraycopy(frameData, 0, data, offset, dataLen);
        
        isDRCRunning = false;

        return ret;
    }

    public int processDRC(long doDRC, short[]data, int dataLen)
    {
        int ret = STATE_SUCCESS;
        isDRCRunning = true;

        if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_MONO)
        {
        	if(VALib != null && doDRC != -1) // Test whether SWEngine contains vendor library or not.
        	{        		
        		// The SpeechKit path goes through InternalProcessDRC, which tracks saturation
        		// across frames; the fallback path does no such tracking.
        		ret = InternalProcessDRC(doDRC, data, dataLen);        	            	        
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		if( mSampleRateInHz == SAMPLING_RATE_16kHz )
        			ret = mVoiceEngineControl.control1MicDRC(data, dataLen);
        		else
        			ret = -1;
        	}
        	else 
            { 
        		ret = STATE_SUCCESS; 
            }
        }
        else if(mChannelConfig == AudioFormat.CHANNEL_IN_STEREO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_STEREO)
        {
            // convert to mono bitstream
            int dataMonoLen = dataLen/2;    
            short[] dataMonoSrc = new short[dataMonoLen];

            parseStereoToMono(data, dataMonoSrc, dataMonoLen, 0);

        	if(VALib != null && doDRC != -1) // Test whether SWEngine contains vendor library or not.
        	{        		
        		ret = InternalProcessDRC(doDRC, dataMonoSrc, dataMonoLen);        	            	        
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		if( mSampleRateInHz == SAMPLING_RATE_16kHz )
        			ret = mVoiceEngineControl.control1MicDRC(dataMonoSrc, dataMonoLen);
        		else
        			ret = -1;
        	}
        	else 
            { 
        		ret = STATE_SUCCESS; 
            }

            parseMonoToStereo(dataMonoSrc, data, dataMonoLen, 0);
        }

        isDRCRunning = false;
        return ret;
    }

	/**
	 * Returns VALib.processDRC's result, where 1 means saturation. After a frame returns 1, the
	 * remaining frames of that utterance skip the engine and return 0. Example: if frame 3 of an
	 * utterance returns 1, frames 4 onward return 0; after initalizeDRC, the next first frame sees
	 * the flag, sets isDRCon false, clears the flag and processes only copies.
	 */
	private int InternalProcessDRC(long doDRC, short[]data, int dataLen)
	{
		int ret = 0;
		
		// Decided on the first frame after initalizeDRC: if the previous utterance saturated, this
		// one runs DRC only on a copy, so saturation is still detected but the caller's samples
		// are not changed.
		if(isFirstFrame == true)
		{
			if(isCurrentUTTSaturated == true)
			{
				isDRCon = false;
			}
			else
			{
				isDRCon = true;
			}
			Log.d(TAG, "DRC : Previous Utterance Saturation = " + isCurrentUTTSaturated);
			
			// Clearing the flag here starts a fresh saturation check for the new utterance, after
			// its value has been used to choose isDRCon.
			isCurrentUTTSaturated = false;
			isFirstFrame = false;
		}

		// Once saturation is seen in this utterance, DRC is no longer called and ret stays 0.
		if(isCurrentUTTSaturated == false && VALib != null && doDRC != -1)
		{
			if(isDRCon == true)
			{
				ret = VALib.processDRC(doDRC, data, dataLen);
			}
			else
			{
				// DRC off: run on a copy so the caller's samples stay untouched
				short[] dupData = new short [dataLen];
				System.arraycopy(data, 0, dupData, 0, dataLen);
				ret = VALib.processDRC(doDRC, dupData, dataLen);
			}
			
			if(ret == 1)
			{
				isCurrentUTTSaturated = true;
				Log.d(TAG, "DRC : Saturation happens");
			}
		}

		return ret;
	}

    public int GetSpectrum(short[] data, int offset, int[] feature, int freqBins)
    {
    	int ret = 0;
    	// Mono frame of 160 samples: 10 ms at 16 kHz or 20 ms at 8 kHz; stereo input takes 320
    	// interleaved samples. Returns STATE_FAIL when the array is too short for offset plus that.
    	final int dataLen = (mChannelConfig == AudioFormat.CHANNEL_IN_STEREO || mChannelConfig == AudioFormat.CHANNEL_CONFIGURATION_STEREO) ? 320 : 160;
    	
    	if( data.length < (offset+dataLen) )
    	{
    		ret = STATE_FAIL;
    	}
    	else
    	{
        	short[] frameData = new short[dataLen];
        	System.arraycopy(data, offset, frameData, 0, dataLen);
        	// The inner result is discarded, so this overload returns 0 whenever the length check
        	// passes; the output is only what lands in feature.
        	GetSpectrum(frameData, feature, freqBins);
    	}

    	return ret;
    }

    public int GetSpectrum(short[]data, int[] feature, int freqBins)
    {
        int ret = 0;
        
        if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_MONO)
        {
        	if(VALib != null) // Test whether SWEngine contains vendor library or not.
        	{        		
        		ret = VALib.getSpectrum(data, feature, freqBins);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		// The fallback spectrum call takes no bin count, so freqBins has no effect on this
        		// path.
        		ret = mVoiceEngineControl.GetSpectrum(data, feature);
        	}
        }
        else if(mChannelConfig == AudioFormat.CHANNEL_IN_STEREO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_STEREO)
        {
            // convert to mono bitstream
        	final int dataLen = 320;       
            final int dataMonoLen = dataLen/2;    
            short[] dataMonoSrc = new short[dataMonoLen];

            // The stereo path uses only the first 320 samples; a shorter array leaves feature
            // untouched and returns 0.
            if(data.length >= dataLen)
            {
            	parseStereoToMono(data, dataMonoSrc, dataMonoLen, 0);
            
                if(VALib != null) // Test whether SWEngine contains vendor library or not.
                {        		
        	    	ret = VALib.getSpectrum(dataMonoSrc, feature, freqBins);
                }
                else if(mVoiceEngineControl != null && VoiceControlEnabled) 
                {
                	ret = mVoiceEngineControl.GetSpectrum(dataMonoSrc, feature);
                }
            }
        }

        return ret;
    }

    public int ComputeEnergy(short[] data, int offSet, int dataLen)
    {
    	// The copy gives the engine a zero-based frame. The energy value of that frame is
    	// returned.
    	short[] frameData = new short[dataLen];
    	System.arraycopy(data, offSet, frameData, 0, dataLen);
    	return ComputeEnergy(frameData, dataLen);
    }
    
    public int ComputeEnergy(short[]data, int dataLen)
    {
        int ret = 0;
        
        if(mChannelConfig == AudioFormat.CHANNEL_IN_MONO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_MONO)
        {
        	if(VALib != null) // Test whether SWEngine contains vendor library or not.
        	{        		
        		// The energy engines receive the rate stored by init, so init must run before any
        		// ComputeEnergy call.
        		ret = VALib.computeEnergyFrame(data, dataLen, mSampleRateInHz);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		ret = mVoiceEngineControl.ComputeEnergy(data, dataLen, mSampleRateInHz);
        	}
        }
        else if(mChannelConfig == AudioFormat.CHANNEL_IN_STEREO || mChannelConfig ==  AudioFormat.CHANNEL_CONFIGURATION_STEREO)
        {
            // convert to mono bitstream
            int dataMonoLen = dataLen/2;    
            short[] dataMonoSrc = new short[dataMonoLen];

            parseStereoToMono(data, dataMonoSrc, dataMonoLen, 0);

        	if(VALib != null) // Test whether SWEngine contains vendor library or not.
        	{        		
        		ret = VALib.computeEnergyFrame(dataMonoSrc, dataMonoLen, mSampleRateInHz);
        	}
        	else if(mVoiceEngineControl != null && VoiceControlEnabled) 
        	{
        		ret = mVoiceEngineControl.ComputeEnergy(dataMonoSrc, dataMonoLen, mSampleRateInHz);
        	}
        }

        return ret;
    }

    /**
     * Catching Throwable turns a missing class or native library error from SpeechKitWrapper into
     * a null return, which sends init to the fallback engine instead of failing.
     */
    private synchronized SpeechKit initializeVoiceEngine() 
    {
        Log.d(TAG, "initializeVoiceEngine");
        SpeechKit skit = null;

        try {
            skit = SpeechKitWrapper.getInstance();
        } 
        catch (Throwable e) 
        {
            Log.e(TAG,
                    ("Unable to get SpeechKitWrapper : " + e.getMessage() + ". Will skip using SpeechKitWrapper functions"));
            skit = null;
        }
        return skit;
    }
    
    /////////////////////////////////////////////////////////
    ///////////////// Private functions /////////////////
    /////////////////////////////////////////////////////////

    // Picks one channel (offSet: 0=L, 1=R) out of interleaved stereo samples
    private void parseStereoToMono(short[] stereo, short[]mono, int count, int offSet )
    {
        int i = 0;
        while ( i < count )
        {
            // The source index is 2*i plus the channel: for i = 3, offSet 0 reads index 6 and
            // offSet 1 reads index 7. The stereo array must hold at least 2*count samples.
            mono[i] = stereo[(i<<1) + offSet];
            i++;
        }
    }

    // Writes mono samples into one channel (offSet: 0=L, 1=R) of interleaved stereo samples
    private void parseMonoToStereo(short[] mono, short[]stereo, int count, int offSet )
    {
    	int ignoreChannel = 1-offSet;

        int j=0;
        for(int i=0; i<count; i++) {
            
            // j equals 2*i, so with offSet 0 the writes land on indices 0, 2, 4 and so on, leaving
            // the other channel's samples as they were.
            stereo[j+offSet] = mono[i];
            
            j=j+2;
        }

    }
}
