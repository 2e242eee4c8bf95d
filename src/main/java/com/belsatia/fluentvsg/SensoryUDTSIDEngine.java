/*
 * Java side of a native speech engine that holds two native session handles, udtSession and
 * fpsvSession, and sends audio, enrollment, verification and model calls to one or both of them.
 * Which handle is used depends on the static WType and WMode fields of WakeUpCmdRecognizer, and
 * several methods here also rewrite WMode and push it to the native side. init must have loaded
 * the library before any native method runs. The usual order is setting the sessions,
 * SetResourceInfo, loadModels, then processEnroll and checkResultEnroll or processVerify, and
 * finally closeModels. The version numbers and resource paths are static, so every instance shares
 * them.
 */
package com.belsatia.fluentvsg;

import android.util.Log;

import com.samsung.vsgshell.AudioRecordHaydn;
import com.samsung.vsgshell.WakeUpCmdRecognizer;
import com.samsung.vsgshell.WakeUpUtils;

public class SensoryUDTSIDEngine {

    private static final String TAG = SensoryUDTSIDEngine.class.getSimpleName();
    /**
     * Filled in by SetVersion and used to gate newer native calls; 0.0 until a version string has
     * been parsed.
     */
    public static int VERSION_MAJOR = 0;
    public static int VERSION_MINOR = 0;
    /**
     * Built by resolveResourcePaths and passed to initRecog for the fpsv session; still null if
     * the paths were never resolved.
     */
    private static String fpsvRecogPath = null;
    private static String fpsvSearchPath = null;
    private static String fpsvUbmPath = null;
    private static String resourceDir = null;
    private static String language = null;
    /**
     * Native handles where 0 means no session; every method that uses a handle checks it against 0
     * or passes it straight to native code.
     */
    private long udtSession = 0;
    private long fpsvSession = 0;

    /**
     * Returns 0 if the native library loaded and -1 otherwise, so callers can avoid creating an
     * engine whose native methods would fail with UnsatisfiedLinkError.
     */
    public static int init() {
        int ret = 0;
        try {
            Log.e(TAG,  "Trying to load libVSGSensoryUDTSIDEngine.so");
            System.loadLibrary("VSGSensoryUDTSIDEngine");
            Log.e(TAG,  "Loading libVSGSensoryUDTSIDEngine.so");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            ret = -1;
            Log.e(TAG, "WARNING: Could not load libVSGSensoryUDTSIDEngine.so");
        } catch (Exception e) {
            ret = -1;
            e.printStackTrace();
        }
        return ret;
    }

    public native long initSession();

    public native void closeSession(long trig);

    /**
     * loadModels treats a return of 0 as failure; the search and ubm paths are passed in the
     * opposite order from their names in resolveResourcePaths.
     */
    public native long initRecog(long trig, String recogFile, String ubmFile, String searchFile, String ruleName, short recogOption, short searchOption, short cmdIndex);

    public native void closeRecog(long trig);

    public native int pipeRecogEnroll(long trig, short[] buffer, long length);

    public native int getResultEnroll(long trig, short enrollIdx, short userId);

    public native int doEnroll(long trig, String sampleFileName, String modelVersion);

    public native int loadUsers(long trig, short cmdIndex);

    public native int deleteUser(long trig, short cmdIndex);

    public native float getPhraseQuality(long trig, short cmdIndex);

    public native void StopEnroll();

    public native int checkNewRecordings(long trig, short cmdIndex);

    /**
     * Overload taking a recording parameter, chosen by consistencyCheckEnroll only when the parsed
     * engine version is new enough.
     */
    public native int checkNewRecordings(long trig, short cmdIndex, int recordingParam);

    public native long[] getFeedbackDetails(long trig, short cmdIndex);

    public native void resetRecog(long trig);

    public native int pipeRecogTest(long trig, short[] buffer, long length);

    public native int getResultTest(long trig, int resultType, String label);

    public native int seamlessAdapt(String value1, String value2, String value3, String value4, String value5);

    public native int CombineModel(String recog1, String search1, String recog2, String search2, String merged, String modelVersion);

    public native int isAdaptRunning();

    public native String GetVersion();

    public native String GetWakeUpModel(int type, short cmdIndex);

