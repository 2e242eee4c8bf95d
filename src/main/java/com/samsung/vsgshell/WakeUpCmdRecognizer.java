/*
 * Coordinates wake-up phrase enrollment and verification over native engines taken from wrapper
 * singletons (mVElib, mSensoryWakeUpEngine, mSensoryUDTSIDEngine), with AudioRecordHaydn doing the
 * recording. init() records which engines exist, builds the recorder, picks a sample rate and
 * starts a background thread that polls isRunning_enroll. startEnroll and startEnroll2 only set
 * that flag; the thread then runs the enrollment rounds and reports progress through the handler
 * to the VoiceEngineResultListener. startVerify and stopVerify take and release audio focus and
 * start or stop recognition. Static fields (ROOT and its derived paths, WType, WMode, mExist,
 * isLockProcess) are shared by every instance, and destroy() stops both paths and drops the
 * engines.
 */
package com.samsung.vsgshell;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belsatia.fluentvsg.SensoryUDTSIDEngine;
import com.belsatia.fluentvsg.SensoryUDTSIDEngineWrapper;
import com.belsatia.fluentvsg.SensoryWakeUpEngine;
import com.belsatia.fluentvsg.SensoryWakeUpEngineWrapper;
import com.belsatia.fluentvsg.WakeUpEtsvEnroll;
import com.belsatia.fluentvsg.WakeUpEtsvEnrollWrapper;

import java.io.File;
import java.util.Locale;

/**
 * Call order matters: setContext should come before init() so init can fetch the AudioManager.
 * init() must succeed before startEnroll, startVerify, SetWakeUp or SetNextEnroll, because those
 * use mDummyRecorder or the engine fields directly and mDummyRecorder is null until init creates
 * it.
 */
public class WakeUpCmdRecognizer {
    String TAG = WakeUpCmdRecognizer.class.getSimpleName();

    // Class constants:
    static final int ERROR_UNKWON = -3;
    /**
     * Negative codes returned by the enroll steps and forwarded to the listener. -3 is also what
     * ProcessEnroll and sensoryProcessEnroll return when they do no work, -4 marks a phrase that
     * clashes with another command, and -5 marks a failed startRecord.
     */
    static final int ERROR_CONFLICT_COMMAND = -4;
    static final int ERROR_MIC_BUSY = -5;

    /**
     * The mode values act as bit flags: InitSensorySession tests WMODE_UDT (bit 1) and WMODE_FPSV
     * (bit 2) with &, and WMODE_ALL sets both bits, so both sessions are opened.
     */
    public static final int WMODE_NONE = 0;
    public static final int WMODE_UDT = 1;
    public static final int WMODE_FPSV = 2;
    public static final int WMODE_ALL = 0xFFFF;

    /**
     * SetWakeUp maps each wake-up type to a mode: VOICE_WAKE_UP and S_VOICE to WMODE_ALL,
     * VOICE_KEY to WMODE_UDT, and GOOGLE_NOW to WMODE_FPSV.
     */
    public static final int WTYPE_NONE = 0;
    public static final int WTYPE_VOICE_WAKE_UP = 1;
    public static final int WTYPE_S_VOICE = 2;
    public static final int WTYPE_VOICE_KEY = 3;
    public static final int WTYPE_GOOGLE_NOW = 4;

    /**
     * Job codes sent as the "job" value through SendHandlerMessage to OnEnrollResult. AL_Enroll
     * opens each round, CHECK_Enroll_START comes before a consistency check, and CHECK_Enroll_END
     * carries the outcome. Enroll_ConflictCommand carries the clashing command number and
     * Recording_Fail reports a microphone failure.
     */
    public static final int AL_Enroll = 101;
    public static final int CHECK_Enroll_START = 102;
    public static final int CHECK_Enroll_END = 103;
    public static final int Enroll_ConflictCommand = 104;
    public static final int Recording_Fail = 105;

    /**
     * The literal 3 that StartVerify compares against returnLoadUser has the same value as
     * MODEL_STATUS_ENROLLED.
     */
    public static final int MODEL_STATUS_NONE = 0;
    public static final int MODEL_STATUS_NOUSERS = 1;
    public static final int MODEL_STATUS_NOTENROLLED = 2;
    public static final int MODEL_STATUS_ENROLLED = 3;

    /**
     * Feedback values sent as the third bundle value. ENROLL_FEEDBACK_PAUSE goes out with the next
     * AL_Enroll after a paused round. SUCCESS (4) is compared both with the per-round result and
     * with the consistency-check result. ONEMORE (5) repeats the round, and the background thread
     * treats check results of 6 or more as final failures.
     */
    private static final int ENROLL_FEEDBACK_PAUSE = 100;
    private static final int ENROLL_FEEDBACK_SUCCESS = 4;
    private static final int ENROLL_FEEDBACK_ONEMORE = 5;
    private static final int ENROLL_FEEDBACK_FAIL = 6;

    /**
     * Enrollment takes ENROLL_CNT = 4 accepted rounds. NUM_MODELS = 6 sizes mExist, which the
     * voice-engine path indexes by CommandNumber, so command numbers from 0 to 5 fit;
     * UDTSID_NUM_USERS works out to 5.
     */
    static final int ENROLL_CNT = 4;
    static final int NUM_MODELS = ENROLL_CNT + 2;
    static final int UDTSID_ENROLL_CNT = ENROLL_CNT;
    static final int UDTSID_NUM_USERS = UDTSID_ENROLL_CNT + 1;

    /**
     * Fixed system path that SetDataPath does not rebase. startVerify returns -11 when this file
     * is missing, and the voice-engine path passes it to initializeEnroll, initializeVerify and
     * setAdaptationModelPath.
     */
    private final String m_UBMpath = "/system/wakeupdata/samsung/models_16k_NoE.bin";
    /**
     * When the UDT/SID engine is absent, the presence of this file alone picks a 16000 Hz sample
     * rate over 44100 Hz, both in init and in StartRunning.
     */
    public static final String m_strModelX86 = "/system/wakeupdata/samsung/models_x86.bin";

    /**
     * Default locations of six per-utterance files; SetDataPath rewrites all six under the current
     * ROOT.
     */
    public static String m_lastEnroll_0 = "/data/data/com.vlingo.midas/lastEnrollUtt_0.pcm";
    public static String m_lastEnroll_1 = "/data/data/com.vlingo.midas/lastEnrollUtt_1.pcm";
    public static String m_lastEnroll_2 = "/data/data/com.vlingo.midas/lastEnrollUtt_2.pcm";
    public static String m_lastEnroll_3 = "/data/data/com.vlingo.midas/lastEnrollUtt_3.pcm";
    public static String m_lastEnroll_4 = "/data/data/com.vlingo.midas/lastEnrollUtt_4.pcm";
    public static String m_lastEnroll_5 = "/data/data/com.vlingo.midas/lastEnrollUtt_5.pcm";

    // common path
    private final String PACKAGENAME = "com.vlingo.midas";
    /**
     * ROOT is static, so SetDataPath on any instance (called from the constructor and from
     * setContext) moves every derived path for all instances. The initializers below only follow
     * ROOT at class load; later changes reach them only through SetDataPath.
     */
    public static String ROOT = "/data/data/com.vlingo.midas/";
    public static String typeDefine = ROOT + "typeDefine.bin";
    public static String customVoiceTalkEnablePath = ROOT+"kwd_1.bin";
    public static String m_strSensoryCustomModelPath = ROOT+"UDT_Always_Deep_search.raw";

    /**
     * When both Always files exist and the UDT/SID engine is present, setNewVersionLanguage
     * prefers them over the per-language files. The existence of the Multi recog file turns on
     * multiple wake-up in StartVerify.
     */
    public static String UDTAlwaysAPrecog = "/data/data/com.vlingo.midas/UDT_Always_AP_recog.raw";
    public static String UDTAlwaysAPsearch = "/data/data/com.vlingo.midas/UDT_Always_AP_search.raw";
    public static String UDTMultiAPrecog = "/data/data/com.vlingo.midas/UDT_Multi_AP_recog.raw";
    public static String UDTMultiAPsearch = "/data/data/com.vlingo.midas/UDT_Multi_AP_search.raw";

    // class variables:
    public VoiceEngine mVElib = null;
    /**
     * Each engine field is filled in init() from its wrapper's getInstance(). A null result leaves
     * the matching ...Exist flag false, and destroy() nulls the fields again.
     */
    public SensoryWakeUpEngine mSensoryWakeUpEngine = null;
    public SensoryUDTSIDEngine mSensoryUDTSIDEngine = null;
    private WakeUpEtsvEnroll mEtsvEnroll = null;

    /**
     * Handle returned by phrasespotInit and mirrored into the recorder; -1 means no spotter is
     * open. destroy() closes the handle when it is not -1 and then resets it to -1.
     */
    public long consoleInitReturn = -1;

    /**
     * Static readiness flag: InitializeEnroll sets it and TerminateEnroll clears it. While it is
     * false, ProcessEnroll and sensoryProcessEnroll skip the engine and return -3.
     */
    private static boolean isEnrollReady = false;

