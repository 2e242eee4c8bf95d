/*
 * Holds the shared constants for the translation screens: result codes, Bundle extra keys,
 * connection and audio settings, error codes, XML element names and two language lists. The static
 * initializer fills the lists once, when the class loads. Lookups and the supported-language table
 * then read those lists and LangCode values without changing them. LanguagesSelectFragment copies
 * these lists as its defaults and reads its arguments through the EXTRA_ keys.
 */
package com.dorbenor.internetcheckapp.integration.translate;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateItem;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

import java.util.ArrayList;

public class TranslateConst {
    /**
     * The four result codes are consecutive and distinct, so one handler can switch on them to
     * tell which kind of result came back.
     */
    public static final int EXTRA_TEXT_RESULT = 900;
    public static final int EXTRA_STT_RESULT = 901;
    public static final int EXTRA_LANGUAGE_SELECT_RESULT = 902;
    public static final int EXTRA_SUB_CATEGORY_SELECT_RESULT = 903;
    /**
     * String keys for Bundle or Intent extras; a sender and a receiver must use the same constant,
     * and LanguagesSelectFragment reads its arguments through these.
     */
    public static final String EXTRA_ORIGINAL_TEXT = "original_text";
    public static final String EXTRA_DETECT_LANG_TEXT = "detect_lang_text";
    public static final String EXTRA_TRANSLATE_TEXT = "translate_text";
    public static final String EXTRA_REQUEST_TYPE = "request_type";
    public static final String EXTRA_ERROR_TEXT = "error_text";
    public static final String EXTRA_LANGUAGE_CODE = "language_code";
    public static final String EXTRA_TARGET_LANGUAGE_CODE = "target_language_code";
    public static final String EXTRA_TRANSLATE_DATA = "translate_data";
    public static final String EXTRA_SUPPORT_LANGUAGE_LIST = "support_language_list";
    public static final String EXTRA_IS_PRESET_PHRASES = "is_preset_phrases";
    public static final String EXTRA_CATEGORY_TITLE = "category_title";
    public static final String EXTRA_CATEGORY_DATA = "category_data";
    public static final String EXTRA_SELECT_POSITION_DATA = "select_position_data";
    public static final String SERVER_HOST_IP = "voice-server.example";
    public static final int PORT = 443;
    public static final int SAMPLE_RATE = 16000;
    public static final String ENGINE_TYPE = "1";
    public static final String TEST_CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Every error code is negative and SUCCESS is positive, so the sign alone separates success
     * from failure.
     */
    public static final int ERROR_UNKNOWN = -1000;
    public static final int ERROR_FAIL = -1001;
    public static final int ERROR_ALREADY_EXISTED = -1002;
    public static final int ERROR_IN_CALL = -1003;
    public static final int ERROR_UNSUPPORTED_LANGUAGE = -1004;

    public static final int SUCCESS = 1000;

    /**
     * These flags are public, static and not final, so any code can change them at runtime and
     * every later reader in the process sees the change.
     */
    public static boolean RECORDING_DONE_IN_SDK = true;
    public static boolean SPEECH_DETECTION_DONE_IN_SDK = true;
    public static boolean ENCODING_DONE_IN_SDK = true;
    public static boolean USE_TLS = true;
    public static String CERT_PATH = "/system/etc/security/cacerts/399e7759.0";

    /**
     * The reference is final, but the list and its TranslateItem objects can still be changed, and
     * every reader shares them.
     */
    public static final ArrayList<TranslateItem> LANGUAGE_CODE_LIST;

    public static final ArrayList<TranslateItem> LANGUAGE_PRESET_CODE_LIST;

    /**
     * Lower-case XML element names; the category-title names put a three-letter language prefix
     * before maincategorytitle or subcategorytitle, while ita, rus and gbr have only the bare
     * element.
     */
    public static final String XML_ELEMENT_TYPE = "type";
    public static final String XML_ELEMENT_MAIN_CATEGORY = "maincategory";
    public static final String XML_ELEMENT_MAIN_CATEGORY_TITLE = "maincategorytitle";
    public static final String XML_ELEMENT_SUB_CATEGORY_TITLE = "subcategorytitle";

    public static final String XML_ELEMENT_ENG = "eng";
    public static final String XML_ELEMENT_ENG_MAIN_CATEGORY_TITLE = "eng_maincategorytitle";
    public static final String XML_ELEMENT_ENG_SUB_CATEGORY_TITLE = "eng_subcategorytitle";
    public static final String XML_ELEMENT_KOR = "kor";
    public static final String XML_ELEMENT_KOR_MAIN_CATEGORY_TITLE = "kor_maincategorytitle";
    public static final String XML_ELEMENT_KOR_SUB_CATEGORY_TITLE = "kor_subcategorytitle";

