/*
 * Handles athlete lookup, search and replacement requests against the local database.
 * handleCommand chooses a branch by comparing request.cmdId with ATHLETE_DATA ordinals and stores
 * the result in the shared mResponseData as an AthleteTable list, a count or a cursor loader. Most
 * list searches run in two steps. An ORMLite query filtered by competition code, and usually by
 * ATHLETE_USE_YN = "Y", fetches only athlete codes; getAthleteData then resolves those codes
 * through mOlympicDBCacheManager and queries the database only for misses, caching what it loads.
 * The cursor searches return loaders built from prepared statements over wrapper DAOs, one of them
 * pairing an athlete query with a team query. The discipline search uses raw SQL on a second
 * helper, and updateAthleteList deletes rows, evicts them from the cache and then re-inserts them.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.TeamUtil;
import com.j256.ormlite.android.apptools.support.OrmLiteCursorLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanleno.simba.android.framework.module.database.OrmLiteDoubleCursorLoader;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.CmdConst.ATHLETE_DATA;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Relies on inherited state: mResponseData, the two database helpers, mOlympicDBCacheManager and
 * getCompetitionCode(). When a helper is null, the methods that need it return an empty list, null
 * or -1 instead of querying.
 */
public class AthleteCmd extends BaseCmd {

	@Override
	protected DBResponseData handleCommand(DBRequestData request) {
		DBResponseData response = null;
		if (request == null) {
			return response;
		}
		int cmd = request.cmdId;
		SBDebugLog.d("AthleteCmd", "handleCommand(" + cmd + ")");

		// The start and end timestamps bracket the dispatch, so the log shows how long the chosen
		// query took.
		Calendar startCal = Calendar.getInstance();
		SBDebugLog.d(
				"AthleteCmd",
				"----------Start Time:::"
						+ new SimpleDateFormat("yyyy년 MM월 dd일 HH:mm:ss SSS").format(startCal.getTime()) + " -----------");
		if (cmd == ATHLETE_DATA.SELECT_ALL.ordinal()) {
			if (mResponseData != null)
				mResponseData.athleteTableList = selectAllAthleteList();
		} else if (cmd == ATHLETE_DATA.SELECT_ALL_FROM_COMPCODE.ordinal()) {
			if (mResponseData != null)
				mResponseData.athleteTableList = selectAllAthleteList(request);
		} else if (cmd == ATHLETE_DATA.SEARCH_FROM_COMPCODE_ATHLETE.ordinal()) {
			if (mResponseData != null)
				mResponseData.athleteTableList = searchAthleteLike(request);
		} else if (cmd == ATHLETE_DATA.SEARCH_FROM_COMPCODE_DISC_NOC.ordinal()) {
			if (mResponseData != null) {
				mResponseData.athleteTableList = searchAthleteBy(request);
			}
		} else if (cmd == ATHLETE_DATA.SEARCH_FROM_DISC_CODE.ordinal()) {
			if (mResponseData != null) {
				mResponseData.athleteTableList = searchAthleteByDisciplineCode(request);
			}	
		}
		else if (cmd == ATHLETE_DATA.GET_FROM_COMPCODE_ATHLETE_LIST.ordinal()) {
			if (mResponseData != null) {
				mResponseData.athleteTableList = getAthleteDataList(request);
			}
		} else if (cmd == ATHLETE_DATA.GET_FROM_COMPCODE_ATHLETE.ordinal()) {
			// A fresh list is created before the lookup, so an unknown code yields an empty list
			// rather than null. A null athleteCode leaves the previous list in place.
			String code = request.athleteCode;
			if (mResponseData != null && code != null) {
				mResponseData.athleteTableList = new ArrayList<AthleteTable>();
				AthleteTable atData = getAthleteData(code);
				if (atData != null) {
					mResponseData.athleteTableList.add(atData);
				}
			}
		} else if (cmd == ATHLETE_DATA.UPDATE_FROM_COMPCODE_ATHLETE.ordinal()) {
			if (mResponseData != null) {
				mResponseData.count = updateAthleteList(request);
			}
		} else  if (cmd == CmdConst.ATHLETE_DATA.SEARCH_FROM_TITLE_LIKE.ordinal()) {
			if (mResponseData != null) {
				// isCursor chooses between handing back an unexecuted loader and loading the rows
				// now. The two other title searches always return loaders.
				if (request.isCursor) {
					mResponseData.cursorLoader = searchAthleteTitleLikeCursor(request);
				} else {
					mResponseData.athleteTableList = searchAthleteTitleLike(request);
				}
			}
		} else  if (cmd == CmdConst.ATHLETE_DATA.SEARCH_FROM_TITLE_LIKE_ADD_TEAM.ordinal()) {
			if (mResponseData != null) {
				mResponseData.cursorLoader = searchAthleteTeamTitleLikeCursor(request);
			}
		} else if  (cmd == CmdConst.ATHLETE_DATA.SEARCH_FROM_TITLE_LIKE_TV_NAME.ordinal()) {
			if (mResponseData != null) {
				mResponseData.cursorLoader = searchAthleteTeamTitleLikeTvNameCursor(request);
			}
		}

		Calendar endCal = Calendar.getInstance();
		SBDebugLog.d("AthleteCmd",
				"----------END Time:::" + new SimpleDateFormat("yyyy년 MM월 dd일 HH:mm:ss SSS").format(endCal.getTime())
						+ " -----------");
		// The difference is in milliseconds: a start at 12:00:00.100 and an end at 12:00:00.350
		// log 250ms.
		SBDebugLog.d("AthleteCmd", "----------걸린시간 :::" + (endCal.getTimeInMillis() - startCal.getTimeInMillis())
				+ "ms -----------");
		return mResponseData;
	}


