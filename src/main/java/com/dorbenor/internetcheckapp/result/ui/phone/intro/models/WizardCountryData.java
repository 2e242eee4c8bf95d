/*
 * Holds one row of the wizard's country list: a section header, a single NOC, or two NOCs side by
 * side. The left NOC's codes and four localized names go in the inherited fields, and the right
 * NOC's go in the "Right" fields declared here. hasRightItem tells whether the right side was
 * filled. The two getters return the name in the app's current language.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.models;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

public class WizardCountryData extends WizardBaseData {
    public boolean isChecked = false;
    public boolean isRightChecked = false;
    public boolean hasRightItem = false;
    /**
     * True only for rows built from a title; such rows carry headerTitle and no NOC data.
     */
    public boolean isHeader = false;
    public boolean isMyLocation = false;
    public boolean isDarkBackground = false;

    public String competitorCodeRight;
    public String nocCodeRight;
    public String engNocShortDescRight;
    public String fraNocShortDescRight;
    public String porNocShortDescRight;
    public String spaNocShortDescRight;

    public String headerTitle;

    /**
     * Builds a single-NOC row; a null table leaves every field at its default.
     */
    public WizardCountryData(NOCTable nocTable) {
        if (nocTable != null) {
            this.hasRightItem = false;
            this.nocCode = nocTable.nocCode;
            engNocShortDesc = nocTable.engNocShortDesc;
            fraNocShortDesc = nocTable.fraNocShortDesc;
            porNocShortDesc = nocTable.porNocShortDesc;
            spaNocShortDesc = nocTable.spaNocShortDesc;
        }
    }

    /**
     * Either side may be null. hasRightItem becomes true only when nocTableRight is non-null, so a
     * pair row whose right table is null reads as a single-item row.
     */
    public WizardCountryData(NOCTable nocTable, NOCTable nocTableRight) {
        if (nocTable != null) {
            this.nocCode = nocTable.nocCode;
            engNocShortDesc = nocTable.engNocShortDesc;
            fraNocShortDesc = nocTable.fraNocShortDesc;
            porNocShortDesc = nocTable.porNocShortDesc;
            spaNocShortDesc = nocTable.spaNocShortDesc;
        }
        if (nocTableRight != null) {
            hasRightItem = true;
            // The right code is taken from the table's competitionCode field.
            competitorCodeRight = nocTableRight.competitionCode;
            nocCodeRight = nocTableRight.nocCode;
            engNocShortDescRight = nocTableRight.engNocShortDesc;
            fraNocShortDescRight = nocTableRight.fraNocShortDesc;
            porNocShortDescRight = nocTableRight.porNocShortDesc;
            spaNocShortDescRight = nocTableRight.spaNocShortDesc;
        }
    }

    /**
     * Header rows leave hasRightItem false and all NOC fields null.
     */
    public WizardCountryData(String title) {
        isHeader = true;
        headerTitle = title;
    }

    /**
     * Applies the same language lookup as the inherited getter to the right-side descriptions:
     * English for unmatched codes, and null when no right item was set.
     */
    public String getRightNocLongCurrentLanguageName() {
        String appLang = RioBaseApplication.appLangCode.getCode();
        String noc = engNocShortDescRight;
        if(appLang.equals(LangCode.ENG.getCode())) noc = engNocShortDescRight;
        else if(appLang.equals(LangCode.FRA.getCode())) noc = fraNocShortDescRight;
        else if(appLang.equals(LangCode.POR.getCode())) noc = porNocShortDescRight;
        else if(appLang.equals(LangCode.ESP.getCode())) noc = spaNocShortDescRight;
        return noc;
    }
}