    public native void SetWakeUpType(int type);

    public native void SetWakeUpMode(int mode);

    public native void SetDebugMode(boolean enabled);

    public native void SetAndroidVersion(int version);

    public native void SetLanguage(int languageIndex);

    public native void SetAudioReadSize(int size);

    /**
     * Stores handles created elsewhere, for example by initSession; 0 stands for no session.
     */
    public void setSessionValue(long trig, long trigFPSV) {
        Log.d(TAG, "secMM: setSessionValue, trig : " + trig + ", trigFPSV : " + trigFPSV);
        this.udtSession = trig;
        this.fpsvSession = trigFPSV;
    }

    public void SetSessionValueUDT(long trig) {
        Log.d(TAG, "secMM: setSessionValue, trig : " + trig);
        this.udtSession = trig;
    }

    public void SetSessionValueFPSV(long trig) {
        Log.d(TAG, "secMM: setSessionValue, trigFPSV : " + trig);
        this.fpsvSession = trig;
    }

    public long getSessionValue() {
        Log.d(TAG, "secMM: getSessionValue, trig : " + this.udtSession);
        return this.udtSession;
    }

    public long getSessionValueFPSV() {
        Log.d(TAG, "secMM: getSessionValue, trigFPSV : " + this.fpsvSession);
        return this.fpsvSession;
    }

    /**
     * For WType 0, 1 or 2, WMode is read as a bit mask: bit 2 feeds the fpsv session and bit 1 the
     * udt session. With WMode 3 both get the same buffer and the udt result is returned. For other
     * WTypes, WMode must equal 1 or 2 exactly, otherwise nothing is piped and 0 is returned.
     */
    public int processEnroll(short[] buff, int sample) {
        int result = 0;
        if (WakeUpCmdRecognizer.WType == 1 || WakeUpCmdRecognizer.WType == 2 || WakeUpCmdRecognizer.WType == 0) {
            if ((WakeUpCmdRecognizer.WMode & 2) != 0) {
                result = pipeRecogEnroll(this.fpsvSession, buff, (long) sample);
            }
            if ((WakeUpCmdRecognizer.WMode & 1) != 0) {
                result = pipeRecogEnroll(this.udtSession, buff, (long) sample);
            }
        } else if (WakeUpCmdRecognizer.WMode == 1) {
            result = pipeRecogEnroll(this.udtSession, buff, (long) sample);
        } else if (WakeUpCmdRecognizer.WMode == 2) {
            result = pipeRecogEnroll(this.fpsvSession, buff, (long) sample);
        }
        return result;
    }

    /**
     * Only the udt session is used. cResult needs at least one element. It receives the type-3
     * result, cut down to a short, and only when pipeRecogTest returns 2. Returns 1 for a
     * non-negative result, -12 when there is no session, and 0 in every other case.
     */
    public int processVerify(short[] audioData, int iLen, String strLabel, short[] cResult) {
        int iResult = 0;
        if (this.udtSession == 0) {
            Log.e(TAG, "secMM: processVerify , trig is ZERO, terminate to verify");
            return -12;
        }
        int nRecogResult = pipeRecogTest(this.udtSession, audioData, (long) iLen);
        if (nRecogResult == 2) {
            cResult[0] = (short) getResultTest(this.udtSession, 3, strLabel);
            if (cResult[0] >= (short)0) {
                iResult = 1;
            }
        }
        Log.d(TAG, "secMM: processVerify, pipeRecogTest, nRecogResult : " + nRecogResult + ", iResult : " + iResult);
        return iResult;
    }

