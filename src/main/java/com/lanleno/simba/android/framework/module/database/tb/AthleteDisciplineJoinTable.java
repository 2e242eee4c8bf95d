/*
 * Combines an athlete row, an athlete-discipline link and a discipline row into one in-memory
 * object holding the union of their columns. It also picks the discipline description for the
 * app's current language. The class has no @DatabaseTable annotation, so it is not bound to a
 * table name by itself. The three setters may run in any order, but discipline_code keeps the
 * value from whichever of setAthleteDisciplineTable or setDisciplineTable ran last. athlete_code
 * likewise keeps the value from whichever of setAthleteDisciplineTable or setAthleteTable ran
 * last.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@SuppressWarnings("serial")
public class AthleteDisciplineJoinTable extends BaseElement {

	/**
	 * COMPETITION_CODE, ATHLETE_CODE and DISCIPLINE_CODE carry uniqueCombo, so if a table is built
	 * from this class, those three codes together form its unique key.
	 */
	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competition_code;
	@DatabaseField(columnName = "ATHLETE_CODE", uniqueCombo = true)
	public String athlete_code;
	@DatabaseField(columnName = "NOC_CODE")
	public String noc_code;
	@DatabaseField(columnName = "TV_INITIAL_NAME")
	public String tv_initial_name;
    @DatabaseField(columnName = "TV_NAME")
    public String tv_name;
    @DatabaseField(columnName = "PRINT_NAME")
	public String print_name;
	@DatabaseField(columnName = "PRINT_INITIAL_NAME")
	public String print_initial_name;
	@DatabaseField(columnName = "GENDER_CODE")
	public String gender_code;
	@DatabaseField(columnName = "ATHLETE_URL")
	public String athlete_url;
	@DatabaseField(columnName = "ATHLETE_USE_YN")
	public String athlete_use_yn;
	@DatabaseField(columnName = "DISCIPLINE_CODE", uniqueCombo = true)
	public String discipline_code;

	@DatabaseField(columnName = "ENG_DISCIPLINE_DESC")
	public String engDisciplineDesc;
	@DatabaseField(columnName = "FRA_DISCIPLINE_DESC")
	public String fraDisciplineDesc;
	@DatabaseField(columnName = "POR_DISCIPLINE_DESC")
	public String porDisciplineDesc;
	@DatabaseField(columnName = "SPA_DISCIPLINE_DESC")
	public String spaDisciplineDesc;

	@DatabaseField(columnName = "SPORTS_CODE")
	public String sportsCode;

	public AthleteDisciplineJoinTable() {

	}

	/**
	 * Fills the athlete and key columns only; the four descriptions and sportsCode stay null until
	 * setDisciplineTable is called.
	 */
	public AthleteDisciplineJoinTable(String competition_code,
			String athlete_code, String noc_code, String tv_initial_name,
                                      String tv_name,
                                      String print_name, String print_initial_name,
			String gender_code, String athlete_url, String athlete_use_yn, String discipline_code
	) {
		this.competition_code = competition_code;
		this.athlete_code = athlete_code;
		this.noc_code = noc_code;
		this.tv_initial_name = tv_initial_name;
        this.tv_name = tv_name;
		this.print_name = print_name;
		this.print_initial_name = print_initial_name;
		this.gender_code = gender_code;
		this.athlete_url = athlete_url;
		this.athlete_use_yn = athlete_use_yn;
		this.discipline_code = discipline_code;
	}

	/**
	 * A null argument leaves every field unchanged. Only the three key codes are copied; noc_code
	 * is not taken from the link.
	 */
	public void setAthleteDisciplineTable(AthleteDisciplineTable athleteDisciplineTable) {
		if( athleteDisciplineTable != null ) {
			this.competition_code = athleteDisciplineTable.competition_code;
			this.athlete_code = athleteDisciplineTable.athlete_code;
			this.discipline_code = athleteDisciplineTable.discipline_code;
		}
	}

	/**
	 * Copies the discipline code, the four language descriptions and sportsCode; a null argument
	 * is ignored.
	 */
	public void setDisciplineTable(DisciplineTable disciplineTable) {
		if( disciplineTable != null ) {
			this.discipline_code = disciplineTable.disciplineCode;
			this.engDisciplineDesc = disciplineTable.engDisciplineDesc;
			this.fraDisciplineDesc = disciplineTable.fraDisciplineDesc;
			this.porDisciplineDesc = disciplineTable.porDisciplineDesc;
			this.spaDisciplineDesc = disciplineTable.spaDisciplineDesc;
			this.sportsCode = disciplineTable.sportsCode;
		}
	}

	/**
	 * Copies every athlete column except competition_code, so the competition stays whatever was
	 * set before; a null argument is ignored.
	 */
	public void setAthleteTable(AthleteTable table) {
		if( table != null ) {
			this.athlete_code = table.athlete_code;
			this.noc_code = table.noc_code;
			this.tv_initial_name = table.tv_initial_name;
            this.tv_name = table.tv_name;
			this.print_name = table.print_name;
			this.print_initial_name = table.print_initial_name;
			this.gender_code = table.gender_code;
			this.athlete_url = table.athlete_url;
			this.athlete_use_yn = table.athlete_use_yn;
		}
	}

	/**
	 * Example: if the app language code equals LangCode.FRA's code, fraDisciplineDesc is returned.
	 * A code matching none of the four branches falls back to engDisciplineDesc, which is also the
	 * starting value. The result is null if the chosen description was never set.
	 * RioBaseApplication.appLangCode must be set beforehand, since getCode is called on it with no
	 * null check.
	 */
	public String getDisciplineCurrentLanguageName() {
		String langeuageCode = RioBaseApplication.appLangCode.getCode();

		String currentDisciLanuage = this.engDisciplineDesc;

		if( langeuageCode.equals(LangCode.ENG.getCode()) ) {
			currentDisciLanuage = this.engDisciplineDesc;
		} else if( langeuageCode.equals(LangCode.FRA.getCode()) ) {
			currentDisciLanuage = this.fraDisciplineDesc;
		} else if( langeuageCode.equals(LangCode.POR.getCode()) ) {
			currentDisciLanuage = this.porDisciplineDesc;
		} else if( langeuageCode.equals(LangCode.ESP.getCode()) ) {
			currentDisciLanuage = this.spaDisciplineDesc;
		}

		return currentDisciLanuage;
	}
}
