/*
 * Maps one row of the EVENT table through ORMLite. The row holds an event's competition,
 * discipline, gender and event codes, a team flag, and short and long event descriptions in
 * English, French, Portuguese and Spanish. Instances come from ORMLite through the empty
 * constructor or from one of two constructors that take the values by position. The two getters
 * pick the description for the app-wide language code at call time. DocumentTable.setEventTable
 * copies the gender code, event code, team flag and descriptions from an instance of this class.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

/**
 * 경기포맷 테이블
 */
@DatabaseTable(tableName = "EVENT")
public class EventTable extends BaseElement {

    /**
     * Competition, discipline, gender and event codes form the ORMLite unique combination, so an
     * event code may recur under another gender or discipline, but not twice with all four equal.
     */
    @DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
    public String competitionCode;	//대회코드

    @DatabaseField(columnName = "DISCIPLINE_CODE", uniqueCombo = true)
    public String disciplineCode;	//종목코드

    @DatabaseField(columnName = "GENDER_CODE", uniqueCombo = true)
    public String genderCode;	//성별코드

    @DatabaseField(columnName = "EVENT_CODE", uniqueCombo = true)
    public String eventCode;	//이벤트코드

    @DatabaseField(columnName = "EVENT_TEAM_YN")
    public String eventTeamYn;		//이벤트 팀여부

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

    /**
     * No-argument constructor that ORMLite uses before filling the annotated fields from a query
     * result.
     */
    public EventTable() {}

    /**
     * Eleven-argument form without Spanish values: the Spanish short and long descriptions are set
     * to the English ones, so in Spanish the getters return English text. The arguments are all
     * strings passed by position, so swapping two of them still compiles.
     */
    public EventTable(String COMPETITION_CODE, String DISCIPLINE_CODE, String GENDER_CODE,
                      String EVENT_CODE, String EVENT_TEAM_YN, String ENG_EVENT_SHORT_DESC,
                      String FRA_EVENT_SHORT_DESC, String POR_EVENT_SHORT_DESC, String ENG_EVENT_LONG_DESC,
                      String FRA_EVENT_LONG_DESC, String POR_EVENT_LONG_DESC ) {
        this.competitionCode = COMPETITION_CODE;
        this.disciplineCode = DISCIPLINE_CODE;
        this.genderCode = GENDER_CODE;
        this.eventCode = EVENT_CODE;
        this.eventTeamYn = EVENT_TEAM_YN;
        this.engEventShortDesc = ENG_EVENT_SHORT_DESC;
        this.fraEventShortDesc = FRA_EVENT_SHORT_DESC;
        this.porEventShortDesc = POR_EVENT_SHORT_DESC;
        this.spaEventShortDesc = ENG_EVENT_SHORT_DESC;
        this.engEventLongDesc = ENG_EVENT_LONG_DESC;
        this.fraEventLongDesc = FRA_EVENT_LONG_DESC;
        this.porEventLongDesc = POR_EVENT_LONG_DESC;
        this.spaEventLongDesc = ENG_EVENT_LONG_DESC;
    }

    /**
     * Thirteen-argument form that takes every column; in each group (short first, then long) the
     * Spanish value comes right after the Portuguese one.
     */
    public EventTable(String COMPETITION_CODE, String DISCIPLINE_CODE, String GENDER_CODE,
                      String EVENT_CODE, String EVENT_TEAM_YN, String ENG_EVENT_SHORT_DESC,
                      String FRA_EVENT_SHORT_DESC, String POR_EVENT_SHORT_DESC,  String SPA_EVENT_SHORT_DESC, String ENG_EVENT_LONG_DESC,
                      String FRA_EVENT_LONG_DESC, String POR_EVENT_LONG_DESC, String SPA_EVENT_LONG_DESC) {
        this.competitionCode = COMPETITION_CODE;
        this.disciplineCode = DISCIPLINE_CODE;
        this.genderCode = GENDER_CODE;
        this.eventCode = EVENT_CODE;
        this.eventTeamYn = EVENT_TEAM_YN;
        this.engEventShortDesc = ENG_EVENT_SHORT_DESC;
        this.fraEventShortDesc = FRA_EVENT_SHORT_DESC;
        this.porEventShortDesc = POR_EVENT_SHORT_DESC;
        this.spaEventShortDesc = SPA_EVENT_SHORT_DESC;
        this.engEventLongDesc = ENG_EVENT_LONG_DESC;
        this.fraEventLongDesc = FRA_EVENT_LONG_DESC;
        this.porEventLongDesc = POR_EVENT_LONG_DESC;
        this.spaEventLongDesc = SPA_EVENT_LONG_DESC;
    }

    /**
     * Reads RioBaseApplication.appLangCode on each call and compares it to ENG, FRA, POR and ESP
     * in turn; any other code gets the English short description.
     */
    public String getEventShortCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engEventShortDesc : code.equals(LangCode.FRA.getCode()) ?
                fraEventShortDesc : code.equals(LangCode.POR.getCode()) ?
                porEventShortDesc : code.equals(LangCode.ESP.getCode()) ?
                spaEventShortDesc : engEventShortDesc;
    }

    /**
     * Same selection over the long descriptions, with English as the fallback.
     */
    public String getEventLongCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engEventLongDesc : code.equals(LangCode.FRA.getCode()) ?
                fraEventLongDesc : code.equals(LangCode.POR.getCode()) ?
                porEventLongDesc : code.equals(LangCode.ESP.getCode()) ?
                spaEventLongDesc : engEventLongDesc;
    }

}