    /**
     * Uses the same bit-mask routing as processEnroll. When WMode is 65535, the first session to
     * report 1 narrows WMode to that session alone. Trace: with WMode 65535 and fpsv returning 1,
     * WMode becomes 2, so the following (WMode & 1) test fails and the udt session is never
     * queried. The udt result wins whenever both are queried.
     */
    public int checkResultEnroll(short enrollIdx, short userID) {
        Log.d(TAG, "checkResultEnroll, enrollIdx : " + ((int) enrollIdx) + ", userID : " + ((int) userID));
        int iResultFPSV = 0;
        int iResultUDT = 0;
        int iResult = 0;
        if (WakeUpCmdRecognizer.WType == 1 || WakeUpCmdRecognizer.WType == 2 || WakeUpCmdRecognizer.WType == 0) {
            if ((WakeUpCmdRecognizer.WMode & 2) != 0) {
                iResultFPSV = getResultEnroll(this.fpsvSession, enrollIdx, userID);
                iResult = iResultFPSV;
                if (WakeUpCmdRecognizer.WMode == 65535 && iResultFPSV == 1) {
                    Log.d(TAG, "checkResultEnroll, Set WMode to WMODE_FPSV");
                    WakeUpCmdRecognizer.WMode = (short) 2;
                    SetWakeUpMode(WakeUpCmdRecognizer.WMode);
                }
            }
            if ((WakeUpCmdRecognizer.WMode & 1) != 0) {
                iResultUDT = getResultEnroll(this.udtSession, enrollIdx, userID);
                iResult = iResultUDT;
                if (WakeUpCmdRecognizer.WMode == 65535 && iResultUDT == 1) {
                    Log.d(TAG, "checkResultEnroll, Set WMode to WMODE_UDT");
                    WakeUpCmdRecognizer.WMode = (short) 1;
                    SetWakeUpMode(WakeUpCmdRecognizer.WMode);
                }
            }
        } else if (WakeUpCmdRecognizer.WMode == 1) {
            iResultUDT = getResultEnroll(this.udtSession, enrollIdx, userID);
            iResult = iResultUDT;
        } else if (WakeUpCmdRecognizer.WMode == 2) {
            iResultFPSV = getResultEnroll(this.fpsvSession, enrollIdx, userID);
            iResult = iResultFPSV;
        }
        Log.d(TAG, "VSG: checkResultEnroll, ResultUDT : " + iResultUDT + ", ResultFPSV : " + iResultFPSV);
        return iResult;
    }

    /**
     * Any WMode other than 1 selects the fpsv session. Result 5 means detailed feedback is
     * available. The loop expects at least four feedback entries and leaves the last non-zero
     * index in CheckResult[0]; for feedback {0,3,0,7} that is 3.
     */
    public int consistencyCheckEnroll(short cmdStartIndex, short[] CheckResult, int recordingParam) {
        long trigParam = WakeUpCmdRecognizer.WMode == 1 ? this.udtSession : this.fpsvSession;
        // Engines up to version 1.64 take no recording parameter
        int res = (VERSION_MAJOR > 1 || VERSION_MINOR > 64)
                ? checkNewRecordings(trigParam, cmdStartIndex, recordingParam)
                : checkNewRecordings(trigParam, cmdStartIndex);
        Log.e(TAG, "secMM: consistencyCheckEnroll.result : " + res + ", CommandNumber : " + cmdStartIndex);
        if (res == 5) {
            long[] feedback = getFeedbackDetails(trigParam, cmdStartIndex);
            for (int i = 0; i < 4; i++) {
                if (feedback[i] != 0) {
                    CheckResult[0] = (short) i;
                }
                Log.d(TAG, "secMM: consistencyCheckEnroll, Feedback details: " + i + "=" + feedback[i]);
            }
        }
        return res;
    }

    /**
     * A model version string is chosen only for command index 1, by probing the listed files in
     * order and falling back to the last name; for every other index an empty string is passed.
     */
    public int doEnrollModel(String strSampleFileName, short cIndex) {
        int nResult;
        Log.d(TAG, "secMM: doEnrollModel, CommandNumber : " + cIndex);
        String strModelVersion = "";
        if (cIndex == 1) {
            if (WakeUpUtils.IsFileExist("/system/wakeupdata/samsung/models_wa38.bin")) {
                strModelVersion = "wa38";
            } else if (WakeUpUtils.IsFileExist("/system/wakeupdata/samsung/models_ca38.bin")) {
                strModelVersion = "ca38";
            } else {
                strModelVersion = "pc36";
            }
        }
        // WMode 1 selects udt, and every other value, including the combined modes 3 and 65535,
        // selects fpsv.
        if (WakeUpCmdRecognizer.WMode == 1) {
            nResult = doEnroll(this.udtSession, strSampleFileName, strModelVersion);
        } else {
            nResult = doEnroll(this.fpsvSession, strSampleFileName, strModelVersion);
        }
        return nResult;
    }

