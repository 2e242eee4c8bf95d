/*
 * Describes the detail of one scheduled event: event info with status, weather and venue, an
 * update time, bracket tables by round, and table lists for starting, preliminary, play-by-play
 * and result data, all built from TableListElement.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * 일정&결과 상세조회
 */
public class SportsEventDetailElement extends BaseElement {
	
	public EventInfoElement eventInfo;
	public String updateDate;
	/**
	 * One object whose three lists split the bracket tables into quarter, semi and final rounds.
	 */
	public Brackets bracketsList;
	public ArrayList<TableListElement> startingList;
	public ArrayList<TableListElement> preliminaryRoundList;
	public ArrayList<TableListElement> playByPlayList;
	public ArrayList<TableListElement> resultList;
	
	public static class EventInfoElement extends BaseElement {
		public EventScheduleElement.Schedule status;
		public String weather_temp_c;
		public String weather_temp_f;
		public String weather_status;
		public String venue;
		public String localTime; // 내부 사용
		
	}
	
	public static class Brackets extends BaseElement {
		public ArrayList<TableListElement> quarter;
		public ArrayList<TableListElement> semi;
		public ArrayList<TableListElement> finals;
	}
}
