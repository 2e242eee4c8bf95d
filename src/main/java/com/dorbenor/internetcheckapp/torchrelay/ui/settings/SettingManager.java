/*
 * Static wrapper over PreferenceHelper for the license agreement flag, the language and the wizard
 * time. The setters check values before storing them: setLanguage accepts only the ENG, FRA, POR
 * or ESP codes, and setTime accepts only LOCAL_TIME or RIO_TIME. Both return false, storing
 * nothing, for anything else.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.settings;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

public class SettingManager {

    public static final int LOCAL_TIME = 0;
    public static final int RIO_TIME = 1;

    public static void setAgreeLicense(boolean value) {
        PreferenceHelper.getInstance().setAgreeLicense(value);
    }

    public static boolean getAgreeLicense() {
        return PreferenceHelper.getInstance().isAgreeLicense();
    }

    /**
     * Codes must match exactly, because String.equals is case-sensitive. A null language throws
     * NullPointerException at the first equals call.
     */
    public static boolean setLanguage(String language) {
        if (language.equals(LangCode.ENG.getCode()) ||
                language.equals(LangCode.FRA.getCode()) ||
                language.equals(LangCode.POR.getCode()) ||
                language.equals(LangCode.ESP.getCode())
               ) {
            PreferenceHelper.getInstance().setLanguageInfo(language, null);
            return true;
        } else {
            return false;
        }
    }

    public static String getLanguage() {
        return PreferenceHelper.getInstance().getLanguageInfo();
    }

    /**
     * Only 0 and 1 are accepted; setTime(2), for example, returns false and leaves the stored
     * value unchanged.
     */
    public static boolean setTime(int time) {
        if (time == LOCAL_TIME || time == RIO_TIME) {
            PreferenceHelper.getInstance().setWizardTime(time);
            return true;
        } else {
            return false;
        }
    }

    public static int getTime() {
        return PreferenceHelper.getInstance().getWizardTime();
    }
}