	/**
	 * Takes the competition code from PreferenceHelper instead of getCompetitionCode(), and
	 * selectColumns limits the SELECT to ATHLETE_URL. Rows come sorted case-insensitively by
	 * PRINT_NAME and bypass the cache. On an SQLException the list is returned empty, because
	 * addAll never ran.
	 */
	public ArrayList<AthleteTable> selectAllAthleteList() {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null) {
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
			QueryBuilder<AthleteTable, Integer> queryBuilder = dao.queryBuilder();
			try {
				List<AthleteTable> loadedList = queryBuilder.orderByRaw("PRINT_NAME COLLATE NOCASE")
						.selectColumns("ATHLETE_URL").where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode())
						.and().eq("ATHLETE_USE_YN", "Y").query();
				__loadedList.addAll(loadedList);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		return __loadedList;
	}
	
	/**
	 * The request argument is not read. This variant filters by getCompetitionCode(), reads full
	 * rows and does not touch the cache.
	 */
	public ArrayList<AthleteTable> selectAllAthleteList(DBRequestData request) {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null) {
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
			QueryBuilder<AthleteTable, Integer> queryBuilder = dao.queryBuilder();
			try {
				List<AthleteTable> loadedList = queryBuilder.orderByRaw("PRINT_NAME COLLATE NOCASE").where()
						.eq("COMPETITION_CODE", getCompetitionCode()).and().eq("ATHLETE_USE_YN", "Y").query();
				__loadedList.addAll(loadedList);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		return __loadedList;
	}

	/**
	 * request.athleteCode goes to LIKE unchanged, so any % or _ wildcards must come from the
	 * caller; without them it matches the whole code. The matched codes are then resolved, and the
	 * final order follows the rule described for getAthleteData(ArrayList).
	 */
	public ArrayList<AthleteTable> searchAthleteLike(DBRequestData request) {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null) {
			ArrayList<String> athleteCodeList = new ArrayList<String>();
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
			QueryBuilder<AthleteTable, Integer> queryBuilder = dao.queryBuilder();
			try { 
				List<AthleteTable> athleteCodes =  queryBuilder.selectColumns("ATHLETE_CODE")
						.orderByRaw("PRINT_NAME COLLATE NOCASE")
						.where().eq("COMPETITION_CODE", getCompetitionCode()).and()
						.eq("ATHLETE_USE_YN", "Y").and().like("ATHLETE_CODE", request.athleteCode).query();
				for (int i = 0; i < athleteCodes.size(); ++i){
					athleteCodeList.add(athleteCodes.get(i).athlete_code);
				}
				__loadedList.addAll(getAthleteData(athleteCodeList));

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __loadedList;
	}
	
	public ArrayList<AthleteTable> searchAthleteTitleLike(DBRequestData request) {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null) {
			ArrayList<String> athleteCodeList = new ArrayList<String>();
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
			QueryBuilder<AthleteTable, Integer> queryBuilder = dao.queryBuilder();
			try { 
				// Wrapping in % makes this a substring match: "kim" finds any PRINT_NAME
				// containing kim. A null printName becomes the pattern "%null%".
				String matching = "%" + request.printName + "%";
				List<AthleteTable> athleteCodes =  queryBuilder.selectColumns("ATHLETE_CODE")
						.orderByRaw("PRINT_NAME COLLATE NOCASE")
						.where().eq("COMPETITION_CODE", getCompetitionCode()).and()
						.eq("ATHLETE_USE_YN", "Y").and().like("PRINT_NAME", matching).query();
				for (int i = 0; i < athleteCodes.size(); ++i){
					athleteCodeList.add(athleteCodes.get(i).athlete_code);
				}
				__loadedList.addAll(getAthleteData(athleteCodeList));

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __loadedList;
	}
	
	
	/**
	 * Returns null when the helper, the request or printName is null, or when prepare() throws.
	 * The loader runs the prepared statement later. The statement selects rowid plus the athlete
	 * columns, with the same filters as searchAthleteTitleLike.
	 */
	public OrmLiteCursorLoader searchAthleteTitleLikeCursor(DBRequestData request) {
		OrmLiteCursorLoader __cursorLoader = null;
		if (mOlympicOrmLiteHelper != null && request != null && request.printName != null) {
			// AthleteTable Wrapper 클래스를 넣어줘야 한다.
			Dao dao = mOlympicOrmLiteHelper.getAthleteWrapperDao();
			QueryBuilder queryBuilder = dao.queryBuilder();
			try { 
				String matching = "%" + request.printName + "%";
				queryBuilder.selectColumns("rowid", "COMPETITION_CODE", "ATHLETE_CODE", "NOC_CODE", "TV_INITIAL_NAME", "TV_NAME", "PRINT_NAME", "PRINT_INITIAL_NAME", "GENDER_CODE", "ATHLETE_URL", "ATHLETE_USE_YN")
						.orderByRaw("PRINT_NAME COLLATE NOCASE")
						.where().eq("COMPETITION_CODE", getCompetitionCode()).and()
						.eq("ATHLETE_USE_YN", "Y").and().like("PRINT_NAME", matching);

				__cursorLoader = new OrmLiteCursorLoader<>(RioBaseApplication.getContext(),  dao, queryBuilder.prepare());

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __cursorLoader;
	}
	
	/**
	 * Builds two prepared statements that share one pattern and one competition code. Athletes are
	 * matched on PRINT_NAME; teams are matched on TEAM_NAME and limited to the discipline codes
	 * from TeamUtil.getTeamDisciplineAll. Both DAO and statement pairs go to one
	 * OrmLiteDoubleCursorLoader. Returns null under the same conditions as the single-cursor
	 * search.
	 */
	public OrmLiteDoubleCursorLoader searchAthleteTeamTitleLikeCursor(DBRequestData request) {
		OrmLiteDoubleCursorLoader __cursorLoader = null;
		if (mOlympicOrmLiteHelper != null && request != null && request.printName != null) {
			// AthleteTable Wrapper 클래스를 넣어줘야 한다.
			Dao dao = mOlympicOrmLiteHelper.getAthleteWrapperDao();
			QueryBuilder queryBuilder = dao.queryBuilder();
			
			Dao dao2 = mOlympicOrmLiteHelper.getTeamWrapperDao();
			QueryBuilder queryBuilder2 = dao2.queryBuilder();

			try { 
				String matching = "%" + request.printName + "%";
				// The competition code is read once, so both statements and the discipline lookup
				// use the same value.
				String compCode = getCompetitionCode();
				queryBuilder.selectColumns("rowid", "COMPETITION_CODE", "ATHLETE_CODE", "NOC_CODE", "TV_INITIAL_NAME", "TV_NAME", "PRINT_NAME", "PRINT_INITIAL_NAME", "GENDER_CODE", "ATHLETE_URL", "ATHLETE_USE_YN")
						.orderByRaw("PRINT_NAME COLLATE NOCASE")
						.where().eq("COMPETITION_CODE", compCode).and()
						.eq("ATHLETE_USE_YN", "Y").and().like("PRINT_NAME", matching);
				queryBuilder2.selectColumns("rowid", "COMPETITION_CODE", "TEAM_CODE", "NOC_CODE", "TEAM_NAME", "TEAM_NUMBER", "DISCIPLINE_CODE", "GENDER_CODE", "TEAM_USE_YN")
				.orderByRaw("TEAM_NAME COLLATE NOCASE")
				.where().eq("COMPETITION_CODE", compCode).and()
				.eq("TEAM_USE_YN", "Y").and().like("TEAM_NAME", matching).and().in("DISCIPLINE_CODE",  TeamUtil.getTeamDisciplineAll(compCode));

				__cursorLoader = new OrmLiteDoubleCursorLoader<>(RioBaseApplication.getContext(),  dao, queryBuilder.prepare(), dao2, queryBuilder2.prepare());

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __cursorLoader;
	}
	
	/**
	 * Same as searchAthleteTeamTitleLikeCursor except that the athlete side matches and sorts on
	 * TV_NAME. The team query is unchanged and still matched on TEAM_NAME.
	 */
	public OrmLiteDoubleCursorLoader searchAthleteTeamTitleLikeTvNameCursor(DBRequestData request) {
		OrmLiteDoubleCursorLoader __cursorLoader = null;
		if (mOlympicOrmLiteHelper != null && request != null && request.printName != null) {
			// AthleteTable Wrapper 클래스를 넣어줘야 한다.
			Dao dao = mOlympicOrmLiteHelper.getAthleteWrapperDao();
			QueryBuilder queryBuilder = dao.queryBuilder();
			
			Dao dao2 = mOlympicOrmLiteHelper.getTeamWrapperDao();
			QueryBuilder queryBuilder2 = dao2.queryBuilder();

			try { 
				String matching = "%" + request.printName + "%";
				String compCode = getCompetitionCode();
				queryBuilder.selectColumns("rowid", "COMPETITION_CODE", "ATHLETE_CODE", "NOC_CODE", "TV_INITIAL_NAME", "TV_NAME", "PRINT_NAME", "PRINT_INITIAL_NAME", "GENDER_CODE", "ATHLETE_URL", "ATHLETE_USE_YN")
						.orderByRaw("TV_NAME COLLATE NOCASE")
						.where().eq("COMPETITION_CODE", compCode).and()
						.eq("ATHLETE_USE_YN", "Y").and()
						.like("TV_NAME", matching);
				queryBuilder2.selectColumns("rowid", "COMPETITION_CODE", "TEAM_CODE", "NOC_CODE", "TEAM_NAME", "TEAM_NUMBER", "DISCIPLINE_CODE", "GENDER_CODE", "TEAM_USE_YN")
				.orderByRaw("TEAM_NAME COLLATE NOCASE")
				.where().eq("COMPETITION_CODE", compCode).and()
				.eq("TEAM_USE_YN", "Y").and().like("TEAM_NAME", matching).and().in("DISCIPLINE_CODE",  TeamUtil.getTeamDisciplineAll(compCode));

				__cursorLoader = new OrmLiteDoubleCursorLoader<>(RioBaseApplication.getContext(),  dao, queryBuilder.prepare(), dao2, queryBuilder2.prepare());

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __cursorLoader;
	}

	/**
	 * Filters by exact NOC_CODE and resolves each code separately with getAthleteData(String), so
	 * the result keeps the name-sorted order of the code query. A code whose lookup returns null
	 * adds a null element to the list.
	 */
	public ArrayList<AthleteTable> searchAthleteBy(DBRequestData request) {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null) {
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
			QueryBuilder<AthleteTable, Integer> queryBuilder = dao.queryBuilder();
			try { 
				List<AthleteTable> athleteCodes =  queryBuilder.selectColumns("ATHLETE_CODE").orderByRaw("PRINT_NAME COLLATE NOCASE").where().eq("COMPETITION_CODE", getCompetitionCode()).and().eq("ATHLETE_USE_YN", "Y").and().eq("NOC_CODE", request.nocCode).query();
				for (int i = 0; i < athleteCodes.size(); ++i){
					__loadedList.add(getAthleteData(athleteCodes.get(i).athlete_code));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __loadedList;
	}
	/**
	 * 성별과 국가코드가 일치하는 항목을 반환한다.
	 */
	public ArrayList<AthleteTable> searchAthleteNocGen(DBRequestData request) {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null) {
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
			QueryBuilder<AthleteTable, Integer> queryBuilder = dao.queryBuilder();
			try { 
				// TextUtils.isEmpty treats null and "" alike. With nocCode "KOR" and gender empty,
				// only the NOC branch applies; with both empty, every athlete of the competition
				// is selected. None of the branches filters on ATHLETE_USE_YN.
				if (!TextUtils.isEmpty(request.nocCode) && !TextUtils.isEmpty(request.gender)) {
					queryBuilder.selectColumns("ATHLETE_CODE")
					.where().eq("COMPETITION_CODE", getCompetitionCode()).and()
					.eq("NOC_CODE", request.nocCode).and()
					.eq("GENDER_CODE", request.gender);
				} else if (!TextUtils.isEmpty(request.gender)) {
					queryBuilder.selectColumns("ATHLETE_CODE")
					.where().eq("COMPETITION_CODE", getCompetitionCode()).and()
					.eq("GENDER_CODE", request.gender);
				} else if (!TextUtils.isEmpty(request.nocCode)) {
					queryBuilder.selectColumns("ATHLETE_CODE")
					.where().eq("COMPETITION_CODE", getCompetitionCode()).and()
					.eq("NOC_CODE", request.nocCode);
				} else {
					//모두 반환한다.
					queryBuilder.selectColumns("ATHLETE_CODE")
					.where().eq("COMPETITION_CODE", getCompetitionCode());
				}
				// A plain ascending PRINT_NAME sort without COLLATE NOCASE. getAthleteData then
				// applies ATHLETE_USE_YN = "Y" only to codes not already cached.
				queryBuilder.orderBy("PRINT_NAME", true);

				List<AthleteTable> athleteCodes =  queryBuilder.query();
				ArrayList<String> athleteCodeList = new ArrayList<String>();

				for (int i = 0; i < athleteCodes.size(); ++i){
					athleteCodeList.add(athleteCodes.get(i).athlete_code);
				}
				__loadedList.addAll(getAthleteData(athleteCodeList));

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return __loadedList;
	}


	/**
	 * Reads through mOlympicNoOrmLiteHelper with raw SQL. The subquery takes DISTINCT athlete
	 * codes from ATHLETE_DISCIPLINE, so an athlete listed twice under the discipline is returned
	 * once. The sort column defaults to PRINT_NAME and stays the default when
	 * request.orderByColumn is null or blank.
	 */
	public ArrayList<AthleteTable> searchAthleteByDisciplineCode(DBRequestData request) {

		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		
		if (this.mOlympicNoOrmLiteHelper != null) {
			SQLiteDatabase DB = mOlympicNoOrmLiteHelper.getReadableDatabase();
			if (DB != null) {
				String disciplineCode = request.disciplineCode;
				String orderByColumn = "PRINT_NAME";
				if ((request.orderByColumn != null) && (!request.orderByColumn.trim().isEmpty())) orderByColumn = request.orderByColumn;
				
				String sqlStatement = 
				"SELECT * FROM ATHLETE a JOIN("
				+ "SELECT DISTINCT ATHLETE_CODE FROM ATHLETE_DISCIPLINE "
				+ "WHERE COMPETITION_CODE = ? AND DISCIPLINE_CODE = ?)b ON a.ATHLETE_CODE = b.ATHLETE_CODE "
						+ "WHERE ATHLETE_USE_YN = \"Y\" AND COMPETITION_CODE = ? "
						+ "ORDER BY " + quoteIdentifier(orderByColumn) + " COLLATE NOCASE;";
				// values are bound as text; null is bound as "null" like in a concatenated query
				String[] selectionArgs = new String[] { String.valueOf(getCompetitionCode()),
						String.valueOf(disciplineCode), String.valueOf(getCompetitionCode()) };
						
				try {
					// The read runs inside a transaction. setTransactionSuccessful is reached only
					// when no SQLException occurs, and endTransaction in finally closes the
					// transaction either way.
					DB.beginTransaction();
					Cursor cursor = DB.rawQuery(sqlStatement, selectionArgs);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							do {
								// The first ten columns of SELECT * map to the constructor by
								// position, so the ATHLETE table's column order decides which
								// field gets which value. The joined b.ATHLETE_CODE comes after
								// a's columns, and rows with fewer than ten columns are skipped.
								if (10 <= cursor.getColumnCount()) {
									AthleteTable resultData = new AthleteTable(
											cursor.getString(0), 
											cursor.getString(1), 
											cursor.getString(2), 
											cursor.getString(3), 
											cursor.getString(4), 
											cursor.getString(5), 
											cursor.getString(6), 
											cursor.getString(7), 
											cursor.getString(8), 
											cursor.getString(9));
									__loadedList.add(resultData);
								}
							} while (cursor.moveToNext());
						}
						cursor.close();
					}
					DB.setTransactionSuccessful();
				} catch (android.database.SQLException sqle) {
					sqle.printStackTrace();
				} finally {
					DB.endTransaction();
				}
				
			}
		}
		

		return __loadedList;
	}

	/**
	 * Trims the name, doubles any embedded double quote and wraps the result in double quotes. For
	 * example, TV_NAME becomes "TV_NAME" and a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String identifier) {
		return "\"" + identifier.trim().replace("\"", "\"\"") + "\"";
	}

	/**
	 * Returns an empty list when the request or its athleteCodeList is null; otherwise it
	 * delegates to the cached batch lookup.
	 */
	public ArrayList<AthleteTable> getAthleteDataList(DBRequestData request) {
		ArrayList<AthleteTable> __loadedList = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null && request != null && request.athleteCodeList != null) {
			__loadedList.addAll(getAthleteData(request.athleteCodeList));
		}
		return __loadedList;
	}

	/**
	 * Checks the cache first. On a miss it queries the current PreferenceHelper competition
	 * without an ATHLETE_USE_YN filter, caches every matching row and returns the last one.
	 * Returns null when the helper or the code is null, or when nothing matches.
	 */
	public AthleteTable getAthleteData(String athleteCode) {
		AthleteTable atTable = null;
		if (mOlympicOrmLiteHelper != null && athleteCode != null) {

			atTable = mOlympicDBCacheManager.getAthleteTableData(athleteCode); // 캐시 관련
			
			if (atTable == null) {
				QueryBuilder<AthleteTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getAthleteDao().queryBuilder();
				try {
					String compCode = 	PreferenceHelper.getInstance().getCurCompCode();
					List<AthleteTable> list = queryBuilder.selectColumns().where()
							.eq("COMPETITION_CODE", compCode).and()
							.eq("ATHLETE_CODE", athleteCode).query();
					if (list != null) {
						for (AthleteTable data : list) {
							mOlympicDBCacheManager.putAthleteData(compCode, data.athlete_code, data); // 캐시 관련
							atTable = data;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		return atTable;
	}

	/**
	 * Cache hits come first, in input order, followed by the database rows for the misses, sorted
	 * by name. For codes [A, B, C] with only B cached, the result is B followed by A and C in
	 * PRINT_NAME order. A repeated cached code appears twice, while repeated uncached codes
	 * collapse into one IN match. Codes that are inactive or absent are dropped.
	 */
	public ArrayList<AthleteTable> getAthleteData(ArrayList<String> athleteCodes) {
		ArrayList<AthleteTable> athletes = new ArrayList<AthleteTable>();
		if (mOlympicOrmLiteHelper != null && athleteCodes != null && athleteCodes.size() > 0) {

			ArrayList<String> uncachedCodes = new ArrayList<String>();
			AthleteTable atTable;
			for (String athleteCode : athleteCodes) {
				atTable = mOlympicDBCacheManager.getAthleteTableData(athleteCode); // 캐시 관련
				if (atTable == null) {
					uncachedCodes.add(athleteCode);
				} else {
					athletes.add(atTable);
				}
			}

			if (uncachedCodes.size() > 0) {
				QueryBuilder<AthleteTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getAthleteDao()
						.queryBuilder();
				try {

					String compCode = 	PreferenceHelper.getInstance().getCurCompCode();
					// Only misses are queried. Each returned row is cached under the current
					// competition code, so the next call with the same codes is served from the
					// cache.
					List<AthleteTable> list = queryBuilder.orderByRaw("PRINT_NAME COLLATE NOCASE").where().in("ATHLETE_CODE", uncachedCodes).and()
							.eq("COMPETITION_CODE", compCode).and().eq("ATHLETE_USE_YN", "Y").query();
					if (list != null) {
						for (AthleteTable data : list) {
							mOlympicDBCacheManager.putAthleteData(compCode, data.athlete_code, data); // 캐시 관련
							athletes.add(data);
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		return athletes;
	}

	/**
	 * Returns the insert count only when every row in athleteList was inserted, and -1 otherwise.
	 * athleteCodeList must be non-null for any work to happen, even though only athleteList is
	 * read. Deleting by (competition_code, athlete_code) first means that resending an existing
	 * athlete replaces the row instead of adding a second one.
	 */
	public int updateAthleteList(DBRequestData request) {
		SBDebugLog.d(TAG, "++updateAthleteList()++");
		int count = -1;

		if (mOlympicOrmLiteHelper != null && request != null && request.athleteCodeList != null && request.athleteList != null) {

			SQLiteDatabase db = mOlympicOrmLiteHelper.getWritableDatabase();
			if (db != null) {
				// The deletes and the insert run inside this transaction. If the writable database
				// is null, the deletes are skipped and only the insert below runs.
				db.beginTransaction();
				try {
					int delCount = 0;
					// The same two-element array is refilled for each row, and each delete call
					// binds its current contents.
					String[] where = new String[2];
					for (AthleteTable athleteTable : request.athleteList) {
						where[0] = athleteTable.competition_code;
						where[1] = athleteTable.athlete_code;
						delCount += db.delete("ATHLETE",
								"COMPETITION_CODE=? AND ATHLETE_CODE=? ",
								where);
					}
					SBDebugLog.d(TAG, "++updateAthleteList().deleteCount : " + delCount + "++");
					// Cached entries are evicted only when at least one row was deleted, so
					// readers do not get stale rows after the re-insert.
					if (delCount > 0) {
						mOlympicDBCacheManager.deleteAthleteList(request.athleteList);
					}
					int insertCount = mOlympicOrmLiteHelper.getAthleteDao().create(request.athleteList);
					SBDebugLog.d(TAG, "++updateAthleteList().insertCount : " + insertCount + "++");
					db.setTransactionSuccessful();
					// setTransactionSuccessful has already been called, so the deletes and inserts
					// are committed even when the count falls short. With five rows and create
					// returning 4, the method returns -1.
					return insertCount == request.athleteList.size() ? insertCount : -1;
				} catch (android.database.SQLException e) {
					e.printStackTrace();
					return -1;
				} catch (SQLException e) {
					e.printStackTrace();
					return -1;
				} finally {
					db.endTransaction();
					SBDebugLog.d(TAG, "++updateAthleteList delete end");
				}
			}
			
			// Reached only when getWritableDatabase returned null. The rows are inserted without
			// deletes or cache eviction, and count stays -1 unless every row was inserted.
			Dao<AthleteTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDao();
            try {
                    int insertCount = dao.create(request.athleteList);
                    SBDebugLog.d(TAG, "++updateAthleteList().insertCount : " + insertCount + "++");
                    
                    if ( insertCount == request.athleteList.size() ) {
                            count = insertCount;
                    }
            } catch (SQLException e) {
            	e.printStackTrace();
            }
            
		}

		return count;
	}

}
