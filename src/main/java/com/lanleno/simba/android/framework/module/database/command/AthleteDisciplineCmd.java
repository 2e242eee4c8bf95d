/*
 * Serves database commands that link athletes to disciplines. handleCommand chooses one of five
 * operations by the request's command id and stores the result in the inherited mResponseData.
 * Updates delete existing rows by competition, athlete and discipline code inside one SQLite
 * transaction, then insert the new rows through the ORMLite DAO. ORMLite reads check
 * mOlympicDBCacheManager first and build join rows in Java with AthleteCmd and DisciplineCmd. The
 * NoOrm reads run raw SQL through mOlympicNoOrmLiteHelper and fill join rows from cursor columns.
 * Most queries are scoped to the competition code from PreferenceHelper.getCurCompCode().
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AthleteDisciplineCmd extends BaseCmd {

    /**
     * Orders join rows by NOC code first, then by print name. Null or empty values count as "", so
     * they sort before any non-empty code or name. Example: ("KOR", "kim") against ("KOR", "Kím")
     * gives 0, because PRIMARY strength ignores case and accents. ("JPN", "Zed") against ("KOR",
     * "Abe") is negative, because the codes differ and the names are never compared.
     */
    private static final Comparator<AthleteDisciplineJoinTable> ATHLETE_COMP = new Comparator<AthleteDisciplineJoinTable>() {
        // Created on the first compare and then reused for every later comparison, since the
        // comparator is a static singleton.
        Collator mCollator = null;

        @Override
        public int compare(AthleteDisciplineJoinTable object1, AthleteDisciplineJoinTable object2) {
            String nocObj1 = TextUtils.isEmpty(object1.noc_code) ? "" : object1.noc_code;
            String nocObj2 = TextUtils.isEmpty(object2.noc_code) ? "" : object2.noc_code;
            String printNameObj1 = TextUtils.isEmpty(object1.print_name) ? "" : object1.print_name;
            String printNameObj2 = TextUtils.isEmpty(object2.print_name) ? "" : object2.print_name;

            if (mCollator == null) {
                mCollator = Collator.getInstance(Locale.ENGLISH);
                mCollator.setStrength(Collator.PRIMARY);
            }

            // NOC codes use plain String.compareTo, which is case-sensitive code-point order. Only
            // names go through the collator.
            if (nocObj1.equals(nocObj2)) {
                return mCollator.compare(printNameObj1, printNameObj2);  //오름차순이 기본
            } else
                return nocObj1.compareTo(nocObj2);

        }
    };

    /**
     * Used to fetch athlete and discipline rows when building join objects.
     */
    AthleteCmd mAthleteCmd = new AthleteCmd();
    DisciplineCmd mDisciplineCmd = new DisciplineCmd();

    /**
     * Returns null for a null request. For an unknown command id, mResponseData comes back
     * untouched. Ids are matched against enum ordinals, so the order of
     * CmdConst.ATHLETE_DISCIPLINE_DATA must stay in step with the ids callers send. When
     * mResponseData is null, no branch does any work.
     */
    @Override
    protected DBResponseData handleCommand(DBRequestData reqData) {

        if (reqData == null)
            return null;

        int cmdId = reqData.cmdId;
        SBDebugLog.d("AthleteCmd", "handleCommand(" + cmdId + ")");

        if (cmdId == CmdConst.ATHLETE_DISCIPLINE_DATA.UPDATE_FROM_COMP_ATHLETE_DISC.ordinal()) {
            // Gets the insert count, or -1 when the update fails or inserts fewer rows than were
            // sent.
            if (mResponseData != null)
                mResponseData.count = updateAthleteDisciplineList(reqData);

        } else if (cmdId == CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_ATHLETE_LIST.ordinal()) {
            if (mResponseData != null)
                mResponseData.athleteDisciplineJoinTableList = getAthleteDisciplineDataList(reqData);

        } else if (cmdId == CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_DISCIPLINE_ATHLETE_LIST.ordinal()) {
            if (mResponseData != null)
                mResponseData.athleteDisciplineJoinTableList = getAthleteDisciplineDataListByDiscipline(reqData);

        } else if (cmdId == CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_DISCIPLINE_ATHLETE_LIST_NO_ORM.ordinal()) {
            if (mResponseData != null)
                mResponseData.athleteDisciplineJoinTableList = getAthleteDisciplineDataListByDisciplineNoOrm(reqData);

        } else if (cmdId == CmdConst.ATHLETE_DISCIPLINE_DATA.SELECT_FROM_COMPCODE_ATHLETE_NOC_LIST.ordinal()) {
            if (mResponseData != null)
                mResponseData.athleteDisciplineJoinTableList = selectAthleteListFromNocCode(reqData);
        }

        return mResponseData;
    }

    /**
     * 선수-종목 테이블 업데이트
     */
    private int updateAthleteDisciplineList(DBRequestData reqData) {
        // Replaces the given rows. It returns the insert count only when it equals the list size,
        // and -1 otherwise, including when the helper or the list is null.
        SBDebugLog.d(TAG, "++updateAthleteDisciplineList()++");
        int result = -1;

        if (mOlympicOrmLiteHelper != null) {
            if (reqData != null && reqData.athleteDisciplineList != null) {

                // 기존 데이터 삭제
                SQLiteDatabase db = mOlympicOrmLiteHelper.getWritableDatabase();
                if (db != null) {
                    // The deletes and the insert share one transaction. A runtime SQLException
                    // from any delete rolls all of them back and returns -1 before any insert is
                    // tried.
                    db.beginTransaction();
                    try {
                        // Sums the rows removed across all composite-key deletes. It is used only
                        // to decide whether the cache needs clearing.
                        int deleteCount = 0;
                        for (AthleteDisciplineTable data : reqData.athleteDisciplineList) {
                            String whereParams[] = new String[3];
                            whereParams[0] = data.competition_code;
                            whereParams[1] = data.athlete_code;
                            whereParams[2] = data.discipline_code;
                            // Each incoming row deletes any stored row with the same competition,
                            // athlete and discipline codes, so resending a row replaces it rather
                            // than duplicating it.
                            deleteCount += db.delete("ATHLETE_DISCIPLINE", "COMPETITION_CODE=? AND ATHLETE_CODE=? AND DISCIPLINE_CODE=?", whereParams);
                        }

                        SBDebugLog.d(TAG, "++updateAthleteList().deleteCount : " + deleteCount + "++");

                        // 캐시 삭제
                        if (deleteCount > 0) {
                            mOlympicDBCacheManager.deleteAthleteDisciplineList(reqData.athleteDisciplineList);
                        }

                        // Runs before setTransactionSuccessful, so an exception thrown here skips
                        // that call and endTransaction rolls the deletes back.
                        int count = mOlympicOrmLiteHelper.getAthleteDisciplineDao().create(reqData.athleteDisciplineList);
                        SBDebugLog.d(TAG, "++updateAthleteDisciplineList().insertCount : " + count + "++");
                        // The transaction is marked successful even when the insert count differs
                        // from the list size. In that case the deletes are committed but the
                        // method still returns -1.
                        db.setTransactionSuccessful();
                        return count == reqData.athleteDisciplineList.size() ? count : -1;

                    } catch (SQLException e) {
                        e.printStackTrace();
                        return -1;
                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                        return -1;
                    } finally {
                        // Runs after the return value is computed, so the commit or rollback
                        // happens before the caller sees the result.
                        db.endTransaction();
                        SBDebugLog.d(TAG, "++updateAthleteList delete end");
                    }
                }
                // Reached only when db is null: the delete step is skipped and rows are still
                // inserted.
                Dao<AthleteDisciplineTable, Integer> dao = mOlympicOrmLiteHelper.getAthleteDisciplineDao();

                try {
                    int count = dao.create(reqData.athleteDisciplineList);
                    SBDebugLog.d(TAG, "++updateAthleteDisciplineList().insertCount : " + count + "++");
                    // result stays -1 unless every row in the list was inserted.
                    if (count == reqData.athleteDisciplineList.size()) {
                        result = count;
                    }
                } catch (java.sql.SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 입력된 선수코드에 해당되는 데이터를 반환해주는 함수
     */
    public ArrayList<AthleteDisciplineJoinTable> getAthleteDisciplineDataList(DBRequestData reqData) {
        // Builds one join object per requested athlete code, keeping the request's order and
        // repeating entries for duplicate codes. getAthleteDiscipline never returns null, so an
        // unknown code still adds a join object, just one with no tables set. A null code list
        // yields an empty list.
        ArrayList<AthleteDisciplineJoinTable> retVal = new ArrayList<AthleteDisciplineJoinTable>();

        if (mOlympicOrmLiteHelper != null && reqData != null && reqData.athleteCodeList != null) {
            AthleteDisciplineJoinTable data = null;

            for (String athleteCode : reqData.athleteCodeList) {
                data = getAthleteDiscipline(athleteCode);

                retVal.add(data);
            }
        }

        return retVal;
    }

    /**
     * Two paths. With no discipline code, it joins every athlete returned by
     * AthleteCmd.searchAthleteNocGen for the same request. With a discipline code, it loads that
     * discipline's rows for the current competition and filters them by gender and NOC. Both paths
     * end sorted with ATHLETE_COMP.
     */
    public ArrayList<AthleteDisciplineJoinTable> getAthleteDisciplineDataListByDiscipline(DBRequestData reqData) {
        ArrayList<AthleteDisciplineJoinTable> retVal = new ArrayList<AthleteDisciplineJoinTable>();

        if (mOlympicOrmLiteHelper != null && reqData != null) {
            if (reqData.disciplineCode == null) {
                // 전체선수
                ArrayList<AthleteTable> retAthleteTable = mAthleteCmd.searchAthleteNocGen(reqData);
                // Each athlete goes through getAthleteDiscipline, so the discipline shown is the
                // one that method picks for the athlete, not one chosen by the request.
                for (AthleteTable athleteTable : retAthleteTable) {
                    AthleteDisciplineJoinTable joinTable = getAthleteDiscipline(athleteTable.athlete_code);
                    retVal.add(joinTable);
                }

            } else {
                QueryBuilder<AthleteDisciplineTable, Integer> queryBuilder;
                Dao<AthleteDisciplineTable, Integer> athleteDisciplineDao = mOlympicOrmLiteHelper.getAthleteDisciplineDao();
                List<AthleteDisciplineTable> athleteDisciplineList = null;
                queryBuilder = athleteDisciplineDao.queryBuilder();
                // An unknown discipline code returns the empty list at once, without querying
                // athlete-discipline rows.
                DisciplineTable tmpDisciplineTable = mDisciplineCmd.getDisciplineData(reqData.disciplineCode);
                if (tmpDisciplineTable == null)
                    return retVal;
                PreferenceHelper prefHelper = PreferenceHelper.getInstance();
                String competitionCode = prefHelper.getCurCompCode();
                try {
                    // When the query throws, athleteDisciplineList stays null and the method
                    // returns an empty list instead of failing.
                    queryBuilder.where().eq("COMPETITION_CODE", competitionCode).and().eq("DISCIPLINE_CODE", reqData.disciplineCode);
                    athleteDisciplineList = queryBuilder.query();
                } catch (java.sql.SQLException e) {
                    e.printStackTrace();
                }
                if (athleteDisciplineList != null) {
                    for (AthleteDisciplineTable athleteDisciplineTable : athleteDisciplineList) {
                        // 캐시
                        mOlympicDBCacheManager.putAthleteDisciplineData(competitionCode, athleteDisciplineTable.athlete_code, athleteDisciplineTable);
                        AthleteTable athleteTable = getAthlete(athleteDisciplineTable.athlete_code);
                        // Rows whose athlete cannot be found are dropped.
                        if (athleteTable != null) {
                            // Four cases, chosen by which filters are null. Example: gender "M"
                            // with a null nocCode takes the third branch and keeps only athletes
                            // whose gender_code is "M", from any NOC. When both are set, the last
                            // branch needs both to match.
                            if (reqData.gender == null && reqData.nocCode == null) {
                                // 종목 전체 선수
                                AthleteDisciplineJoinTable athleteDisciplineJoinTable = new AthleteDisciplineJoinTable();
                                athleteDisciplineJoinTable.setAthleteDisciplineTable(athleteDisciplineTable);
                                athleteDisciplineJoinTable.setAthleteTable(athleteTable);
                                athleteDisciplineJoinTable.setDisciplineTable(getDiscipline(athleteDisciplineTable.discipline_code));
                                retVal.add(athleteDisciplineJoinTable);
                            } else if (reqData.gender == null && reqData.nocCode != null) {
                                // 종목 전체 선수인데 소속 팀만 선택 된 경우
                                if (athleteTable.noc_code != null && athleteTable.noc_code.equals(reqData.nocCode)) {
                                    AthleteDisciplineJoinTable athleteDisciplineJoinTable = new AthleteDisciplineJoinTable();
                                    athleteDisciplineJoinTable.setAthleteDisciplineTable(athleteDisciplineTable);
                                    athleteDisciplineJoinTable.setAthleteTable(athleteTable);
                                    athleteDisciplineJoinTable.setDisciplineTable(getDiscipline(athleteDisciplineTable.discipline_code));
                                    retVal.add(athleteDisciplineJoinTable);
                                }
                            } else if (reqData.gender != null && reqData.nocCode == null) {
                                // 종목 전체 선수인데 성별만 선택 된 경우
                                if (athleteTable.gender_code != null && athleteTable.gender_code.equals(reqData.gender)) {
                                    AthleteDisciplineJoinTable athleteDisciplineJoinTable = new AthleteDisciplineJoinTable();
                                    athleteDisciplineJoinTable.setAthleteDisciplineTable(athleteDisciplineTable);
                                    athleteDisciplineJoinTable.setAthleteTable(athleteTable);
                                    athleteDisciplineJoinTable.setDisciplineTable(getDiscipline(athleteDisciplineTable.discipline_code));
                                    retVal.add(athleteDisciplineJoinTable);
                                }
                            } else {
                                // 종목 전체 선수 + MY TEAM 내 해당 성별 선수 필터링
                                if (athleteTable.gender_code != null && athleteTable.gender_code.equals(reqData.gender) && reqData.nocCode.equals(athleteTable.noc_code)) {
                                    AthleteDisciplineJoinTable athleteDisciplineJoinTable = new AthleteDisciplineJoinTable();
                                    athleteDisciplineJoinTable.setAthleteDisciplineTable(athleteDisciplineTable);
                                    athleteDisciplineJoinTable.setAthleteTable(athleteTable);
                                    athleteDisciplineJoinTable.setDisciplineTable(getDiscipline(athleteDisciplineTable.discipline_code));
                                    retVal.add(athleteDisciplineJoinTable);
                                }
                            }
                        }
                    }
                }
            }

            // Sorting uses NOC and print name, so the order from the query or from
            // searchAthleteNocGen is not kept.
            if (retVal.size() > 0) {
                Collections.sort(retVal, ATHLETE_COMP);
            }

        }
        return retVal;
    }

    private DisciplineTable getDiscipline(String disciplineCode) {
        return mDisciplineCmd.getDisciplineData(disciplineCode);
    }

    private AthleteTable getAthlete(String athleteCode) {
        return mAthleteCmd.getAthleteData(athleteCode);
    }

    /**
     * 해당 선수가 속한 디서플린 정보
     */
    public AthleteDisciplineJoinTable getAthleteDiscipline(String athleteCode) {
        AthleteDisciplineJoinTable retVal = new AthleteDisciplineJoinTable();
        if (mOlympicOrmLiteHelper != null) {
            // 선수테이블 - 디서플린테이블 조인
            AthleteDisciplineTable athleteDisciplineTable = getAthleteDisciplineData(athleteCode);
            // 선수 정보를 가져온다.
            if (athleteDisciplineTable != null)
                retVal.setAthleteDisciplineTable(athleteDisciplineTable);

            // Reads the athlete directly from AthleteCmd, independent of whether an
            // athlete-discipline row exists.
            AthleteTable athleteTable = mAthleteCmd.getAthleteData(athleteCode);
            if (athleteTable != null)
                retVal.setAthleteTable(athleteTable);

            // Must come after setAthleteDisciplineTable, because the discipline lookup reads the
            // join object's discipline_code.
            DBRequestData reqData = new DBRequestData();
            reqData.disciplineCode = retVal.discipline_code;
            ArrayList<DisciplineTable> tmpDisciplineTableList = mDisciplineCmd.selectCompetitionDiscipline(reqData);

            DisciplineTable disciplineTable = null;
            // Only the first matching discipline is used. Any others returned are ignored.
            if (tmpDisciplineTableList != null && tmpDisciplineTableList.size() > 0)
                disciplineTable = tmpDisciplineTableList.get(0);
            if (disciplineTable != null) {
                retVal.setDisciplineTable(disciplineTable);
            }

        }

        return retVal;
    }

    /**
     * Builds a raw SQL join of ATHLETE with a subquery on ATHLETE_DISCIPLINE, binding each value
     * in the same order its placeholder appears. Example: discipline "D1", athlete codes
     * ["A1","A2"], a null NOC code and gender "M" give args [D1, comp, A1, A2, comp, M]. The query
     * reads "... WHERE DISCIPLINE_CODE = ? AND COMPETITION_CODE = ? AND ATHLETE_CODE IN (?, ?) )a
     * ON b.ATHLETE_CODE = a.ATHLETE_CODE AND COMPETITION_CODE = ? AND b.GENDER_CODE = ? AND
     * b.ATHLETE_USE_YN = "Y" ORDER BY PRINT_NAME COLLATE NOCASE;".
     */
    public ArrayList<AthleteDisciplineJoinTable> getAthleteDisciplineDataListByDisciplineNoOrm(DBRequestData reqData) {
        ArrayList<AthleteDisciplineJoinTable> ret = new ArrayList<AthleteDisciplineJoinTable>();

        if (mOlympicNoOrmLiteHelper != null) {
            SQLiteDatabase db = mOlympicNoOrmLiteHelper.getReadableDatabase();

            if (db != null) {
                try {
                    String sNocCode = reqData.nocCode;
                    String sGEnderCode = reqData.gender;
                    String sDisciplineCode = reqData.disciplineCode;
                    PreferenceHelper prefHelper = PreferenceHelper.getInstance();
                    String sCompetitionCode = prefHelper.getCurCompCode();

                    ArrayList<String> athleteCodes = reqData.athleteCodeList;

                    // An empty or whitespace-only orderByColumn falls back to PRINT_NAME. Any
                    // other value goes into the SQL text exactly as given, since ORDER BY cannot
                    // take a bound parameter.
                    String sOrderBy = "PRINT_NAME";
                    if (reqData.orderByColumn != null && !reqData.orderByColumn.trim().isEmpty()) {
                        sOrderBy = reqData.orderByColumn;
                    }

                    // 값은 바인딩 인자로 전달한다.
                    ArrayList<String> args = new ArrayList<String>();
                    String query = "SELECT * FROM ATHLETE ";
                    query += "b JOIN(SELECT ATHLETE_CODE, DISCIPLINE_CODE FROM ATHLETE_DISCIPLINE WHERE ";
                    // The discipline filter is optional. When it is absent, the subquery's WHERE
                    // starts directly with COMPETITION_CODE.
                    if (!TextUtils.isEmpty(sDisciplineCode)) {
                        query += "DISCIPLINE_CODE = ? AND ";
                        args.add(sDisciplineCode);
                    }

                    // When athlete codes are given, one placeholder is added per code, separated
                    // by commas, so an IN list of n codes binds n extra args. An empty or null
                    // list skips the IN clause entirely.
                    if (athleteCodes != null && athleteCodes.size() > 0) {
                        query += "COMPETITION_CODE = ?";
                        // String.valueOf binds a null competition code as the text "null" rather
                        // than as SQL NULL.
                        args.add(String.valueOf(sCompetitionCode));
                        query += " AND ATHLETE_CODE IN (";
                        for (int i = 0; i < athleteCodes.size(); i++) {
                            query += "?";
                            args.add(String.valueOf(athleteCodes.get(i)));
                            if (i < athleteCodes.size() - 1) {
                                query += ", ";
                            }
                        }
                        query += " ) ";
                    } else {
                        query += "COMPETITION_CODE = ?";
                        args.add(String.valueOf(sCompetitionCode));
                    }

                    // This NOC_CODE sits inside the subquery, so it refers to a column of
                    // ATHLETE_DISCIPLINE, the only table that subquery reads.
                    if (!TextUtils.isEmpty(sNocCode)) {
                        query += " AND NOC_CODE = ?";
                        args.add(sNocCode);
                    }

                    // The subquery exposes only ATHLETE_CODE and DISCIPLINE_CODE, so the
                    // unqualified COMPETITION_CODE that follows resolves to ATHLETE's column.
                    query += ")a ON b.ATHLETE_CODE = a.ATHLETE_CODE ";
                    query += "AND COMPETITION_CODE = ?";
                    args.add(String.valueOf(sCompetitionCode));
                    if (!TextUtils.isEmpty(sGEnderCode)) {
                        query += " AND b.GENDER_CODE = ?";
                        args.add(sGEnderCode);
                    }
                    query += " AND b.ATHLETE_USE_YN = \"Y\"";
                    query += " ORDER BY " + sOrderBy + " COLLATE NOCASE;";

                    // The read is wrapped in a transaction that the finally block always ends. It
                    // is marked successful only if no exception occurs before
                    // setTransactionSuccessful.
                    db.beginTransaction();
                    // The args array order must match the placeholder order built above.
                    Cursor cur = db.rawQuery(query, args.toArray(new String[0]));
                    AthleteDisciplineJoinTable data;
                    if (cur != null) {
                        if (cur.moveToFirst()) {
                            do {
                                // 컬럼 수는 왔다갔다 할 수 있다.
                                if (cur.getColumnCount() >= 12) {
                                    data = new AthleteDisciplineJoinTable(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4)
                                            , cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9)
                                            , cur.getString(11));

                                    ret.add(data);
                                }
                            } while (cur.moveToNext());
                        }
                        cur.close();
                    }
                    db.setTransactionSuccessful();

                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            }
        }


        return ret;
    }


    /**
     * 선수코드로 선수정보 가져오기
     */
    public AthleteDisciplineTable getAthleteDisciplineData(String athleteCode) {
        AthleteDisciplineTable ret = null;

        if (mOlympicOrmLiteHelper != null) {
            if (athleteCode != null) {
                // 캐시 테이블에서 우선 확인한다.
                ret = mOlympicDBCacheManager.getAthleteDisciplineTableData(athleteCode);
                if (ret == null) {
                    SBDebugLog.d(TAG, "getAthleteDisciplineData()::데이터 없음 :: 캐싱 진행:: " + athleteCode);

                    QueryBuilder<AthleteDisciplineTable, Integer> queryBuilder;

                    Dao<AthleteDisciplineTable, Integer> athleteDisciplineDao = mOlympicOrmLiteHelper.getAthleteDisciplineDao();
                    List<AthleteDisciplineTable> athleteDisciplineTableTableList = null;
                    queryBuilder = athleteDisciplineDao.queryBuilder();

                    PreferenceHelper prefHelper = PreferenceHelper.getInstance();
                    String competitionCode = prefHelper.getCurCompCode();

                    try {
                        queryBuilder.where().eq("COMPETITION_CODE", competitionCode).and().eq("ATHLETE_CODE", athleteCode);
                        athleteDisciplineTableTableList = queryBuilder.query();

                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                    }

                    if (athleteDisciplineTableTableList != null) {
                        for (AthleteDisciplineTable athleteDiscipline : athleteDisciplineTableTableList) {
                            // 캐시테이블에 값을 넣어줌
                            mOlympicDBCacheManager.putAthleteDisciplineData(competitionCode, athleteDiscipline.athlete_code, athleteDiscipline);
                            // When an athlete has several discipline rows, all of them are cached
                            // but the last one in query order is returned.
                            ret = athleteDiscipline;
                        }
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Lists active athletes of one NOC in the current competition straight from ATHLETE, with no
     * discipline join. The order column rule is the same as in
     * getAthleteDisciplineDataListByDisciplineNoOrm, and String.valueOf turns a null NOC code into
     * the text "null".
     */
    public ArrayList<AthleteDisciplineJoinTable> selectAthleteListFromNocCode(DBRequestData reqData) {
        ArrayList<AthleteDisciplineJoinTable> retList = new ArrayList<AthleteDisciplineJoinTable>();

        if (mOlympicNoOrmLiteHelper != null) {
            SQLiteDatabase db = mOlympicNoOrmLiteHelper.getReadableDatabase();

            if (db != null) {
                try {
                    String sNOCCode = reqData.nocCode;
                    String sOrderBy = "PRINT_NAME";
                    if (reqData.orderByColumn != null && !reqData.orderByColumn.trim().isEmpty()) {
                        sOrderBy = reqData.orderByColumn;
                    }

                    String query = "SELECT * FROM ATHLETE" +
                            " WHERE NOC_CODE = ?" +
                            " AND ATHLETE_USE_YN = \"Y\"" +
                            " AND COMPETITION_CODE = ?" +
                            " ORDER BY " + sOrderBy + " COLLATE NOCASE;"; //ORDER BY 뒤에는 Column들만 나올 수 있음
                    // Takes the competition code from the inherited getCompetitionCode() rather
                    // than from PreferenceHelper.
                    String[] args = new String[]{String.valueOf(sNOCCode), String.valueOf(getCompetitionCode())};

                    db.beginTransaction();
                    Cursor cur = db.rawQuery(query, args);
                    AthleteDisciplineJoinTable data = null;
                    if (cur != null) {
                        if (cur.moveToFirst()) {
                            do {
                                // 컬럼 수는 왔다갔다 할 수 있다.
                                if (cur.getColumnCount() >= 10) {
                                    data = new AthleteDisciplineJoinTable(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4)
                                            , cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9)
                                            , "");

                                    retList.add(data);
                                }
                            } while (cur.moveToNext());
                        }
                        cur.close();
                    }
                    db.setTransactionSuccessful();

                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            }
        }

        return retList;
    }


}