    public static final String XML_ELEMENT_CHN = "chn";
    public static final String XML_ELEMENT_CHN_MAIN_CATEGORY_TITLE = "chn_maincategorytitle";
    public static final String XML_ELEMENT_CHN_SUB_CATEGORY_TITLE = "chn_subcategorytitle";
    public static final String XML_ELEMENT_FRA = "fra";
    public static final String XML_ELEMENT_FRA_MAIN_CATEGORY_TITLE = "fra_maincategorytitle";
    public static final String XML_ELEMENT_FRA_SUB_CATEGORY_TITLE = "fra_subcategorytitle";
    public static final String XML_ELEMENT_GER = "ger";
    public static final String XML_ELEMENT_GER_MAIN_CATEGORY_TITLE = "ger_maincategorytitle";
    public static final String XML_ELEMENT_GER_SUB_CATEGORY_TITLE = "ger_subcategorytitle";
    public static final String XML_ELEMENT_ITA = "ita";
    public static final String XML_ELEMENT_JPN = "jpn";
    public static final String XML_ELEMENT_JPN_MAIN_CATEGORY_TITLE = "jpn_maincategorytitle";
    public static final String XML_ELEMENT_JPN_SUB_CATEGORY_TITLE = "jpn_subcategorytitle";
    public static final String XML_ELEMENT_RUS = "rus";
    public static final String XML_ELEMENT_ESP = "esp";
    public static final String XML_ELEMENT_ESP_MAIN_CATEGORY_TITLE = "esp_maincategorytitle";
    public static final String XML_ELEMENT_ESP_SUB_CATEGORY_TITLE = "esp_subcategorytitle";
    public static final String XML_ELEMENT_POR = "por";
    public static final String XML_ELEMENT_POR_MAIN_CATEGORY_TITLE = "por_maincategorytitle";
    public static final String XML_ELEMENT_POR_SUB_CATEGORY_TITLE = "por_subcategorytitle";
    public static final String XML_ELEMENT_GBR = "gbr";

    static {
        // getDisplayName() uses the default locale at class-load time, so these labels do not
        // follow a later locale change. This order is also the scan order for both lookups below.
        LANGUAGE_CODE_LIST = new ArrayList<>();
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.POR.getLocale().getDisplayName(), LangCode.POR));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.GBR.getLocale().getDisplayName(), LangCode.GBR));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.ENG.getLocale().getDisplayName(), LangCode.ENG));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.FRA.getLocale().getDisplayName(), LangCode.FRA));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.ESP.getLocale().getDisplayName(), LangCode.ESP));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.KOR.getLocale().getDisplayName(), LangCode.KOR));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.GER.getLocale().getDisplayName(), LangCode.GER));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.ITA.getLocale().getDisplayName(), LangCode.ITA));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.RUS.getLocale().getDisplayName(), LangCode.RUS));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.CHN.getLocale().getDisplayName(), LangCode.CHN));
        LANGUAGE_CODE_LIST.add(new TranslateItem(LangCode.JPN.getLocale().getDisplayName(), LangCode.JPN));

        // The preset list holds seven of the eleven languages: GBR, GER, ITA and RUS are left out.
        LANGUAGE_PRESET_CODE_LIST = new ArrayList<>();
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.POR.getLocale().getDisplayName(), LangCode.POR));
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.ENG.getLocale().getDisplayName(), LangCode.ENG));
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.FRA.getLocale().getDisplayName(), LangCode.FRA));
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.ESP.getLocale().getDisplayName(), LangCode.ESP));
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.KOR.getLocale().getDisplayName(), LangCode.KOR));
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.CHN.getLocale().getDisplayName(), LangCode.CHN));
        LANGUAGE_PRESET_CODE_LIST.add(new TranslateItem(LangCode.JPN.getLocale().getDisplayName(), LangCode.JPN));
    }

    /**
     * Scans LANGUAGE_CODE_LIST in order and returns the first item whose getCode() equals the
     * argument. It returns null when nothing matches, which includes a null argument, because
     * equals(null) is false.
     */
    public static TranslateItem getTranslateItemFromLangCode(String code) {
        TranslateItem foundItem = null;
        for (TranslateItem translateItem : LANGUAGE_CODE_LIST) {
            if (translateItem.langCode.getCode().equals(code)) {
                foundItem = translateItem;
                break;
            }
        }
        return foundItem;
    }

    /**
     * Works like the lookup above but compares getTranslateLocaleCode() instead of getCode(), so
     * the same item can be found by either code form. It returns null when no item matches.
     */
    public static TranslateItem getTranslateItemFromTranslateCode(String code) {
        TranslateItem foundItem = null;
        for (TranslateItem translateItem : LANGUAGE_CODE_LIST) {
            if (translateItem.langCode.getTranslateLocaleCode().equals(code)) {
                foundItem = translateItem;
                break;
            }
        }
        return foundItem;
    }

    /**
     * Enum values are Serializable, which is how LanguagesSelectFragment receives one through
     * EXTRA_REQUEST_TYPE.
     */
    public enum  RequestType {
        SOURCE,TARGET,RIGHT
    }

    /**
     * Maps a source language to the target languages it can pair with, for example KOR gives ENG,
     * JPN, CHN and FRA gives ENG, GBR. A null or unlisted code gives an empty array, never null.
     * Each call builds a new array, so a caller may change it freely.
     */
    public static LangCode[] getSupportedLanguage(LangCode langCode) {
        LangCode[] langCodes = {};

        if (langCode != null) {
            if (LangCode.ENG.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.KOR, LangCode.JPN, LangCode.CHN, LangCode.FRA,LangCode.ESP, LangCode.GER, LangCode.ITA,LangCode.POR, LangCode.RUS};
            } else if (LangCode.KOR.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.JPN, LangCode.CHN};
            } else if (LangCode.FRA.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.GBR};
            } else if (LangCode.POR.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.GBR};
            } else if (LangCode.GBR.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.FRA, LangCode.GER, LangCode.ITA,LangCode.ESP, LangCode.POR, LangCode.RUS};
            } else if (LangCode.CHN.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.KOR, LangCode.ENG, LangCode.JPN};
            } else if (LangCode.GER.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.GBR};
            } else if (LangCode.ITA.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.GBR};
            } else if (LangCode.JPN.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.KOR, LangCode.ENG, LangCode.CHN};
            } else if (LangCode.RUS.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.GBR};
            } else if (LangCode.ESP.equals(langCode)) {
                langCodes = new LangCode[]{LangCode.ENG, LangCode.GBR};
            }
        }

        return langCodes;
    }
}
