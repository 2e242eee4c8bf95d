/*
 * Captures mono 16-bit microphone audio on one background thread. Each read goes to an enrollment
 * or verification engine, chosen by the static recording mode, and is also used to compute a
 * smoothed level and per-frame spectra for display. Callers construct the object and set the
 * wake-up type, sample rate and flags. startRecord then lazily creates the AudioRecord and the
 * worker thread; pauseRecord, closeRecord and destroy stop it. The caller and worker share
 * volatile flags: isRunning_all keeps the thread alive, isRecording gates reading, and
 * isWaitFeature with isStartNextEnroll holds enrollment between steps. Results, levels and spectra
 * are posted through Handlers, so listener callbacks run on the Looper thread the Handlers were
 * bound to when this object was built.
 */
package com.samsung.vsgshell;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sec.vsg.voiceframework.process.SignalAttributes;
import com.belsatia.fluentvsg.SensoryUDTSIDEngine;
import com.belsatia.fluentvsg.SensoryUDTSIDEngineWrapper;
import com.belsatia.fluentvsg.SensoryWakeUpEngine;
import com.belsatia.fluentvsg.SensoryWakeUpEngineWrapper;

public class AudioRecordHaydn {

    /**
     * Recording modes stored in m_nRecordingMode; the worker switches to VR_RECOGNITON once a
     * verify result ends a session, so later reads go to neither engine.
     */
    public static final int AL_NONE = -1;
    public static final int AL_ENROLL = 0;
    public static final int AL_VERIFY = 1;
    public static final int VR_RECOGNITON = 2;

	/**
	 * Result codes compared against the engine return value; any other value keeps the worker
	 * reading.
	 */
	public static final int VERIFY_SUCCEEDED = 1;
	public static final int VERIFY_CANCELLED = -3;
	public static final int VERIFY_FAILED = -12;

	public static final int STATE_READY = 0;
	public static final int STATE_RUNNING = 1;
	
	private static final int RECORDER_BUFFER_SIZE_44p1kHz = 88200;
	private static final int RECORDER_BUFFER_SIZE_16kHz = 40000;
	private static final int  SAMPLE_SIZE = 160;

    /**
     * Shared spectrum output and 160-sample frame scratch buffer; both are static, so every
     * instance's worker writes into the same arrays.
     */
    static int stats[] = new int[128];
	static short temp[] = new short[SAMPLE_SIZE];

	String TAG = AudioRecordHaydn.class.getSimpleName();
	private int mState = STATE_READY;

	int sampleRate = 44100;
	final int channelNum = AudioFormat.CHANNEL_IN_MONO;
	final int encodeFormat = AudioFormat.ENCODING_PCM_16BIT;

	public AudioRecord aRecord = null;

	int readSize = 0;
	int readLength = 0;
	private int readBufferSize = 0;

	private Thread threadRecord = null;

	public short[] recordBuffer;
	/**
	 * Single-element arrays used as output parameters for the engine calls; CommandType[0] becomes
	 * VerifiedCommand after each pass.
	 */
	public short[] frameLeftNumber = new short[1];
	public short[] CommandType = new short[1];

	/**
	 * Static, so a mode set through one instance is seen by all instances and by GetRecordingMode.
	 */
	static int m_nRecordingMode = AL_NONE;

	volatile boolean isRecording= false;
	volatile boolean isRunning_all = false;
	volatile boolean isStartNextEnroll = false;
	volatile boolean isWaitFeature = false;

	int processedSample = 0;

	private int sampleDelay_wave = 17640;
	private int sampleDelay_engine = 8820;
	/**
	 * Previous smoothed level, reset in initAudio so a new recorder starts rising from zero.
	 */
	int oldrms = 0;

	public VoiceEngine VElib = null;
	public SensoryWakeUpEngine mSensoryWakeUpEngine = null;
	public long consoleInitReturn = -1;
	public String consoleResult = null;

