/*
 * ORMLite entity for the VENUE table, keyed by competition and venue code. Each row holds a
 * cluster code and short and long venue descriptions in English, French, Portuguese and Spanish.
 * The two getters read the static app language code on each call and return the matching
 * description, with English as the fallback.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "VENUE")
public class VenueTable extends BaseElement {


	

	/**
	 * Together with VENUE_CODE, this column forms a unique combination when ORMLite creates the
	 * table.
	 */
	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competitionCode;

	/**
	 * The field named teamCode is mapped to the VENUE_CODE column, the second half of the unique
	 * key.
	 */
	@DatabaseField(columnName = "VENUE_CODE", uniqueCombo = true)
	public String teamCode;

	@DatabaseField(columnName = "CLUSTER_CODE")
	public String clusterCode;

	@DatabaseField(columnName = "ENG_VENUE_SHORT_DESC")
	public String engVenueShortDesc;

	@DatabaseField(columnName = "FRA_VENUE_SHORT_DESC")
	public String fraVenueShortDesc;

	@DatabaseField(columnName = "POR_VENUE_SHORT_DESC")
	public String porVenueShortDesc;
	
	@DatabaseField(columnName = "SPA_VENUE_SHORT_DESC")
	public String spaVenueShortDesc;

	@DatabaseField(columnName = "ENG_VENUE_LONG_DESC")
	public String engVenueLongDesc;

	@DatabaseField(columnName = "FRA_VENUE_LONG_DESC")
	public String fraVenueLongDesc;

	@DatabaseField(columnName = "POR_VENUE_LONG_DESC")
	public String porVenueLongDesc;
	
	@DatabaseField(columnName = "SPA_VENUE_LONG_DESC")
	public String spaVenueLongDesc;
	
	
	
	/**
	 * Every branch assigns retString, so its empty starting value is never returned. A code equal
	 * to LangCode.POR's yields porVenueShortDesc, and a code that matches none of the four yields
	 * engVenueShortDesc.
	 */
	public String getVenueShortCurrentLanguageName() {

		String currentLangCode = RioBaseApplication.appLangCode.getCode();

		String retString = "";

		if (currentLangCode.equals(LangCode.ENG.getCode())) {
			retString = engVenueShortDesc;
		} else if (currentLangCode.equals(LangCode.FRA.getCode())) {
			retString = fraVenueShortDesc;
		} else if (currentLangCode.equals(LangCode.POR.getCode())) {
			retString = porVenueShortDesc;
		} else if (currentLangCode.equals(LangCode.ESP.getCode()))  {
			retString = spaVenueShortDesc;
		}else{
			retString = engVenueShortDesc;
		}
		
		

		return retString;
	}

	/**
	 * Makes the same language choice as the short-name getter, over the long description columns;
	 * a null column comes back as null.
	 */
	public String getVenueLongCurrentLanguageName() {

		String currentLangCode = RioBaseApplication.appLangCode.getCode();

		String retString = "";

		if (currentLangCode.equals(LangCode.ENG.getCode())) {
			retString = engVenueLongDesc;
		} else if (currentLangCode.equals(LangCode.FRA.getCode())) {
			retString = fraVenueLongDesc;
		} else if (currentLangCode.equals(LangCode.POR.getCode())) {
			retString = porVenueLongDesc;
		} else if (currentLangCode.equals(LangCode.ESP.getCode()))  {
			retString = spaVenueLongDesc;
		}else{
			retString = engVenueLongDesc;
		}
		
		
		return retString;
	}

}
