/*
 * Serves event-unit read requests: handleCommand maps the request's command id to one of three
 * lookups and stores the resulting list in the shared response object. Every lookup ends in the
 * two getEventUnit overloads. These check mOlympicDBCacheManager first, query the event-unit DAO
 * only for codes the cache lacks, and write each fetched row back to the cache. The select and
 * search methods return an empty list instead of null when the ORM helper is absent, whereas the
 * getEventUnit overloads return null in that case.
 */
package com.lanleno.simba.android.framework.module.database.command;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EventUnitCmd extends BaseCmd{
	@Override
	protected DBResponseData handleCommand(DBRequestData request) {
		// A null request yields null instead of the response object, so callers must handle both.
		if (request == null) {
			return null;
		}

		int cmdId = request.cmdId;
		SBDebugLog.d("EventUnitCmd", "handleCommand(" + cmdId + ")");
		
		// The id is compared against enum ordinals, so reordering CmdConst.EVENT_UNIT_DATA changes
		// which command each id selects. An id matching none of the three leaves the response
		// untouched and returns it as is.
		if ( cmdId == CmdConst.EVENT_UNIT_DATA.SELECT_FROM_COMP_DOC.ordinal()) {
			if (mResponseData != null) {
				mResponseData.eventUnitTableList = selectEventUnit(request);
			}
		} else if ( cmdId == CmdConst.EVENT_UNIT_DATA.SEARCH_FROM_COMP_DOC.ordinal()) {
			if (mResponseData != null) {
				mResponseData.eventUnitTableList = searchEventUnit(request);
			}
		} else if ( cmdId == CmdConst.EVENT_UNIT_DATA.SELECT_FROM_COMP_DOC_LIST.ordinal()) {
			if (mResponseData != null) {
				mResponseData.eventUnitTableList = selectEventUnitList(request);
			}
		}
		
		return mResponseData;
	}
	
	/**
	 * Wraps the single-code lookup in a list: one element on a hit, empty when the code is not
	 * found or the helper is missing.
	 */
	public ArrayList<EventUnitTable> selectEventUnit(DBRequestData request) {
		ArrayList<EventUnitTable> eventUnitList = new ArrayList<EventUnitTable>();
		
		if (mOlympicOrmLiteHelper == null) {
			return eventUnitList;
		}

		EventUnitTable eventUnit = getEventUnit(request.documentCode);
		if (eventUnit != null) {
			eventUnitList.add(eventUnit);
		}

		return eventUnitList;
	}

	public ArrayList<EventUnitTable> selectEventUnitList(DBRequestData request) {
		ArrayList<EventUnitTable> eventUnitList = new ArrayList<EventUnitTable>();

		if (mOlympicOrmLiteHelper == null || request == null || request.documentCodeList == null) {
			return eventUnitList;
		}

		ArrayList<EventUnitTable> eventList = getEventUnit(request.documentCodeList);
		// getEventUnit returns null for an empty code list
		if (eventList != null) {
			eventUnitList.addAll(eventList);
		}
		return eventUnitList;
	}

	public ArrayList<EventUnitTable> searchEventUnit(DBRequestData request) {
		ArrayList<EventUnitTable> eventUnitList = new ArrayList<EventUnitTable>();
		if (mOlympicOrmLiteHelper == null) {
			return eventUnitList;
		}
		
		EventUnitTable cachedEventUnit = mOlympicDBCacheManager.getEventUnitTableData(request.documentCode);
		
		QueryBuilder<EventUnitTable, Integer> unitBuilder = mOlympicOrmLiteHelper.getEventUnitDao().queryBuilder();
		
		try {
			ArrayList<String> unitCodeList = new ArrayList<String>();
			
			// The Where is attached to unitBuilder, so the query on the next line applies it. The
			// document code goes to LIKE as given, so it matches by pattern only if the caller
			// includes wildcards such as %. The competition code comes from getCompetitionCode()
			// here, while getEventUnit uses the preference value.
			Where<EventUnitTable, Integer> where = unitBuilder.where().eq("COMPETITION_CODE", getCompetitionCode()).and().like("DOCUMENT_CODE", request.documentCode);
			final List<EventUnitTable> eventUnitListData = unitBuilder.query();
			for (EventUnitTable eventUnitData : eventUnitListData) {
				unitCodeList.add(eventUnitData.documentCode);
			}
			
			// Matched codes are resolved again through the cached list lookup, so the full rows
			// end up cached. The size check avoids the null that overload returns for an empty
			// list.
			if (unitCodeList.size() > 0) {
				ArrayList<EventUnitTable> eventList = getEventUnit(unitCodeList);
				eventUnitList.addAll(eventList);
			}

			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return eventUnitList;
	}

	/**
	 * Cache first, then a database query filtered by the current competition and the exact
	 * document code. Returns null when the helper is missing, nothing matches or the query fails.
	 */
	public EventUnitTable getEventUnit(String documentCode) {
		EventUnitTable eventUnit = null;
		if (mOlympicOrmLiteHelper == null) {
			return eventUnit;
		}

		// The lookup passes only the document code, while the store below also passes the
		// competition code.
		EventUnitTable cachedEventUnit = mOlympicDBCacheManager.getEventUnitTableData(documentCode);
		
		if (cachedEventUnit == null) {
			SBDebugLog.d(TAG,"getEventUnit()::데이터 없음 :: 캐싱 진행:: "+documentCode);
			QueryBuilder<EventUnitTable, Integer> unitBuilder = mOlympicOrmLiteHelper.getEventUnitDao().queryBuilder();


			try {
				final String competitionCode = PreferenceHelper.getInstance().getCurCompCode();
				Where<EventUnitTable, Integer> where = unitBuilder.where().eq("COMPETITION_CODE", competitionCode).and()
						.eq("DOCUMENT_CODE", documentCode);
				final List<EventUnitTable> eventUnitListData = unitBuilder.query();

				if (eventUnitListData != null) {
					// Each matching row is cached. If several match, the last one returned by the
					// query becomes the result.
					for (EventUnitTable eventUnitData : eventUnitListData) {
						mOlympicDBCacheManager.putEventUnitData(competitionCode, eventUnitData.documentCode, eventUnitData);
						eventUnit = eventUnitData;
					}
				}

			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			eventUnit = cachedEventUnit;
		}

		return eventUnit;
	}

	/**
	 * Resolves many codes with at most one query: cached codes are taken directly and the rest go
	 * into a single IN query. The result holds cache hits in input order, then database rows in
	 * query order, and codes found nowhere are simply absent. For example, with [A, B, C] and only
	 * A cached, the list starts [A] and the query for (B, C) appends whatever rows it finds.
	 */
	public ArrayList<EventUnitTable> getEventUnit(ArrayList<String> documentCodeList) {
		ArrayList<EventUnitTable> eventUnitList = null;
		// Null here, unlike the select methods, which is why selectEventUnitList checks the result
		// before addAll.
		if (mOlympicOrmLiteHelper == null || documentCodeList == null || documentCodeList.size() <= 0) {
			return eventUnitList;
		}

		ArrayList<String> uncachedCodes = new ArrayList<String>();
		eventUnitList = new ArrayList<EventUnitTable>();
		for (String documentCode : documentCodeList) {
			EventUnitTable cachedEventUnit = mOlympicDBCacheManager.getEventUnitTableData(documentCode);
			if (cachedEventUnit == null) {
				uncachedCodes.add(documentCode);
			} else {
				eventUnitList.add(cachedEventUnit);
			}
		}

		if (uncachedCodes.size() > 0) {
			QueryBuilder<EventUnitTable, Integer> eventUnitBuilder = mOlympicOrmLiteHelper.getEventUnitDao().queryBuilder();

			try {
				final String competitionCode = PreferenceHelper.getInstance().getCurCompCode();

				Where<EventUnitTable, Integer> eventUnitBuilderWhere = eventUnitBuilder.where();
				eventUnitBuilderWhere.in("DOCUMENT_CODE", uncachedCodes).and().eq("COMPETITION_CODE", competitionCode);
				final List<EventUnitTable> eventUnitDataList = eventUnitBuilder.query();
				if (eventUnitDataList != null) {
					for (EventUnitTable eventUnitData : eventUnitDataList) {
						SBDebugLog.d(TAG , "getEventUnit()::데이터 없음 :: 캐싱 진행:: "+eventUnitData.documentCode);
						mOlympicDBCacheManager.putEventUnitData(competitionCode, eventUnitData.documentCode, eventUnitData);
						eventUnitList.add(eventUnitData);
					}
				}
			} catch (SQLException e) {
				// On failure the cached hits gathered so far are still returned.
				e.printStackTrace();
			}
		}

		return eventUnitList;
	}

}
