/*
 * Holds one flattened record that joins an event unit, its discipline and its event, so a single
 * object carries all their codes and localized descriptions. ORMLite maps it to the same
 * EVENT_UNIT table name that EventUnitTable uses, with a five-column unique combination. A caller
 * fills it piece by piece through setEventUnitTable, setDisciplineTable and setEventTable. These
 * write disjoint groups of fields, so they can run in any order, and re-running one replaces only
 * its own group. The getters then pick, for each kind of description, the text that matches the
 * app language read at call time, with English as the default.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "EVENT_UNIT")
public class DocumentTable extends BaseElement {

    /**
     * Competition, discipline, event, document and gender codes together form the ORMLite unique
     * combination, so two rows may share any four of them but not all five. The competition and
     * document codes come from setEventUnitTable, the discipline code from setDisciplineTable, and
     * the event and gender codes from setEventTable.
     */
    @DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
    public String competitionCode;  // 대회코드

    @DatabaseField(columnName = "DISCIPLINE_CODE", uniqueCombo = true)
    public String disciplineCode;	//종목코드

    @DatabaseField(columnName = "EVENT_CODE", uniqueCombo = true)
    public String eventCode;	//이벤트코드

    @DatabaseField(columnName = "DOCUMENT_CODE", uniqueCombo = true)
    public String documentCode; // 이벤트번호

    @DatabaseField(columnName = "GENDER_CODE", uniqueCombo = true)
    public String genderCode; //성코드(성별)

    @DatabaseField(columnName = "ENG_UNIT_SHORT_DESC")
    public String engUnitShortDesc;    // 영어로 된 경기단위 약어

    @DatabaseField(columnName = "FRA_UNIT_SHORT_DESC")
    public String fraUnitShortDesc;    // 프랑스어로 된 경기단위 약어

    @DatabaseField(columnName = "POR_UNIT_SHORT_DESC")
    public String porUnitShortDesc;    // 포루투갈어로 된 경기단위 약어

    @DatabaseField(columnName = "SPA_UNIT_SHORT_DESC")
    public String spaUnitShortDesc;    // 스페인어로 된 경기단위 약어

    @DatabaseField(columnName = "ENG_UNIT_LONG_DESC")
    public String engUnitLongDesc;    // 영어로 된 경기구분 (전문용어)

    @DatabaseField(columnName = "FRA_UNIT_LONG_DESC")
    public String fraUnitLongDesc;    // 프랑스어로 된 경기구분 (전문용어)

    @DatabaseField(columnName = "POR_UNIT_LONG_DESC")
    public String porUnitLongDesc;    // 포루투갈어로 된 경기구분 (전문용어)

    @DatabaseField(columnName = "SPA_UNIT_LONG_DESC")
    public String spaUnitLongDesc;    // 스페인어로 된 경기구분 (전문용어)

    @DatabaseField(columnName = "ENG_UNIT_PRINT_DESC")
    public String engUnitPrintDesc;    // 영어로 된 경기명(인쇄물용)

    @DatabaseField(columnName = "FRA_UNIT_PRINT_DESC")
    public String fraUnitPrintDesc;    // 프랑스어로 된 경기명(인쇄물용)

    @DatabaseField(columnName = "POR_UNIT_PRINT_DESC")
    public String porUnitPrintDesc;    // 포루투갈어로 된 경기명(인쇄물용)

    @DatabaseField(columnName = "SPA_UNIT_PRINT_DESC")
    public String spaUnitPrintDesc;    // 스페인어로 된 경기명(인쇄물용)

    @DatabaseField(columnName = "ENG_DISCIPLINE_DESC")
    public String engDisciplineDesc; //종목영문이름

    @DatabaseField(columnName = "FRA_DISCIPLINE_DESC")
    public String fraDisciplineDesc; //종목프랑스어이름

    @DatabaseField(columnName = "POR_DISCIPLINE_DESC")
    public String porDisciplineDesc; //종목포루투갈어이름

    @DatabaseField(columnName = "SPA_DISCIPLINE_DESC")
    public String spaDisciplineDesc; //종목스페인어이름

    @DatabaseField(columnName = "ENG_EVENT_SHORT_DESC")
    public String engEventShortDesc;	//영어 이벤트 약어

    @DatabaseField(columnName = "FRA_EVENT_SHORT_DESC")
    public String fraEventShortDesc; //프랑스어 이벤트 약어

    @DatabaseField(columnName = "POR_EVENT_SHORT_DESC")
    public String porEventShortDesc;	//포루투갈어 이벤트 약어

    @DatabaseField(columnName = "SPA_EVENT_SHORT_DESC")
    public String spaEventShortDesc;	//스페인어 이벤트 약어

    @DatabaseField(columnName = "ENG_EVENT_LONG_DESC")
    public String engEventLongDesc;	//영어 이벤트 전문용어

    @DatabaseField(columnName = "FRA_EVENT_LONG_DESC")
    public String fraEventLongDesc;	//프랑스어 이벤트 전문용어

    @DatabaseField(columnName = "POR_EVENT_LONG_DESC")
    public String porEventLongDesc;	//포루투갈어 이벤트 전문용어

    @DatabaseField(columnName = "SPA_EVENT_LONG_DESC")
    public String spaEventLongDesc;	//스페인어 이벤트 전문용어

    @DatabaseField(columnName = "SPORTS_CODE")
    public String sportsCode;	//종목코드

    @DatabaseField(columnName = "EVENT_TEAM_YN")
    public String eventTeamYn;	//이벤트팀YN

    /**
     * The six getters below share one shape. Each reads the current app language code, compares it
     * with ENG, FRA, POR and ESP in that order, and returns the matching column; any other code
     * yields the English text. A field not yet filled by its setter is still null and comes back
     * as null.
     */
    public String getEventUnitShortCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engUnitShortDesc : code.equals(LangCode.FRA.getCode()) ?
                fraUnitShortDesc : code.equals(LangCode.POR.getCode()) ?
                porUnitShortDesc : code.equals(LangCode.ESP.getCode()) ?
                spaUnitShortDesc : engUnitShortDesc;
    }
    /**
     * Same selection over the long unit descriptions that setEventUnitTable copied.
     */
    public String getEventUnitLongCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engUnitLongDesc : code.equals(LangCode.FRA.getCode()) ?
                fraUnitLongDesc : code.equals(LangCode.POR.getCode()) ?
                porUnitLongDesc : code.equals(LangCode.ESP.getCode()) ?
                spaUnitLongDesc : engUnitLongDesc;
    }
    /**
     * Same selection over the print descriptions; with the app in Portuguese, for example, it
     * returns porUnitPrintDesc even when that field is null.
     */
    public String getEventUnitPrintCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engUnitPrintDesc : code.equals(LangCode.FRA.getCode()) ?
                fraUnitPrintDesc : code.equals(LangCode.POR.getCode()) ?
                porUnitPrintDesc : code.equals(LangCode.ESP.getCode()) ?
                spaUnitPrintDesc : engUnitPrintDesc;
    }
    /**
     * Chooses among the discipline names that setDisciplineTable copied; before that call all four
     * are null.
     */
    public String getDisciplineCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engDisciplineDesc : code.equals(LangCode.FRA.getCode()) ?
                fraDisciplineDesc : code.equals(LangCode.POR.getCode()) ?
                porDisciplineDesc : code.equals(LangCode.ESP.getCode()) ?
                spaDisciplineDesc : engDisciplineDesc;
    }

    /**
     * Event descriptions here come only from setEventTable. While the app language stays the same,
     * this getter and the long one below return what the corresponding EventTable getters give for
     * the source row.
     */
    public String getEventShortCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engEventShortDesc : code.equals(LangCode.FRA.getCode()) ?
                fraEventShortDesc : code.equals(LangCode.POR.getCode()) ?
                porEventShortDesc : code.equals(LangCode.ESP.getCode()) ?
                spaEventShortDesc : engEventShortDesc;
    }

    public String getEventLongCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engEventLongDesc : code.equals(LangCode.FRA.getCode()) ?
                fraEventLongDesc : code.equals(LangCode.POR.getCode()) ?
                porEventLongDesc : code.equals(LangCode.ESP.getCode()) ?
                spaEventLongDesc : engEventLongDesc;
    }

    /**
     * Copies the competition code, the document code and all twelve unit descriptions (short, long
     * and print in four languages) from the given EventUnitTable. Fields here are overwritten even
     * when the source holds null, and a null argument throws NullPointerException.
     */
    public void setEventUnitTable(EventUnitTable eu){
        this.competitionCode =  eu.competitionCode;
        this.documentCode = eu.documentCode;
        this.engUnitShortDesc = eu.engUnitShortDesc;
        this.fraUnitShortDesc = eu.fraUnitShortDesc;
        this.porUnitShortDesc = eu.porUnitShortDesc;
        this.spaUnitShortDesc = eu.spaUnitShortDesc;
        this.engUnitLongDesc = eu.engUnitLongDesc;
        this.fraUnitLongDesc = eu.fraUnitLongDesc;
        this.porUnitLongDesc = eu.porUnitLongDesc;
        this.spaUnitLongDesc = eu.spaUnitLongDesc;
        this.engUnitPrintDesc = eu.engUnitPrintDesc;
        this.fraUnitPrintDesc = eu.fraUnitPrintDesc;
        this.porUnitPrintDesc = eu.porUnitPrintDesc;
        this.spaUnitPrintDesc = eu.spaUnitPrintDesc;
    }

    /**
     * Copies the discipline code, the four discipline names and the sports code from the given
     * DisciplineTable. The competition code is not taken from it, so that value stays as
     * setEventUnitTable left it.
     */
    public void setDisciplineTable(DisciplineTable dt){
        this.disciplineCode =  dt.disciplineCode;
        this.engDisciplineDesc  = dt.engDisciplineDesc;
        this.fraDisciplineDesc  = dt.fraDisciplineDesc;
        this.porDisciplineDesc  = dt.porDisciplineDesc;
        this.spaDisciplineDesc  = dt.spaDisciplineDesc;
        this.sportsCode = dt.sportsCode;
    }

    /**
     * Copies the gender code, event code, team flag and the eight short and long event
     * descriptions from the given EventTable. Its competition and discipline codes are not copied,
     * so those keep the values from setEventUnitTable and setDisciplineTable.
     */
    public void setEventTable(EventTable et){
        this.genderCode = et.genderCode;
        this.eventCode = et.eventCode;
        this.eventTeamYn = et.eventTeamYn;
        this.engEventShortDesc = et.engEventShortDesc;
        this.fraEventShortDesc = et.fraEventShortDesc;
        this.porEventShortDesc = et.porEventShortDesc;
        this.spaEventShortDesc = et.spaEventShortDesc;
        this.engEventLongDesc = et.engEventLongDesc;
        this.fraEventLongDesc  = et.fraEventLongDesc;
        this.porEventLongDesc  = et.porEventLongDesc;
        this.spaEventLongDesc  = et.spaEventLongDesc;
    }

}
