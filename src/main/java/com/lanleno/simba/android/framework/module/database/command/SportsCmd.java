/*
 * Answers sports-data queries: handleCommand maps a command id to a discipline or event lookup and
 * stores the resulting list in the inherited mResponseData. Discipline and event lookups go
 * through ORMLite on mOlympicOrmLiteHelper. The per-country lookup instead runs raw SQL on
 * mOlympicNoOrmLiteHelper's readable database. Event rows are resolved through getEvent, which
 * checks mOlympicDBCacheManager before querying and puts what it finds into that cache, so later
 * calls with the same codes skip the database. A nine-character document code can also be split
 * into its discipline, gender and event parts to drive that lookup.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SportsCmd extends BaseCmd {

    /**
     * 경기 코드 문서상 기준 : DDGEEEPUU
     * DD : 종목 코드  2
     * G : 성별 코드    1
     * EEE : EVENT 코드 3
     * P : Phase 코드   1
     * UU : Unit코드    2
     */
    private final String DOCUMENT_CODE_FORMAT = "DDGEEEPUU";

    /**
     * Returns null for a null request. Otherwise it returns mResponseData, which is left unchanged
     * when the id matches no branch or when mResponseData is null.
     */
    @Override
    protected DBResponseData handleCommand(DBRequestData reqData) {
        if (reqData == null) {
            return null;
        }

        // As with other commands, ids are enum ordinals, so the constant order of
        // CmdConst.SPORTS_DATA must stay fixed.
        if (reqData.cmdId == CmdConst.SPORTS_DATA.SELECT_DISC_ALL.ordinal()) {
            if (mResponseData != null) {
                mResponseData.disciplineTableList = selectDisciplineAll();
            }
        } else if (reqData.cmdId == CmdConst.SPORTS_DATA.SELECT_EVENT_ALL.ordinal()) {
            if (mResponseData != null) {
                mResponseData.eventTableList = selectSportsEventAll();
            }
        } else if (reqData.cmdId == CmdConst.SPORTS_DATA.SELECT_EVENT_COMP_ATHLETE_ETC.ordinal()) {
            if (mResponseData != null) {
                mResponseData.eventTableList = selectSportsEvent(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SPORTS_DATA.SELECT_EVENT_FROM_COUNTRY.ordinal()) {
            if (mResponseData != null) {
                mResponseData.eventTableList = selectSportsEventFromNoc(reqData);
            }
        }

        return mResponseData;
    }

    /**
     * 각 종목을 출력
     */
    public ArrayList<DisciplineTable> selectDisciplineAll() {
        ArrayList<DisciplineTable> list = new ArrayList<DisciplineTable>();
        if (mOlympicOrmLiteHelper == null) {
            return list;
        }
        QueryBuilder<DisciplineTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getDisciplineDao().queryBuilder();

        try {

            // RioBaseApplication.appLangCode is read on each call, so a language change takes
            // effect on the next query.
            String langCode = RioBaseApplication.appLangCode.getCode();

            if (langCode.equals(LangCode.ENG.getCode())) {
                queryBuilder.orderBy("ENG_DISCIPLINE_DESC", true);
            } else if (langCode.equals(LangCode.FRA.getCode())) {
                queryBuilder.orderBy("FRA_DISCIPLINE_DESC", true);
            } else if (langCode.equals(LangCode.POR.getCode())) {
                queryBuilder.orderBy("POR_DISCIPLINE_DESC", true);
            } else if (langCode.equals(LangCode.ESP.getCode())) {
                queryBuilder.orderBy("SPA_DISCIPLINE_DESC", true);
            } else {
                queryBuilder.orderBy("ENG_DISCIPLINE_DESC", true);
            }
            list.addAll(queryBuilder.where().eq("COMPETITION_CODE", getCompetitionCode()).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns every event row with no competition filter, unlike the other event lookups here.
     */
    public ArrayList<EventTable> selectSportsEventAll() {
        ArrayList<EventTable> list = new ArrayList<EventTable>();
        if (mOlympicOrmLiteHelper == null)
            return list;
        Dao<EventTable, Integer> dao = mOlympicOrmLiteHelper.getEventDao();
        try {
            list.addAll(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Selects only the discipline, gender and event code columns of matching rows. Each partial
     * row is then turned into a full EventTable through getEvent, and rows that getEvent cannot
     * resolve are dropped.
     */
    public ArrayList<EventTable> selectSportsEvent(DBRequestData reqData) {
        ArrayList<EventTable> list = new ArrayList<EventTable>();
        if (mOlympicOrmLiteHelper == null)
            return list;
        QueryBuilder<EventTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getEventDao().queryBuilder();
        queryBuilder.selectColumns(new String[]{"EVENT_CODE", "DISCIPLINE_CODE", "GENDER_CODE"});
        Where<EventTable, Integer> where = queryBuilder.where();

        try {
            where.eq("COMPETITION_CODE", getCompetitionCode());

            // Each filter is added only when its request field is neither null nor empty, and each
            // is joined with AND after the competition condition. With every filter empty, the
            // query matches all events of the current competition.
            if (reqData.athleteCode != null && !"".equals(reqData.athleteCode)) {
                where.and();
                where.eq("ATHLETE_CODE", reqData.athleteCode);
            }

            if (reqData.disciplineCode != null && !"".equals(reqData.disciplineCode)) {
                where.and();
                where.eq("DISCIPLINE_CODE", reqData.disciplineCode);
            }

            if (reqData.gender != null && !"".equals(reqData.gender)) {
                where.and();
                where.eq("GENDER_CODE", reqData.gender);
            }

            if (reqData.eventCode != null && !"".equals(reqData.eventCode)) {
                where.and();
                where.eq("EVENT_CODE", reqData.eventCode);
            }

            // No DISTINCT is applied, so the same code triple can come back once per matching row
            // and is added to the list once per occurrence.
            for (EventTable e : where.query()) {
                EventTable event = getEvent(e.disciplineCode, e.genderCode, e.eventCode);
                if (event != null) {
                    list.add(event);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Finds events in which the country given by reqData.nocCode has athletes. Subquery b takes
     * that country's athlete codes and disciplines. ATHLETE a keeps athletes marked ATHLETE_USE_YN
     * = "Y" and reduces them to distinct discipline and gender pairs d. EVENT c is then joined on
     * both codes, and each level is filtered by the competition code.
     */
    public ArrayList<EventTable> selectSportsEventFromNoc(DBRequestData reqData) {
        ArrayList<EventTable> list = new ArrayList<EventTable>();
        if (mOlympicNoOrmLiteHelper == null)
            return list;

        SQLiteDatabase db = mOlympicNoOrmLiteHelper.getReadableDatabase();
        if (db == null) {
            return list;
        }

        Cursor cursor = null;
        EventTable eventTable = null;

        // NOC code is passed as a bind argument
        String query = "SELECT * " +                                                                /* Query문 내에서 "" 안에 또 "" 사용시 \를 붙여서 표현 */
                "FROM EVENT c " +
                "JOIN (" +
                "SELECT DISTINCT DISCIPLINE_CODE, GENDER_CODE " +
                "FROM ATHLETE a " +
                "JOIN(" +
                "SELECT DISCIPLINE_CODE, ATHLETE_CODE " +
                "FROM ATHLETE_DISCIPLINE " +
                "WHERE NOC_CODE = ? AND COMPETITION_CODE = \"" + getCompetitionCode() + "\")b " +
                "ON a.ATHLETE_CODE = b.ATHLETE_CODE " +
                "WHERE ATHLETE_USE_YN = \"Y\" AND COMPETITION_CODE = \"" + getCompetitionCode() + "\") d " +
                "ON c.DISCIPLINE_CODE = d.DISCIPLINE_CODE AND c.GENDER_CODE = d.GENDER_CODE " +
                "WHERE COMPETITION_CODE = \"" + getCompetitionCode() + "\";";

        try {
            // The query runs inside a transaction. endTransaction in finally always closes it, and
            // setTransactionSuccessful is reached only when no exception was thrown before it.
            db.beginTransaction();

            cursor = db.rawQuery(query, new String[]{String.valueOf(reqData.nocCode)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // SELECT * returns EVENT's columns followed by the two columns of d, so
                        // the column count decides the constructor. Exactly 11 columns use the
                        // 11-argument form, and 13 or more use only the first 13. A row of 12
                        // columns, or fewer than 11, adds nothing.
                        if (cursor.getColumnCount() == 11) {
                            eventTable = new EventTable(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
                            list.add(eventTable);
                        } else if (cursor.getColumnCount() >= 13) {
                            eventTable = new EventTable(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                            list.add(eventTable);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return list;
    }


    /**
     * 경기 정보를 가져온다.
     */
    public EventTable getEvent(String documentCode) {
        return getEvent(
                getDisciplineCode(documentCode),
                getGenderCode(documentCode),
                getEventCode(documentCode));
    }

    /**
     * Returns null when mOlympicOrmLiteHelper is null, even if the cache holds the event.
     * Otherwise it returns the cached event if there is one. On a cache miss it queries by
     * PreferenceHelper's competition code, caches every returned row under that code, and returns
     * the last row, or null when nothing matches.
     */
    public EventTable getEvent(String disciplineCode, String gender, String eventCode) {
        EventTable table = null;

        if (mOlympicOrmLiteHelper == null) {
            return table;
        }

        // 캐시 데이터 확인!
        table = mOlympicDBCacheManager.getEventTableData(disciplineCode, gender, eventCode);

        if (table == null) {
            SBDebugLog.d(TAG, "getEvent()::데이터 없음 :: 캐싱 진행:: " + disciplineCode + gender + eventCode);
            QueryBuilder<EventTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getEventDao().queryBuilder();
            try {

                // This lookup filters by PreferenceHelper's current competition code, while the
                // other queries here call getCompetitionCode().
                String compCode = PreferenceHelper.getInstance().getCurCompCode();
                Where<EventTable, Integer> where = queryBuilder.where();
                where.eq("COMPETITION_CODE", compCode);
                where.and();
                where.eq("DISCIPLINE_CODE", disciplineCode);
                where.and();
                where.eq("GENDER_CODE", gender);
                where.and();
                where.eq("EVENT_CODE", eventCode);

                List<EventTable> list = queryBuilder.query();
                if (list != null) {
                    // Each row overwrites table and the cache entry for the same key, so when
                    // several rows match, the last row returned wins.
                    for (EventTable e : list) {
                        // 캐시에 데이터 넣음
                        mOlympicDBCacheManager.putEventData(compCode, disciplineCode, gender, eventCode, e);
                        table = e;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return table;
    }

    /**
     * 디스플린 코드 반환 (종목)
     */
    private String getDisciplineCode(String documentCode) {
        if (TextUtils.isEmpty(documentCode) || documentCode.length() < DOCUMENT_CODE_FORMAT.length()) {
            return null;
        }
        return documentCode.substring(0, 2);
    }

    /**
     * 성별 코드
     */
    private String getGenderCode(String documentCode) {
        if (TextUtils.isEmpty(documentCode) || documentCode.length() < DOCUMENT_CODE_FORMAT.length()) {
            return null;
        }
        return documentCode.substring(2, 3);
    }

    /**
     * 경기 코드
     */
    private String getEventCode(String documentCode) {
        if (TextUtils.isEmpty(documentCode) || documentCode.length() < DOCUMENT_CODE_FORMAT.length()) {
            return null;
        }
        return documentCode.substring(3, 6);
    }

    /**
     * 페이즈 코드
     */
    private String getPhaseCode(String documentCode) {
        if (TextUtils.isEmpty(documentCode) || documentCode.length() < DOCUMENT_CODE_FORMAT.length()) {
            return null;
        }
        return documentCode.substring(6, 7);
    }

    /**
     * 유닛 코드
     */
    private String getUnitCode(String documentCode) {
        if (TextUtils.isEmpty(documentCode) || documentCode.length() < DOCUMENT_CODE_FORMAT.length()) {
            return null;
        }
        return documentCode.substring(7, 9);
    }
}