    /**
     * Created by init() and set back to null by destroy(); many methods dereference it without a
     * null check.
     */
    public AudioRecordHaydn mDummyRecorder = null;
    VoiceEngineResultListener mResultListener = null;
    /**
     * Enrollment worker started by init(). It stays alive while isRunning_all is true and runs one
     * enrollment each time isRunning_enroll is set.
     */
    private Thread background_enroll = null;
    /**
     * isRunning_all keeps the worker loop alive; once it is cleared, the loop exits and only a new
     * init() starts another worker.
     */
    boolean isRunning_all = false;
    /**
     * Set by StartRunning to request an enrollment. The worker, stopEnroll and destroy clear it,
     * and the worker checks it between steps so it can stop mid-enrollment.
     */
    boolean isRunning_enroll = false;
    /**
     * Static, so the last wake-up type set by SetWakeUp, StartRunning or startVerify is seen by
     * every instance and by the worker thread.
     */
    public static int WType = WTYPE_NONE;
    /**
     * Static mode mask that InitSensorySession reads to decide which sessions to close and reopen.
     * init() and TerminateEnroll set it back to WMODE_ALL.
     */
    public static int WMode = WMODE_ALL;
    /**
     * Per-command model presence flags, filled by checkFileExistence and set to 1 when a
     * voice-engine enrollment succeeds.
     */
    public static int[] mExist = new int[NUM_MODELS];
    /**
     * Cached result of loadModels. A value of 0 makes InitializeEnroll and StartVerify open
     * sessions and load again, and destroy() resets it to 0 so the next use reloads.
     */
    public int returnLoadUser;
    /**
     * Command slot being enrolled; StartRunning writes it before setting isRunning_enroll, so the
     * worker reads the new value.
     */
    public short CommandNumber = 0;
    /**
     * One-element out-parameter that processEnroll fills with the number of a command whose phrase
     * clashes with the one being enrolled.
     */
    short[] conflictCommandType = new short[1];
    /**
     * Holds the voice language string that setNewVersionLanguage reads; SetDataPath rebases it to
     * ROOT + "files/language.bin".
     */
    private static String sVoiceLanguageFilePath = "/data/data/com.vlingo.midas/files/language.bin";
    /**
     * Static lock that the worker holds around checkResultEnroll, consistencyCheckEnroll and
     * doEnrollModel. While it is set, SetWakeUp waits, and InitSensorySession and destroy skip
     * closing sessions or models. SetProcessLock lets other code set it too.
     */
    static boolean isLockProcess = false;

    /**
     * True when init() obtained mVElib; getEnableWakeUp reports this value.
     */
    private boolean isSamsungWakeUpLibExist = false;
    protected AudioManager mAudioManager = null;
    protected Context mContext = null;
    protected boolean isAudioFocus = false;

    private float beam = 20.0f;
    private float absBeam = 40.0f;
    private float aoffset = 0.0f;
    private float delay = 100.0f;

    private String debugSessionPathname = null;
    private int doLoggingParam = 0;

    /**
     * Native library locations; setContext rebuilds all three under the application's native
     * library directory.
     */
    private String voiceEngineSoFilePath = "/system/lib/libSamsungVoiceEngine.so";
    private String newVersionSensorySoFilePath = "/system/lib/libSensoryWakeUpEngine.so";
    private String sensoryUDTSIDSoFilePath = "/system/lib/libSensoryUDTSIDEngine.so";

    /**
     * Ensures phrasespotInit runs at most once between destroy() calls, so a later language or
     * model switch does not reach the spotter until then.
     */
    private boolean isSensoryInitialize = false;
    /**
     * Decided per startVerify call from whether the custom model file exists, and passed to the
     * recorder.
     */
    private boolean isCustomVoiceTalkEnable = false;
    private boolean isMultipleWakeUpEnable = false;
    /**
     * Set when InitializeVerify reports no models (-10); it stops StartVerify from calling
     * mVElib.startVerify and is passed to the recorder.
     */
    private boolean weHaveNoModel = false;

    //New AM and New Search grammar files
    private final String koNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_ko_kr_v2.raw";
    /**
     * One acoustic model per supported language, each paired with the search grammar of the same
     * language below; setNewVersionLanguage picks a pair.
     */
    private final String usNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_en_us_v2.raw";
    private final String ukNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_en_gb_v2.raw";
    private final String esNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_es_es_v2.raw";
    private final String elNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_es_la_v2.raw";
    private final String frNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_fr_fr_v2.raw";
    private final String deNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_de_de_v2.raw";
    private final String itNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_it_it_v2.raw";
    private final String chNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_zh_cn_v2.raw";
    private final String jpNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_ja_jp_v2.raw";
    private final String ruNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_ru_ru_v2.raw";
    private final String brNewAcousticModelPathname = "/system/wakeupdata/sensory/samsung_wakeup_am_quiet_pt_br_v2.raw";

    private final String koNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_ko_kr_v2.raw";
    private final String usNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_en_us_v2.raw";
    private final String ukNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_en_gb_v2.raw";
    private final String esNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_es_es_v2.raw";
    private final String elNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_es_la_v2.raw";
    private final String frNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_fr_fr_v2.raw";
    private final String deNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_de_de_v2.raw";
    private final String itNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_it_it_v2.raw";
    private final String chNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_zh_cn_v2.raw";
    private final String jpNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_ja_jp_v2.raw";
    private final String ruNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_ru_ru_v2.raw";
    private final String brNewSearchGrammarPathname = "/system/wakeupdata/sensory/samsung_wakeup_grammar_quiet_pt_br_v2.raw";

    /**
     * Selected pair, starting as the en-GB files. setNewVersionLanguage replaces it only when both
     * files of the new choice exist, otherwise the current pair stays.
     */
    private String acousticModelPathname = ukNewAcousticModelPathname;
    private String searchGrammarPathname = ukNewSearchGrammarPathname;
    private boolean isRecording = false;

    /**
     * Availability flags filled by init() from the wrapper results; the UDT/SID flag decides which
     * enrollment and verification path is used throughout.
     */
    public boolean isNewVersionSensoryWakeUpLibExist = false;
    public boolean isSensoryUDTSIDExist = false;

    public boolean isEnableChineseWakeUp = false;
    public boolean isEnableJapaneseWakeUp = false;
    public boolean isEnableRussianWakeUp = false;
    /**
     * Set true by StartRunning and false by stopEnroll and destroy. The worker and the busy-wait
     * in sensoryProcessEnroll poll it to stop the UDT/SID enrollment.
     */
    public boolean sensoryUDTSIDThreadEnable = false;

    /**
     * Both flags are copied into the recorder each time they change: stopEnroll sets next-enroll
     * to true, and startEnroll2 turns on the delayed-feature wait.
     */
    private boolean isStartNextEnroll = false;
    private boolean isDelayFeature = false;

    /**
     * Set by pauseEnroll and cleared by a successful resumeEnroll, by init and by destroy;
     * waitResume spins while it is true.
     */
    boolean isPauseEnroll = false;

    /**
     * Passes the current static ROOT, so the data paths are rebuilt under the directory already in
     * use.
     */
    public WakeUpCmdRecognizer(VoiceEngineResultListener iNotifyCallBack) {
        this(iNotifyCallBack , ROOT);
        Log.d(TAG, "secMM: WakeUpCmdRecognizer default");
    }

    /**
     * Points this class, MultipleWakeUp and VoiceEngine at the same data directory. No engine is
     * created here; init() does that.
     */
    public WakeUpCmdRecognizer(VoiceEngineResultListener iNotifyCallBack, String strPath) {
        Log.i(TAG, "version : " + WakeUpUtils.GetVersion());
        Log.e(TAG, "secMM: WakeUpCmdRecognizer Create, Set data, policy");

        SetDataPath(strPath);

        MultipleWakeUp.SetDataPath(strPath);

        VoiceEngine.SetDataPath(strPath);

        mResultListener = iNotifyCallBack;
    }

    /**
     * A null context is stored as-is and leaves the paths unchanged. Otherwise the data and native
     * library paths move under the application's own directories.
     */
    public void setContext(Context context) {
        mContext = context;

        if (mContext == null) {
            Log.e(TAG, "secMM: setContext, mContext is null");
            return;
        }

        Log.d(TAG, "secMM: setContext, mContext : " + mContext.toString());

        // The trailing separator is required because SetDataPath appends file names directly to
        // ROOT.
        String dataPath = mContext.getApplicationInfo().dataDir + "/";

        SetDataPath(dataPath);

        MultipleWakeUp.SetDataPath(dataPath);

        VoiceEngine.SetDataPath(dataPath);

        String libPath = mContext.getApplicationInfo().nativeLibraryDir + "/";

        voiceEngineSoFilePath = libPath + "libVSGpreProcessingEngine.so";
        Log.d(TAG, "setContext=" + voiceEngineSoFilePath);

        newVersionSensorySoFilePath = libPath + "libVSGSensoryWakeUpEngine.so";
        Log.d(TAG, "setContext=" + newVersionSensorySoFilePath);

        sensoryUDTSIDSoFilePath = libPath + "libVSGSensoryUDTSIDEngine.so";
        Log.d(TAG, "setContext=" + sensoryUDTSIDSoFilePath);

        // Language selection runs again because the language file and the Always files now resolve
        // under the new ROOT.
        if (isNewVersionSensoryWakeUpLibExist == true) {
            setNewVersionLanguage();
        }
    }

