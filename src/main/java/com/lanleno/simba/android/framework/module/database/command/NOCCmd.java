/*
 * Serves NOC table reads: handleCommand maps the request's command id to a lookup and stores the
 * resulting list in the shared response object. Most lookups query the NOC DAO through ORMLite,
 * limited to the current competition and to rows whose NOC_USE_YN is Y. They sort by the
 * short-description column for the app language. Several select only NOC_CODE and then resolve
 * each code through getNOCData, which reads mOlympicDBCacheManager first and caches the rows it
 * fetches. searchNocFromDiscipline instead runs raw SQL on the non-ORM helper's database.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NOCCmd extends BaseCmd{
	@Override
	protected DBResponseData handleCommand(DBRequestData request) {
		if (request == null) {
			return null;
		}

		int cmdId = request.cmdId;

		// Ids are matched against CmdConst.NOC_DATA ordinals, so reordering that enum changes the
		// mapping. An unmatched id returns the response object unchanged, and a null request
		// returns null.
		if ( cmdId == CmdConst.NOC_DATA.SELECT_ALL.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = selectNOCAll();
			}
		} else if ( cmdId == CmdConst.NOC_DATA.SELECT_ALL_FROM_COMPCODE.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = selectNOCAll(request);
			}

		} else if ( cmdId == CmdConst.NOC_DATA.SELECT_FROM_COMPCODE_NOCCODE.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = selectNOC(request);
			}
		} else if ( cmdId == CmdConst.NOC_DATA.SELECT_EXCLUSIVE_ALL.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = selectNOCExclusiveAll(request);
			}
		} else if ( cmdId == CmdConst.NOC_DATA.SELECT_EXCLUSIVE_ALL_FROM_FAVFLAG.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = selectNOCExclusiveAllBy(request);
			}
		} else if ( cmdId == CmdConst.NOC_DATA.SEARCH_NOC_LIKE_NAME.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = searchNocTitleLike(request);
			}
		} else if ( cmdId == CmdConst.NOC_DATA.SEARCH_NOC_FROM_DISCIPLINE.ordinal()) {
			if (mResponseData != null) {
				mResponseData.nocTableList = searchNocFromDiscipline(request);
			}
		} 
		return mResponseData;
	}

	
	/**
	 * Returns every in-use NOC of the current competition, ordered by the localized short
	 * description. The list is empty when the helper is missing or the query fails.
	 */
	public ArrayList<NOCTable> selectNOCAll() {

		ArrayList<NOCTable> nocTableList = new ArrayList<NOCTable>();
		
		if ( mOlympicOrmLiteHelper == null )
			return nocTableList;
			
		QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();
		
		try {
			LangCode lang = RioBaseApplication.appLangCode;
			
			String orderName = "ENG_NOC_SHORT_DESC";
			
			// The app language picks the sort column: English, French and Portuguese map to their
			// own columns, ESP maps to the SPA_ column, and any other language falls back to
			// English. For example, with appLangCode set to FRA the rows sort by
			// FRA_NOC_SHORT_DESC ascending.
			if (lang.getCode().equals(LangCode.ENG.getCode())) {
				orderName = "ENG_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.FRA.getCode())) {
				orderName = "FRA_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.POR.getCode())) {
				orderName = "POR_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.ESP.getCode())) {
				orderName = "SPA_NOC_SHORT_DESC";
			} else {
				orderName = "ENG_NOC_SHORT_DESC";
			}

			nocBuilder.orderBy(orderName, true);

			Where<NOCTable, Integer> where = nocBuilder.where();
			
			where.eq("COMPETITION_CODE", getCompetitionCode()).and().eq("NOC_USE_YN", "Y");

			final List<NOCTable> nocListData = nocBuilder.query();
			nocTableList.addAll(nocListData);
			

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return nocTableList;
	}
	
	/**
	 * Builds the same query as selectNOCAll(), including the language-based ordering and the
	 * in-use filter.
	 */
	public ArrayList<NOCTable> selectNOCAll(DBRequestData request) {

		ArrayList<NOCTable> nocTableList = new ArrayList<NOCTable>();
		
		if ( mOlympicOrmLiteHelper == null )
			return nocTableList;
			
		QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();
		
		try {
			LangCode lang = RioBaseApplication.appLangCode;
			
			String orderName = "ENG_NOC_SHORT_DESC";
			
			if (lang.getCode().equals(LangCode.ENG.getCode())) {
				orderName = "ENG_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.FRA.getCode())) {
				orderName = "FRA_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.POR.getCode())) {
				orderName = "POR_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.ESP.getCode())) {
				orderName = "SPA_NOC_SHORT_DESC";
			} else {
				orderName = "ENG_NOC_SHORT_DESC";
			}

			nocBuilder.orderBy(orderName, true);

			Where<NOCTable, Integer> where = nocBuilder.where();
			
			where.eq("COMPETITION_CODE", getCompetitionCode()).and().eq("NOC_USE_YN", "Y");

			final List<NOCTable> nocListData = nocBuilder.query();
			nocTableList.addAll(nocListData);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return nocTableList;
	}
	
	public ArrayList<NOCTable> selectNOC(DBRequestData request) {

		ArrayList<NOCTable> nocTableList = new ArrayList<NOCTable>();
		
		if ( mOlympicOrmLiteHelper == null )
			return nocTableList;
		
		NOCTable nocData = getNOCData(request.nocCode);
				
		if (nocData != null) {
			nocTableList.add(nocData);
		}
		
		return nocTableList;
	}
	
	/**
	 * Sets favFlag to false on the caller's own request object before delegating, so the caller
	 * sees the change after the call returns.
	 */
	public ArrayList<NOCTable> selectNOCExclusiveAll(DBRequestData request) {
		request.favFlag = false;
		return selectNOCExclusiveAllBy(request);
	}

	/**
	 * Works in two steps: a query that fetches only NOC_CODE in localized order, then getNOCData
	 * for each code to get full rows, served from the cache when present.
	 */
	public ArrayList<NOCTable> selectNOCExclusiveAllBy(DBRequestData request) {

		SBDebugLog.d("NOCCmd" ,"selectNOCExclusiveAllBy()");

		ArrayList<NOCTable> nocTableList = new ArrayList<NOCTable>();
		
		if ( mOlympicOrmLiteHelper == null )
			return nocTableList;
				
		QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();		
		
		try {
			// Selecting just NOC_CODE means the returned objects carry only the code, which is why
			// each code is read again below.
			Where<NOCTable, Integer> where = nocBuilder.selectColumns("NOC_CODE").where();
			
			LangCode lang = RioBaseApplication.appLangCode;
			
			String orderName = "ENG_NOC_SHORT_DESC";
			
			if (lang.getCode().equals(LangCode.ENG.getCode())) {
				orderName = "ENG_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.FRA.getCode())) {
				orderName = "FRA_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.POR.getCode())) {
				orderName = "POR_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.ESP.getCode())) {
				orderName = "SPA_NOC_SHORT_DESC";
			} else {
				orderName = "ENG_NOC_SHORT_DESC";
			}

			nocBuilder.orderBy(orderName, true);
			

			where.eq("COMPETITION_CODE", getCompetitionCode()).and().eq("NOC_USE_YN", "Y");

			// The continent filter is added only for a non-null, non-empty code. Otherwise NOCs of
			// all continents are returned.
			if(request.continentCode != null && !request.continentCode.isEmpty())
				where = where.and().eq("CONTINENT_CODE", request.continentCode);

			
			final List<NOCTable> nocListData = nocBuilder.query();

			// getNOCData reads the competition from the preferences, not from
			// getCompetitionCode(), and may return null. A null result is added to the list as is,
			// keeping one entry per selected code.
			for (NOCTable noc : nocListData) {
					nocTableList.add(getNOCData(noc.nocCode));
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return nocTableList;
	}


	/**
	 * Finds in-use NOCs whose short description in the current language contains request.nocName.
	 * Each code is then resolved to a full row through getNOCData, as in selectNOCExclusiveAllBy.
	 */
	public ArrayList<NOCTable> searchNocTitleLike(DBRequestData request) {
		ArrayList<NOCTable> nocTableList = new ArrayList<NOCTable>();

		if ( mOlympicOrmLiteHelper == null)
			return nocTableList;

		QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();

		try {
			LangCode lang = RioBaseApplication.appLangCode;

			String orderName = "ENG_NOC_SHORT_DESC";

			if (lang.getCode().equals(LangCode.ENG.getCode())) {
				orderName = "ENG_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.FRA.getCode())) {
				orderName = "FRA_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.POR.getCode())) {
				orderName = "POR_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.ESP.getCode())) {
				orderName = "SPA_NOC_SHORT_DESC";
			} else {
				orderName = "ENG_NOC_SHORT_DESC";
			}

			nocBuilder.orderBy(orderName, true);

			// Wrapped in % on both sides for a substring match. A null nocName becomes the literal
			// text "null" through string concatenation.
			String query = "%"+request.nocName+"%";
			nocBuilder.selectColumns("NOC_CODE");
			Where<NOCTable, Integer> where = nocBuilder.where().eq("COMPETITION_CODE", getCompetitionCode()).and().eq("NOC_USE_YN", "Y");

			// The searched column follows getCurrentLangCode(), while the sort column above
			// follows RioBaseApplication.appLangCode. Both map ESP to the SPA_ column and anything
			// else to English.
			if(getCurrentLangCode().equals(LangCode.FRA))
				where.and().like("FRA_NOC_SHORT_DESC", query);
			else if(getCurrentLangCode().equals(LangCode.POR))
				where.and().like("POR_NOC_SHORT_DESC", query);
			else if(getCurrentLangCode().equals(LangCode.ESP))
				where.and().like("SPA_NOC_SHORT_DESC", query);
			else
				where.and().like("ENG_NOC_SHORT_DESC", query);

			final List<NOCTable> nocListData = where.query();

			for (NOCTable noc : nocListData) {
				nocTableList.add(getNOCData(noc.nocCode));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return nocTableList;
	}


	/**
	 * Returns in-use NOCs of the current competition that have at least one in-use athlete
	 * registered in request.disciplineCode, ordered by the localized short description.
	 */
	public ArrayList<NOCTable> searchNocFromDiscipline(DBRequestData request){
		
		ArrayList<NOCTable> nocTableList = new ArrayList<NOCTable>();
		
		if (mOlympicNoOrmLiteHelper == null) {
			return nocTableList;
		}

		// Uses the non-ORM helper's readable database. An empty list results if either the helper
		// or the database is null.
		final SQLiteDatabase db = mOlympicNoOrmLiteHelper.getReadableDatabase();

		if ( db == null )
			return nocTableList;
		
		try {
			String disciplineCode = request.disciplineCode;

			String orderName = "ENG_NOC_SHORT_DESC";
			
			LangCode lang = RioBaseApplication.appLangCode;
			if (lang.getCode().equals(LangCode.ENG.getCode())) {
				orderName = "ENG_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.FRA.getCode())) {
				orderName = "FRA_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.POR.getCode())) {
				orderName = "POR_NOC_SHORT_DESC";
			} else if (lang.getCode().equals(LangCode.ESP.getCode())) {
				orderName = "SPA_NOC_SHORT_DESC";
			} else {
				orderName = "ENG_NOC_SHORT_DESC";
			}
			
			// values are bound as arguments; the order column comes from the fixed set above
			final String query = "SELECT * FROM NOC " +
								"WHERE NOC_CODE IN " +
									"(SELECT DISTINCT NOC_CODE " +
									"FROM ATHLETE a JOIN" +
										"(SELECT DISTINCT ATHLETE_CODE " +
										"FROM ATHLETE_DISCIPLINE WHERE COMPETITION_CODE = ? AND DISCIPLINE_CODE = ?)b " +
									"ON a.ATHLETE_CODE = b.ATHLETE_CODE " +
									"WHERE ATHLETE_USE_YN = \"Y\" " +
									"AND COMPETITION_CODE = ?) " +
								" AND COMPETITION_CODE = ?" +
								" AND NOC_USE_YN = \"Y\"" +
								" ORDER BY "+orderName+";";
			final String competitionCode = String.valueOf(getCompetitionCode());
			// Arguments follow the placeholders in order: competition and discipline for the
			// ATHLETE_DISCIPLINE subquery, competition for the ATHLETE filter, then competition
			// for the outer NOC filter. A null disciplineCode is passed as the text "null".
			final String[] queryArgs = new String[] { competitionCode, String.valueOf(disciplineCode), competitionCode, competitionCode };

			// The read runs inside a transaction that the finally block always ends. It is marked
			// successful only when no android.database.SQLException is thrown before that point.
			db.beginTransaction();
			final Cursor cursor = db.rawQuery(query, queryArgs);
			if(cursor != null) {
				if(cursor.moveToFirst()) {
					do
					{
						// Rows are mapped by position: 13 columns use the 13-argument constructor,
						// and 15 or more use the 15-argument one, reading only the first 15. A row
						// with 14 columns or fewer than 13 is skipped. Column 4 is read as an int
						// and the rest as strings.
						if (cursor.getColumnCount() == 13) {
							nocTableList.add(new NOCTable(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
									cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),
									cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
						} else if (cursor.getColumnCount() >= 15) {
							nocTableList.add(new NOCTable(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
									cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),
									cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14)));
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
			db.setTransactionSuccessful();
		} catch(android.database.SQLException e) {
            e.printStackTrace();
        }finally {
			db.endTransaction();
		}

		return nocTableList;
	}
	
	
	
	/**
	 * Returns the in-use NOC with this code for the current competition, from the cache when
	 * present. Otherwise it queries, caches every match under nocCode and returns the last match.
	 * Returns null when the helper or code is missing, nothing matches or the query fails.
	 */
	public NOCTable getNOCData(String nocCode) {
		NOCTable nocData = null;
		
		if ( mOlympicOrmLiteHelper == null || nocCode == null)
			return nocData;
		
		// The cache key is the NOC code alone, while the query below also filters on the
		// competition taken from the preferences.
		NOCTable cachedNoc = mOlympicDBCacheManager.getNOCTableData(nocCode);
		if (cachedNoc == null) {
			SBDebugLog.d(TAG,"getNOCData()::데이터 없음 :: 캐싱 진행:: "+nocCode);
			QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();

			try {
				String competitionCode = PreferenceHelper.getInstance().getCurCompCode();
				final Where<NOCTable, Integer> nocBuilderWhere = nocBuilder.where().eq("COMPETITION_CODE", competitionCode).and()
						.eq("NOC_CODE", nocCode).and().eq("NOC_USE_YN", "Y");
				
				final List<NOCTable> nocListData = nocBuilder.query();

				for (NOCTable nocTable : nocListData) {
					mOlympicDBCacheManager.putNOCData(nocCode, nocTable);
					nocData = nocTable;
				}

			} catch (SQLException e) {
				e.printStackTrace();
			}

		} else {
			nocData = cachedNoc;
		}

		return nocData;
	}

	/**
	 * Looks up through getNOCData first, so rows with NOC_USE_YN = "Y" share its cache. Other rows
	 * are read without the NOC_USE_YN filter and are not cached.
	 */
	public NOCTable getNOCFlagData(String nocCode) {

		NOCTable nocData = null;

		if ( mOlympicOrmLiteHelper == null || nocCode == null)
			return nocData;

		NOCTable cachedNoc = getNOCData(nocCode);
		if (cachedNoc == null) {
			SBDebugLog.d(TAG,"getNOCData()::데이터 없음 :: 캐싱 진행:: "+nocCode);
			QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();

			try {
				String competitionCode = PreferenceHelper.getInstance().getCurCompCode();
				final Where<NOCTable, Integer> nocBuilderWhere = nocBuilder.where().eq("COMPETITION_CODE", competitionCode).and()
						.eq("NOC_CODE", nocCode);

				// Without an ordering, when several rows match, whichever row the query returns
				// last becomes the result.
				final List<NOCTable> nocListData = nocBuilder.query();
				for (NOCTable noc : nocListData) {
					nocData = noc;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		} else {
			nocData = cachedNoc;
		}

		return nocData;
	}

	/**
	 * Looks up an in-use NOC by INTER_CODE instead of NOC_CODE, always querying the database with
	 * no cache read or write. If several rows match, the last one returned wins.
	 */
	public NOCTable getNOCDataFromInterCode(String interCode) {
		NOCTable nocData = null;
		
		if ( mOlympicOrmLiteHelper == null || interCode == null)
			return nocData;
		
		QueryBuilder<NOCTable, Integer> nocBuilder = mOlympicOrmLiteHelper.getNOCDao().queryBuilder();
		
		try {
			String compId = PreferenceHelper.getInstance().getCurCompCode();
			Where<NOCTable, Integer> where = nocBuilder.where().eq("COMPETITION_CODE", compId).and().eq("INTER_CODE", interCode).and().eq("NOC_USE_YN", "Y");
			
			final List<NOCTable> nocListData = nocBuilder.query();
			
			for (NOCTable noc : nocListData) {
				nocData = noc;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return nocData;
	}
}
