/*
 * Runs team queries and a bulk replace against the TEAM table through the ORMLite team DAO, scoped
 * to a competition code. handleCommand maps the request's numeric command id to one query method.
 * It stores that method's result in the shared mResponseData, as a team list or, for the update, a
 * row count. Several queries default an empty teamUseYN on the request to "Y", and they write that
 * value back into the caller's DBRequestData. Query failures are printed, not thrown, and yield an
 * empty list, an empty TeamTable or -1; updateTeamList replaces rows inside one SQLite
 * transaction.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.TeamUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 팀 정보  Command
 * - TeamTable 에 대한 입력, 검색
 * - 요청: DBRequestData.cmdId
 * - 결과: mResponseData
 */
public class TeamCmd extends BaseCmd {

    ///////////////////////////////////////////////////////
    // 명령의 처리
   /**
     * 명령어 처리
     */
    @Override
    protected DBResponseData handleCommand(DBRequestData cmdData) {

        // A null request gives null. When mResponseData is null, every branch below is skipped and
        // null is returned as well.
        if (cmdData == null) return null;
        int cmdID = cmdData.cmdId;
        SBDebugLog.d("TeamCmd", "handleCommand(" + cmdID + ")");

        // cmdId is compared with enum ordinals, so reordering the CmdConst.TEAM_DATA constants
        // changes which query a stored or sent id runs. An unmatched id returns mResponseData
        // unchanged.
        if(cmdID == CmdConst.TEAM_DATA.SELECT_ALL.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = selectTeamAll();
        }
        else if(cmdID == CmdConst.TEAM_DATA.SELECT_ALL_FROM_COMPCODE.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = selectTeamAll(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.SELECT_FROM_COMPCODE_TEAM.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = selectTeam(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.SEARCH_FROM_COMPCODE_TEAM_LIST.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = searchTeamList(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.SEARCH_FROM_COMPCODE_TEAM_DISCIPLINE_LIST.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = searchTeamDisciplineList(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.SEARCH_FROM_COMPCODE_DISC_TEAM_LIST.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = searchTeamBy(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.SEARCH_FROM_TITLE_LIKE.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = searchTeamTitleLike(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.UPDATE_FROM_COMPCODE_TEAM.ordinal()) {
            // For the update command the response carries a count, not a list, and teamTableList
            // is left as it was.
            if (mResponseData != null) mResponseData.count = updateTeamList(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.GET_FROM_COMPCODE_TEAM_DISCIPLINE.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = getDisciplineList(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DATA.GET_FROM_COMPCODE_TEAM_DISCIPLINE_MIX.ordinal()) {
            if (mResponseData != null) mResponseData.teamTableList = getDisciplineMixList();
        }

        return mResponseData;
    }


    ///////////////////////////////////////////////////////
    // 팀 전체 선택
    public ArrayList<TeamTable> selectTeamAll() {
        // Returns every row of the current competition, whatever its TEAM_USE_YN. An SQLException
        // leaves the list empty.
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        if (mOlympicOrmLiteHelper != null){
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;

            try {

                Where<TeamTable, Integer> where = queryBuilder.where()
                        .eq("COMPETITION_CODE", getCompetitionCode());
                teamTables = where.query();

                datas.addAll(teamTables);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    public ArrayList<TeamTable> selectTeamAll(DBRequestData cmdData) {
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        if (mOlympicOrmLiteHelper != null){
            // An empty flag is set to "Y" on the caller's request object, so the same
            // DBRequestData carries "Y" into any later call that reuses it.
            if (SBString.isEmpty(cmdData.teamUseYN)) cmdData.teamUseYN = "Y";
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;

            try {

                Where<TeamTable, Integer> where = queryBuilder.where()
                			.eq("COMPETITION_CODE", getCompetitionCode())
                    		.and()
                			.eq("TEAM_USE_YN", cmdData.teamUseYN);
                teamTables = where.query();

                datas.addAll(teamTables);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    public ArrayList<TeamTable> selectTeam(DBRequestData cmdData) {
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        // A null teamCode skips the query and returns an empty list. The three equality conditions
        // can still match more than one row, so a list is returned.
        if (mOlympicOrmLiteHelper != null && cmdData != null && cmdData.teamCode != null) {
            if (SBString.isEmpty(cmdData.teamUseYN)) cmdData.teamUseYN = "Y";
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;

            try {
                Where<TeamTable, Integer> where = queryBuilder.where()
                        .eq("COMPETITION_CODE", getCompetitionCode())
                        .and()
                        .eq("TEAM_CODE", cmdData.teamCode)
                        .and()
                        .eq("TEAM_USE_YN", cmdData.teamUseYN);
                teamTables = where.query();

                datas.addAll(teamTables);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }


    /**
     * Builds a fresh request whose teamUseYN is empty, so the lookup below applies the "Y" default
     * and finds only teams in use.
     */
    public TeamTable getTeamData(String teamcode) {
        DBRequestData requestData = new DBRequestData();
        requestData.teamCode = teamcode;

        return getTeamData(requestData);
    }

    /**
     * Same wrapper, but the target method adds no TEAM_USE_YN condition, so teams in any use state
     * are found.
     */
    public TeamTable getTeamIgnoreUseYNData(String teamcode) {
        DBRequestData requestData = new DBRequestData();
        requestData.teamCode = teamcode;

        return getTeamIgnoreUseYNData(requestData);
    }

    public TeamTable getTeamData(DBRequestData cmdData) {
        // This empty TeamTable is returned only when the helper is null or the query throws.
        // Otherwise the result of queryForFirst is returned, and that result is null when no row
        // matches.
        TeamTable table = new TeamTable();

        if (mOlympicOrmLiteHelper != null){
            TeamTable teamTable = table;

            if (SBString.isEmpty(cmdData.teamUseYN)) cmdData.teamUseYN = "Y";
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            try {

                // TEAM_CODE is compared with LIKE and no wildcards are added, so a plain code
                // matches only equal text, while any % or _ inside it acts as a pattern character.
                // When several rows match, queryForFirst keeps just one.
                Where<TeamTable, Integer> where = queryBuilder.where()
                			.eq("COMPETITION_CODE", getCompetitionCode())
                			.and()
                			.like("TEAM_CODE", cmdData.teamCode)
                    		.and()
                			.eq("TEAM_USE_YN", cmdData.teamUseYN);
                teamTable = where.queryForFirst();

                return teamTable;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return table;
    }

    public TeamTable getTeamIgnoreUseYNData(DBRequestData cmdData) {
        // Returns the same way as getTeamData. A null helper or an exception gives a new
        // TeamTable; otherwise the result is the first match, or null when nothing matches.
        TeamTable table = new TeamTable();

        if (mOlympicOrmLiteHelper != null){
            TeamTable teamTable = table;

            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            try {
                Where<TeamTable, Integer> where = queryBuilder.where()
                        .eq("COMPETITION_CODE", getCompetitionCode())
                        .and()
                        .like("TEAM_CODE", cmdData.teamCode);
                teamTable = where.queryForFirst();

                return teamTable;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return table;
    }

    ///////////////////////////////////////////////////////
    // 리스트로 여러개 팀 검색
    public ArrayList<TeamTable> searchTeamList(DBRequestData cmdData) {
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        // A null teamCodeList returns an empty list. Rows come back sorted by TEAM_NAME ascending,
        // not in the order of the codes in the list.
        if (mOlympicOrmLiteHelper != null && cmdData.teamCodeList != null){
            if (SBString.isEmpty(cmdData.teamUseYN)) cmdData.teamUseYN = "Y";
            QueryBuilder<TeamTable, Integer> builder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;
            try {
                Where<TeamTable, Integer> where = builder.orderBy("TEAM_NAME", true).where()
                        .eq("COMPETITION_CODE", getCompetitionCode())
                        .and()
                        .in("TEAM_CODE", cmdData.teamCodeList)
                        .and()
                        .eq("TEAM_USE_YN", cmdData.teamUseYN);

                teamTables = where.query();
                datas.addAll(teamTables);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    public ArrayList<TeamTable> searchTeamDisciplineList(DBRequestData cmdData) {
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        // Matches teams of any listed discipline. A null list returns an empty list, and rows come
        // back sorted by TEAM_NAME.
        if (mOlympicOrmLiteHelper != null && cmdData.disciplineList != null){
            if (SBString.isEmpty(cmdData.teamUseYN)) cmdData.teamUseYN = "Y";
            QueryBuilder<TeamTable, Integer> builder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;

            try {
                Where<TeamTable, Integer> where = builder.orderBy("TEAM_NAME", true).where()
                        .eq("COMPETITION_CODE", getCompetitionCode())
                        .and()
                        .in("DISCIPLINE_CODE", cmdData.disciplineList)
                        .and()
                        .eq("TEAM_USE_YN", cmdData.teamUseYN);

                teamTables = where.query();
                datas.addAll(teamTables);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    ///////////////////////////////////////////////////////
    // 여러개 조건으로 팀 검색(상세 검색), 동일 종목의 모든 팀..
    public ArrayList<TeamTable> searchTeamBy(DBRequestData cmdData) {
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        if (mOlympicOrmLiteHelper != null){
            if (SBString.isEmpty(cmdData.teamUseYN)) cmdData.teamUseYN = "Y";
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;

            try {

                // Conditions are chained in order. DISCIPLINE_CODE, NOC_CODE and GENDER_CODE are
                // added only when non-empty, and TEAM_USE_YN is always added. For example
                // disciplineCode "AB", nocCode "" and gender "M" give conditions on
                // COMPETITION_CODE, DISCIPLINE_CODE, GENDER_CODE and TEAM_USE_YN.
                Where<TeamTable, Integer> where = queryBuilder.orderBy("TEAM_NAME", true).where()
                        .eq("COMPETITION_CODE", getCompetitionCode());

                // DISCIPLINE_CODE
                if(!TextUtils.isEmpty(cmdData.disciplineCode)) {
                    where = where.and().eq("DISCIPLINE_CODE", cmdData.disciplineCode);
                }

                // NOC_CODE
                if(!TextUtils.isEmpty(cmdData.nocCode)) {
                    where = where.and().eq("NOC_CODE", cmdData.nocCode);
                }

                // GENDER_CODE
                if(!TextUtils.isEmpty(cmdData.gender)) {
                    where = where.and().eq("GENDER_CODE", cmdData.gender);
                }

                where = where.and().eq("TEAM_USE_YN", cmdData.teamUseYN);

                teamTables = where.query();
                datas.addAll(teamTables);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }


    public int updateTeamList(DBRequestData cmdData) {
        // The result is -1 on every failure path. It is the inserted count when every given row
        // was written.
        int result = -1;
        SBDebugLog.d(TAG, "++updateTeamList()++");

        if (mOlympicOrmLiteHelper != null && cmdData != null && cmdData.teamList != null){
            final SQLiteDatabase database = mOlympicOrmLiteHelper.getWritableDatabase();

            if(database != null){
                database.beginTransaction();
                try {
                    // Each incoming team first has its stored row removed by competition and team
                    // code, so the create below replaces it. The params array is reused for every
                    // row.
                    String[] params = new String[2];
                    int deleteCount = 0;
                    for(TeamTable teamTable : cmdData.teamList){
                        params[0] = teamTable.competition_code;
                        params[1] = teamTable.team_code;
                        deleteCount += database.delete("TEAM","COMPETITION_CODE=? AND TEAM_CODE=? ",params);
                    }
                    SBDebugLog.d(TAG, "++updateTeamList().deleteCount : " + deleteCount + "++");
                    // The deletes and the insert commit together only when every row was inserted.
                    int insertCount = mOlympicOrmLiteHelper.getTeamDao().create(cmdData.teamList);
                    SBDebugLog.d(TAG, "++updateTeamList().insertCount : " + insertCount + "++");
                    // Returning before setTransactionSuccessful makes endTransaction in finally
                    // roll back the deletes as well.
                    if (insertCount != cmdData.teamList.size()) return -1;
                    database.setTransactionSuccessful();
                    return insertCount;
                } catch (android.database.SQLException ex){
                    ex.printStackTrace();
                    return -1;
                } catch (SQLException se){
                    se.printStackTrace();
                    return -1;
                } finally {
                    // endTransaction runs on every exit from the try, and it commits or rolls back
                    // depending on whether the transaction was marked successful.
                    database.endTransaction();
                    SBDebugLog.d(TAG, "++updateAthleteList delete end");
                }
            }

            // Reached only when getWritableDatabase gave null. In that case nothing is deleted
            // before inserting.
            Dao<TeamTable, Integer> teamDao = mOlympicOrmLiteHelper.getTeamDao();

            try {
                int insertCount = teamDao.create(cmdData.teamList);
                SBDebugLog.d(TAG, "++updateTeamList().insertCount : " + insertCount + "++");
                // A short insert count gives -1 here too. An exception leaves result at its
                // initial -1.
                result = insertCount == cmdData.teamList.size() ? insertCount : -1;
            }catch(SQLException se){
                se.printStackTrace();
            }
        }
        return result;
    }

    ///////////////////////////////////////////////////////
    // 종목정보를 가져온다.(팀 종목 중복제거 리스트)
    private ArrayList<TeamTable> getDisciplineList(DBRequestData reqData) {
        // Returns one TeamTable per distinct competition and discipline pair among teams in use.
        // Only COMPETITION_CODE and DISCIPLINE_CODE are read, so the other fields of each object
        // are left unset. The competition code comes from PreferenceHelper's current code rather
        // than from getCompetitionCode.
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        if (mOlympicOrmLiteHelper != null) {
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> disciplineCodes = null;

            try {
                Where<TeamTable, Integer> where = queryBuilder.distinct().selectColumns("COMPETITION_CODE", "DISCIPLINE_CODE").
														where().
														eq("TEAM_USE_YN", "Y").
														and().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode());

                disciplineCodes = where.query();
                datas.addAll(disciplineCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }
    // 혼성(GENDER_CODE = X) 종목 가져옴
    private ArrayList<TeamTable> getDisciplineMixList() {
        // Each returned object carries only DISCIPLINE_CODE. There is one object per discipline
        // that has an in-use team with GENDER_CODE "X" in the current competition.
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        if (mOlympicOrmLiteHelper != null) {
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> disciplineCodes = null;

            try {
                Where<TeamTable, Integer> where = queryBuilder	.distinct().selectColumns("DISCIPLINE_CODE").
                															where().
                															eq("COMPETITION_CODE", getCompetitionCode()).
                															and().
                															eq("GENDER_CODE", "X").
                															and().
                															eq("TEAM_USE_YN", "Y");

                disciplineCodes = where.query();
                datas.addAll(disciplineCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    ///////////////////////////////////////////////////////
    // 팀 이름에 포함된 문자열로 팀 검색, 코드리스트를 만들고, 코드로 팀정보를 가져옴
    // TEAM_NAME
    public ArrayList<TeamTable> searchTeamTitleLike(DBRequestData cmdData) {
        ArrayList<TeamTable> datas = new ArrayList<TeamTable>();

        if (mOlympicOrmLiteHelper != null){
            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();

            try {

                String competitionCode = getCompetitionCode();
                // Wraps the text in % for a contains-match, so "ko" becomes "%ko%".
                String printName = "%" + cmdData.teamName + "%";

                // Only TEAM_CODE is selected, sorted by name. Only in-use teams whose discipline
                // is in the list from TeamUtil.getTeamDisciplineAll for this competition are kept.
                Where<TeamTable, Integer> where = queryBuilder.selectColumns("TEAM_CODE").
                					orderBy("TEAM_NAME", true).
                					where().
                					eq("COMPETITION_CODE", competitionCode).
                					and().
                					eq("TEAM_USE_YN", "Y").
                					and().
                					like("TEAM_NAME", printName).
                					and().
                					in("DISCIPLINE_CODE", TeamUtil.getTeamDisciplineAll(competitionCode));

                List<TeamTable> results = where.query();

                // 검색된 팀 코드로 팀 정보를 가져옴
                for(TeamTable subResult:results) {
                    // Each code is loaded again as a full row through getTeamData, one query per
                    // team, so the TEAM_NAME order of the first query is kept. A null result is
                    // dropped.
                    TeamTable teamTable = getTeamData(subResult.team_code);
                    if (teamTable!=null) datas.add(teamTable);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

}
