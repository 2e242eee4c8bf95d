/*
 * Classifies a cell's raw value string into one of the VALUE_TYPE_* ints by looking for markers
 * such as [@] codes, [#], [$], [NI] and [AI], with some row types taking a separate path.
 * getCellType tests its branches in a fixed order and the first match wins, so a value carrying
 * several markers gets the type of the earliest test. The string constants name color keywords and
 * are not used by this method.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

import android.text.TextUtils;

import com.lanleno.simba.android.framework.utilities.SBString;

public class TableCellType {

	public static final String COLOR_TYPE_B = "B";
	
	public static final String STRING_WHITE_GRAY = "W_GRAY";
	public static final String STRING_WHITE_GREEN = "W_GREEN";
	public static final String STRING_GREEN = "GREEN";
	public static final String STRING_RED = "RED";
	public static final String STRING_YELLOW = "YELLOW";
	public static final String STRING_BLUE = "BLUE";
	
	// for Golf
	public static final String STRING_EAGLE = "EAGLE";
	public static final String STRING_BIRDIE = "BIRDIE";
	public static final String STRING_PAR = "PAR";
	public static final String STRING_BOGEY = "BOGEY";
	public static final String STRING_DOUBLE = "DOUBLE";
	
	public static final int VALUE_TYPE_TEXT = 0;
	public static final int VALUE_TYPE_PHOTO = 1;
	public static final int VALUE_TYPE_NOC = 2;
	public static final int VALUE_TYPE_TEXT_TWO_HORIZONTAL = 4;
	public static final int VALUE_TYPE_NOC_SERVE = 5;
	public static final int VALUE_TYPE_TEXT_TWO_VERTICAL = 6;

	public static final int VALUE_TYPE_NOC_TEXT_VERTICAL = 8;
	public static final int VALUE_TYPE_TEAM_COLOR = 10;
	public static final int VALUE_TYPE_PENALTY_COLOR = 11;
	public static final int VALUE_TYPE_RECORD_TEXT_IMAGE = 12;
	public static final int VALUE_TYPE_UP_DOWN_IMAGE = 13;
	public static final int VALUE_TYPE_HYPHEN_IMAGE = 14;
	public static final int VALUE_TYPE_MEDAL_IMAGE = 16;
	public static final int VALUE_TYPE_TEXT_BIB_HORIZONTAL = 17;
	public static final int VALUE_TYPE_TEXT_TWO_VERTICAL_ARROW = 18;
	public static final int VALUE_TYPE_TEXT_THREE_VERTICAL = 19;
	public static final int VALUE_TYPE_TEXT_VERTICAL_RECORD = 20;
	public static final int VALUE_TYPE_SHOOTING_IMAGE = 21;
	public static final int VALUE_TYPE_EXPAND_IMAGE = 22;
	public static final int VALUE_TYPE_ATHLETE_SERVE = 23;
	public static final int VALUE_TYPE_TEXT_THREE_HORIZONTAL_VERTICAL = 24;



	public TableCellType(){
		
	}
	
	/**
	 * Null or empty values, and values matching no branch, fall back to VALUE_TYPE_TEXT; rowType
	 * is compared exactly and case-sensitively.
	 */
	public static int getCellType(String value, String rowType){
		int type = VALUE_TYPE_TEXT;
		if(!TextUtils.isEmpty(value)) {
			int patternCount = 0;
			// Checked first, so [@]306 beats every other marker: it gives the arrow cell when
			// TableSeparateCode.isAthleteCode accepts the value, otherwise the record text-image
			// cell.
			if (value.contains("[@]306")) {
				if(TableSeparateCode.isAthleteCode(value)){
					type = VALUE_TYPE_TEXT_TWO_VERTICAL_ARROW;
				} else {
					type = VALUE_TYPE_RECORD_TEXT_IMAGE;
				}
			} else if(value.contains("[REC]") || value.contains("[Q]")) {
				type = VALUE_TYPE_TEXT_VERTICAL_RECORD;
			} else if ((!TextUtils.isEmpty(rowType) && (rowType.equals("p-type1")
					|| rowType.equals("r-type7") || rowType.equals("r-type19")
					|| rowType.equals("r-type23") || rowType.equals("r-type24")))) {
				// Reached only for the five listed row types. Here [NI] gives the country serve
				// cell, then an athlete code gives the athlete serve cell, then the [$] count
				// decides between two and three lines, and the [#] and image checks below are
				// never reached.
				if (value.contains("[NI]")) {
					type = VALUE_TYPE_NOC_SERVE;
				} else if(TableSeparateCode.isAthleteCode(value)){
					type = VALUE_TYPE_ATHLETE_SERVE;
				} else if (value.contains("[$]")) {
					patternCount = SBString.getMatcherCount("[$]", value);
					// Any count above 1 selects three vertical lines; a count of 1 or less stays
					// at two.
					if (patternCount > 1) {
						type = VALUE_TYPE_TEXT_THREE_VERTICAL;
					} else {
						type = VALUE_TYPE_TEXT_TWO_VERTICAL;
					}
				} else {
					type = VALUE_TYPE_TEXT;
				}
			} else if (value.contains("[@]317") || value.contains("[@]318")
					|| value.contains("[@]319") || value.contains("[@]320")) {
				type = VALUE_TYPE_SHOOTING_IMAGE;
			} else if (value.contains("[#]")) {
			    // Athlete [#] values become a bib cell in p-type2 rows; otherwise [@]307 gives an
			    // athlete serve cell, [$] gives three lines, and anything else two horizontal
			    // parts.
			    if(TableSeparateCode.isAthleteCode(value)){
                    if(!TextUtils.isEmpty(rowType) && (rowType.equals("p-type2"))){
                           type = VALUE_TYPE_TEXT_BIB_HORIZONTAL;
                    }else{
                    	if(value.contains("[@]307")){
                            type = VALUE_TYPE_ATHLETE_SERVE;
                    	}else if(value.contains("[$]")){
                    		type = VALUE_TYPE_TEXT_THREE_HORIZONTAL_VERTICAL;
                        }else{
                            type = VALUE_TYPE_TEXT_TWO_HORIZONTAL;
                        }
                    }
                }else{
                    // Non-athlete [#] values take the bib layout only in p-type2 rows that also
                    // carry a listed [@] code; a p-type2 value with [#] and [@]301 is a bib cell
                    // here, never the penalty cell tested further down.
                    if(!TextUtils.isEmpty(rowType) && (rowType.equals("p-type2"))
                            && (value.contains("[@]301") || value.contains("[@]302")
                            || value.contains("[@]303") || value.contains("[@]304")
                            || value.contains("[@]314") || value.contains("[@]315")
                            || value.contains("[@]316"))){
						type = VALUE_TYPE_TEXT_BIB_HORIZONTAL;
					}else{
						type = VALUE_TYPE_TEXT_TWO_HORIZONTAL;
					}
				}
			} else if (value.contains("[$]")) {
				// [$] with [NI] becomes a country-and-text cell, and an athlete value is always
				// two vertical lines whatever its [$] count.
				if (value.contains("[NI]")) {
					type = VALUE_TYPE_NOC_TEXT_VERTICAL;
				} else {
					if(TableSeparateCode.isAthleteCode(value)){
						type = VALUE_TYPE_TEXT_TWO_VERTICAL;
					}else {
						patternCount = SBString.getMatcherCount("[$]", value);
						if (patternCount > 1) {
							type = VALUE_TYPE_TEXT_THREE_VERTICAL;
						} else {
							type = VALUE_TYPE_TEXT_TWO_VERTICAL;
						}
					}
				}
			} else if (value.contains("[NI]")) {
				// These single-marker checks run only when no earlier marker matched, so a value
				// with both [NI] and [AI] is a country cell.
				type = VALUE_TYPE_NOC;
			} else if (value.contains("[AI]")) {
				type = VALUE_TYPE_PHOTO;
			} else if (value.contains("[@]310")
					|| value.contains("[@]311")
					|| value.contains("[@]312")) {
				type = VALUE_TYPE_MEDAL_IMAGE;
			} else if (value.contains("[@]100")
					|| value.contains("[@]200")
					|| value.contains("[@]101")) {
				type = VALUE_TYPE_TEAM_COLOR;
			} else if (value.contains("[@]301")
					|| value.contains("[@]302")) {
				type = VALUE_TYPE_PENALTY_COLOR;
			} else if (value.contains("[@]305")) {
				type = VALUE_TYPE_HYPHEN_IMAGE;
			} else if (value.contains("[@]321")) {
				type = VALUE_TYPE_EXPAND_IMAGE;
			}
		}
		return type;
	}
}
