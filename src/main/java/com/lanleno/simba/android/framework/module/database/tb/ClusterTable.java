/*
 * Maps the CLUSTER table, which is keyed uniquely by competition code and cluster code together.
 * Each row holds a short and a long description in four languages. The two getters pick the
 * description for the app's current language by the same rule. English is both the starting value
 * and the fallback for a language code that matches none of the four.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "CLUSTER")
public class ClusterTable extends BaseElement {

	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competitionCode;

	@DatabaseField(columnName = "CLUSTER_CODE", uniqueCombo = true)
	public String clusterCode;

	@DatabaseField(columnName = "ENG_CLUSTER_SHORT_DESC")
	public String engClusterShortDesc;

	@DatabaseField(columnName = "FRA_CLUSTER_SHORT_DESC")
	public String fraClusterShortDesc;

	@DatabaseField(columnName = "POR_CLUSTER_SHORT_DESC")
	public String porClusterShortDesc;

	@DatabaseField(columnName = "SPA_CLUSTER_SHORT_DESC")
	public String spaClusterShortDesc;

	@DatabaseField(columnName = "ENG_CLUSTER_LONG_DESC")
	public String engClusterLongDesc;

	@DatabaseField(columnName = "FRA_CLUSTER_LONG_DESC")
	public String fraClusterLongDesc;

	@DatabaseField(columnName = "POR_CLUSTER_LONG_DESC")
	public String porClusterLongDesc;

	@DatabaseField(columnName = "SPA_CLUSTER_LONG_DESC")
	public String spaClusterLongDesc;

	public ClusterTable() {

	}

	/**
	 * Example: if the app language code matches LangCode.POR's code, this returns
	 * porClusterShortDesc, and the ESP code maps to the spa column. appLangCode must be set first,
	 * since getCode is called on it with no null check.
	 */
	public String getClusterShortCurrentLanguageName() {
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

	/**
	 * Uses the same branch order as the short getter, but over the long columns. A value still
	 * null in the chosen language is returned as null, not replaced with the English text.
	 */
	public String getClusterLongCurrentLanguageName() {
		String langeuageCode = RioBaseApplication.appLangCode.getCode();

		String currentCluster = this.engClusterLongDesc;

		if( langeuageCode.equals(LangCode.ENG.getCode()) ) {
			currentCluster = this.engClusterLongDesc;
		} else if( langeuageCode.equals(LangCode.FRA.getCode()) ) {
			currentCluster = this.fraClusterLongDesc;
		} else if( langeuageCode.equals(LangCode.POR.getCode()) ) {
			currentCluster = this.porClusterLongDesc;
		} else if( langeuageCode.equals(LangCode.ESP.getCode()) ) {
			currentCluster = this.spaClusterLongDesc;
		}

		return currentCluster;
	}
}
