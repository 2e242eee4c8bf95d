/*
 * Collects the results a database command may produce: one list per table type, a single
 * DocumentTable, two counters and a loader. All fields are public and start null or zero. Nothing
 * here records which fields were set, so a receiver has to know which command produced the object
 * before it knows which field to read.
 */
package com.lanleno.simba.android.framework.module.database.data;

import android.support.v4.content.AsyncTaskLoader;

import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import java.util.ArrayList;

public class DBResponseData {
	public ArrayList<String> commonList;
	public ArrayList<NOCTable> nocTableList;
	public ArrayList<TeamDisciplineJoinTable> teamDisciplineJoinTableList;
	public ArrayList<AthleteTable> athleteTableList;
	public ArrayList<TeamTable> teamTableList;
	public DocumentTable documentTable;
	public ArrayList<DocumentTable> documentTableList;
	/**
	 * countOf is a long and count is an int; they are separate fields, so setting one leaves the
	 * other unchanged.
	 */
	public long countOf;
	public int count;
	/**
	 * Raw-typed support-library AsyncTaskLoader, so the type of its result is not checked where it
	 * is used.
	 */
	public AsyncTaskLoader cursorLoader;
	public ArrayList<AthleteDisciplineTable> athleteDisciplineTableList;
	public ArrayList<AthleteDisciplineJoinTable> athleteDisciplineJoinTableList;
	public ArrayList<SearchHistoryTable> searchHistoryTableList;
	public ArrayList<DisciplineTable> disciplineTableList;
	public ArrayList<EventUnitTable> eventUnitTableList;
	public ArrayList<EventTable> eventTableList;
}
