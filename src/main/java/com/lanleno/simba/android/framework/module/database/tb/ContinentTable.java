package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

/**
 * Field names say competition and cluster, but the annotations map them to CONTINENT_CODE and the
 * CONTINENT_DESC columns. ORMLite uses the column names, so queries must use those.
 */
@DatabaseTable(tableName = "CONTINENT")
public class ContinentTable extends BaseElement {

	@DatabaseField(columnName = "CONTINENT_CODE", uniqueCombo = true)
	public String competitionCode;

	@DatabaseField(columnName = "ENG_CONTINENT_DESC")
	public String engClusterShortDesc;

	@DatabaseField(columnName = "FRA_CONTINENT_DESC")
	public String fraClusterShortDesc;

	@DatabaseField(columnName = "POR_CONTINENT_DESC")
	public String porClusterShortDesc;

	@DatabaseField(columnName = "SPA_CONTINENT_DESC")
	public String spaClusterShortDesc;

	public ContinentTable() {

	}

	/**
	 * Same language choice as ClusterTable. Unmatched codes fall back to English, and ESP reads
	 * the SPA_ column.
	 */
	public String getClusterCurrentLanguageName() {
		String langeuageCode = RioBaseApplication.appLangCode.getCode();

		String currentCluster = this.engClusterShortDesc;

		if( langeuageCode.equals(LangCode.ENG.getCode()) ) {
			currentCluster = this.engClusterShortDesc;
		} else if( langeuageCode.equals(LangCode.FRA.getCode()) ) {
			currentCluster = this.fraClusterShortDesc;
		} else if( langeuageCode.equals(LangCode.POR.getCode()) ) {
			currentCluster = this.porClusterShortDesc;
		} else if( langeuageCode.equals(LangCode.ESP.getCode()) ) {
			currentCluster = this.spaClusterShortDesc;
		}

		return currentCluster;
	}
}
