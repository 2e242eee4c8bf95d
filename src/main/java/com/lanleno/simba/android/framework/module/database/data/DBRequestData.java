/*
 * Holds every parameter any database command might take, as public fields with no accessors or
 * checks. Object fields start null and numeric fields start zero; limits is also set to 0
 * explicitly.
 */
package com.lanleno.simba.android.framework.module.database.data;

import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import java.util.ArrayList;

public class DBRequestData {
    //공통
	public int cmdId;
	public long requestId;
    public String athleteCode;
    public ArrayList<String> eventCodeList;
    public ArrayList<String> disciplineList;
    public ArrayList<String> athleteCodeList;
    public String eventCode;
    public String gender;
    public String nocCode;
    public String disciplineCode;
	public String nameColumn;
	public String orderByColumn;
	public String competition;
	public String title;
	public ArrayList<TeamTable> teamList;
	public ArrayList<AthleteDisciplineTable> athleteDisciplineList;
	/**
	 * Typed as Object, so a reader has to cast it to the table class it expects, and a wrong cast
	 * fails only at run time.
	 */
	public Object table;
	public int id;

    public ArrayList<AthleteTable> athleteList;
    public ArrayList<String> teamCodeList;
    public String teamName;
    public String teamCode;
	public String teamUseYN;
	public String disciplineName;
	public String nocName;
    public String athleteName;

	public String printName;

	public String continentCode;

	public ArrayList<String> documentCodeList;
	public String documentCode;

	/**
	 * The explicit 0 matches the default an int field would get anyway; any meaning of 0 is
	 * decided by whoever reads it.
	 */
	public int limits = 0;

	public boolean isCursor;
	public boolean favFlag;
    
}
