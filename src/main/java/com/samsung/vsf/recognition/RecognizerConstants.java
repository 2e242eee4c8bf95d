package com.samsung.vsf.recognition;

import android.os.SystemProperties;

/**
 * Constants used by the Recognition APIs
 *
 */
public class RecognizerConstants {

    public static final String SDK_VERSION = "20160509.0.91";
    public static final String RECOGNIZER_INTENT = "com.samsung.vsf.start";

    /**
     * This key string is the one KEY_DOES_CLIENT_NEEDS_SASR's comment refers to as the start
     * sequence number.
     */
    public static final String START_SEQUENCE_NUMBER = "startSequenceNumber";

    public static final String RECOGNIZER_RESULTS = "utterance";

    public static final String RECOGNIZER_RESULTS_ASR_LATENCY = "asrLatency";
    /**
     * Result keys are plain strings placed alongside RECOGNIZER_RESULTS.
     */
    public static final String RECOGNIZER_RESULTS_INSTANCE_ID = "instanceId";

    /**
     * Session key is all lower case, unlike the camel-case result keys above.
     */
    public static final String SESSION_ID = "sessionid";
    public static final String TRUE = "True";
    public static final String FALSE = "False";
    public static final String ON = "On";
    public static final String OFF = "Off";

    public static final int CCL_LOG_LEVEL = 7;

    public static final String ITN_TIMEFRAME_INFO = "itn";

    public static final int SPD_THRESHOLD_DEFAULT = 1;
    /**
     * The default equals EPD_THRESHOLD_LONG at 2000. SHORT and MEDIUM are 400 and 750 in the same
     * units.
     */
    public static final int EPD_THRESHOLD_DEFAULT = 2000;
    public static final int EPD_THRESHOLD_SHORT = 400;
    public static final int EPD_THRESHOLD_MEDIUM = 750;
    public static final int EPD_THRESHOLD_LONG = 2000;

    /**
     * Kept separate from the EPD thresholds above; its own comment gives milliseconds.
     */
    public static final int THRESHOLD_SILENCE_BEFORE_EPD = 500; // in milli seconds
    // Error messages
    public static final String ERROR_ASR = "server_error";
    /**
     * This error string pairs with ERROR_ASR above; the numeric ERROR_* codes below are a separate
     * set of int values.
     */
    public static final String ERROR_NO_NETWORK = "no_network";

    /**
     * Indicates a network related error
     */
    public static final int ERROR_NETWORK = 2;

    /**
     * Indicates an ASR server error
     */
    public static final int ERROR_SERVER = 4;

    /**
     * No match is found for the query
     */
    public static final int ERROR_NO_MATCH = 7;

    /**
     * Indicates an error while recording the audio
     */
    public static final int ERROR_AUDIO = 3;

    /**
     * Indicates a priority based client error
     */
    public static final int ERROR_CLIENT = 5;

    /**
     * Indicates that user has programmed for a per call audio timeout
     */
    public static final int ERROR_SPEECH_TIMEOUT = 6;

    /**
     * Indicates ASR is busy processing previous request
     */
    public static final int ERROR_RECOGNIZER_BUSY = 8;

    /**
     * Indicates ASR took longer to response after client has sent audio
     */
    public static final int ERROR_NETWORK_TIMEOUT = 1;

    /**
     * Indicates there is insufficient permissions
     */
    public static final int ERROR_INSUFFICIENT_PERMISSIONS = 9;

    /**
     * Indicates some critical error when setting up pipeline
     */
    public static final int ERROR_UNKNOWN = 10;

    /**
     * Indicates a timeout occurred between consecutive pipeline calls
     */
    public static final int ERROR_TIMEOUT_BTW_CONSECUTIVE_CALLS = 611;

    /**
     * Indicates that timeout occurred b/w the time audio is flushed
     * to the time the final result is received
     */
    public static final int ERROR_TIMEOUT_BTW_PROCESS_RESULT_ASR = 612;

    //  ---------------------   Keys for setConfig -------------------

