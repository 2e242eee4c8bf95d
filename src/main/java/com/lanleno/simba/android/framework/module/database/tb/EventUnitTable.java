/*
 * Maps one row of the EVENT_UNIT table through ORMLite, keyed by competition and document code.
 * The row holds short, long and print descriptions of a unit in English, French, Portuguese and
 * Spanish. Only the empty constructor exists, so instances are filled by ORMLite or by assigning
 * the public fields. Each getter returns the description for the app-wide language code at call
 * time, and DocumentTable.setEventUnitTable copies the two codes and all twelve descriptions from
 * an instance.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "EVENT_UNIT")
public class EventUnitTable extends BaseElement {

    /**
     * Competition and document codes together form the ORMLite unique combination, so the same
     * document code can appear under different competitions.
     */
    @DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
    public String competitionCode;  //대회코드

    @DatabaseField(columnName = "DOCUMENT_CODE", uniqueCombo = true)
    public String documentCode; //이벤트번호

    @DatabaseField(columnName = "ENG_UNIT_SHORT_DESC")
    public String engUnitShortDesc;   // 영어로 된 경기단위 약어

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

    /**
     * No-argument constructor that ORMLite uses when it builds rows from query results.
     */
    public EventUnitTable() {
    }

    /**
     * Compares the code with ENG, FRA, POR and ESP in that order. For example, FRA returns the
     * French short text, and a code outside these four returns the English one.
     */
    public String getEventUnitShortCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();  // 앱의 현재 언어코드값을 가져옴
        return code.equals(LangCode.ENG.getCode()) ?
                engUnitShortDesc : code.equals(LangCode.FRA.getCode()) ?
                fraUnitShortDesc : code.equals(LangCode.POR.getCode()) ?
                porUnitShortDesc : code.equals(LangCode.ESP.getCode()) ?
                spaUnitShortDesc : engUnitShortDesc;
    }
    /**
     * Same four-way choice over the long descriptions, with English as the fallback.
     */
    public String getEventUnitLongCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();  // 앱의 현재 언어코드값을 가져옴
        return code.equals(LangCode.ENG.getCode()) ?
                engUnitLongDesc : code.equals(LangCode.FRA.getCode()) ?
                fraUnitLongDesc : code.equals(LangCode.POR.getCode()) ?
                porUnitLongDesc : code.equals(LangCode.ESP.getCode()) ?
                spaUnitLongDesc : engUnitLongDesc;
    }
    /**
     * Same four-way choice over the print descriptions; a matching language column that is null
     * returns null rather than the English text.
     */
    public String getEventUnitPrintCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();  // 앱의 현재 언어코드값을 가져옴
        return code.equals(LangCode.ENG.getCode()) ?
                engUnitPrintDesc : code.equals(LangCode.FRA.getCode()) ?
                fraUnitPrintDesc : code.equals(LangCode.POR.getCode()) ?
                porUnitPrintDesc : code.equals(LangCode.ESP.getCode()) ?
                spaUnitPrintDesc : engUnitPrintDesc;
    }


}
