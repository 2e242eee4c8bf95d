/*
 * Maps the DISCIPLINE_GENDER table, which links a discipline code to a gender code within a
 * competition. The three codes together are unique, so each discipline and gender pair appears at
 * most once per competition.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "DISCIPLINE_GENDER")
public class DisciplineGenderTable extends BaseElement {

	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competitionCode;
	@DatabaseField(columnName = "DISCIPLINE_CODE", uniqueCombo = true)
	public String disciplineCode;
	@DatabaseField(columnName = "GENDER_CODE", uniqueCombo = true)
	public String gender_code;
}
