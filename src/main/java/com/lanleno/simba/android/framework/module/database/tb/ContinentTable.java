/*
 * Maps the CONTINENT table, with one row per continent code and descriptions in four languages. A
 * getter returns the description for the app's current language.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

/**
 * The annotations map the fields to CONTINENT_CODE and the CONTINENT_DESC columns. ORMLite uses
 * the column names, so queries must use those.
 */
@DatabaseTable(tableName = "CONTINENT")
public class ContinentTable extends BaseElement {

	/**
	 * With uniqueCombo on this single field, CONTINENT_CODE on its own must be unique.
	 */
	@DatabaseField(columnName = "CONTINENT_CODE", uniqueCombo = true)
	public String continentCode;

	@DatabaseField(columnName = "ENG_CONTINENT_DESC")
	public String engContinentDesc;

	@DatabaseField(columnName = "FRA_CONTINENT_DESC")
	public String fraContinentDesc;

	@DatabaseField(columnName = "POR_CONTINENT_DESC")
	public String porContinentDesc;

	@DatabaseField(columnName = "SPA_CONTINENT_DESC")
	public String spaContinentDesc;

	public ContinentTable() {

	}

	/**
	 * Checks ENG, FRA, POR, then ESP. A language code matching none of them returns the English
	 * description. If the matched language's description is unset, the result is null.
	 */
	public String getContinentCurrentLanguageName() {
		String langeuageCode = RioBaseApplication.appLangCode.getCode();

		String currentContinent = this.engContinentDesc;

		if( langeuageCode.equals(LangCode.ENG.getCode()) ) {
			currentContinent = this.engContinentDesc;
		} else if( langeuageCode.equals(LangCode.FRA.getCode()) ) {
			currentContinent = this.fraContinentDesc;
		} else if( langeuageCode.equals(LangCode.POR.getCode()) ) {
			currentContinent = this.porContinentDesc;
		} else if( langeuageCode.equals(LangCode.ESP.getCode()) ) {
			currentContinent = this.spaContinentDesc;
		}

		return currentContinent;
	}
}
