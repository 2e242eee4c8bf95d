/*
 * Serves event queries for the database command layer. handleCommand matches the command id
 * against EVENT_DATA ordinals and stores the list it gets in mResponseData. One path turns
 * "discipline|gender|event" strings into single events through a cache-first lookup limited to the
 * current competition. The other path lists every event of a discipline in a competition named by
 * the caller.
 */
package com.lanleno.simba.android.framework.module.database.command;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class EventCmd extends BaseCmd {

	/**
	 * An unknown command id or a null mResponseData leaves the response unchanged.
	 */
	@Override
	protected DBResponseData handleCommand(final DBRequestData reqData) {

		if (reqData == null) {
			return null;
		}

		final int cmdId = reqData.cmdId;
		SBDebugLog.d("EventCmd", "handleCommand(" + cmdId + ")");

		if (cmdId == CmdConst.EVENT_DATA.SELECT_FROM_COMP_DOC_EVENT_LIST.ordinal()) {
			if (mResponseData != null) {
				mResponseData.eventTableList = selectEventList(reqData);
			}
		} else if (cmdId == CmdConst.EVENT_DATA.SELECT_FROM_COMP_DISCIPLINE_EVENT_LIST.ordinal()) {
			if (mResponseData != null) {
				mResponseData.eventTableList = selectEventListwithComp(reqData);
			}

		}

		return mResponseData;
	}

	/**
	 * 각 항목의 3개의 code를 이용하여 단건에 대한 event 데이터 조회
	 */
	public ArrayList<EventTable> selectEventList(final DBRequestData reqData) {
		ArrayList<EventTable> eventTableList = new ArrayList<EventTable>();

		if (mOlympicOrmLiteHelper != null && reqData != null && reqData.eventCodeList != null) {
			String disciplineCode;
			StringTokenizer st;
			for (String eventCode : reqData.eventCodeList) {
				st = new StringTokenizer(eventCode, "|");
				if (st.countTokens() >= 3) {
					// DisciplineCode, GenderCode, EventCode
					disciplineCode = st.nextToken();
					String genderCode = st.nextToken();
					eventTableList.add(getEvent(disciplineCode, genderCode, st.nextToken()));
				}
			}
		}

		return eventTableList;
	}

	/**
	 * 종목코드, 대회코드 2개로 전체 event 데이터를 가져올 수 있다. 
	 * 이때 종목코드와 대회코드는 반드시 입력하여야 한다.
	 */
	public ArrayList<EventTable> selectEventListwithComp(final DBRequestData reqData) {
		ArrayList<EventTable> eventTableList = new ArrayList<EventTable>();

		// Both the competition and the discipline code must be non-null, otherwise an empty list
		// is returned without querying.
		if (mOlympicOrmLiteHelper != null && reqData != null  && reqData.competition != null && reqData.disciplineCode != null) {
			eventTableList = getEvent(reqData.competition, reqData.disciplineCode);
		}

		return eventTableList;
	}
	
	/**
	 * The cache is consulted with discipline, gender and event codes. On a miss, the query adds
	 * the current competition from preferences, caches every row under all four codes, and returns
	 * the last row read, or null.
	 */
	public EventTable getEvent(String disciplineCode, String genderCode, String eventCode) {
		EventTable eventTable = null;

		if (mOlympicOrmLiteHelper != null) {
			eventTable = mOlympicDBCacheManager.getEventTableData(disciplineCode, genderCode, eventCode);
			if (eventTable == null) {
				SBDebugLog.d(TAG, "getEvent()::데이터 없음 :: 캐싱 진행:: " + disciplineCode + "," + genderCode+","+eventCode);
				QueryBuilder<EventTable, Integer> eventQb = mOlympicOrmLiteHelper.getEventDao().queryBuilder();			
				try {
					final String competitionCode = PreferenceHelper.getInstance().getCurCompCode();
					eventQb.where()
					.eq("COMPETITION_CODE", competitionCode).and()
					.eq("DISCIPLINE_CODE", disciplineCode).and()
					.eq("GENDER_CODE", genderCode).and()
					.eq("EVENT_CODE", eventCode);
					List<EventTable> eventTables = eventQb.query();
					if(eventTables != null) {
						for (EventTable data : eventTables) {					
							mOlympicDBCacheManager.putEventData(competitionCode, data.disciplineCode, data.genderCode, data.eventCode, data);
							eventTable = data;
						}	
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}		
		}

		return eventTable;
	}

	/**
	 * Reads straight from the database with no cache, returning every event of the discipline in
	 * that competition, or an empty list on error.
	 */
	public ArrayList<EventTable> getEvent(String competitionCode, String disciplineCode) {
		ArrayList<EventTable> eventTableList = new ArrayList<EventTable>();

		if (mOlympicOrmLiteHelper != null) {
			QueryBuilder<EventTable, Integer> eventQb = mOlympicOrmLiteHelper.getEventDao().queryBuilder();
			try {
				eventQb.where().eq("COMPETITION_CODE", competitionCode).and().eq("DISCIPLINE_CODE", disciplineCode);
				eventTableList.addAll(eventQb.query());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return eventTableList;
	}
}
