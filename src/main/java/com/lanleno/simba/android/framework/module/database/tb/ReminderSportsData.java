/*
 * Holds one schedule entry for a reminder as an ORMLite entity. It stores event, phase and unit
 * codes and names, start and end times as strings, a status, and the competitor list as one
 * serialized value. toString prints only a short summary.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement.CompetitorList;

import java.util.ArrayList;

public class ReminderSportsData {

	/**
	 * The database assigns this value on insert, so a new object keeps 0 until it is created in
	 * the table.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	
	@DatabaseField
	public String competitionCode;
	@DatabaseField
	public String documentCode;
	@DatabaseField
	public String disciplineCode;
	@DatabaseField
	public String eventCode;
	@DatabaseField
	public String unitCode;
	@DatabaseField
	public String phaseType;
	@DatabaseField
	public String linkUrl;
	@DatabaseField
	public String isMedal;
	@DatabaseField
	public String eventName;
	@DatabaseField
	public String phaseTypeName;
	@DatabaseField
	public String unitName;
	@DatabaseField
	public String startDate;
	@DatabaseField
	public String endDate;
	@DatabaseField
	public String game_play_type;
	@DatabaseField
	public String schedule_status;
	
	@DatabaseField
	public String disciplineName;
	@DatabaseField
	public String genderName;
	@DatabaseField
	public String genderCode;

	/**
	 * This field is not annotated, so it lives only in memory and is 0 on every row read back.
	 */
	public int respectiveType;

	/**
	 * ORMLite writes the whole list as Java-serialized bytes in one column, so CompetitorList must
	 * be Serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	public ArrayList<CompetitorList> competitorList;

	/**
	 * Prints only id, documentCode, unitName and startDate, each on its own line.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("\n" + "id : " + id);
		sb.append("\n" + "documentCode   : " + documentCode);
		sb.append("\n" + "unitName   : " + unitName);
		sb.append("\n" + "startDate  : " + startDate);

		return sb.toString();
	}


}
