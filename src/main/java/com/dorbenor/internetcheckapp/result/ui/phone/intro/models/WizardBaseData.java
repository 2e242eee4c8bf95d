/*
 * Holds the competitor and NOC fields shared by the wizard's list rows, including the NOC short
 * description in four languages, and picks the one matching the app's language.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.models;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

public class WizardBaseData {
    public String competitorCode;
    public String nocCode;
    public String engNocShortDesc;
    public String fraNocShortDesc;
    public String porNocShortDesc;
    public String spaNocShortDesc;
    public String athleteUrl;
    public String printName;

    /**
     * Compares the app's current language code with each LangCode and returns the matching
     * description, falling back to English for any other code; the result is null when that field
     * was never filled.
     */
    public String getNocLongCurrentLanguageName() {
        String appLang = RioBaseApplication.appLangCode.getCode();
        String noc = engNocShortDesc;
        if(appLang.equals(LangCode.ENG.getCode())) noc = engNocShortDesc;
        else if(appLang.equals(LangCode.FRA.getCode())) noc = fraNocShortDesc;
        else if(appLang.equals(LangCode.POR.getCode())) noc = porNocShortDesc;
        else if(appLang.equals(LangCode.ESP.getCode())) noc = spaNocShortDesc;
        return noc;
    }
}
