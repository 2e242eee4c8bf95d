/*
 * Builds one display row for an athlete or team result on top of the inherited athlete record.
 * Each constructor fills a different subset of fields from a database join row or a network
 * element. The setMedalData overloads then copy more fields from other tables, and each writes
 * only its own fields, so later calls add to or overwrite earlier ones. Medal counts stay as the
 * strings received. Text is kept side by side in four languages, and the getters pick one from the
 * app language on every call, so a language switch needs no rebuild.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.models;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.command.DocumentCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteMedalsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalistsListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.RecentWinElement;
import com.lanleno.simba.android.framework.utilities.SBString;

public class MedalistsData extends AthleteTable{
    /**
     * Set by the MedalistsListElement constructor, by the AthleteMedalsList constructor only when
     * the numeric check fails, and by three setMedalData overloads; otherwise null.
     */
    public String disciplineCode;
    /**
     * A snapshot in the language active when it was set, unlike getDisciplineCurrentLanguageName,
     * which resolves on each call.
     */
    public String disciplineName;
    /**
     * Kept as received strings with no parsing; rows built without medal data leave all three
     * counts null, not zero.
     */
    public String medals_gold_count;
    public String medals_silver_count;
    public String medals_bronze_count;
    /**
     * True only for rows built by the two medal-list element constructors; every other path leaves
     * it false.
     */
    public boolean hasMedals;

    /**
     * Unit text in English, French, Portuguese and Spanish, filled only by
     * setMedalData(DocumentTable).
     */
    public String engUnitShortDesc;
    public String fraUnitShortDesc;
    public String porUnitShortDesc;
    public String spaUnitShortDesc;
    public String engUnitLongDesc;
    public String fraUnitLongDesc;
    public String porUnitLongDesc;
    public String spaUnitLongDesc;
    public String engUnitPrintDesc;
    public String fraUnitPrintDesc;
    public String porUnitPrintDesc;
    public String spaUnitPrintDesc;
    /**
     * Filled by both the DisciplineTable and DocumentTable overloads, and whichever runs last
     * wins.
     */
    public String engDisciplineDesc;
    public String fraDisciplineDesc;
    public String porDisciplineDesc;
    public String spaDisciplineDesc;

    public String sportsCode;
    public String genderCode;
    public String eventCode;
    public String eventTeamYn;

    /**
     * Event text, like the unit text, comes only from setMedalData(DocumentTable).
     */
    public String engEventShortDesc;
    public String fraEventShortDesc;
    public String porEventShortDesc;
    public String spaEventShortDesc;
    public String engEventLongDesc;
    public String fraEventLongDesc;
    public String porEventLongDesc;
    public String spaEventLongDesc;
    /**
     * No constructor or setter here assigns this field or favorite, so they stay 0 and false until
     * assigned directly.
     */
    public int    categoryType = 0;
    /**
     * Set true by the RecentWinList constructor when the competitor type matches the team status,
     * and by the TeamDisciplineJoinTable overload.
     */
    public boolean isTeam = false;
    public boolean favorite = false;
    public String categoryString;
    public String competitionCode;
    public String documentCode;

    /**
     * Reads the app language on every call and returns the matching short unit text. Any code
     * other than the four known ones falls back to English, so an unrecognised language still gets
     * engUnitShortDesc. The result is null if setMedalData(DocumentTable) never ran.
     */
    public String getEventUnitShortCurrentLanguageName(){
        String langCode = RioBaseApplication.appLangCode.getCode();
        if (LangCode.ENG.getCode().equals(langCode)) {
            return engUnitShortDesc;
        } else if (LangCode.FRA.getCode().equals(langCode)) {
            return fraUnitShortDesc;
        } else if (LangCode.POR.getCode().equals(langCode)) {
            return porUnitShortDesc;
        } else if (LangCode.ESP.getCode().equals(langCode)) {
            return spaUnitShortDesc;
        }
        return engUnitShortDesc;
    }

    /**
     * Same language dispatch and English fallback, over the long unit text.
     */
    public String getEventUnitLongCurrentLanguageName(){
        String langCode = RioBaseApplication.appLangCode.getCode();
        if (LangCode.ENG.getCode().equals(langCode)) {
            return engUnitLongDesc;
        } else if (LangCode.FRA.getCode().equals(langCode)) {
            return fraUnitLongDesc;
        } else if (LangCode.POR.getCode().equals(langCode)) {
            return porUnitLongDesc;
        } else if (LangCode.ESP.getCode().equals(langCode)) {
            return spaUnitLongDesc;
        }
        return engUnitLongDesc;
    }

    /**
     * Same language dispatch and English fallback, over the print unit text.
     */
    public String getEventUnitPrintCurrentLanguageName(){
        String langCode = RioBaseApplication.appLangCode.getCode();
        if (LangCode.ENG.getCode().equals(langCode)) {
            return engUnitPrintDesc;
        } else if (LangCode.FRA.getCode().equals(langCode)) {
            return fraUnitPrintDesc;
        } else if (LangCode.POR.getCode().equals(langCode)) {
            return porUnitPrintDesc;
        } else if (LangCode.ESP.getCode().equals(langCode)) {
            return spaUnitPrintDesc;
        }
        return engUnitPrintDesc;
    }

    /**
     * Same dispatch over the discipline text; unlike disciplineName, this follows a language
     * change.
     */
    public String getDisciplineCurrentLanguageName(){
        String langCode = RioBaseApplication.appLangCode.getCode();
        if (LangCode.ENG.getCode().equals(langCode)) {
            return engDisciplineDesc;
        } else if (LangCode.FRA.getCode().equals(langCode)) {
            return fraDisciplineDesc;
        } else if (LangCode.POR.getCode().equals(langCode)) {
            return porDisciplineDesc;
        } else if (LangCode.ESP.getCode().equals(langCode)) {
            return spaDisciplineDesc;
        }
        return engDisciplineDesc;
    }

    /**
     * Same language dispatch and English fallback, over the short event text.
     */
    public String getEventShortCurrentLanguageName(){
        String langCode = RioBaseApplication.appLangCode.getCode();
        if (LangCode.ENG.getCode().equals(langCode)) {
            return engEventShortDesc;
        } else if (LangCode.FRA.getCode().equals(langCode)) {
            return fraEventShortDesc;
        } else if (LangCode.POR.getCode().equals(langCode)) {
            return porEventShortDesc;
        } else if (LangCode.ESP.getCode().equals(langCode)) {
            return spaEventShortDesc;
        }
        return engEventShortDesc;
    }

    /**
     * Same language dispatch and English fallback, over the long event text.
     */
    public String getEventLongCurrentLanguageName(){
        final String langCode = RioBaseApplication.appLangCode.getCode();
        if (LangCode.ENG.getCode().equals(langCode)) {
            return engEventLongDesc;
        } else if (LangCode.FRA.getCode().equals(langCode)) {
            return fraEventLongDesc;
        } else if (LangCode.POR.getCode().equals(langCode)) {
            return porEventLongDesc;
        } else if (LangCode.ESP.getCode().equals(langCode)) {
            return spaEventLongDesc;
        }
        return engEventLongDesc;
    }

    /**
     * Starts with every field at its default; the setMedalData overloads can then fill it piece by
     * piece.
     */
    public MedalistsData(){
    }

    /**
     * Copies the athlete fields and a discipline name resolved now in the current language. Unlike
     * setMedalData with the same type, it does not copy discipline_code, so disciplineCode stays
     * null.
     */
    public MedalistsData(AthleteDisciplineJoinTable athleteTable){
        competition_code = athleteTable.competition_code;
        athlete_code = athleteTable.athlete_code;
        noc_code = athleteTable.noc_code;
        tv_initial_name = athleteTable.tv_initial_name;
        tv_name = athleteTable.tv_name;
        print_name = athleteTable.print_name;
        print_initial_name = athleteTable.print_initial_name;
        gender_code = athleteTable.gender_code;
        athlete_url = ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url);
        athlete_use_yn = athleteTable.athlete_use_yn;
        disciplineName = athleteTable.getDisciplineCurrentLanguageName();
    }

    /**
     * Builds a medal row from a medalist list item. The competition comes from the saved current
     * competition rather than the item, and the identity and name fields are set to empty strings
     * rather than null. Only the athlete code, discipline code and three counts come from the
     * item. A later setMedalData(AthleteTable) call can fill in the names without touching the
     * counts.
     */
    public MedalistsData(MedalistsListElement.Medalists medalss) {
        competition_code = PreferenceHelper.getInstance().getCurCompCode();
        athlete_code = medalss.athlete_code;
        noc_code = "";
        tv_initial_name = "";
        tv_name = "";
        print_name = "";
        print_initial_name = "";
        gender_code = "";
        athlete_url = "";
        athlete_use_yn = "";
        hasMedals = true;

        disciplineCode = medalss.discipline_code;
        medals_gold_count = medalss.gold_cnt;
        medals_silver_count = medalss.silver_cnt;
        medals_bronze_count = medalss.bronze_cnt;
    }

    /**
     * Works like the medalist-list constructor, except that the item also supplies the NOC code
     * and has no discipline field of its own.
     */
    public MedalistsData(AthleteMedalsElement.AthleteMedalsList medalss) {
        competition_code = PreferenceHelper.getInstance().getCurCompCode();
        athlete_code = medalss.athlete_code;
        noc_code = medalss.noc_code;
        tv_initial_name = "";
        tv_name = "";
        print_name = "";
        print_initial_name = "";
        gender_code = "";
        athlete_url = "";
        athlete_use_yn = "";
        hasMedals = true;

        medals_gold_count = medalss.medal_gold_cnt;
        medals_silver_count = medalss.medal_silver_cnt;
        medals_bronze_count = medalss.medal_bronze_cnt;

        // Non-numeric athlete codes carry the discipline code
        if (!SBString.checkParameter("num",medalss.athlete_code)){
            // Reached only when the check fails; a numeric code skips this and leaves
            // disciplineCode null.
            disciplineCode = DocumentCmd.getDisciplineCode(medalss.athlete_code);
        }
    }

    /**
     * Builds a lightweight recent-win row that sets only the team flag, competitor code, NOC code
     * and document code. The competitor code goes into athlete_code for athletes and teams alike.
     * competition_code and the names are not assigned here, and hasMedals stays false.
     */
    public MedalistsData(RecentWinElement.RecentWinList medalss) {

        // Any other competitor type, including null, makes the row an athlete.
        if(CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(medalss.competitor_type)) {
            isTeam = true;
        } else {
            isTeam = false;
        }
        athlete_code = medalss.competitor_code;
        noc_code = medalss.noc_code;
        documentCode = medalss.document_code;
    }

    /**
     * Overwrites only the inherited athlete fields and leaves medal counts, discipline and
     * language text alone, so it can add names to a row built from a medal element. It also
     * replaces that row's competition code with the table's. athlete_url is stored after
     * conversion by makeAthleteImageUrl, not raw.
     */
    public void setMedalData(AthleteTable afliTable){
        competition_code = afliTable.competition_code;
        athlete_code = afliTable.athlete_code;
        noc_code = afliTable.noc_code;
        tv_initial_name = afliTable.tv_initial_name;
        tv_name = afliTable.tv_name;
        print_name = afliTable.print_name;
        print_initial_name = afliTable.print_initial_name;
        gender_code = afliTable.gender_code;
        athlete_url = ServerApiConst.makeAthleteImageUrl(afliTable.athlete_url);
        athlete_use_yn = afliTable.athlete_use_yn;

    }

    /**
     * Adds sport and discipline text without setting disciplineCode; disciplineName is fixed in
     * the language active at this call.
     */
    public void setMedalData(DisciplineTable disciplineTable){
        sportsCode = disciplineTable.sportsCode;
        disciplineName = disciplineTable.getDisciplineCurrentLanguageName();
        engDisciplineDesc = disciplineTable.engDisciplineDesc;
        fraDisciplineDesc = disciplineTable.fraDisciplineDesc;
        porDisciplineDesc = disciplineTable.porDisciplineDesc;
        spaDisciplineDesc = disciplineTable.spaDisciplineDesc;

    }

    /**
     * Makes the same copy as the AthleteTable overload, plus the discipline name and code from the
     * join row.
     */
    public void setMedalData(AthleteDisciplineJoinTable athleteDisciplineJoinTable){
        competition_code = athleteDisciplineJoinTable.competition_code;
        athlete_code = athleteDisciplineJoinTable.athlete_code;
        noc_code = athleteDisciplineJoinTable.noc_code;
        tv_initial_name = athleteDisciplineJoinTable.tv_initial_name;
        tv_name = athleteDisciplineJoinTable.tv_name;
        print_name = athleteDisciplineJoinTable.print_name;
        print_initial_name = athleteDisciplineJoinTable.print_initial_name;
        gender_code = athleteDisciplineJoinTable.gender_code;
        athlete_url = ServerApiConst.makeAthleteImageUrl(athleteDisciplineJoinTable.athlete_url);
        athlete_use_yn = athleteDisciplineJoinTable.athlete_use_yn;

        disciplineName = athleteDisciplineJoinTable.getDisciplineCurrentLanguageName();

        disciplineCode = athleteDisciplineJoinTable.discipline_code;
    }

    /**
     * Adds the document codes and every four-language unit, discipline and event text. It
     * overwrites competition_code and disciplineCode but leaves the athlete names and
     * disciplineName as they were.
     */
    public void setMedalData(DocumentTable documentTable) {
        competition_code = documentTable.competitionCode;
        documentCode = documentTable.documentCode;

        engUnitShortDesc = documentTable.engUnitShortDesc;
        fraUnitShortDesc = documentTable.fraUnitShortDesc;
        porUnitShortDesc = documentTable.porUnitShortDesc;
        spaUnitShortDesc = documentTable.spaUnitShortDesc;
        engUnitLongDesc = documentTable.engUnitLongDesc;
        fraUnitLongDesc = documentTable.fraUnitLongDesc;
        porUnitLongDesc = documentTable.porUnitLongDesc;
        spaUnitLongDesc = documentTable.spaUnitLongDesc;
        engUnitPrintDesc = documentTable.engUnitPrintDesc;
        fraUnitPrintDesc = documentTable.fraUnitPrintDesc;
        porUnitPrintDesc = documentTable.porUnitPrintDesc;
        spaUnitPrintDesc = documentTable.spaUnitPrintDesc;
        disciplineCode = documentTable.disciplineCode;
        engDisciplineDesc = documentTable.engDisciplineDesc;
        fraDisciplineDesc = documentTable.fraDisciplineDesc;
        porDisciplineDesc = documentTable.porDisciplineDesc;
        spaDisciplineDesc = documentTable.spaDisciplineDesc;
        sportsCode = documentTable.sportsCode;

        genderCode = documentTable.genderCode;
        eventCode = documentTable.eventCode;
        eventTeamYn = documentTable.eventTeamYn;
        engEventShortDesc = documentTable.engEventShortDesc;
        fraEventShortDesc = documentTable.fraEventShortDesc;
        porEventShortDesc = documentTable.porEventShortDesc;
        spaEventShortDesc = documentTable.spaEventShortDesc;
        engEventLongDesc = documentTable.engEventLongDesc;
        fraEventLongDesc = documentTable.fraEventLongDesc;
        porEventLongDesc = documentTable.porEventLongDesc;
        spaEventLongDesc = documentTable.spaEventLongDesc;
    }

    /**
     * Turns a team row into this athlete-shaped record: the team code goes into athlete_code and
     * isTeam becomes true. Each call creates a new NOCCmd and looks up the NOC row.
     */
    public void setMedalData(TeamDisciplineJoinTable teamDisciplineJoinTable){
        NOCCmd nocCmd = new NOCCmd();
        NOCTable nocTable = nocCmd.getNOCData(teamDisciplineJoinTable.noc_code);

        // The display name prefers the NOC short name in the current language; if no NOC row is
        // found for the code, team_name is used. Either way print_name mirrors tv_name.
        if (nocTable != null){
            tv_name = nocTable.getNocShortCurrentLanguageName();
            print_name = tv_name;
        } else {
            tv_name = teamDisciplineJoinTable.team_name;
            print_name = tv_name;
        }

        competition_code = teamDisciplineJoinTable.competition_code;
        athlete_code = teamDisciplineJoinTable.team_code;
        noc_code = teamDisciplineJoinTable.noc_code;
        tv_initial_name = "";
        print_initial_name = "";
        gender_code = teamDisciplineJoinTable.gender_code;
        athlete_url = "";
        athlete_use_yn = teamDisciplineJoinTable.team_use_yn;

        disciplineName = teamDisciplineJoinTable.getDisciplineCurrentLanguageName();

        disciplineCode = teamDisciplineJoinTable.discipline_code;
        isTeam = true;
    }

}