    /**
     * READ THIS BEFORE USING ANY OF THE KEYS ***************************
     *
     * The SDK accepts key-value pairs as part of Properties object during
     * initialization. The key-value pair is used to configure the SDK.
     *
     * Presented below is a list of keys and corresponding values supported
     * by SDK.
     *
     * e.g , Properties configs = new Properties();
     *       configs.setProperty(KEY_LOCALE, LOCALE_ENG_US);
     *
     */

    public static final String KEY_LOCALE = "locale";

    /**
     * Expected values are the ASR_DICT_MODEL_* strings defined below.
     */
    public static final String KEY_ASR_MODELS_DICT = "asrDictModels";

    public static final String KEY_SAMPLE_RATE = "samplingRate";

    /**
     * The EPD_THRESHOLD_* constants above are the named presets sharing this prefix.
     */
    public static final String KEY_EPD_DUR_THRESH = "epdDurationThreshHold";

    /**
     * SPD_THRESHOLD_DEFAULT above is 1, far below the EPD values.
     */
    public static final String KEY_SPD_DUR_THRESH = "spdDurationThreshHold";

    public static final String KEY_RECORDING_TO_BE_DONE_BY_SDK = "clientOwnsRecorder";

    public static final String KEY_SPX_DUMP_TO_BE_DONE = "spxDumpNeeded";

    public static final String KEY_PCM_DUMP_TO_BE_DONE = "pcmDumpNeeded";

    public static final String KEY_ENCODING_TO_BE_DONE_BY_SDK = "needEncoding";

    public static final String KEY_MIME_TYPE = "mimeType";

    public static final String KEY_NOISE_SEPARATION_TO_BE_DONE_BY_SDK = "clientOwnsNoiseSeparation";

    public static final String KEY_USE_PLM = "usePLM";

    public static final String KEY_USE_TLS = "useTLS";

    public static final String KEY_CERT_PATH = "certPath";


    // configure port number of ASR server
    public static final String KEY_PORT_NUM = "portNumber";

    // configure IP address of ASR server
    public static final String KEY_SERVER_IP = "serverAddress";


    // State if byte order is Little endian (true) or Big endian (false)
    public static final String KEY_IS_BYTE_ORDER_LITTLE_ENDIAN = "isByteOrderLittleEndian";


    /**
     * Specifies values for key KEY_ASR_MODELS_DICT
     */

    /**
     * Uses Watson Dictation model optimized for server side dictation
     */
    public static final String ASR_DICT_MODEL_WATSON_DICT = "watson_dict";

    /**
     * Uses  dashboard dictation models optimized for in-car devices
     */
    public static final String ASR_DICT_MODEL_DASH_DICT = "dash_dict";

    /***
     * Same as ASR_DICT_MODEL_DASH_DICT
     */
    public static final String ASR_DICT_MODEL_DASH = "dash";

    /**
     * Tells if application has configured speech detection to be done via
     * client provided utilities (true) or by using utilities provided by SDK (false)
     */
    public static final String KEY_SPEECH_DETECTION_TO_BE_DONE_BY_SDK = "clientOwnsSpeechDetector";

    /**
     * Tells if detection of speech has to be done (true) or not (false) for the incoming audio data
     */
    public static final String KEY_SPEECH_DETECTION_REQUIRED = "requireSpeechDetection";

    /**
     * Represents whether RMS is needed by the client (true) or not (false)
     */
    public static final String KEY_DOES_CLIENT_NEEDS_RMS = "clientNeedsRMS";

    /**
     * Represents whether start sequence number is needed by the client (true) or not (false)
     */
    public static final String KEY_DOES_CLIENT_NEEDS_SASR = "clientNeedsSASR";

    /**
     *  Specifies client type.
     */
    public static final String KEY_SDK_CLIENT = "clientType";

    /**
     * Specifies whether bufferNeeded based initialization
     */
    public static final String KEY_RECORDED_BUFFER_NEEDED = "bufferNeeded";

    /**
     * These two key strings use snake case, unlike the camel-case keys above, so lookups must
     * spell them exactly as written.
     */
    public static final String KEY_TOS_OPTION_ACCEPTED = "tos_optional";

    public static final String KEY_TOS_FULL_ACCEPTED = "tos_full";
    //--------------------------------------------------------------------------