	VoiceEngineResultListener mResultListener = null;

	boolean isCustomVoiceTalkEnable = false;

	public short VerifiedCommand = 0;
	int mWakeUpType = -1;
	boolean weHaveNoModel = false;
	public boolean isNewVersionSensoryWakeUpLib = false;

	public SensoryUDTSIDEngine mSensoryUDTSIDEngine = null;
	public boolean isSensoryUDTSIDEngine = false;
	public boolean isPipeRecogEnrollSuccess = false;

	/**
	 * Engine instances are fetched only when their flag is true; otherwise they stay null, and the
	 * worker relies on the same flags before touching them.
	 */
	public AudioRecordHaydn(VoiceEngineResultListener mResultListener, boolean VElib_is, boolean UDTSIDEngine) {
		this.isNewVersionSensoryWakeUpLib = VElib_is;
		this.isSensoryUDTSIDEngine = UDTSIDEngine;
		VElib = VoiceEngineWrapper.getInstance();

		if(isNewVersionSensoryWakeUpLib)
			mSensoryWakeUpEngine = SensoryWakeUpEngineWrapper.getInstance();
		if(isSensoryUDTSIDEngine)
			mSensoryUDTSIDEngine = SensoryUDTSIDEngineWrapper.getInstance();

		setVoiceEngineResultListener(mResultListener);
		isStartNextEnroll = false;
		isWaitFeature = false;
	}

	public void setConsoleInitReturn(long ret){
		consoleInitReturn = ret;
	}

	public void setVoiceEngineResultListener(
			VoiceEngineResultListener listener) {
		this.mResultListener = listener;
	}

	public void setCustomVoiceTalkFlag(boolean flag){
		isCustomVoiceTalkEnable=flag;
	}

	public void setWakeUpType(int type)
	{
		mWakeUpType=type;
	}

	public void setWeHaveNoModel(boolean flag){
		weHaveNoModel = flag;
	}

	public void setSampleRate(int sampleRate)
	{
		this.sampleRate=sampleRate;
	}
	
	/**
	 * Verify mode overwrites the sampleRate field with 16000, and that value persists into later
	 * inits. Example: verify gives readSize 320 and a 40000-byte buffer; enroll at 44100 gives
	 * 882. On a release below 6, these become 1600 and 4410. Every size is at least 320, so the
	 * 320-sample drain read in the worker always fits recordBuffer.
	 */
	private void initAudio()
	{
		Log.e(TAG, "initAudio, mode : " + m_nRecordingMode + ", sampleRate : " + sampleRate);
		if(m_nRecordingMode == AL_VERIFY)
			sampleRate = 16000;

		if(m_nRecordingMode == AL_VERIFY) {
			readSize = SAMPLE_SIZE * 2;
			readBufferSize = RECORDER_BUFFER_SIZE_16kHz;
			Log.e(TAG, "secMM: Passing 16K data to VERIFY");
		} else {
			if(sampleRate == 44100) {
				readSize = 882;
				readBufferSize = RECORDER_BUFFER_SIZE_44p1kHz;
				Log.e(TAG, "secMM: Passing 44K data to ENROLL");
			} else {
				readSize = SAMPLE_SIZE * 2;
				readBufferSize = RECORDER_BUFFER_SIZE_16kHz;
				Log.e(TAG, "secMM: Passing 16K data to ENROLL");
			}
		}

		int releaseVersion = SystemPropertiesWrapper.getReleaseVersion(0);
		Log.d(TAG,"releaseVersion:"+releaseVersion);

		// Older releases read larger chunks at once
		if(releaseVersion < 6)
			readSize *= 5;

		// The UDT/SID engine must learn the final, possibly multiplied, read size before it
		// receives buffers of that length.
		if(mSensoryUDTSIDEngine != null)
			mSensoryUDTSIDEngine.SetAudioReadSize(readSize);
		Log.e(TAG, "secMM: pcm readSize " + readSize);
			
		recordBuffer = new short[readSize];
		oldrms = 0;
		
		aRecord = new AudioRecord(AudioSource.VOICE_RECOGNITION, 
									sampleRate, 
									channelNum, 
									encodeFormat,
									readBufferSize);
		Log.d(TAG, "secMM: initAudio, aRecord=" + aRecord);
	}

