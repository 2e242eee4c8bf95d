/*
 * Reads the ATHLETE table a second time, adding a field whose column name defaults to rowid.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ATHLETE")
public class AthleteTableWrapper extends AthleteTable {
	@DatabaseField
	public String rowid;
}
