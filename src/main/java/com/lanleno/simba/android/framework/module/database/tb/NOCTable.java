/*
 * Maps rows of the NOC table through ORMLite and picks the display name for the app's current
 * language. Each row holds a three-part code key, an order, a link and a use flag, plus short and
 * long descriptions in English, French, Portuguese and Spanish columns. The two getters read the
 * static RioBaseApplication.appLangCode on every call, so a language change shows up on the next
 * call without reloading rows. Two extra fields are kept in memory only, for screen state.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "NOC")
public class NOCTable extends BaseElement {


	/**
	 * Together with NOC_CODE and INTER_CODE, this column forms a unique combination in tables that
	 * ORMLite creates. Rows may share one or two of these values, but not all three.
	 */
	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competitionCode;

	@DatabaseField(columnName = "NOC_CODE", uniqueCombo = true)
	public String nocCode;

	@DatabaseField(columnName = "INTER_CODE", uniqueCombo = true)
	public String interCode;
	
	@DatabaseField(columnName = "CONTINENT_CODE")
	public String continentCode;

	@DatabaseField(columnName = "NOC_ORDER")
	public int nocOrder;

	@DatabaseField(columnName = "NOC_URL")
	public String nocUrl;

	@DatabaseField(columnName = "NOC_USE_YN")
	public String nocUseYn;

	@DatabaseField(columnName = "ENG_NOC_SHORT_DESC")
	public String engNocShortDesc;

	@DatabaseField(columnName = "FRA_NOC_SHORT_DESC")
	public String fraNocShortDesc;

	@DatabaseField(columnName = "POR_NOC_SHORT_DESC")
	public String porNocShortDesc;

	@DatabaseField(columnName = "SPA_NOC_SHORT_DESC")
	public String spaNocShortDesc;

	@DatabaseField(columnName = "ENG_NOC_LONG_DESC")
	public String engNocLongDesc;

	@DatabaseField(columnName = "FRA_NOC_LONG_DESC")
	public String fraNocLongDesc;

	@DatabaseField(columnName = "POR_NOC_LONG_DESC")
	public String porNocLongDesc;

	@DatabaseField(columnName = "SPA_NOC_LONG_DESC")
	public String spaNocLongDesc;
	
	//DB에 저장되는 항목 아님
	public boolean isFavorite = false;
	public String convertShortName = "";

	/**
	 * ORMLite uses this no-argument constructor to create an instance before it fills the
	 * annotated fields from a row.
	 */
	public NOCTable() {
		
	}
	/**
	 * This overload takes no Spanish arguments: the Spanish short and long fields get the English
	 * values. For rows built this way, the Spanish branch of the getters returns the English text.
	 */
	public NOCTable(String competitionCode, String nocCode, String interCode, String continentCode, int nocOrder, String nocUrl,
			String nocUseYn, String engNocShortDesc, String fraNocShortDesc,
			String porNocShortDesc, String engNocLongDesc,
			String fraNocLongDesc, String porNocLongDesc) {
		super();
		this.competitionCode = competitionCode;
		this.nocCode = nocCode;
		this.interCode = interCode;
		this.continentCode = continentCode;
		this.nocOrder = nocOrder;
		this.nocUrl = nocUrl;
		this.nocUseYn = nocUseYn;
		this.engNocShortDesc = engNocShortDesc;
		this.fraNocShortDesc = fraNocShortDesc;
		this.porNocShortDesc = porNocShortDesc;
		this.spaNocShortDesc = engNocShortDesc;
		this.engNocLongDesc = engNocLongDesc;
		this.fraNocLongDesc = fraNocLongDesc;
		this.porNocLongDesc = porNocLongDesc;
		this.spaNocLongDesc = engNocLongDesc;

	}
	
	

	/**
	 * Sets each persisted column from its own argument; the fields that are not stored keep their
	 * defaults.
	 */
	public NOCTable(String competitionCode, String nocCode, String interCode, String continentCode, int nocOrder, String nocUrl,
			String nocUseYn, String engNocShortDesc, String fraNocShortDesc,
			String porNocShortDesc, String spaNocShortDesc, String engNocLongDesc,
			String fraNocLongDesc, String porNocLongDesc, String spaNocLongDesc) {
		super();
		this.competitionCode = competitionCode;
		this.nocCode = nocCode;
		this.interCode = interCode;
		this.continentCode = continentCode;
		this.nocOrder = nocOrder;
		this.nocUrl = nocUrl;
		this.nocUseYn = nocUseYn;
		this.engNocShortDesc = engNocShortDesc;
		this.fraNocShortDesc = fraNocShortDesc;
		this.porNocShortDesc = porNocShortDesc;
		this.spaNocShortDesc = spaNocShortDesc;
		this.engNocLongDesc = engNocLongDesc;
		this.fraNocLongDesc = fraNocLongDesc;
		this.porNocLongDesc = porNocLongDesc;
		this.spaNocLongDesc = spaNocLongDesc;

	}
	
	
	/**
	 * Every branch assigns retString, so its empty starting value is never returned, and a null
	 * column is returned as null. A code that matches none of ENG, FRA, POR or ESP falls through
	 * to English, so an unlisted code yields engNocShortDesc.
	 */
	public String getNocShortCurrentLanguageName() {

		String currentLangCode = RioBaseApplication.appLangCode.getCode();

		String retString = "";

		if (currentLangCode.equals(LangCode.ENG.getCode())) {
			retString = engNocShortDesc;
		} else if (currentLangCode.equals(LangCode.FRA.getCode())) {
			retString = fraNocShortDesc;
		} else if (currentLangCode.equals(LangCode.POR.getCode())) {
			retString = porNocShortDesc;
		} else if (currentLangCode.equals(LangCode.ESP.getCode()))  {
			retString = spaNocShortDesc;
		}else{
			retString = engNocShortDesc;
		}
		
		

		return retString;
	}

	/**
	 * Makes the same language choice as the short-name getter, over the long description columns.
	 */
	public String getNocLongCurrentLanguageName() {

		String currentLangCode = RioBaseApplication.appLangCode.getCode();

		String retString = "";

		if (currentLangCode.equals(LangCode.ENG.getCode())) {
			retString = engNocLongDesc;
		} else if (currentLangCode.equals(LangCode.FRA.getCode())) {
			retString = fraNocLongDesc;
		} else if (currentLangCode.equals(LangCode.POR.getCode())) {
			retString = porNocLongDesc;
		} else if (currentLangCode.equals(LangCode.ESP.getCode()))  {
			retString = spaNocLongDesc;
		}else{
			retString = engNocLongDesc;
		}
		
		
		return retString;
	}

}