	public AudioRecord getAudioInstance() {
		return aRecord;
	}

	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread
	 * constructing this object, and OnVerifyResult runs there rather than on the worker.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int verifyResult = msg.getData().getInt("verify_result");
			short verifyCommand = msg.getData().getShort("verify_command");
			Log.d(TAG, "secMM: hanlder, verify result : " + verifyResult + ", verify command : "+ verifyCommand);
			
			if( mResultListener != null)
				mResultListener.OnVerifyResult( verifyResult, verifyCommand );
		}
	};

	public void
	SendHandlerMessage(final int verifyResult, final short verifyCommand) {
		Log.d(TAG, "secMM: SendHandlerMessage, verify result : " 
				+ verifyResult + ", verify command : " + verifyCommand);
		
	    Message msg = handler.obtainMessage();
	    Bundle b = new Bundle();
	    b.putInt("verify_result", verifyResult);
	    b.putShort("verify_command", verifyCommand);
	    msg.setData(b);
	    handler.sendMessage(msg);
	}

	public Handler rmshandler = new Handler() {
		public void handleMessage(Message msg) {
			if( mResultListener != null ) {
				Bundle b = msg.getData();
				if(b.containsKey("spectrum_value")){
					mResultListener.OnSpectrumData(b.getIntArray("spectrum_value"));
				}
				else if(b.containsKey("rms_value")){
					mResultListener.OnRmsForWave(b.getInt("rms_value"));
				}
			}
		}
	};

	/**
	 * The message comes from handler's pool, but sendMessage retargets it, so it is delivered to
	 * rmshandler, which dispatches on the bundle key.
	 */
	public void rmsSendHandlerMessage(final int rms_value) {
		
	    Message msg = handler.obtainMessage();
	    Bundle b = new Bundle();
	    b.putInt("rms_value", rms_value);
	    msg.setData(b);
	    rmshandler.sendMessage(msg);
	}

	public void spectrumSendHandlerMessage(final int[] spectrum_value) {
		
	    Message msg = handler.obtainMessage();
	    Bundle b = new Bundle();
	    b.putIntArray("spectrum_value", spectrum_value);
	    msg.setData(b);
	    rmshandler.sendMessage(msg);
	}

	/**
	 * The isRunning_all guard keeps at most one worker. The flag is set before start() so the loop
	 * condition is already true when run() begins.
	 */
	private void initThread()
	{
		Log.d(TAG, "initThread, isRunning_all=" + isRunning_all);
		if(!isRunning_all) {

			threadRecord = new Thread(new Runnable()
			{			
				public void run()
				{
					try {
						while(isRunning_all){
							// Idles in 10 ms sleeps while paused, so the thread survives
							// pauseRecord without being recreated.
							if(!isRecording) {
								Thread.sleep(10);
							} else {
								try{
									// Drain audio while waiting for the next enrollment step
									while(isRecording && isWaitFeature && (isStartNextEnroll == false)){
										if(isRecording)
											readLength = aRecord.read(recordBuffer,0, SAMPLE_SIZE * 2) ;
									}
									if(!isRecording) {
										Log.d(TAG, "Skip to read audio");
										continue;
									}
									frameLeftNumber[0] = 0;
									readLength = aRecord.read(recordBuffer,0, readSize) ;
								} catch (NullPointerException e) {
									Log.d(TAG, "Skip to read audio");
									continue;
								}

								int uResult = 0;

								// With no model in verify mode for wake-up type 1, no engine runs.
								// uResult stays 0, so only the phrase-spot path below can end the
								// session.
								if(weHaveNoModel && m_nRecordingMode == AL_VERIFY && mWakeUpType == 1){
									uResult = 0;
								}else if(m_nRecordingMode == AL_ENROLL) {
									// Once isPipeRecogEnrollSuccess is true, from an engine result
									// of 2 or 0 or from closeRecord/destroy, later enroll reads
									// skip processEnroll. Every processEnroll result is collapsed
									// to 0, so enrollment never ends the recording here.
									if(isSensoryUDTSIDEngine && !isPipeRecogEnrollSuccess){
										WakeUpCmdRecognizer.SetProcessLock(true);
										uResult = mSensoryUDTSIDEngine.processEnroll(recordBuffer, readLength);
										WakeUpCmdRecognizer.SetProcessLock(false);

										if(uResult == 2) {
											isStartNextEnroll = false;
											isPipeRecogEnrollSuccess = true;
											Log.e(TAG, "secMM: isPipeRecogEnrollSuccess = true");
											Log.e(TAG, "processEnroll Result : WType : " + WakeUpCmdRecognizer.WType
													   + ", WMode : " + WakeUpCmdRecognizer.WMode);
											uResult = 0;
										}
										else if(uResult == 0)
										{
											Log.e(TAG, "ERROR: processEnroll uResult : " + uResult);
											isPipeRecogEnrollSuccess = true;
											uResult = 0;
										}
										else
											uResult = 0;
									}
									else if(!isSensoryUDTSIDEngine)
										VElib.store1chPCM(recordBuffer, readLength);
								}

								else if(m_nRecordingMode==AL_VERIFY) {
									if(isSensoryUDTSIDEngine)
										uResult = mSensoryUDTSIDEngine.processVerify(recordBuffer, readLength, VoiceEngine.ROOT, CommandType);
									else {
										uResult = VElib.processBuffer(recordBuffer, readLength, VoiceEngine.ROOT, frameLeftNumber, CommandType);

										Log.d(TAG, "secMM: processBuffer iResult : " + uResult + ", CommandType : " + CommandType[0]);
									}
								}
								else if(mWakeUpType == 3) {
									Log.d(TAG, "ERROR: weHaveNoModel : " + weHaveNoModel + ", m_nRecordingMode : " + m_nRecordingMode);
									uResult = VERIFY_FAILED;
								}

								// Types 3 and 4 never phrase-spot. A positive type with the
								// UDT/SID engine always tries it, and otherwise only type 1
								// without custom voice talk does. Both paths still need the new
								// wake-up library.
								if(mWakeUpType==3 || mWakeUpType==4) {
								} else {
									if(mWakeUpType > 0 && isSensoryUDTSIDEngine) {
										if(isNewVersionSensoryWakeUpLib) {
											consoleResult = mSensoryWakeUpEngine.phrasespotPipe(
													consoleInitReturn,
													recordBuffer, readLength,
													sampleRate);

											Log.e(TAG, "secMM: phrasespotPipe consoleResult : " + consoleResult);
										}
									} else if(mWakeUpType == 1 && !isCustomVoiceTalkEnable) {
										if(isNewVersionSensoryWakeUpLib) {
											consoleResult = mSensoryWakeUpEngine.phrasespotPipe(
													consoleInitReturn,
													recordBuffer, readLength,
													sampleRate);

											Log.e(TAG, "secMM: phrasespotPipe consoleResult : " + consoleResult);
										}
									}
								}

								int sampleNum = readLength;
								processedSample += sampleNum;

								// Fast attack, slow release example: from oldrms 10, a new 20
								// becomes 0.9*20 + 0.1*10 = 19; from oldrms 20, a new 0 becomes
								// 0.75*20 = 15.
								int rms = (int)(1.2 * (float)SignalAttributes.computeEnergy(recordBuffer, sampleNum, sampleRate, 16) - 3.72);
								
								// Fast attack, slow release smoothing of the level
								if (rms > oldrms) 
									rms = (int)(0.90 * (float)rms + 0.10 * (float)oldrms);
								else 
									rms = (int)(0.25 * (float)rms + 0.75 * (float)oldrms);
								
								oldrms = rms;

								// Only reads within 10 samples of readSize post a level, so short
								// reads still update oldrms but are not displayed.
								if ( readLength > readSize - 10 ) {
									rmsSendHandlerMessage(rms);
								}
								
								// Whole 160-sample frames only. A 320-sample read yields frames at
								// 0 and 160; an 882-sample read yields five frames, and its last
								// 82 samples get no spectrum.
								for (int n = 0; n + SAMPLE_SIZE <= sampleNum; n += SAMPLE_SIZE) {
									System.arraycopy(recordBuffer, n, temp, 0, SAMPLE_SIZE);
									int nSampRate = sampleRate;
									int sampPerFrame = 16;
									try {
										SignalAttributes.getSpectrum(temp, stats, nSampRate, sampPerFrame);
									}
									catch (java.lang.NoSuchMethodError e){
										Log.d("test_engine", "old Binary");
									}
									// Cloned because the next getSpectrum call overwrites the
									// shared static stats array before the handler reads it.
									spectrumSendHandlerMessage(stats.clone());
								}
								VerifiedCommand = CommandType[0];

								// A phrase-spot hit reports success with command 1 and skips the
								// uResult handling for that read. Recording continues, and the
								// mode is left unchanged.
								if(consoleResult != null) {
									SendHandlerMessage(VERIFY_SUCCEEDED, (short)1);
                                    consoleResult = null;
									continue;
								}

								// A final verify result moves the mode to VR_RECOGNITON and clears
								// isRecording. The thread then idles until startRecord runs again,
								// and success also triggers adaptation.
								if(uResult == VERIFY_SUCCEEDED) {
									m_nRecordingMode = VR_RECOGNITON;
									setAdaptation(uResult);
									if(mResultListener != null){
										SendHandlerMessage(uResult,VerifiedCommand);
									}
									isRecording = false;
								} else if(uResult == VERIFY_CANCELLED ||
										  uResult == VERIFY_FAILED){
									m_nRecordingMode = VR_RECOGNITON;
									if(mResultListener != null){
										SendHandlerMessage(uResult,VerifiedCommand);
									}
									isRecording = false;
								}
							}
						}
					} catch (Throwable t) {
						Log.e(TAG, "Exception error in Enroll: " + t);
					}

				}
			});
		
			isRunning_all = true;
			threadRecord.start();

			Log.d(TAG, "initThread, START!, isRunning_all=" + isRunning_all);
		}
	}
	
	public void initRecorder()
	{
		Log.e(TAG, "initRecorder");
		
		initAudio();
		initThread();
	}

	/**
	 * Lazily builds the recorder and thread on first use. In the ready state it returns true only
	 * if the recorder actually reports RECORDSTATE_RECORDING. Otherwise it just resumes reading
	 * and returns true.
	 */
	public boolean startRecord()
	{
		synchronized (this) {

			Log.e(TAG, "startRecord, mState=" + mState);

			boolean retValue = false;
			if(aRecord == null)
				initRecorder();

			// When not ready, the recorder is already started, so processing resumes and true is
			// returned; processedSample is reset in both cases.
			if(mState == STATE_READY) {
				aRecord.startRecording();
				int state_value = aRecord.getRecordingState();
				Log.d(TAG, "secMM: Recording state=" + state_value);

				if (state_value == AudioRecord.RECORDSTATE_RECORDING) {
					mState = STATE_RUNNING;
					
					retValue = true;

					isRecording = true;
					Log.d(TAG, "secMM: startRecord, Set mState to STATE_RUNNING, isRecording=" + isRecording);
				}
			} else {
				
				Log.e(TAG, "secMM: mState is NOT ready=" + mState);
				retValue = true;
				isRecording = true;

			}

			processedSample = 0;

			return retValue;
		}
	}

	public void pauseRecord()
	{
		Log.e(TAG, "pauseRecord");
		isRecording = false;
	}

	/**
	 * Signals the worker to stop and waits up to 300 ms before stopping and releasing the
	 * recorder. isPipeRecogEnrollSuccess is set so no further processEnroll call starts. A later
	 * startRecord rebuilds everything because aRecord becomes null.
	 */
	public void closeRecord()
	{
		synchronized (this) {
			Log.e(TAG, "closeRecord");
			isRunning_all = false;
			isRecording = false;
			isStartNextEnroll = false;
			isPipeRecogEnrollSuccess = true;
			Log.e(TAG, "waitForBackgroundRecordThread start");
			waitForBackgroundRecordThread();
			Log.e(TAG, "waitForBackgroundRecordThread end");

			if(aRecord != null ) {
				Log.e(TAG, "closeRecord, mState=" + mState);

				if(mState == STATE_RUNNING) {
					aRecord.stop();
					mState = STATE_READY;
				}

				aRecord.release();
				aRecord = null;
			} else
				Log.e(TAG, "closeRecord, aRecord is null");
		}
	}

	private void waitForBackgroundRecordThread() {
		isRunning_all = false;
		isRecording = false;
		if (threadRecord != null) {
			Log.e(TAG, "waitForBackgroundRecordThread");
			try {
				threadRecord.join(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

    public void destroy()
    {
		Log.e(TAG, "destroy");
		isRunning_all = false;
		isRecording = false;
		isPipeRecogEnrollSuccess = true;

		// The wait here happens only when a listener is set. closeRecord at the end waits again
		// and releases the recorder either way.
		if(mResultListener != null) {
			Log.e(TAG, "waitForBackgroundRecordThread start");
			waitForBackgroundRecordThread();
			Log.e(TAG, "waitForBackgroundRecordThread end");
			mResultListener = null;
		}

		VElib = null;

		if(isNewVersionSensoryWakeUpLib) {
			if(mSensoryWakeUpEngine != null)
				mSensoryWakeUpEngine = null;
		}

		if(isSensoryUDTSIDEngine) {
			if(mSensoryUDTSIDEngine != null)
				mSensoryUDTSIDEngine = null;
		}

		closeRecord();
    }

	/**
	 * Always returns 0. On success, continuous adaptation runs only on the VoiceEngine path, never
	 * with the UDT/SID engine.
	 */
	public int setAdaptation( int result )
	{
		Log.e(TAG, "setAdaptation");
		int iResult = 0;

		if(result == VERIFY_SUCCEEDED) {
            if(!isSensoryUDTSIDEngine && VElib != null) {
				Log.e(TAG, "Adaptation Start");
				VElib.setIsRunningAdaptation(true);
				int contADAPTreturn = VElib.performContinuousAdaptation(VElib.m_UBMpath_default, VoiceEngine.ROOT);
				Log.e(TAG, "Adaptation End contADAPTreturn : " + contADAPTreturn);
			}
       	}
		return iResult;
	}

	public void SetRecordingMode( int _nMode )
	{
		Log.d( TAG, "SetRecordingMode : " + _nMode );	
		m_nRecordingMode = _nMode;
		return;
	}

	public static int GetRecordingMode() {
		return m_nRecordingMode;
	}

	/**
	 * Setting true ends the worker's drain loop so the next full-size read goes to the enroll
	 * engine; an engine result of 2 resets it to false.
	 */
	public void SetNextEnroll( boolean mode ) {
		Log.d( TAG, "SetNextEnroll is called : " + mode );
		isStartNextEnroll = mode;
		return;
	}

	public void SetWaitFeature( boolean mode ) {
		Log.d( TAG, "SetWaitFeature is called : " + mode );
		isWaitFeature = mode;
		return;
	}
}
