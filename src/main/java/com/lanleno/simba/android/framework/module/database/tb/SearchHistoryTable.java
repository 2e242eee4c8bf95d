/*
 * ORMLite entity for one search-history entry: a database-generated id, a screen id, a title and a
 * code, plus an itemData reference that is not stored.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "SearchHistory")
public class SearchHistoryTable extends BaseElement {
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public int screenId;

	@DatabaseField
	public String title;

	@DatabaseField
	public String code;
	
	/**
	 * This field is not annotated, so it is never stored, and rows read back have null here.
	 */
	public Object itemData;
}