    /**
     * The model version is probed the same way as in doEnrollModel, but here for every call.
     */
    public int doCombineModel( String strV1Recog1, String strV1Search1, String strV1Recog2, String strV1Search2, String strV1Merged) {
        Log.d(TAG, "VSG: doCombineModel");
        String strModelVersion = "";
        int nErrCnt = 0;
        int res = 0;
        if (WakeUpUtils.IsFileExist("/system/wakeupdata/samsung/models_wa38.bin")) {
            strModelVersion = "wa38";
        } else if (WakeUpUtils.IsFileExist("/system/wakeupdata/samsung/models_ca38.bin")) {
            strModelVersion = "ca38";
        } else {
            strModelVersion = "pc36";
        }
        // Below the version gate nothing is combined and 0 is returned.
        if (VERSION_MAJOR > 1 || VERSION_MINOR > 71) {
            String strRecog1 = "";
            String strSearch1 = "";
            String strRecog2 = "";
            String strSearch2 = "";
            if (strV1Recog1 == null || strV1Search1 == null) {
                nErrCnt = 0 + 1;
            } else {
                strRecog1 = strV1Recog1;
                strSearch1 = strV1Search1;
            }
            if (strV1Recog2 == null || strV1Search2 == null) {
                nErrCnt++;
            } else {
                strRecog2 = strV1Recog2;
                strSearch2 = strV1Search2;
            }
            // The combine only runs if at least one recog/search pair is complete. A missing pair
            // is passed as empty strings, so with only pair 1 given, nErrCnt is 1 and CombineModel
            // still runs.
            if (nErrCnt > 1) {
                Log.e(TAG, "File path is error!");
                Log.e(TAG, "VSG: doCombineModel, recogFile1 : " + strRecog1);
                Log.e(TAG, "VSG: doCombineModel, searchFile1 : " + strSearch1);
                Log.e(TAG, "VSG: doCombineModel, recogFile2 : " + strRecog2);
                Log.e(TAG, "VSG: doCombineModel, searchFile2 : " + strSearch2);
            } else {
                res = CombineModel(strRecog1, strSearch1, strRecog2, strSearch2, strV1Merged, strModelVersion);
            }
        } else {
            Log.e(TAG, "CombineModel is not supported!");
        }
        return res;
    }

    /**
     * Returns -1 only when there is no udt session, otherwise 0. The result of the re-enroll after
     * a successful delete is not passed back.
     */
    public int deleteModel(String strSampleFileName, short cIndex) {
        Log.d(TAG, "secMM: deleteModel, CommandNumber : " + cIndex);
        int iResult = 0;
        if (this.udtSession == 0) {
            Log.e(TAG, "deleteModel, trig is ZERO!. need to load model");
            iResult = -1;
        } else {
            if (deleteUser(this.udtSession, cIndex) == 1) {
                Log.d(TAG, "secMM: deleteModel, re-doEnroll");
                doEnrollModel(strSampleFileName, cIndex);
            }
        }
        return iResult;
    }

