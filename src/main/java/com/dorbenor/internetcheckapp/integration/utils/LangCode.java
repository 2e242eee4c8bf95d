/*
 * Lists the supported languages, each pairing a lookup code, a Locale and a translation locale
 * tag. Two static lookups map either string back to a constant. Both return ENG when nothing
 * matches, including for null input.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import java.util.Locale;

public enum LangCode {
    ENG("ENG", Locale.US, "en-US"),
    GBR("GBR", Locale.UK, "en-UK"),
    FRA("FRA", Locale.FRANCE, "fr-FR"),
    /**
     * The lookup code here is SPA, not the constant name, so getCode("ESP") returns ENG.
     */
    ESP("SPA", new Locale("es", "ES"), "es-ES"),
    POR("POR", new Locale("pt", "BR"), "pt-PT"),
    KOR("KOR", Locale.KOREA, "ko-KR"),
    JPN("JPN", Locale.JAPAN, "ja-JP"),
    CHN("CHN", Locale.CHINA, "zh-CN"),
    GER("GER", Locale.GERMANY, "de-DE"),
    ITA("ITA", Locale.ITALY, "it-IT"),
    RUS("RUS", new Locale("ru", "RU"), "ru-RU");


    LangCode(String a_code, Locale a_locale, String a_translateLocale) {
        code = a_code;
        locale = a_locale;
        translateLocaleCode = a_translateLocale;
    }

    private String code = null;
    private Locale locale = null;
    private String translateLocaleCode = null;

    public Locale getLocale() {
        return locale;
    }
    public String getCode() {
        return code;
    }
    public String getTranslateLocaleCode() {
        return translateLocaleCode;
    }


    @Override
    public String toString() {
        // Only the language part is returned, so ENG and GBR both give "en".
        return locale.getLanguage();
    }


    public String getDisplayLanguage() {
        // The language's name in its own locale, with its first character upper-cased by that
        // locale's rules. An empty name makes substring throw; this is caught and the name is
        // returned unchanged.
        String str = locale.getDisplayLanguage(locale);
        try {
            str = str.substring(0, 1).toUpperCase(locale) + str.substring(1, str.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static LangCode getCode(String _code) {
        for (LangCode langCode : LangCode.values()) {
            if (langCode.getCode().equals(_code)) return langCode;
        }

        return ENG;
    }

    public static LangCode getCodeFromLocaleCode(String _code) {
        for (LangCode langCode : LangCode.values()) {
            if (langCode.getTranslateLocaleCode().equals(_code)) return langCode;
        }

        return ENG;
    }
}
