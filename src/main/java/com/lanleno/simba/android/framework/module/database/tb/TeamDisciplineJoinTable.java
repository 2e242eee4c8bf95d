/*
 * Combines a team row and a discipline row into one object, so a team can be shown with its sport
 * and its discipline name in the current language. The two setters copy fields from TeamTable and
 * DisciplineTable, and the getter picks a description by the static app language code. Both
 * setters write discipline_code, so the value from whichever one is called last stays.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

public class TeamDisciplineJoinTable extends BaseElement {


	/**
	 * Uses the same three-column unique combination as TeamTable, so values copied from a team row
	 * keep that key.
	 */
	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competition_code;
	
	@DatabaseField(columnName = "TEAM_CODE", uniqueCombo = true)
	public String team_code;
	
	@DatabaseField(columnName = "NOC_CODE", uniqueCombo = true)
	public String noc_code;

	
	@DatabaseField(columnName = "TEAM_NAME")
	public String team_name;

	@DatabaseField(columnName = "TEAM_NUMBER")
	public int team_number;

	@DatabaseField(columnName = "DISCIPLINE_CODE")
	public String discipline_code;
	
	@DatabaseField(columnName = "GENDER_CODE")
	public String gender_code;
	
	@DatabaseField(columnName = "TEAM_USE_YN")
	public String team_use_yn;

	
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
	
	
	
	
	/**
	 * Does nothing for null. Otherwise it overwrites the discipline code, the four language
	 * descriptions and the sports code.
	 */
	public void setDisciplineTable(DisciplineTable dt)	{
		if(dt != null) {
			discipline_code 	= dt.disciplineCode;
			engDisciplineDesc 	= dt.engDisciplineDesc;
			fraDisciplineDesc 	= dt.fraDisciplineDesc;
			porDisciplineDesc 	= dt.porDisciplineDesc;
			spaDisciplineDesc 	= dt.spaDisciplineDesc;
			sportsCode 			= dt.sportsCode;
		}
	}
	
	
	/**
	 * Does nothing for null. Otherwise it copies every TeamTable column, including
	 * discipline_code, which replaces any code set earlier by setDisciplineTable.
	 */
	public void setTeamTable(TeamTable tt)	{
		if(tt != null) {
			competition_code 	= tt.competition_code;
			team_code 			= tt.team_code;
			noc_code 	= tt.noc_code;
			team_name 			= tt.team_name;
			team_number 		= tt.team_number;
			discipline_code 	= tt.discipline_code;
			gender_code 		= tt.gender_code;
			team_use_yn 		= tt.team_use_yn;
		}
	}

	
	/**
	 * Each branch assigns a value, so the empty initial string is never returned. A code that
	 * matches none of the four falls back to the English description, and a null description is
	 * returned as null.
	 */
	public String getDisciplineCurrentLanguageName() {

		String currentLangCode = RioBaseApplication.appLangCode.getCode();

		String retString = "";

		if (currentLangCode.equals(LangCode.ENG.getCode())) {
			retString = engDisciplineDesc;
		} else if (currentLangCode.equals(LangCode.FRA.getCode())) {
			retString = fraDisciplineDesc;
		} else if (currentLangCode.equals(LangCode.POR.getCode())) {
			retString = porDisciplineDesc;
		} else if (currentLangCode.equals(LangCode.ESP.getCode()))  {
			retString = spaDisciplineDesc;
		}else{
			retString = engDisciplineDesc;
		}
		
		
		return retString;
	}
}