    /**
     * Runs in three stages. If WType is not 3 and the resource paths cannot be resolved, it falls
     * back to udt-only mode: an fpsv-only handle is moved into the udt slot, or a surplus fpsv
     * handle is closed. Then each remaining session whose WMode bit is set is initialised. A fpsv
     * failure also forces WMode 1, which lets the udt stage run. The udt outcome overrides the
     * fpsv one when both succeed.
     */
    public int loadModels(String ruleName, short cmdIndex) {
        int nResult = 0;

        if (WakeUpCmdRecognizer.WType != 3) {
            if (!resolveResourcePaths()) {
                Log.e(TAG, "loadModels, Set WMode to WMODE_UDT");
                WakeUpCmdRecognizer.WMode = (short) 1;
                SetWakeUpMode(WakeUpCmdRecognizer.WMode);
                if (this.udtSession == 0 && this.fpsvSession != 0) {
                    this.udtSession = this.fpsvSession;
                    this.fpsvSession = 0;
                } else if (this.fpsvSession != 0) {
                    closeRecog(this.fpsvSession);
                    this.fpsvSession = 0;
                }
            }
        }

        Log.d(TAG, "loadModels, m_lSessionValue : " + this.udtSession + ", m_lSessionValueFPSV : " + this.fpsvSession);

        if (this.fpsvSession != 0 && (WakeUpCmdRecognizer.WMode & 2) != 0) {
            Log.d(TAG, "secMM: loadModels, Call initRecog, trigFPSV : " + this.fpsvSession);

            long result = initRecog(this.fpsvSession,
                    fpsvRecogPath,
                    fpsvUbmPath,
                    fpsvSearchPath,
                    ruleName,
                    (short)5, (short)4, cmdIndex);

            if (result == 0) {
                Log.e(TAG, "LoadModels, failed to initRecog, result : " + result + ", CommandNumber : " + cmdIndex + ", trigFPSV : " + this.fpsvSession);
                closeRecog(this.fpsvSession);
                this.fpsvSession = 0;
                Log.e(TAG, "loadModels, Set WMode to WMODE_UDT");
                WakeUpCmdRecognizer.WMode = (short) 1;
                SetWakeUpMode(WakeUpCmdRecognizer.WMode);
            } else {
                // With recording mode 0 no users are loaded and 1 is reported as success;
                // otherwise the loadUsers result is returned.
                nResult = AudioRecordHaydn.GetRecordingMode() == 0 ? 1 : loadUsers(this.fpsvSession, cmdIndex);
            }
        }

        if (this.udtSession != 0 && (WakeUpCmdRecognizer.WMode & 1) != 0) {
            Log.d(TAG, "secMM: loadModels, Call initRecog, trig : " + this.udtSession);

            long result = initRecog(this.udtSession,
                    "/system/wakeupdata/sensory/nn_en_us_mfcc_16k_15_250_v5.1.1.raw",
                    "/system/wakeupdata/sensory/svsid_1_1.raw",
                    "/system/wakeupdata/sensory/phonemeSearch_1_3.raw",
                    ruleName,
                    (short)5, (short)4, cmdIndex);

            // A udt failure only clears the handle. nResult keeps whatever the fpsv stage set, or
            // 0.
            if (result == 0) {
                Log.e(TAG, "LoadModels, failed to initRecog, result : " + result + ", CommandNumber : " + cmdIndex + ", trig : " + this.udtSession);
                closeRecog(this.udtSession);
                this.udtSession = 0;
            } else {
                nResult = AudioRecordHaydn.GetRecordingMode() == 0 ? 1 : loadUsers(this.udtSession, cmdIndex);
            }
        }
        return nResult;
    }

    /**
     * Each handle is zeroed after closing, so a second call does nothing and later calls see that
     * there is no session.
     */
    public void closeModels() {
        Log.d(TAG, "secMM: closeModels, trig : " + this.udtSession + ", trigFPSV : " + this.fpsvSession);
        if (this.udtSession != 0) {
            closeRecog(this.udtSession);
            this.udtSession = 0;
        }
        if (this.fpsvSession != 0) {
            closeRecog(this.fpsvSession);
            this.fpsvSession = 0;
        }
    }

    /**
     * Splits on a literal dot, so "1.72.3" gives major 1 and minor 72 and ignores the rest. A
     * non-numeric part makes Integer.valueOf throw NumberFormatException, and a string without a
     * dot leaves the old values in place.
     */
    public void SetVersion(String strVersion) {
        String[] versionDetails = strVersion.split("\\.");
        if (versionDetails.length < 2) {
            Log.e(TAG, "secMM: " + strVersion + "is error");
            return;
        }
        VERSION_MAJOR = Integer.valueOf(versionDetails[0]);
        VERSION_MINOR = Integer.valueOf(versionDetails[1]);
        Log.i(TAG, "secMM: version : " + VERSION_MAJOR + "." + VERSION_MINOR);
    }

    public String GetFWVersion() {
        return WakeUpUtils.GetVersion();
    }

    /**
     * Only stores the values; they take effect the next time loadModels resolves the paths.
     */
    public void SetResourceInfo(String strDir, String strLanguage) {
        resourceDir = strDir;
        language = strLanguage;
    }