    // Languages Supported
    public static final String LOCALE_KOREAN = "ko-KR";
    /**
     * Locale values are language-region tags joined by a hyphen, as in en-US.
     */
    public static final String LOCALE_CHINESE = "zh-CN";
    public static final String LOCALE_JAPANESE = "ja-JP";
    public static final String LOCALE_PORTUGESE_BRAZIL = "pt-BR";
    public static final String LOCALE_CHINESE_TAIWAN = "zh-TW";
    public static final String LOCALE_CHINESE_HONGKONG = "zh-HK";
    public static final String LOCALE_ENG_US = "en-US";
    public static final String LOCALE_ENG_UK = "en-GB";
    public static final String LOCALE_SPANISH_US = "es-US";
    public static final String LOCALE_SPANISH_SPAIN = "es-ES";
    public static final String LOCALE_FRANCH = "fr-FR";
    public static final String LOCALE_GERMEN = "de-DE";
    public static final String LOCALE_ITALIAN = "it-IT";
    public static final String LOCALE_CANTONESE_GUANGDONG = "zh-SG";
    public static final String LOCALE_RUSSIAN = "ru-RU";
    /**
     * The host constants are final. SERVER_HOST_IP below holds the active choice.
     */
    public static final String KR_SERVER_HOST_IP = "asr-c.example";
    public static final String KR_SERVER_HOST_IP_2 = "asr-d.example";
    public static final String KR_SERVER_PROD_IP = "asr-e.example";
    public static final String KR_PROD2_SERVER_IP = "asr-a.example";
    public static final String KR_SERVER_DEV_IP = "asr-b.example";
    public static final String US_PROD2_SERVER_IP = "asr-h.example";
    public static final String US_SERVER_HOST_IP = "asr-i.example";
    public static final String QA_SERVER_HOST_IP = "asr-f.example";
    public static final String SANDBOX_SERVER_HOST_IP = "asr-g.example";

    /**
     * Every server port constant is 443, so choosing a different host never changes the port
     * value.
     */
    public static final int KR_SERVER_PORT = 443;
    public static final int KR_SERVER_PORT_2 = 443;
    public static final int KR_SERVER_PROD_PORT = 443;
    public static final int KR_PROD2_SERVER_PORT = 443;
    public static final int KR_SERVER_DEV_PORT = 443;
    public static final int US_PROD2_SERVER_PORT = 443;
    public static final int US_SERVER_PORT = 443;
    public static final int QA_SERVER_PORT = 443;
    public static final int SANDBOX_SERVER_PORT = 443;

    /**
     * Unlike the constants above, these are not final, so any code may reassign them. They start
     * as the second KR host and KR_SERVER_PORT, which is 443.
     */
    public static String SERVER_HOST_IP = KR_SERVER_HOST_IP_2;
    public static int PORT = KR_SERVER_PORT;

    /**
     * Not final. Nothing in this class sets it, so it stays false until other code assigns it.
     */
    public static boolean IP_PORT_CHANGED = false;

    /**
     * Not final. It starts true and may be reassigned at runtime.
     */
    public static boolean USE_TLS = true;

    /**
     * Not final. It holds a fixed file path by default and may be reassigned.
     */
    public static String CERT_PATH = "/system/etc/security/cacerts/399e7759.0";

    /**
     * Not final. It starts true.
     */
    public static boolean useJSpeexEncoder = true;

    /**
     * Returns true only when the ro.product.name system property contains "hero" as a substring. A
     * null property value gives false.
     */
    public static boolean isHeroModel() {
        boolean flag = false;
        String model = SystemProperties.get("ro.product.name");
        if (model != null) {
            if (model.contains("hero")) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Substring match: a name containing any listed fragment anywhere, not only at the start,
     * counts. A null property value gives false.
     */
    public static boolean isASeriesModel() {
        boolean flag = false;
        String model = SystemProperties.get("ro.product.name");
        if (model != null) {
            if (model.contains("a3") || model.contains("a5") || model.contains("a7") || model.contains("a8") ||
                    model.contains("a9") || model.contains("zeroffhd")) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }
}
