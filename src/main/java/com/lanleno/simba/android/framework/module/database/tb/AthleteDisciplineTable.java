/*
 * Maps the ATHLETE_DISCIPLINE table, which links an athlete to a discipline within a competition
 * and NOC. All four columns are in the unique combination, so a row may repeat one code only when
 * at least one of the other codes differs.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "ATHLETE_DISCIPLINE")
public class AthleteDisciplineTable extends BaseElement {

	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competition_code;
	@DatabaseField(columnName = "NOC_CODE", uniqueCombo = true)
	public String noc_code;
	@DatabaseField(columnName = "ATHLETE_CODE", uniqueCombo = true)
	public String athlete_code;
	@DatabaseField(columnName = "DISCIPLINE_CODE", uniqueCombo = true)
	public String discipline_code;
}