    /**
     * Each row holds recog, search and ubm file names, in that order, for one language, and rows
     * are indexed by getLanguageIndex. Example: dir "/data/res", language "fr_fr" and WType 2 give
     * fpsvRecogPath "/data/res/" plus the prefix plus "am_fr_fr.raw".
     */
    private boolean resolveResourcePaths() {
        String[][] resourcePathArray = new String[][]{
                {"am_ko_kr.raw", "search_ko_kr.raw", "ubm_ko_kr.raw"},
                {"am_en_us.raw", "search_en_us.raw", "ubm_en_us.raw"},
                {"am_en_gb.raw", "search_en_gb.raw", "ubm_en_gb.raw"},
                {"am_es_es.raw", "search_es_es.raw", "ubm_es_es.raw"},
                {"am_es_us.raw", "search_es_us.raw", "ubm_es_us.raw"},
                {"am_fr_fr.raw", "search_fr_fr.raw", "ubm_fr_fr.raw"},
                {"am_de_de.raw", "search_de_de.raw", "ubm_de_de.raw"},
                {"am_it_it.raw", "search_it_it.raw", "ubm_it_it.raw"},
                {"am_zh_cn.raw", "search_zh_cn.raw", "ubm_zh_cn.raw"},
                {"am_ja_jp.raw", "search_ja_jp.raw", "ubm_ja_jp.raw"},
                {"am_ru_ru.raw", "search_ru_ru.raw", "ubm_ru_ru.raw"},
                {"am_pt_br.raw", "search_pt_br.raw", "ubm_pt_br.raw"}
        };

        // Called before the null check, so the language index reaches the native side even when
        // this method returns false.
        int languageIndex = getLanguageIndex();

        String modelFilePrefix = "higalaxy_";
        if (WakeUpCmdRecognizer.WType == 4) {
            modelFilePrefix = "okgoogle_";
        }

        Log.d(TAG, "FPSV recog : " + modelFilePrefix + resourcePathArray[languageIndex][0]);
        Log.d(TAG, "FPSV search : " + modelFilePrefix + resourcePathArray[languageIndex][1]);
        Log.d(TAG, "FPSV ubm : " + modelFilePrefix + resourcePathArray[languageIndex][2]);

        if (resourceDir == null) {
            Log.e(TAG, "SetResourceforFPSV, m_strResourceDir is null!");
            return false;
        }

        // Adds the missing separator and writes it back into the static field. An empty directory
        // stays empty, which leaves bare file names.
        if (resourceDir.length() > 0 && resourceDir.charAt(resourceDir.length() - 1) != '/') {
            resourceDir = resourceDir + "/";
        }

        fpsvRecogPath = resourceDir + modelFilePrefix + resourcePathArray[languageIndex][0];
        fpsvSearchPath = resourceDir + modelFilePrefix + resourcePathArray[languageIndex][1];
        fpsvUbmPath = resourceDir + modelFilePrefix + resourcePathArray[languageIndex][2];

        return true;
    }

    /**
     * Unknown or null languages fall back to index 1, so the result always matches a row of the
     * resource table.
     */
    private int getLanguageIndex() {
        int languageIndex = 1;

        if (language == null) {
            Log.e(TAG, "GetLanguageIndex, m_strLanguage is null!");
        } else if (language.equals("ko_kr")) {
            languageIndex = 0;
        } else if (language.equals("en_us")) {
            languageIndex = 1;
        } else if (language.equals("en_gb")) {
            languageIndex = 2;
        } else if (language.equals("es_es")) {
            languageIndex = 3;
        } else if (language.equals("es_us")) {
            languageIndex = 4;
        } else if (language.equals("fr_fr")) {
            languageIndex = 5;
        } else if (language.equals("de_de")) {
            languageIndex = 6;
        } else if (language.equals("it_it")) {
            languageIndex = 7;
        } else if (language.equals("zh_cn")) {
            languageIndex = 8;
        } else if (language.equals("ja_jp")) {
            languageIndex = 9;
        } else if (language.equals("ru_ru")) {
            languageIndex = 10;
        } else if (language.equals("pt_br")) {
            languageIndex = 11;
        } else {
            Log.e(TAG, "GetLanguageIndex, strLanguage is unknown : " + language);
        }

        // A missing native symbol is caught here, so the index is still returned for building the
        // paths.
        try {
            SetLanguage(languageIndex);
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }

        return languageIndex;
    }
}