    /**
     * Switches the UDT/SID engine to another wake-up type: it sets the mode mask, reopens the
     * sessions and loads that command's models. It does nothing when the engine is missing.
     */
    public void SetWakeUp(int nWakeUpType, int nRecordingMode, short shCommandNumber) {
        Log.d(TAG, "SetWakeUp, nWakeUpType : " + nWakeUpType
                + ", nRecordingMode : " + nRecordingMode
                + ", shCommandNumber : " + shCommandNumber);

        // Waits at most 10 × 30 ms, about 300 ms, for the worker to drop isLockProcess, then goes
        // ahead whether or not the lock was released.
        int nWaitingCount = 0;
        while (isLockProcess == true && nWaitingCount < 10) {
            nWaitingCount++;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "SetWakeUp, process is Unlocked!, " + "isProcessLock : "
              + isLockProcess + ", nWaitingCount : " + nWaitingCount);

        if (mSensoryUDTSIDEngine == null) {
            Log.e(TAG, "SetWakeUp: SensoryUDTSIDEngine is null");
            return;
        }

        WType = nWakeUpType;
        mSensoryUDTSIDEngine.SetWakeUpType(nWakeUpType);
        mDummyRecorder.SetRecordingMode(nRecordingMode);

        CommandNumber = shCommandNumber;
        // Leaves the recorder with next-enroll and delayed-feature off for the new wake-up type.
        isStartNextEnroll = false;
        isDelayFeature = false;
        mDummyRecorder.SetNextEnroll(isStartNextEnroll);
        mDummyRecorder.SetWaitFeature(isDelayFeature);

        // For VOICE_KEY the FPSV session is closed and zeroed, and for GOOGLE_NOW the UDT session
        // is, so InitSensorySession reopens only the session that the new mode keeps. An unknown
        // type leaves WMode unchanged.
        switch (WType) {
            case WTYPE_VOICE_WAKE_UP:
            case WTYPE_S_VOICE:
                Log.e(TAG, "SetWakeUp, Set WMode to WMODE_ALL");
                mSensoryUDTSIDEngine.SetWakeUpMode(WMODE_ALL);
                WMode = WMODE_ALL;
                break;
            case WTYPE_VOICE_KEY:
                Log.e(TAG, "SetWakeUp, Set WMode to WMODE_UDT");
                mSensoryUDTSIDEngine.SetWakeUpMode(WMODE_UDT);
                WMode = WMODE_UDT;
                mSensoryUDTSIDEngine.closeRecog(mSensoryUDTSIDEngine.getSessionValueFPSV());
                mSensoryUDTSIDEngine.SetSessionValueFPSV(0L);
                break;
            case WTYPE_GOOGLE_NOW:
                Log.e(TAG, "SetWakeUp, Set WMode to WMODE_FPSV");
                mSensoryUDTSIDEngine.SetWakeUpMode(WMODE_FPSV);
                WMode = WMODE_FPSV;
                mSensoryUDTSIDEngine.closeRecog(mSensoryUDTSIDEngine.getSessionValue());
                mSensoryUDTSIDEngine.SetSessionValueUDT(0L);
                break;
            default:
                Log.e(TAG, "InitializeEnroll:WType ERROR : " + WType);
                break;
        }

        // Sessions must be open before loadModels. The cached result lets InitializeEnroll and
        // StartVerify skip reloading while it is non-zero.
        InitSensorySession();

        returnLoadUser = mSensoryUDTSIDEngine.loadModels(ROOT, shCommandNumber);
        Log.d(TAG, "secMM: SetWakeUp, loadUsers returns " + returnLoadUser);
    }

    /**
     * Forwards the resource directory and language to the UDT/SID engine and does nothing when
     * that engine is absent.
     */
    public void SetResourceInfo(String strResourceDir, String strLanguage) {
        Log.i(TAG, "SetResourceInfo, ResourceDir : " + strResourceDir
                + ", Language : " + strLanguage);

        if (mSensoryUDTSIDEngine == null) {
            Log.e(TAG, "SetResourceInfo, mSensoryUDTSIDEngine is null!");
            return;
        }

        mSensoryUDTSIDEngine.SetResourceInfo(strResourceDir, strLanguage);
    }

    public boolean getEnableWakeUp() {
        return isSamsungWakeUpLibExist;
    }

    /**
     * Posts through the handler, so OnEnrollResult runs on the handler's thread rather than on the
     * worker that calls this method.
     */
    public void SendHandlerMessage(int nJob, int nEnroll_Count, int nEnrollCheck_Count) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("job", nJob);
        data.putInt("Enroll_Count", nEnroll_Count);
        data.putInt("EnrollCheck_Count", nEnrollCheck_Count);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * strPath needs a trailing separator, since names are appended directly: "dir" +
     * "typeDefine.bin" gives "dirtypeDefine.bin". The fields are static, so every instance sees
     * the change.
     */
    public void SetDataPath(String strPath) {
        Log.d(TAG, "secMM: SetDataPath");
        ROOT = strPath;
        m_lastEnroll_0 = ROOT + "lastEnrollUtt_0.pcm";
        m_lastEnroll_1 = ROOT + "lastEnrollUtt_1.pcm";
        m_lastEnroll_2 = ROOT + "lastEnrollUtt_2.pcm";
        m_lastEnroll_3 = ROOT + "lastEnrollUtt_3.pcm";
        m_lastEnroll_4 = ROOT + "lastEnrollUtt_4.pcm";
        m_lastEnroll_5 = ROOT + "lastEnrollUtt_5.pcm";

        UDTAlwaysAPrecog = ROOT + "UDT_Always_AP_recog.raw";
        UDTAlwaysAPsearch = ROOT + "UDT_Always_AP_search.raw";
        UDTMultiAPrecog = ROOT + "UDT_Multi_AP_recog.raw";
        UDTMultiAPsearch = ROOT + "UDT_Multi_AP_search.raw";

        typeDefine = ROOT + "typeDefine.bin";
        customVoiceTalkEnablePath = ROOT + "kwd_1.bin";
        m_strSensoryCustomModelPath = ROOT + "UDT_Always_Deep_search.raw";
        sVoiceLanguageFilePath = ROOT + "files/language.bin";
    }

