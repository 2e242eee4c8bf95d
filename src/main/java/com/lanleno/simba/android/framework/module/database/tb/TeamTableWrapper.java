/*
 * Maps the same TEAM table as TeamTable and adds a rowid column to the inherited fields.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TEAM")
public class TeamTableWrapper extends TeamTable {
	@DatabaseField
	public String rowid;

}
