/*
 * Maps one row of the DISCIPLINE table through ORMLite. The row holds a discipline's codes and its
 * name in English, French, Portuguese and Spanish. Instances come from ORMLite through the empty
 * constructor or from one of two constructors that fill the fields, and
 * getDisciplineCurrentLanguageName picks the name for the app-wide language code at the moment of
 * the call.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "DISCIPLINE")
public class DisciplineTable extends BaseElement {
    /**
     * With uniqueCombo on both this column and DISCIPLINE_CODE, ORMLite makes the pair unique, so
     * one competition holds a given discipline code only once.
     */
    @DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
    public String competitionCode; //대회코드

    @DatabaseField(columnName = "DISCIPLINE_CODE", uniqueCombo = true)
    public String disciplineCode; //종목코드

    @DatabaseField(columnName = "ENG_DISCIPLINE_DESC")
    public String engDisciplineDesc; //종목영문이름

    @DatabaseField(columnName = "FRA_DISCIPLINE_DESC")
    public String fraDisciplineDesc; //종목프랑스어이름

    @DatabaseField(columnName = "POR_DISCIPLINE_DESC")
    public String porDisciplineDesc; //종목포루투갈어이름

    @DatabaseField(columnName = "SPA_DISCIPLINE_DESC")
    public String spaDisciplineDesc; //종목스페인어이름

    @DatabaseField(columnName = "SPORTS_CODE")
    public String sportsCode;	//종목코드


    /**
     * No-argument constructor that ORMLite needs before it fills the annotated fields from a query
     * result.
     */
    public DisciplineTable() {
    }
    /**
     * Takes no Spanish name: the Spanish field gets the English name, so with the app in Spanish
     * the lookup returns the English text.
     */
    public DisciplineTable(String competitionCode, String disciplineCode, String engDisciplineDesc, String fraDisciplineDesc, String porDisciplineDesc, String sportsCode){
        this.competitionCode = competitionCode;
        this.disciplineCode = disciplineCode;
        this.engDisciplineDesc = engDisciplineDesc;
        this.fraDisciplineDesc = fraDisciplineDesc;
        this.porDisciplineDesc = porDisciplineDesc;
        this.spaDisciplineDesc = engDisciplineDesc;
        this.sportsCode = sportsCode;
    }
    public DisciplineTable(String competitionCode, String disciplineCode, String engDisciplineDesc, String fraDisciplineDesc, String porDisciplineDesc, String spaDisciplineDesc, String sportsCode){
        this.competitionCode = competitionCode;
        this.disciplineCode = disciplineCode;
        this.engDisciplineDesc = engDisciplineDesc;
        this.fraDisciplineDesc = fraDisciplineDesc;
        this.porDisciplineDesc = porDisciplineDesc;
        this.spaDisciplineDesc = spaDisciplineDesc;
        this.sportsCode = sportsCode;
    }

    /**
     * Reads the shared RioBaseApplication.appLangCode on every call, so the result follows
     * language changes without rebuilding the row. A code matching none of ENG, FRA, POR or ESP
     * falls back to the English name.
     */
    public String getDisciplineCurrentLanguageName(){
        String code = RioBaseApplication.appLangCode.getCode();
        return code.equals(LangCode.ENG.getCode()) ?
                engDisciplineDesc : code.equals(LangCode.FRA.getCode()) ?
                fraDisciplineDesc : code.equals(LangCode.POR.getCode()) ?
                porDisciplineDesc : code.equals(LangCode.ESP.getCode()) ?
                spaDisciplineDesc : engDisciplineDesc;
    }
}