    /**
     * Returns -1 when neither mVElib nor the UDT/SID engine exists, or when the phrase-spot engine
     * is missing even though another engine exists. On success it returns 0 with the worker thread
     * running.
     */
    public int init() {
        Log.e(TAG, "secMM: init");

        mVElib = VoiceEngineWrapper.getInstance();
        if (mVElib != null) {
            isSamsungWakeUpLibExist = true;
        }
        mSensoryWakeUpEngine = SensoryWakeUpEngineWrapper.getInstance();
        if (mSensoryWakeUpEngine != null) {
            isNewVersionSensoryWakeUpLibExist = true;
        }
        mSensoryUDTSIDEngine = SensoryUDTSIDEngineWrapper.getInstance();
        if (mSensoryUDTSIDEngine != null) {
            isSensoryUDTSIDExist = true;
        }

        mEtsvEnroll = WakeUpEtsvEnrollWrapper.GetInstance();

        // Runs after the ...Exist flags are set, because the selection checks isSensoryUDTSIDExist
        // before preferring the Always files.
        if (isNewVersionSensoryWakeUpLibExist == true) {
            setNewVersionLanguage();
        }

        Log.d(TAG, "acousticModelPathname : " + acousticModelPathname);
        Log.d(TAG, "searchGrammarPathname : " + searchGrammarPathname);
        Log.e(TAG, "isSamsungWakeUpLibExist : " + isSamsungWakeUpLibExist);
        Log.e(TAG, "isNewVersionSensoryWakeUpLibExist : " + isNewVersionSensoryWakeUpLibExist);
        Log.e(TAG, "isSensoryUDTSIDExist : " + isSensoryUDTSIDExist);

        if (isSamsungWakeUpLibExist == false && isSensoryUDTSIDExist == false) {
            Log.e(TAG, "secMM: Not exist library, isSamsungWakeUpLibExist : "
                    + isSamsungWakeUpLibExist
                    + ", isSensoryUDTSIDExist : " + isSensoryUDTSIDExist);
            return -1;
        }

        if (isNewVersionSensoryWakeUpLibExist == false) {
            Log.e(TAG, "secMM: Not exist library, isNewVersionSensoryWakeUpLibExist : "
                + isNewVersionSensoryWakeUpLibExist);
            return -1;
        }

        // Without a prior setContext, mAudioManager stays null and startVerify skips audio focus.
        if (mContext != null) {
            mAudioManager = (AudioManager)mContext.getSystemService(
                    Context.AUDIO_SERVICE);
        }

        mDummyRecorder = new AudioRecordHaydn(
                mResultListener
                , isNewVersionSensoryWakeUpLibExist
                , isSensoryUDTSIDExist);

        if (mDummyRecorder == null) {
            Log.e(TAG, "secMM: init, Failed to allocate AudioRecordHaydn");
            return -1;
        }

        // Puts the shared flags back to their starting values, including the static lock, so a
        // re-init after destroy begins from a known state.
        WMode = WMODE_ALL;
        isStartNextEnroll = false;
        isDelayFeature = false;
        isPauseEnroll = false;
        isLockProcess = false;
        mDummyRecorder.SetNextEnroll(isStartNextEnroll);
        mDummyRecorder.SetWaitFeature(isDelayFeature);

        // Set Sample Rate
        if (isSensoryUDTSIDExist) {
            Log.e(TAG, "Sample Rate is 16000");
            mDummyRecorder.setSampleRate(16000);
        }
        else if (isSamsungWakeUpLibExist) {
            mVElib.setIsRunningVoiceEngine(true);
            boolean isSupportSamsungVoiceEngineModelType = isWakeUpFile(m_strModelX86);

            if (isSupportSamsungVoiceEngineModelType == true) {
                Log.e(TAG, "Sample Rate is 16000");
                mDummyRecorder.setSampleRate(16000);
            } else {
                Log.e(TAG, "Sample Rate is 44100");
                mDummyRecorder.setSampleRate(44100);
            }
        }

        // Set before start() so the worker's loop condition is already true when it first runs.
        isRunning_all = true;

        // The worker checks every 10 ms for a request. For each request it prepares the engine,
        // runs rounds until ENROLL_CNT are accepted or a stop or error occurs, then calls
        // TerminateEnroll and clears the request.
        background_enroll = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isRunning_all) {
                        if (isRunning_enroll) {
                            // Only element 0 is used: it holds the round index given to
                            // consistencyCheckEnroll, and that index is reused for a repeated
                            // check and in CHECK_Enroll_END messages.
                            short modelUserId[] = new short[ENROLL_CNT];
                            int enroll_Sensory = InitializeEnroll();
                            // A -1 from InitializeEnroll (in the UDT/SID path, loadModels returned
                            // 0) ends the worker for good after a failure report; later
                            // startEnroll calls have no effect until init() runs again.
                            if (enroll_Sensory == -1) {
                                isRunning_enroll = false;
                                isRunning_all = false;
                                TerminateEnroll();
                                SendHandlerMessage(CHECK_Enroll_END, 0, ENROLL_FEEDBACK_FAIL);
                                return;
                            }

                            // Check recording error.
                            if (enroll_Sensory == ERROR_MIC_BUSY) {
                                Log.e(TAG, "ERROR: sensoryProcessEnroll : " + enroll_Sensory);
                                SendHandlerMessage(Recording_Fail, 0, -1);
                                TerminateEnroll();
                                isRunning_enroll = false;
                                continue;
                            }

                            // recResult travels into the next AL_Enroll message: -1 in the first
                            // round, and later either -1 or ENROLL_FEEDBACK_PAUSE after a paused
                            // round.
                            int recResult = -1;
                            boolean isAgainFlag = false;
                            // Rounds are repeated by decrementing num_Enroll before the loop
                            // increments it again, for example 2 → 1 → 2, so the same round is
                            // recorded once more.
                            for (int num_Enroll = 0; num_Enroll < ENROLL_CNT; num_Enroll++) {
                                waitResume();
                                if (isRunning_all == false || isRunning_enroll == false) {
                                    Log.d(TAG, "Stop enroll process");
                                    break;
                                }

                                SendHandlerMessage(AL_Enroll, num_Enroll, recResult);

                                if (isSensoryUDTSIDExist) {
                                    Log.d(TAG, "background_enroll, WType : " + WType
                                            + ", WMode : " + WMode + ", index : " + num_Enroll);
                                    // Blocks until the recorder signals a recognized utterance or
                                    // the thread is disabled; a result of 0 or less counts as
                                    // failure below.
                                    enroll_Sensory = sensoryProcessEnroll();
                                    if (isRunning_enroll == false) {
                                        Log.d(TAG, "background_enroll, Stop!");
                                        break;
                                    }

                                    // Check recording error.
                                    if (enroll_Sensory == ERROR_MIC_BUSY) {
                                        Log.e(TAG, "ERROR: sensoryProcessEnroll : " + enroll_Sensory);
                                        SendHandlerMessage(Recording_Fail, 0, -1);
                                        break;
                                    } else if (enroll_Sensory <= 0) {
                                        Log.e(TAG, "ERROR: sensoryProcessEnroll : " + enroll_Sensory);
                                        SendHandlerMessage(CHECK_Enroll_END, 0, ENROLL_FEEDBACK_FAIL);
                                        break;
                                    }

                                    if (sensoryUDTSIDThreadEnable == false) {
                                        Log.d(TAG, "Stop background_enroll!");
                                        break;
                                    }

                                    // setup sleep for onPause
                                    if (isPauseEnroll) {
                                        num_Enroll--;
                                        recResult = ENROLL_FEEDBACK_PAUSE;
                                        continue;
                                    }

                                    // To prevent unloadModel
                                    Log.d(TAG, "background_enroll, Lock process");
                                    isLockProcess = true;
                                    // Normally passes the 1-based round number. After a ONEMORE
                                    // retry it re-checks the round stored in modelUserId[0].
                                    if (isAgainFlag == false){
                                        recResult = mSensoryUDTSIDEngine.checkResultEnroll((short)(num_Enroll+1), CommandNumber);
                                    }else{
                                        Log.e(TAG, "VSG: ReENROLL for index : " + modelUserId[0]);
                                        recResult = mSensoryUDTSIDEngine.checkResultEnroll((short)(modelUserId[0]+1), CommandNumber);
                                    }
                                    Log.d(TAG, "background_enroll, Unlock process, recResult : " + recResult);
                                    isLockProcess = false;

                                    // Maps the check result to a round outcome. 0 gives -1 (retry
                                    // the round). 1 gives num_Enroll + 1, which equals
                                    // ENROLL_FEEDBACK_SUCCESS (4) only in the last round
                                    // (num_Enroll 3); earlier values such as 1 match no branch
                                    // below, so the loop moves on. Results from 2 to 5 give
                                    // success, 6 or more give a retry, and negative values end
                                    // with ERROR_UNKWON.
                                    if (recResult == 0) {
                                        recResult = -1;
                                        enroll_Sensory = -1;
                                    } else if (recResult == 1) {
                                        enroll_Sensory = num_Enroll + 1;
                                        recResult = -1;
                                    } else if (recResult >= 2) {
                                        if (recResult >= 6) {
                                            enroll_Sensory = -1;
                                        } else {
                                            enroll_Sensory = ENROLL_FEEDBACK_SUCCESS;
                                        }
                                    } else if (recResult < 0) {
                                        enroll_Sensory = ERROR_UNKWON;
                                        recResult = -1;
                                    } else {
                                        recResult = -1;
                                        enroll_Sensory = -1;
                                    }
                                } else {
                                    enroll_Sensory = ProcessEnroll();
                                }

                                Log.d(TAG, "secMM: ProcessEnroll.result : " + enroll_Sensory
                                      + ", nCheckResult : " + recResult);

                                if (enroll_Sensory == ENROLL_FEEDBACK_SUCCESS) {
                                    SendHandlerMessage(CHECK_Enroll_START, num_Enroll, -1);

                                    Log.d(TAG, "background_enroll, Lock process");
                                    isLockProcess = true;

                                    if (isSensoryUDTSIDExist == true && sensoryUDTSIDThreadEnable == true) {
                                           // Only the assignment is conditional: in the last round
                                           // -1 is passed as the third argument, otherwise the
                                           // value from checkResultEnroll. The command is passed
                                           // zero-based as CommandNumber-1.
                                           if ((num_Enroll >= ENROLL_CNT - 1))
                                                recResult = -1;
                                            modelUserId[0] = (short) num_Enroll;
                                            recResult = mSensoryUDTSIDEngine.consistencyCheckEnroll(
                                                                                (short)(CommandNumber-1), modelUserId, recResult);
                                    } else if (isSensoryUDTSIDExist == false && mVElib != null) {
                                        recResult = mVElib.consistencyCheckEnroll(ROOT, CommandNumber);
                                    }

                                    Log.d(TAG, "background_enroll, Unlock process");
                                    isLockProcess = false;
                                    Log.e(TAG, "consistencyCheckEnroll.result : " + recResult);

                                    // A passing check commits the model. The UDT/SID path calls
                                    // doEnrollModel, while the voice-engine path stores the model
                                    // status and marks mExist for the command, all under the lock.
                                    if (recResult == ENROLL_FEEDBACK_SUCCESS) { // ENROLL_CHECK_SUCCESS
                                        Log.d(TAG, "background_enroll, Lock process");
                                        isLockProcess = true;

                                        if (isSensoryUDTSIDExist && sensoryUDTSIDThreadEnable) {
                                            Log.d(TAG, "secMM: Start doEnroll");
                                            if (mSensoryUDTSIDEngine != null)
                                                mSensoryUDTSIDEngine.doEnrollModel(ROOT,CommandNumber);
                                            Log.d(TAG, "secMM: End doEnroll");
                                        } else if (isSensoryUDTSIDExist == false && mVElib != null) {
                                            mVElib.setModelStatus(ROOT, ENROLL_FEEDBACK_SUCCESS, CommandNumber);
                                            mExist[CommandNumber] = 1;
                                        }

                                        Log.d(TAG, "background_enroll, Unlock process");
                                        isLockProcess = false;

                                        isAgainFlag = false;
                                        // Skips the report when enrollment was stopped during the
                                        // check.
                                        if (isRunning_enroll == true && (isSensoryUDTSIDExist == false
                                            || sensoryUDTSIDThreadEnable == true)) {
                                            SendHandlerMessage(CHECK_Enroll_END, modelUserId[0], recResult);
                                        }
                                    } else if (isRunning_enroll == true && (isSensoryUDTSIDExist == false
                                            || sensoryUDTSIDThreadEnable == true)) { // Check fail, Please say again
                                        // On ONEMORE the round is repeated. After the report it
                                        // waits 1 s before recording again, and the next check
                                        // reuses modelUserId[0] through isAgainFlag.
                                        if (recResult == ENROLL_FEEDBACK_ONEMORE) {
                                            num_Enroll--;
                                            SendHandlerMessage(CHECK_Enroll_END, modelUserId[0], recResult);
                                            Log.e(TAG, "Start wating for GUI");
                                            Thread.sleep(1000);
                                            Log.e(TAG, "End wating for GUI");
                                            isAgainFlag = true;
                                        } else if (recResult >= 6) {
                                            SendHandlerMessage(CHECK_Enroll_END, modelUserId[0], recResult);
                                            break;
                                        }
                                    }
                                } else if (enroll_Sensory == -1 || enroll_Sensory == -2) {
                                    num_Enroll--;
                                } else if (enroll_Sensory == ERROR_UNKWON) {
                                    SendHandlerMessage(CHECK_Enroll_END, num_Enroll,
                                                       ENROLL_FEEDBACK_FAIL);
                                    break;
                                } else if (enroll_Sensory == ERROR_CONFLICT_COMMAND) {
                                    SendHandlerMessage(Enroll_ConflictCommand, conflictCommandType[0], -1);
                                    break;
                                } else if (enroll_Sensory == ERROR_MIC_BUSY) {
                                    SendHandlerMessage(Recording_Fail, 0, -1);
                                    break;
                                }

                                // Ends the rounds early when enrollment was stopped or the UDT/SID
                                // thread was disabled.
                                if (isRunning_enroll == false || (isSensoryUDTSIDExist == true
                                    && sensoryUDTSIDThreadEnable == false)) {
                                    Log.d(TAG, "Stop background_enroll!, isRunning_enroll : "
                                          + isRunning_enroll + ", ThreadEnable : "
                                          + sensoryUDTSIDThreadEnable);
                                    break;
                                }
                                Thread.sleep(100);
                            }
                            // Runs however the loop ended: it closes recording and clears
                            // isEnrollReady before the worker goes back to polling.
                            TerminateEnroll();
                            isRunning_enroll = false;
                        } else {
                            Thread.sleep(10);
                        }
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "Exception error in Enroll : " + t);
                }
            }});

        background_enroll.start();

        return 0;
    }

    public int startEnroll(short shCommandNumber) {
        return startEnroll(shCommandNumber, (short) WakeUpCmdRecognizer.WTYPE_VOICE_WAKE_UP);
    }

    /**
     * Turns off the recorder's delayed-feature wait, then requests an enrollment; the worker does
     * the recording.
     */
    public int startEnroll(short shCommandNumber, short shWakeupType) {
        Log.e(TAG, "secMM: startEnroll, cmNumber : " + shCommandNumber
                + ", wakeUpType : " + shWakeupType);
        isDelayFeature = false;
        mDummyRecorder.SetWaitFeature(isDelayFeature);
        return StartRunning(shCommandNumber, shWakeupType);
    }

    public int startEnroll2(short shCommandNumber) {
        return startEnroll2(shCommandNumber, (short) WakeUpCmdRecognizer.WTYPE_VOICE_WAKE_UP);
    }

    /**
     * Like startEnroll, but turns the delayed-feature wait on and next-enroll off before the
     * request.
     */
    public int startEnroll2(short shCommandNumber, short shWakeupType) {
        Log.e(TAG, "secMM: startEnroll2, cmNumber : " + shCommandNumber
                + ", wakeUpType : " + shWakeupType);

        int nResult = -1;
        isDelayFeature = true;
        isStartNextEnroll = false;
        mDummyRecorder.SetNextEnroll(isStartNextEnroll);
        mDummyRecorder.SetWaitFeature(isDelayFeature);

        nResult = StartRunning(shCommandNumber, shWakeupType);
        return nResult;
    }

    /**
     * Returns 0 once the request is queued, which only means the worker will pick it up within
     * about 10 ms. Returns -1 when no engine exists or init() has not created the recorder.
     */
    private int StartRunning(short shCommandNumber, short shWakeupType) {
        int nResult = -1;

        if (isSamsungWakeUpLibExist == false && isSensoryUDTSIDExist == false) {
            Log.e(TAG, "secMM: Not exist library, isSamsungWakeUpLibExist : "
                    + isSamsungWakeUpLibExist
                    + ", isSensoryUDTSIDExist : " + isSensoryUDTSIDExist);
            return nResult;
        }

        if (mDummyRecorder == null) {
            Log.e(TAG, "startEnroll, mDummyRecorder is null!");
            return nResult;
        }


        mDummyRecorder.SetRecordingMode(0);

        if (isSensoryUDTSIDExist) {
            Log.e(TAG, "Sample Rate is 16000");
            mDummyRecorder.setSampleRate(16000);

            // Resets any live recognition sessions so the enrollment starts from a clean
            // recognizer state.
            long trig = mSensoryUDTSIDEngine.getSessionValue();
            long trigFPSV = mSensoryUDTSIDEngine.getSessionValueFPSV();

            // whether it is recognition process for quick enroll
            if (trig != 0L)
                mSensoryUDTSIDEngine.resetRecog(trig);
            if (trigFPSV != 0L)
                mSensoryUDTSIDEngine.resetRecog(trigFPSV);
            sensoryUDTSIDThreadEnable = true;
            Log.e(TAG, "Set sensoryUDTSIDThreadEnable true");


        } else {
            boolean isSupportSamsungVoiceEngineModelType = isWakeUpFile(m_strModelX86);
            if (isSupportSamsungVoiceEngineModelType == true) {
                Log.e(TAG, "Sample Rate is 16000");
                mDummyRecorder.setSampleRate(16000);
            } else {
                Log.e(TAG, "Sample Rate is 44100");
                mDummyRecorder.setSampleRate(44100);
            }
        }

        // The recorder's wake-up type is set to -1 during enrollment. CommandNumber is stored
        // before isRunning_enroll, so the worker sees the new command when it starts.
        WType = shWakeupType;
        mDummyRecorder.setWakeUpType(-1);
        CommandNumber = shCommandNumber;
        isRunning_enroll = true;
        nResult = 0;

        return nResult;
    }

    /**
     * Returns -1 only when no engine exists. It clears the request flags, tells the UDT/SID engine
     * to stop and closes recording directly; the worker also calls TerminateEnroll when it leaves
     * its loop.
     */
    public int stopEnroll() {
        Log.e(TAG, "secMM: stopEnroll");
        int nResult = 0;

        if (isSamsungWakeUpLibExist == false && isSensoryUDTSIDExist == false) {
            return -1;
        }

        if (isSensoryUDTSIDExist == true) {
            sensoryUDTSIDThreadEnable = false;
            Log.e(TAG, "Set sensoryUDTSIDThreadEnable false");

            if(mSensoryUDTSIDEngine != null){

                mSensoryUDTSIDEngine.StopEnroll();
            }
        }
        isRunning_enroll = false;

        isStartNextEnroll = true;
        if (mDummyRecorder != null) {
            mDummyRecorder.SetNextEnroll(isStartNextEnroll);
            mDummyRecorder.SetWaitFeature(isDelayFeature);
        }
        TerminateEnroll();

        return nResult;
    }

    /**
     * The flag is set before recording closes, so the worker's waitResume spins until resumeEnroll
     * succeeds.
     */
    public void pauseEnroll() {
        Log.d(TAG, "pauseEnroll");

        isPauseEnroll = true;

        if (mDummyRecorder != null) {
            mDummyRecorder.closeRecord();
        }
    }

    /**
     * Returns 0 and clears the pause only when recording restarts. A failed start returns
     * ERROR_MIC_BUSY and keeps the pause; a missing recorder returns -1.
     */
    public int resumeEnroll() {
        Log.d(TAG, "resumeEnroll");

        int ret = 0;

        if (mDummyRecorder != null) {
            if (mDummyRecorder.startRecord() == false) {
                Log.e(TAG, "resumeEnroll: Failed to do startRecord");
                ret = ERROR_MIC_BUSY;
            }
            else{
                isPauseEnroll = false;
            }
        }
        else {
            Log.e(TAG, "resumeEnroll: mDummyRecorder is null");
            ret = -1;
        }
        return ret;
    }

    /**
     * @param wakeType wake-up type whose models are used for verification.
     * @return 0 on success, a negative error code otherwise.
     */
    public int startVerify(int wakeType) {
        int nResult = -1;
        Log.e(TAG, "secMM: startVerify, wakeType : " + wakeType);

        if (isSamsungWakeUpLibExist == false && isSensoryUDTSIDExist == false) {
            Log.e(TAG, "secMM: Not exist library, isSamsungWakeUpLibExist : "
                    + isSamsungWakeUpLibExist
                    + ", isSensoryUDTSIDExist : " + isSensoryUDTSIDExist);
            return nResult;
        }

        if (isNewVersionSensoryWakeUpLibExist == false) {
            Log.e(TAG, "secMM: Not exist library, isNewVersionSensoryWakeUpLibExist : "
                + isNewVersionSensoryWakeUpLibExist);
            return nResult;
        }

        // Selects the language again on each verify so that a changed voice language or newly
        // written Always files take effect, subject to isSensoryInitialize.
        if (isNewVersionSensoryWakeUpLibExist == true) {
            setNewVersionLanguage();
        }

        // Asks for transient focus once; isAudioFocus keeps later calls from asking again until
        // stopVerify abandons it.
        if (mAudioManager != null && isAudioFocus == false) {
            isRecording = false;
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            isAudioFocus = true;

            if (isRecording == true) {
                isRecording = false;
                Log.e(TAG, "waiting for recording start");
                try {
                    Thread.sleep(500);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                Log.e(TAG, "waiting for recording end");
            }
        }

        WType = wakeType;
        mDummyRecorder.setWakeUpType(WType);

        // check UBM file
        String pathUBM = m_UBMpath;

        // A missing background model is reported both to the listener and as the return value -11.
        if (new File(pathUBM).exists() == false) {
            if (mResultListener != null) {
                mResultListener.OnVerifyResult(-11, (short) 0);
            }

            return -11;
        }

        // -10 (no complete model set, voice-engine path only) ends verification for NONE and
        // S_VOICE after notifying the listener. Other types continue with weHaveNoModel set, which
        // skips mVElib.startVerify.
        nResult = InitializeVerify();
        if (nResult == -10) { // no enrolled model for this wake-up type
            if (WType == WTYPE_NONE || WType == WTYPE_S_VOICE) {
                weHaveNoModel = true;
                mDummyRecorder.setWeHaveNoModel(weHaveNoModel);
                if (mResultListener != null) {
                    mResultListener.OnVerifyResult(-10, (short) 0);
                }
                return nResult;
            } else {
                weHaveNoModel = true;
                mDummyRecorder.setWeHaveNoModel(weHaveNoModel);
            }
        } else {
            weHaveNoModel = false;
            mDummyRecorder.setWeHaveNoModel(weHaveNoModel);
        }

        // The custom model file that is checked depends on the engine. With the UDT/SID engine and
        // that file present, the Always files replace the language pair before the spotter is
        // initialized.
        if (WType != WTYPE_VOICE_KEY && WType != WTYPE_GOOGLE_NOW) {
            isCustomVoiceTalkEnable = checkFile(isSensoryUDTSIDExist
                                                ? m_strSensoryCustomModelPath
                                                : customVoiceTalkEnablePath);

            if (isSensoryUDTSIDExist && isCustomVoiceTalkEnable) {
                acousticModelPathname = UDTAlwaysAPrecog;
                searchGrammarPathname = UDTAlwaysAPsearch;
            }
        }
        Log.d(TAG, "secMM: isCustomVoiceTalkEnable : " + isCustomVoiceTalkEnable);
        mDummyRecorder.setCustomVoiceTalkFlag(isCustomVoiceTalkEnable);

        // Nothing is initialized for VOICE_KEY or GOOGLE_NOW. Any other positive type initializes
        // the spotter with the UDT/SID engine; without it, only VOICE_WAKE_UP without a custom
        // model does.
        if (WType == WTYPE_VOICE_KEY || WType == WTYPE_GOOGLE_NOW) {
            //not support Sensory only UDT or FPSV
        }
        else if (WType > 0 && isSensoryUDTSIDExist) {
            if (isSensoryInitialize == false) {
                if (isNewVersionSensoryWakeUpLibExist == true) {
                    consoleInitReturn = mSensoryWakeUpEngine.phrasespotInit(acousticModelPathname,
                                                                            searchGrammarPathname);
                    mDummyRecorder.setConsoleInitReturn(consoleInitReturn);
                }
                isSensoryInitialize = true;
            }
        }else if(WType == WTYPE_VOICE_WAKE_UP && !isCustomVoiceTalkEnable){
            if (isSensoryInitialize == false) {
                if (isNewVersionSensoryWakeUpLibExist == true) {
                    consoleInitReturn = mSensoryWakeUpEngine.phrasespotInit(acousticModelPathname,
                                                                            searchGrammarPathname);
                    mDummyRecorder.setConsoleInitReturn(consoleInitReturn);
                }
                isSensoryInitialize = true;
            }
        }

        nResult = StartVerify();

        return nResult;
    }

    /**
     * Returns -1 under the same engine conditions that make startVerify fail. Otherwise it stops
     * recognition, releases audio focus if it was taken, and returns 0.
     */
    public int stopVerify() {
        Log.e(TAG, "stopVerify");
        int nResult = -1;

        if (isSamsungWakeUpLibExist == false && isSensoryUDTSIDExist == false) {
            return nResult;
        }

        if (isNewVersionSensoryWakeUpLibExist == false) {
            return nResult;
        }

        TerminateVerify();

        if (mAudioManager != null && isAudioFocus == true) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
            isAudioFocus = false;
        }

        nResult = 0;

        return nResult;
    }

    /**
     * Clears both flags so the worker exits, then waits at most 500 ms for it to end.
     */
    private void waitForBackgroundEnroll() {
        isRunning_enroll = false;
        isRunning_all = false;

        if (background_enroll != null) {
            Log.e(TAG, "waitForBackgroundEnroll");
            try {
                background_enroll.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Clearing the flags first lets the worker leave its loop before stopEnroll and stopVerify
     * run. The join happens only when mVElib was found.
     */
    public void destroy() {
        Log.e(TAG, "secMM: destroy");

        isRunning_enroll = false;
        isRunning_all = false;
        isPauseEnroll = false;

        this.stopEnroll();
        this.stopVerify();

        mAudioManager = null;
        mContext = null;

        if (isSamsungWakeUpLibExist) {
            Log.e(TAG, "waitForBackgroundEnroll start");
            waitForBackgroundEnroll();
            Log.e(TAG, "waitForBackgroundEnroll end");
            if (mVElib != null) {
                mVElib = null;
                Log.e(TAG, "destroy : mVElib = null");
            }
        }

        if (isSensoryUDTSIDExist) {
            sensoryUDTSIDThreadEnable = false;
            returnLoadUser = 0;

            Log.d(TAG, "secMM: destroy, Set loadUsers : " + returnLoadUser);

            if (mSensoryUDTSIDEngine != null) {
                // Closing the models is skipped while the worker is inside a locked engine call.
                if(isLockProcess == false ){
                    mSensoryUDTSIDEngine.closeModels();
                }
                mSensoryUDTSIDEngine.SetResourceInfo(null, null);
            }
            mSensoryUDTSIDEngine = null;
            Log.e(TAG, "destroy : mSensoryUDTSIDEngine = null");
            SensoryUDTSIDEngineWrapper.InitInstance();
        }

        if (isNewVersionSensoryWakeUpLibExist) {
            if (mSensoryWakeUpEngine != null) {
                // The spotter handle is closed only when phrasespotInit returned one, and the
                // recorder's copy is reset too.
                if (consoleInitReturn != -1) {
                    mSensoryWakeUpEngine.phrasespotClose(consoleInitReturn);
                    consoleInitReturn = -1;
                    mDummyRecorder.setConsoleInitReturn((long)-1);
                }
                mSensoryWakeUpEngine = null;
            }
        }
        // Cleared so the next startVerify initializes the spotter again.
        isSensoryInitialize = false;

        if (mDummyRecorder != null) {
            mDummyRecorder.destroy();
            mDummyRecorder = null;
            Log.e(TAG, "destroy : mDummyRecorder = null");
        }
        if (mResultListener != null) {
            mResultListener = null;
            Log.e(TAG, "destroy : mResultListener = null");
        }
    }

    // private functions:
    /*
     * Called once when enrollment is starting.
     */
    protected int InitializeEnroll() {
        Log.d(TAG, "secMM: InitializeEnroll");

        int nResult = 0;
        mDummyRecorder.SetRecordingMode(0);

        // UDT/SID path: sessions and models are loaded only if not already cached, and the result
        // is returnLoadUser - 1, so a load result of 0 gives -1 and stops the worker, while 3
        // gives 2. Voice-engine path: it refreshes mExist, sets mode 0 and starts enrollment
        // against the background model.
        if (isSensoryUDTSIDExist) {
            if (returnLoadUser == 0) { // not yet enrollment start
                InitSensorySession();
                returnLoadUser = mSensoryUDTSIDEngine.loadModels(ROOT, CommandNumber);
            }
            nResult = returnLoadUser - 1;
            Log.d(TAG, "secMM: InitializeEnroll, loadUsers returns " + returnLoadUser);
        } else {
            mVElib.checkFileExistence(ROOT, WType, mExist);
            mVElib.setMode(0);
            nResult = mVElib.initializeEnroll(m_UBMpath);
        }

        // Marked ready before recording starts; a failed startRecord replaces the result with
        // ERROR_MIC_BUSY.
        isEnrollReady = true;

        // recording
        if (mDummyRecorder != null) {
            if (mDummyRecorder.startRecord() == false) {
                Log.e(TAG, "secMM: sensoryProcessEnroll, Failed to do startRecord");
                nResult = ERROR_MIC_BUSY;
            }
        } else {
            Log.e(TAG, "secMM: sensoryProcessEnroll, mDummyRecorder is null");
        }

        return nResult;
    }

    /**
     * Returns -3 when InitializeEnroll has not run, and ERROR_MIC_BUSY when recording fails to
     * start.
     */
    protected int ProcessEnroll() {
        int nResult = -3;
        // recording
        if (mDummyRecorder != null) {
            if (mDummyRecorder.startRecord() == false) {
                Log.e(TAG, "secMM: ProcessEnroll, Failed to do startRecord");
                nResult = ERROR_MIC_BUSY;
            }
        }

        if (isEnrollReady && nResult != ERROR_MIC_BUSY) {
            conflictCommandType[0] = 0;
            nResult = mVElib.processEnroll(ROOT, CommandNumber, conflictCommandType);

            // A clash is reported only for a different command: with CommandNumber 2, a written
            // value of 3 gives -4, while 0 or 2 keeps the engine's result.
            if (conflictCommandType[0] != 0 && conflictCommandType[0] != CommandNumber) {
                nResult = ERROR_CONFLICT_COMMAND;
            }
        }

        return nResult;
    }

    protected int sensoryProcessEnroll() {
        int nResult = -3;

        if (isRunning_enroll == false) {
            Log.d(TAG, "sensoryProcessEnroll, don't start Enroll");
        } else {
            // The session handles are read before waiting, so they reflect the state at the start
            // of the round.
            long trig = mSensoryUDTSIDEngine.getSessionValue();
            long trigFPSV = mSensoryUDTSIDEngine.getSessionValueFPSV();

            Log.d(TAG, "secMM: start sensoryProcessEnroll, trig : " + trig
                    + ", trigFPSV : " + trigFPSV);

            if (isEnrollReady) {
                mDummyRecorder.isPipeRecogEnrollSuccess = false;

                // Busy-waits in 1 ms steps until the recorder's isPipeRecogEnrollSuccess is true
                // or sensoryUDTSIDThreadEnable is cleared; there is no timeout.
                while (mDummyRecorder.isPipeRecogEnrollSuccess == false
                        && sensoryUDTSIDThreadEnable == true) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The result is the sum of the two handles cast to int, with a negative value
                // mapped to 1. If both handles are 0 the result is 0, which the worker reports as
                // a failure.
                nResult = (int) (trig + trigFPSV);
                if (nResult < 0) {
                    nResult = 1;
                }
            }
            Log.e(TAG, "secMM: stop sensoryProcessEnroll");
        }
        return nResult;
    }

    /**
     * In the UDT/SID path WMode goes back to WMODE_ALL only when both session handles are
     * non-zero. The voice-engine path ends enrollment in the engine. Both paths then close
     * recording and clear isEnrollReady.
     */
    protected int TerminateEnroll() {
        Log.d(TAG, "secMM: TerminateEnroll");
        int nResult = 0;

        if (isSensoryUDTSIDExist && mSensoryUDTSIDEngine != null) {
            long trig = mSensoryUDTSIDEngine.getSessionValue();
            long trigFPSV = mSensoryUDTSIDEngine.getSessionValueFPSV();

            if ((trig == 0L) || (trigFPSV == 0L)) {
            } else {
                Log.d(TAG, "TerminateEnroll, Set WMode to WMODE_ALL");
                WMode = WMODE_ALL;
            }
        } else if (mVElib != null) {
            nResult = mVElib.terminateEnroll();
        }

        // recording
        isEnrollReady = false;
        if (mDummyRecorder != null) {
            mDummyRecorder.closeRecord();
        }

        return nResult;
    }

    /**
     * UDT/SID path: it only passes WType to the engine. Voice-engine path: it counts complete
     * model sets for WType, returns -10 when there are none, and otherwise resets and reloads
     * verification in mode 1.
     */
    private int InitializeVerify() {

        Log.d(TAG, "InitializeVerify");

        int nResult = 0;
        if (isSensoryUDTSIDExist) {
            mSensoryUDTSIDEngine.SetWakeUpType(WType);
        } else {
            int numberOfUser = mVElib.checkFileExistence(ROOT, WType, mExist);
            Log.e(TAG, "Number of complete sets: " + numberOfUser);

            if (numberOfUser == 0) {
                // No models for the current WType.
                return -10;
            }

            if (WType == WTYPE_NONE)
                Log.e(TAG, "SECURE LOCK-SCREEN with WType: " + WType);
            else if (WType == WTYPE_VOICE_WAKE_UP)
                Log.e(TAG, "NORMAL LOCK-SCREEN with WType: " + WType);
            else if (WType >= WTYPE_S_VOICE)
                Log.e(TAG, "VOICE-TALK with Wtype: " + WType);

            // Clear the current model structures...
            mVElib.terminateVerify();
            nResult = mVElib.initializeVerify(m_UBMpath, ROOT, WType);
            // 0: enroll, 1: verify
            mVElib.setMode(1);
        }
        // The recorder is switched to mode 1 on both paths when this point is reached.
        mDummyRecorder.SetRecordingMode(1);
        return nResult;
    }

    private int StartVerify() {
        int nResult = 0;
        Log.d(TAG, "StartVerify");

        mDummyRecorder.SetRecordingMode(1);

        if (isSensoryUDTSIDExist) {
            int nUserID = 1;

            // VOICE_WAKE_UP and S_VOICE test the Multi recog file, and VOICE_KEY tests the model
            // file the engine names for user 1. Other types leave isMultipleWakeUpEnable as it
            // was.
            switch (WType) {
                case WTYPE_VOICE_WAKE_UP:
                case WTYPE_S_VOICE:
                    isMultipleWakeUpEnable = isWakeUpFile(UDTMultiAPrecog);
                    break;
                case WTYPE_VOICE_KEY:
                    String strModelName = mSensoryUDTSIDEngine.GetWakeUpModel(WType, (short) nUserID);
                    isMultipleWakeUpEnable = isWakeUpFile(ROOT + strModelName);
                    Log.d(TAG, "StartVerify, isMultipleWakeUpEnable : " + isMultipleWakeUpEnable
                            + ", WakeUpModel=" + strModelName);
                    break;
            }

            // With multiple wake-up, models are loaded for user 2 (VOICE_WAKE_UP, S_VOICE) or user
            // 1 (VOICE_KEY) if none are cached; any other type clears returnLoadUser.
            if (isMultipleWakeUpEnable == true) {
                if (WType == WTYPE_VOICE_WAKE_UP || WType == WTYPE_S_VOICE) {
                    nUserID = 2;
                    if (returnLoadUser == 0) {
                        InitSensorySession();
                        returnLoadUser = mSensoryUDTSIDEngine.loadModels(ROOT, (short) nUserID);
                    }
                } else if (WType == WTYPE_VOICE_KEY) {
                    nUserID = (short) WTYPE_VOICE_WAKE_UP;
                    if (returnLoadUser == 0) {
                        InitSensorySession();
                        returnLoadUser = mSensoryUDTSIDEngine.loadModels(ROOT, (short) nUserID);
                    }
                } else
                    returnLoadUser = 0;
            }

            Log.d(TAG, "secMM: StartVerify, loadUsers returns " + returnLoadUser);

            // Any load result other than 3, for example 2 or 0, sets the recorder to mode -1.
            if (returnLoadUser != 3) { // models are not enrolled
                mDummyRecorder.SetRecordingMode(-1);
            }
        } else {
            mVElib.setMode(1);
            mVElib.setAdaptationModelPath(m_UBMpath);
        }

        // The voice engine's own verification starts only on the voice-engine path and only when
        // models exist.
        if (weHaveNoModel != true && isSensoryUDTSIDExist != true){
            nResult = mVElib.startVerify();
            Log.e(TAG, "secMM: startVerify result : " + nResult);
        }

        // recording
        if (mDummyRecorder.startRecord() == false) {
            Log.e(TAG, "secMM: StartVerify, Failed to do startRecord");
            nResult = -2;
        }
        return nResult;
    }

    /**
     * Recording is closed before the voice engine ends verification; the UDT/SID path has no extra
     * step.
     */
    private int TerminateVerify() {
        int nResult = 0;

        // recording
        if (mDummyRecorder != null) {
            mDummyRecorder.closeRecord();
        }

        if (isSensoryUDTSIDExist) {

        } else if (mVElib != null) {
            nResult = mVElib.terminateVerify();
        }
        return nResult;
    }

    // external access functions:
    public Intent choiceMultipleWakeUpIntent(int wakeUpIndex) {
        // Turns a recognized wake-up index into an Intent. 0 gives none, 1 opens the conversation
        // activity with the custom-wakeup extra, and 2 to 5 use slots 0 to 3 from
        // functionAssignment (for example, 3 uses slot 1). If the assignment cannot be read, every
        // slot becomes -1; any other index returns null.
        Intent intent = null;

        int[] arrayCommandNumber = new int[4];
        if (functionAssignment(arrayCommandNumber, 0) == -1) {
            Log.e(TAG, "secMM: choiceMultipleWakeUpIntent, functionAssignment error!");
            arrayCommandNumber[0] = -1;
            arrayCommandNumber[1] = -1;
            arrayCommandNumber[2] = -1;
            arrayCommandNumber[3] = -1;
        }

        Log.d(TAG, "secMM: choiceMultipleWakeUpIntent, resultCommand : " + wakeUpIndex);
        switch (wakeUpIndex) {
            case 0:
                break;
            case 1:
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName("com.vlingo.midas",
                                                          "com.vlingo.midas.gui.ConversationActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    intent.putExtra("custom.wakeup.screen", true);
                }
                break;
            case 2:
                intent = MultipleWakeUp.getMultipleWakeUpIntent(arrayCommandNumber[0], mContext);
                break;
            case 3:
                intent = MultipleWakeUp.getMultipleWakeUpIntent(arrayCommandNumber[1], mContext);
                break;
            case 4:
                intent = MultipleWakeUp.getMultipleWakeUpIntent(arrayCommandNumber[2], mContext);
                break;
            case 5:
                intent = MultipleWakeUp.getMultipleWakeUpIntent(arrayCommandNumber[3], mContext);
                break;
            default:
                Log.e(TAG, "secMM: choiceMultipleWakeUpIntent, resultCommand is none : "
                    + wakeUpIndex);
                break;
        }

        if (intent != null) {
            Log.d(TAG, "secMM: choiceMultipleWakeUpIntent, intent : " + intent.toString());
        } else {
            Log.e(TAG, "secMM: choiceMultipleWakeUpIntent, intent is null");
        }
        return intent;
    }

    /**
     * Returns -1 without the voice engine; otherwise the engine fills the given array from the
     * typeDefine file.
     */
    public int functionAssignment(int[] varPointerToArrayCommand, int index) {
        if (mVElib == null) {
            return -1;
        }
        return mVElib.functionAssignment(typeDefine, varPointerToArrayCommand, index);
    }

    /**
     * Guards against null before building the File, unlike isWakeUpFile, where new File(null)
     * would throw NullPointerException.
     */
    private boolean checkFile(String strFilename) {
        if (strFilename == null) {
            return false;
        }

        File file = new File(strFilename);
        return file.exists();
    }

    private boolean isSamsungVoiceLib() {
        boolean isSamsungLibExist = false;

        File file = new File(voiceEngineSoFilePath);
        if (file.exists() == false) {
            Log.e(TAG, "Error : Could not find libSamsungVoiceEngine.so");
            isSamsungLibExist = false;
        }else {
            isSamsungLibExist = true;
        }

        return isSamsungLibExist;
    }

    private boolean isNewVersionSensoryLib() {
        boolean isNewSensoryLibExist = false;

        File file = new File(newVersionSensorySoFilePath);
        if (file.exists() == false) {
            Log.e(TAG, "Error : Could not find libSensoryWakeUpEngine.so");
            isNewSensoryLibExist = false;
        }else {
            isNewSensoryLibExist = true;
        }
        return isNewSensoryLibExist;
    }

    /**
     * Choice order: an exact match of the string in the language file, or the default locale when
     * that file gives null, then the Always files if both exist. The result is applied only if
     * both chosen files exist. An unmatched language string does not fall back to the locale.
     */
    private void setNewVersionLanguage() {
        String tmpAcousticModelPathname = acousticModelPathname;
        String tmpSearchGrammarPathname = searchGrammarPathname;

        Locale lang = Locale.getDefault();
        String strLanguage = lang.getLanguage();
        String strCountry = lang.getCountry();
        String strVoiceLanguage = WakeUpUtils.ReadString(sVoiceLanguageFilePath);

        if (strVoiceLanguage != null) {
            if(strVoiceLanguage.equals("ko-KR")){
                tmpAcousticModelPathname = koNewAcousticModelPathname;
                tmpSearchGrammarPathname = koNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("en-GB")){
                tmpAcousticModelPathname = ukNewAcousticModelPathname;
                tmpSearchGrammarPathname = ukNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("en-US")){
                tmpAcousticModelPathname = usNewAcousticModelPathname;
                tmpSearchGrammarPathname = usNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("es-ES")){
                tmpAcousticModelPathname = esNewAcousticModelPathname;
                tmpSearchGrammarPathname = esNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("v-es-LA")){
                tmpAcousticModelPathname = elNewAcousticModelPathname;
                tmpSearchGrammarPathname = elNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("fr-FR")){
                tmpAcousticModelPathname = frNewAcousticModelPathname;
                tmpSearchGrammarPathname = frNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("de-DE")){
                tmpAcousticModelPathname = deNewAcousticModelPathname;
                tmpSearchGrammarPathname = deNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("it-IT")){
                tmpAcousticModelPathname = itNewAcousticModelPathname;
                tmpSearchGrammarPathname = itNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("zh-CN")){
                tmpAcousticModelPathname = chNewAcousticModelPathname;
                tmpSearchGrammarPathname = chNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("ja-JP")){
                tmpAcousticModelPathname = jpNewAcousticModelPathname;
                tmpSearchGrammarPathname = jpNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("ru-RU")){
                tmpAcousticModelPathname = ruNewAcousticModelPathname;
                tmpSearchGrammarPathname = ruNewSearchGrammarPathname;
            }else if(strVoiceLanguage.equals("pt-BR")){
                tmpAcousticModelPathname = brNewAcousticModelPathname;
                tmpSearchGrammarPathname = brNewSearchGrammarPathname;
            }
        } else if (strLanguage != null) {
            // Locale constants give language codes ("ko", "en", "fr", "de", "it", "zh", "ja"). For
            // example, en_AU picks the en-US pair, es_MX picks the es-LA pair, and pt_PT matches
            // nothing and keeps the current pair.
            if (strLanguage.equals(Locale.KOREA.getLanguage())) {
                tmpAcousticModelPathname = koNewAcousticModelPathname;
                tmpSearchGrammarPathname = koNewSearchGrammarPathname;
            }else if (strLanguage.equals(Locale.US.getLanguage())) {
                if(strCountry.equals("GB")){
                tmpAcousticModelPathname = ukNewAcousticModelPathname;
                tmpSearchGrammarPathname = ukNewSearchGrammarPathname;
                }else {
                tmpAcousticModelPathname = usNewAcousticModelPathname;
                tmpSearchGrammarPathname = usNewSearchGrammarPathname;
                }
            }else if (strLanguage.equals("es")) {
                if(strCountry.equals("ES")){
                    tmpAcousticModelPathname = esNewAcousticModelPathname;
                    tmpSearchGrammarPathname = esNewSearchGrammarPathname;
                }else {
                    tmpAcousticModelPathname = elNewAcousticModelPathname;
                    tmpSearchGrammarPathname = elNewSearchGrammarPathname;
                }
            }else if (strLanguage.equals(Locale.FRANCE.getLanguage())) {
                tmpAcousticModelPathname = frNewAcousticModelPathname;
                tmpSearchGrammarPathname = frNewSearchGrammarPathname;
            }else if (strLanguage.equals(Locale.GERMAN.getLanguage())) {
                tmpAcousticModelPathname = deNewAcousticModelPathname;
                tmpSearchGrammarPathname = deNewSearchGrammarPathname;
            }else if(strLanguage.equals(Locale.ITALY.getLanguage())){
                tmpAcousticModelPathname = itNewAcousticModelPathname;
                tmpSearchGrammarPathname = itNewSearchGrammarPathname;
            }else if (strLanguage.equals(Locale.CHINA.getLanguage())) {
                tmpAcousticModelPathname = chNewAcousticModelPathname;
                tmpSearchGrammarPathname = chNewSearchGrammarPathname;
            }else if (strLanguage.equals(Locale.JAPAN.getLanguage())) {
                tmpAcousticModelPathname = jpNewAcousticModelPathname;
                tmpSearchGrammarPathname = jpNewSearchGrammarPathname;
            }else if (strLanguage.equals("ru")) {
                tmpAcousticModelPathname = ruNewAcousticModelPathname;
                tmpSearchGrammarPathname = ruNewSearchGrammarPathname;
            }else if (strLanguage.equals("pt") && strCountry.equals("BR")) {
                tmpAcousticModelPathname = brNewAcousticModelPathname;
                tmpSearchGrammarPathname = brNewSearchGrammarPathname;
            }
        }

        // The Always files override any language pick, but only when both exist and the UDT/SID
        // engine is present.
        if (isSensoryUDTSIDExist && isWakeUpFile(UDTAlwaysAPrecog)
                && isWakeUpFile(UDTAlwaysAPsearch)) {
            tmpAcousticModelPathname = UDTAlwaysAPrecog;
            tmpSearchGrammarPathname = UDTAlwaysAPsearch;
        }

        boolean isExistAcousticModel = isWakeUpFile(tmpAcousticModelPathname);
        if (isExistAcousticModel == true) {
            boolean isExistSearchGrammar = isWakeUpFile(tmpSearchGrammarPathname);
            if (isExistSearchGrammar == true) {
                acousticModelPathname = tmpAcousticModelPathname;
                searchGrammarPathname = tmpSearchGrammarPathname;
            }
        }
    }

    /**
     * True when a file or directory exists at the path; callers pass non-null paths.
     */
    public boolean isWakeUpFile(String strFileName) {
        File wakeUpFile = new File(strFileName);
        boolean isHasFile = wakeUpFile.exists();
        return isHasFile;
    }

    /**
     * Created when the instance is built, so it runs messages on the Looper of the constructing
     * thread. Messages are dropped once destroy() has cleared the listener.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int nJob = msg.getData().getInt("job");
            int nEnroll_Count = msg.getData().getInt("Enroll_Count");
            int nEnrollCheck_Count = msg.getData().getInt("EnrollCheck_Count");

            if (mResultListener != null) {
                mResultListener.OnEnrollResult(nJob, nEnroll_Count, nEnrollCheck_Count);
            }
        }
    };

    /**
     * The same listener instance is passed to requestAudioFocus and abandonAudioFocus, which is
     * how the focus request gets released.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
        new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e(TAG, "onAudioFocusChange : " + focusChange);

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    };

    /**
     * For each bit set in WMode, any existing session is closed (unless the worker holds the lock)
     * and a new one is opened. Unset bits store 0: with WMode equal to WMODE_UDT, only the UDT
     * handle is non-zero in setSessionValue.
     */
    private void InitSensorySession() {
        long trig = 0L;
        long trigFPSV = 0L;

        Log.i(TAG, "InitSensorySession");

        if (mSensoryUDTSIDEngine != null) {
            if ((WMode & WMODE_UDT) != 0) {
                trig = mSensoryUDTSIDEngine.getSessionValue();
            }

            if ((WMode & WMODE_FPSV) != 0) {
                trigFPSV = mSensoryUDTSIDEngine.getSessionValueFPSV();
            }

            if (trig != 0L) {
                Log.d(TAG, "InitSensorySession, pre-trig : " + trig);
                if(isLockProcess == false){
                    mSensoryUDTSIDEngine.closeSession(trig);
                }
                trig = 0L;
            }

            if (trigFPSV != 0L) {
                Log.d(TAG, "InitSensorySession, pre-trigFPSV : " + trigFPSV);
                if(isLockProcess == false ){
                    mSensoryUDTSIDEngine.closeSession(trigFPSV);
                }
                trigFPSV = 0L;
            }

            if ((WMode & WMODE_UDT) != 0) {
                trig = mSensoryUDTSIDEngine.initSession();
            }

            if ((WMode & WMODE_FPSV) != 0) {
                trigFPSV = mSensoryUDTSIDEngine.initSession();
            }

            mSensoryUDTSIDEngine.setSessionValue(trig, trigFPSV);
        }

        Log.d(TAG, "secMM: SensoryUDTSIDEngine init complete, WMode : " + WMode);
    }

    /**
     * Stores the flag and copies it into the recorder, which must already exist, so init() has to
     * run first.
     */
    public void SetNextEnroll(boolean isNextEnroll){
        Log.d(TAG, "SetNextEnroll is called : " + isNextEnroll);
        this.isStartNextEnroll = isNextEnroll;
        mDummyRecorder.SetNextEnroll(isStartNextEnroll);
    }

    /**
     * Static, so other code can hold off SetWakeUp and stop sessions or models from being closed
     * while it runs its own engine calls.
     */
    public static void SetProcessLock(boolean isProcessLock) {
        isLockProcess = isProcessLock;
    }

    /**
     * Passes the debug setting to each engine that init() obtained.
     */
    public void SetDebugMode(boolean isDebug) {
        if (mSensoryUDTSIDEngine != null) {
            mSensoryUDTSIDEngine.SetDebugMode(isDebug);
        }
        if (mSensoryWakeUpEngine != null) {
            mSensoryWakeUpEngine.SetDebugMode(isDebug);
        }
        if (mVElib != null) {
            mVElib.SetDebugMode(isDebug);
        }
        if( mEtsvEnroll != null){
            mEtsvEnroll.SetDebugMode(isDebug);
        }
    }

    /**
     * Polls every 1 ms while paused; it returns once resumeEnroll restarts recording, or init or
     * destroy clears the pause.
     */
    final void waitResume() {
        Log.d(TAG, "waitResume:Start");
        while (isPauseEnroll) {
            try {
                java.lang.Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "waitResume:End");
    }
}
