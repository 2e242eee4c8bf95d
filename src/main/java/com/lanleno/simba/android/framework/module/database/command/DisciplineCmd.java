/*
 * Answers discipline lookups for the database command layer. handleCommand picks one query by
 * matching the request's command id against the DISCIPLINE_DATA ordinals, and stores the list or
 * count in the inherited mResponseData. Most queries go through the ORMLite helper, sort by the
 * description column for the app language, and are limited to one competition. The NOC search runs
 * raw SQL on a separate SQLite helper. Single lookups go through the shared cache manager, and
 * rows read from the database on a miss are cached.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisciplineCmd extends BaseCmd {

	/**
	 * The command id is matched against enum ordinals, so reordering DISCIPLINE_DATA changes which
	 * branch runs. An unknown id returns mResponseData untouched. If mResponseData is null, no
	 * query runs and null is returned.
	 */
	@Override
	protected DBResponseData handleCommand(final DBRequestData reqData) {
		if (reqData == null) {
			return null;
		}

		final int cmdId = reqData.cmdId;
		SBDebugLog.d("DisciplineCmd", "handleCommand(" + cmdId + ")");

		// 전체 데이터 가져오는 경우
		if (cmdId == CmdConst.DISCIPLINE_DATA.SELECT_ALL.ordinal()) {
			if (mResponseData != null) {
				mResponseData.disciplineTableList = selectDisciplineAll();
			}
		} else if (cmdId == CmdConst.DISCIPLINE_DATA.SELECT_ALL_BY_COMP.ordinal()) {
			if (mResponseData != null) {
				mResponseData.disciplineTableList = selectDisciplineAllbyCompetition(reqData);
			}
		} else if (cmdId == CmdConst.DISCIPLINE_DATA.SELECT_LIKE_TEXT.ordinal()) {
			if (mResponseData != null) {
				mResponseData.disciplineTableList = selectLikeTitle(reqData);
			}
					
		} else if (cmdId == CmdConst.DISCIPLINE_DATA.SELECT_FROM_COMP_DISC.ordinal()) {
			if (mResponseData != null) {
				mResponseData.disciplineTableList = selectCompetitionDiscipline(reqData);
			}

		} else if (cmdId == CmdConst.DISCIPLINE_DATA.SELECT_FROM_NOC.ordinal()) {
			if (mResponseData != null) {
				mResponseData.disciplineTableList = searchDisciplineFromNoc(reqData);
			}

		} else if  (cmdId ==  CmdConst.DISCIPLINE_DATA.COUNT_FROM_COMP.ordinal() ) {
			if (mResponseData != null) {
				mResponseData.countOf= countDisciplineAllbyCompetition(reqData);
			}			
		}

		return mResponseData;
	}

	// 전체 데이터 가져오는경우        
	public ArrayList<DisciplineTable> selectDisciplineAll() {
		// Sorted by the language's description column, falling back to ENG for any language not
		// listed, and limited to the competition from getCompetitionCode(). On SQLException the
		// empty list is returned, because addAll only runs after query() succeeds.
		ArrayList<DisciplineTable> disciplineTableList = new ArrayList<DisciplineTable>();

		if (mOlympicOrmLiteHelper != null) {
			QueryBuilder<DisciplineTable, Integer> disciplineQb = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();
			try {
				String langCode = RioBaseApplication.appLangCode.getCode();
				if (langCode.equals(LangCode.ENG.getCode())) {				// 영어
					disciplineQb.orderBy("ENG_DISCIPLINE_DESC", true);
				} else if (langCode.equals(LangCode.FRA.getCode())) {		// 프랑스어
					disciplineQb.orderBy("FRA_DISCIPLINE_DESC", true);
				} else if (langCode.equals(LangCode.POR.getCode())) {		// 포루투칼어
					disciplineQb.orderBy("POR_DISCIPLINE_DESC", true);
				} else if (langCode.equals(LangCode.ESP.getCode())) {		// 스페인어
					disciplineQb.orderBy("SPA_DISCIPLINE_DESC", true);
				} else {													// 기타 언어
					disciplineQb.orderBy("ENG_DISCIPLINE_DESC", true);
				};
				// The competition comes from the inherited getCompetitionCode(), not from the
				// request, which is what separates this from the by-competition variant below.
				disciplineQb.where().eq("COMPETITION_CODE", getCompetitionCode());
				disciplineTableList.addAll(disciplineQb.query());
			} catch (SQLException e) {
				e.printStackTrace();
			}			
		}

		return disciplineTableList;
	}

	// 대회별 전체 데이터 가져오는경우
	public ArrayList<DisciplineTable> selectDisciplineAllbyCompetition(final DBRequestData reqData) {
		// Same sort as selectDisciplineAll, but the competition is taken from reqData.competition,
		// so the caller picks the competition.
		ArrayList<DisciplineTable> disciplineTableList = new ArrayList<DisciplineTable>();

		if (mOlympicOrmLiteHelper != null) {
			QueryBuilder<DisciplineTable, Integer> disciplineQb = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();
			try {
				String langCode = RioBaseApplication.appLangCode.getCode();
				if (langCode.equals(LangCode.ENG.getCode())) {				// 영어
					disciplineQb.orderBy("ENG_DISCIPLINE_DESC", true);
				} else if (langCode.equals(LangCode.FRA.getCode())) {		// 프랑스어
					disciplineQb.orderBy("FRA_DISCIPLINE_DESC", true);
				} else if (langCode.equals(LangCode.POR.getCode())) {		// 포루투칼어
					disciplineQb.orderBy("POR_DISCIPLINE_DESC", true);
				} else if (langCode.equals(LangCode.ESP.getCode())) {		// 스페인어
					disciplineQb.orderBy("SPA_DISCIPLINE_DESC", true);
				} else {													// 기타 언어
					disciplineQb.orderBy("ENG_DISCIPLINE_DESC", true);
				};			
				disciplineQb.where().eq("COMPETITION_CODE", reqData.competition);
				disciplineTableList.addAll(disciplineQb.query());
			} catch (SQLException e) {
				e.printStackTrace();
			}			
		}

		return disciplineTableList;
	}

	/**
	 * Counts rows for reqData.competition without loading them. Returns 0 when the helper is
	 * missing or the query throws.
	 */
	public long countDisciplineAllbyCompetition(final DBRequestData reqData) {
		long countOfDiscipline = 0; 
		if (mOlympicOrmLiteHelper != null) {
			QueryBuilder<DisciplineTable, Integer> disciplineQb = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();
			try {
				String langCode = RioBaseApplication.appLangCode.getCode();				 
				disciplineQb.where().eq("COMPETITION_CODE", reqData.competition);				 
				countOfDiscipline = disciplineQb.countOf();
			} catch (SQLException e) {
				e.printStackTrace();
			}			
		}
		return countOfDiscipline;
	}	
	/**
	 * 대회에서 사용되는 종목에 대한 정보
	 */
	public ArrayList<DisciplineTable> selectCompetitionDiscipline(final DBRequestData reqData) {
		// A single disciplineCode takes priority over disciplineList, so the list is read only
		// when the single code is empty. Codes that resolve to null are skipped, so the result can
		// be shorter than the request.
		ArrayList<DisciplineTable> disciplineList = new ArrayList<DisciplineTable>();

		if (mOlympicOrmLiteHelper != null) {
			if (!TextUtils.isEmpty(reqData.disciplineCode)) {
				// 종목코드 단건의 경우				
				DisciplineTable getData = null;
				// With no competition in the request, the one-argument lookup falls back to the
				// current competition stored in preferences.
				if (TextUtils.isEmpty(reqData.competition)) {
					getData = getDisciplineData(reqData.disciplineCode);					
					if (getData != null) {
						disciplineList.add(getData);	
					}
				} else {
					getData = getDisciplineData(reqData.competition, reqData.disciplineCode);
					if (getData != null) {
						disciplineList.add(getData);
					}
				}		
			} else {
				// 종목코드 목록의 경우
				if (reqData.disciplineList != null && reqData.disciplineList.size() > 0) {
					String discipline;
					DisciplineTable getData = null;
					// Each code goes through the cached lookup, so repeated codes produce repeated
					// entries but at most one database query per code.
					for (int i = 0; i < reqData.disciplineList.size(); i++) {
						discipline = reqData.disciplineList.get(i);						
						if (TextUtils.isEmpty(reqData.competition)) {
							getData = getDisciplineData(discipline);					
							if (getData != null) {
								disciplineList.add(getData);	
							}
						} else {
							getData = getDisciplineData(reqData.competition, discipline);
							if (getData != null) {
								disciplineList.add(getData);
							}
						}						
					}
				}
			}			
		}
		return disciplineList;
	}

	/**
	 * Lists the disciplines in which a given NOC has active athletes in the current competition.
	 * Results are sorted by the language description column and read through the non-ORM helper's
	 * readable database.
	 */
	public ArrayList<DisciplineTable> searchDisciplineFromNoc(final DBRequestData reqData) {
		ArrayList<DisciplineTable> disciplineList = new ArrayList<DisciplineTable>();  
		if (mOlympicNoOrmLiteHelper != null) {
			SQLiteDatabase database = mOlympicNoOrmLiteHelper.getReadableDatabase();
			if (database != null) {
				// 국가 정보 가져오기
				try {
					String nocInSearchAthlete = reqData.nocCode;

					// language 정보 가져오기
					String langCode = RioBaseApplication.appLangCode.getCode();
					// The ORDER BY column is concatenated into the SQL and not bound, so it is
					// always one of these four fixed names.
					String orderByColumn;
					if (langCode.equals(LangCode.ENG.getCode())) {				// 영어
						orderByColumn = "ENG_DISCIPLINE_DESC";				
					} else if (langCode.equals(LangCode.FRA.getCode())) {		// 프랑스어
						orderByColumn = "FRA_DISCIPLINE_DESC";
					} else if (langCode.equals(LangCode.POR.getCode())) {		// 포루투칼어
						orderByColumn = "POR_DISCIPLINE_DESC";
					} else if (langCode.equals(LangCode.ESP.getCode())) {		// 스페인어
						orderByColumn = "SPA_DISCIPLINE_DESC";
					} else {													// 기타 언어
						orderByColumn = "ENG_DISCIPLINE_DESC";
					}

					StringBuilder sbQuery = new StringBuilder();
					sbQuery.append("SELECT * FROM ");
					sbQuery.append("DISCIPLINE");
					sbQuery.append(" WHERE DISCIPLINE_CODE IN(");
					// The inner select takes distinct discipline and athlete pairs for the NOC and
					// competition. The join keeps only athletes with ATHLETE_USE_YN = "Y" in that
					// competition. The outer query then returns those disciplines' rows for the
					// same competition.
					sbQuery.append("SELECT DISTINCT DISCIPLINE_CODE FROM ATHLETE a JOIN(SELECT DISTINCT DISCIPLINE_CODE, ATHLETE_CODE FROM ATHLETE_DISCIPLINE WHERE NOC_CODE = ?");
					sbQuery.append(" AND COMPETITION_CODE = ?");
					sbQuery.append(")");
					sbQuery.append("b ON a.ATHLETE_CODE = b.ATHLETE_CODE WHERE ATHLETE_USE_YN = \"Y\" AND COMPETITION_CODE = ?");
					sbQuery.append(")");
					sbQuery.append(" AND COMPETITION_CODE = ?");
					sbQuery.append(" ORDER BY ");
					sbQuery.append(orderByColumn);
					sbQuery.append(";");

					// 조건 값은 바인딩 인자로 전달
					String[] selectionArgs = new String[] {
							String.valueOf(nocInSearchAthlete),
							String.valueOf(getCompetitionCode()),
							String.valueOf(getCompetitionCode()),
							String.valueOf(getCompetitionCode())};

					// The four bound values fill the placeholders in order: NOC, then the
					// competition three times. A null NOC code becomes the text "null" through
					// String.valueOf, so it matches no rows.
					database.beginTransaction();
					Cursor cursor = database.rawQuery(sbQuery.toString(), selectionArgs);
					DisciplineTable tempDisciplineTable;
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							do {
								// The constructor is chosen by column count. Six columns use the
								// six-argument form. Seven or more use the first seven, and any
								// extra columns are ignored. Rows with fewer than six columns are
								// dropped.
								if (cursor.getColumnCount() == 6) {
									tempDisciplineTable = new DisciplineTable(cursor.getString(0),
											cursor.getString(1),
											cursor.getString(2),
											cursor.getString(3),
											cursor.getString(4),
											cursor.getString(5)
											);
									disciplineList.add(tempDisciplineTable);										
								} else if (cursor.getColumnCount() >= 7) {										
									tempDisciplineTable = new DisciplineTable(
											cursor.getString(0),
											cursor.getString(1),
											cursor.getString(2),
											cursor.getString(3),
											cursor.getString(4),
											cursor.getString(5),
											cursor.getString(6));
									disciplineList.add(tempDisciplineTable);
								}
							} while (cursor.moveToNext());
						}
						cursor.close();
					}
					
					// Marked successful only when the whole read loop finishes. endTransaction in
					// finally ends the transaction on either path.
					database.setTransactionSuccessful();
				} catch (android.database.SQLException e) {
					e.printStackTrace();
				} finally {
					database.endTransaction();
				}
			}
		}

		return disciplineList;
	}

	/**
	 * Passing null makes the two-argument form use the current competition from preferences.
	 */
	public DisciplineTable getDisciplineData(String disciplineCode) {
		return getDisciplineData(null, disciplineCode);
	} 

	// 캐시에 없으면 DB에서 조회하여 캐싱
	public DisciplineTable getDisciplineData(String competitionCode, String disciplineCode) {
		if (mOlympicOrmLiteHelper != null && disciplineCode != null) {
			// An empty competition code is replaced by the current competition in preferences, so
			// cache keys and queries always carry a competition.
			if (TextUtils.isEmpty(competitionCode)) {
				competitionCode = PreferenceHelper.getInstance().getCurCompCode();			
			}
			// Cache first. On a miss, every matching row is cached under its own discipline code,
			// and the last row read is returned. Null is returned if nothing matches or the query
			// fails.
			DisciplineTable disciplineTable = mOlympicDBCacheManager.getDisciplineTableData(competitionCode, disciplineCode);
			if (disciplineTable == null) {
				SBDebugLog.d(TAG, "getDisciplineTableData()::데이터 없음 :: 캐싱 진행:: " + disciplineCode);
				QueryBuilder<DisciplineTable, Integer> disciplineQb = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();
				try {
					disciplineQb.where().eq("COMPETITION_CODE", competitionCode).and().eq("DISCIPLINE_CODE", disciplineCode);
					List<DisciplineTable> disciplineTableList = disciplineQb.query();
					if (disciplineTableList != null) {
						for (DisciplineTable data : disciplineTableList) {
							mOlympicDBCacheManager.putDisciplineData(competitionCode, data.disciplineCode, data);
							disciplineTable = data;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			return disciplineTable;
		} else {
			return null;
		}
	}

	/**
	 * 기존 정보는 삭제하고 새로 넣는다.
	 */
	public int updateAthleteList(final DBRequestData reqData) {
		// Replaces athletes by deleting each one by competition and athlete code, then bulk
		// inserting the whole list. For example, with 3 athletes of which 2 already exist,
		// deleteCnt is 2, the cache is cleared for the list, and 3 is returned if create inserts
		// all 3. Otherwise it returns -1.
		SBDebugLog.d(TAG, "++updateAthleteList()++");
		int result = -1;
		if (mOlympicOrmLiteHelper != null && reqData != null && reqData.athleteCodeList != null && reqData.athleteList != null) {
			Dao<AthleteTable, Integer> athleteDao = mOlympicOrmLiteHelper.getAthleteDao();
			DeleteBuilder<AthleteTable, Integer> deleteBuilder = athleteDao.deleteBuilder();
			try {
				int deleteCnt = 0;
				AthleteTable athlete;
				for (Iterator<AthleteTable> iterator = reqData.athleteList.iterator(); iterator.hasNext();) {
					athlete = iterator.next();
					deleteBuilder.where().eq("COMPETITION_CODE", athlete.competition_code).and().eq("ATHLETE_CODE", athlete.athlete_code);
					deleteCnt += deleteBuilder.delete();
				}

				SBDebugLog.d(TAG, "++updateAthleteList().deleteCount : " + deleteCnt + "++");
				// The cache is cleared only when rows were deleted, so athletes that are new to
				// the table trigger no cache removal.
				if (deleteCnt > 0) {
					// delete 캐쉬처리
					mOlympicDBCacheManager.deleteAthleteList(reqData.athleteList);
				}

				int insertCnt = athleteDao.create(reqData.athleteList);
				SBDebugLog.d(TAG, "++updateAthleteList().insertCount : " + insertCnt + "++");
				// A partial insert leaves result at -1, even though the earlier deletes have
				// already been applied.
				if (insertCnt == reqData.athleteList.size()) {
					result = insertCnt;
				}	
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * A substring search on the description column for the app language, limited to the current
	 * competition and sorted by that same column.
	 */
	public ArrayList<DisciplineTable> selectLikeTitle(final DBRequestData reqData) {
		ArrayList<DisciplineTable> disciplineList = new ArrayList<DisciplineTable>();

		if (mOlympicOrmLiteHelper != null) {			
		// The name is wrapped in wildcards, so "swim" becomes "%swim%" and matches it anywhere in
		// the title. A null name becomes "%null%".
		final String discLikeName = "%"+reqData.disciplineName+"%";
		QueryBuilder<DisciplineTable, Integer> disciplineQb = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();
		try {			
			final String langCode = RioBaseApplication.appLangCode.getCode();
			String orderByColumn;
			if (langCode.equals(LangCode.ENG.getCode())) {				// 영어
				orderByColumn = "ENG_DISCIPLINE_DESC";								
				disciplineQb.orderBy("ENG_DISCIPLINE_DESC", true);
			} else if (langCode.equals(LangCode.FRA.getCode())) {		// 프랑스어
				orderByColumn = "FRA_DISCIPLINE_DESC";
				disciplineQb.orderBy("FRA_DISCIPLINE_DESC", true);
			} else if (langCode.equals(LangCode.POR.getCode())) {		// 포루투칼어
				orderByColumn = "POR_DISCIPLINE_DESC";
				disciplineQb.orderBy("POR_DISCIPLINE_DESC", true);
			} else if (langCode.equals(LangCode.ESP.getCode())) {		// 스페인어
				orderByColumn = "SPA_DISCIPLINE_DESC";
				disciplineQb.orderBy("SPA_DISCIPLINE_DESC", true);
			} else {													// 기타 언어
				orderByColumn = "ENG_DISCIPLINE_DESC";
				disciplineQb.orderBy("ENG_DISCIPLINE_DESC", true);
			};

			
			// The LIKE filter uses the same language column as the sort, so the search matches the
			// text the user sees.
			disciplineQb.where().like(orderByColumn,  discLikeName) 
			.and().eq("COMPETITION_CODE", getCompetitionCode());
			
			disciplineList.addAll(disciplineQb.query());

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	return disciplineList;
}
}
