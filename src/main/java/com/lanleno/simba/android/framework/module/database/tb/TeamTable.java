package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

/**
 * ORMLite entity for the TEAM table: one team per combination of competition, team code and NOC
 * code, with name, number, discipline, gender and use flag. TeamDisciplineJoinTable copies these
 * fields, and TeamTableWrapper maps the same table with one extra column.
 */
@DatabaseTable(tableName = "TEAM")
public class TeamTable extends BaseElement {
	
	

	
	
	
	/**
	 * Together with TEAM_CODE and NOC_CODE, this column forms a unique combination when ORMLite
	 * creates the table.
	 */
	@DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
	public String competition_code;
	
	@DatabaseField(columnName = "TEAM_CODE", uniqueCombo = true)
	public String team_code;
	
	@DatabaseField(columnName = "NOC_CODE", uniqueCombo = true)
	public String noc_code;

	
	@DatabaseField(columnName = "TEAM_NAME")
	public String team_name;

	@DatabaseField(columnName = "TEAM_NUMBER")
	public int team_number;

	@DatabaseField(columnName = "DISCIPLINE_CODE")
	public String discipline_code;
	
	@DatabaseField(columnName = "GENDER_CODE")
	public String gender_code;
	
	@DatabaseField(columnName = "TEAM_USE_YN")
	public String team_use_yn;

	
	

	
	
	/**
	 * ORMLite needs this no-argument constructor to build instances when it reads rows.
	 */
	public TeamTable() {
		
	}

	
	/**
	 * Sets every column from the matching argument, in the order the fields are declared.
	 */
	public TeamTable(String competition_code, String team_code,String noc_code, String team_name, int team_number, String discipline_code, String gender_code, String team_use_yn) {
		this.competition_code = competition_code;
		this.team_code = team_code;
		this.noc_code = noc_code;
		this.team_name = team_name;
		this.team_number = team_number;
		this.discipline_code = discipline_code;
		this.gender_code = gender_code;
		this.team_use_yn = team_use_yn;
	}

	
	
	

}
