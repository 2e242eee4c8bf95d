/*
 * Builds TeamDisciplineJoinTable results that pair a team row with its discipline row, using its
 * own TeamCmd and DisciplineCmd instances for the lookups. handleCommand maps the request's
 * command id to one builder and stores the list in the shared mResponseData. Most builders first
 * find team codes and then call getTeamDiscipline once per team, so each result costs one team
 * query plus one discipline query. Athlete discipline rows are read through the shared cache
 * manager, and the database is queried only on a cache miss.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Team 과 Discipline 을 처리하는 쿼리
 */

public class TeamDisciplineCmd extends BaseCmd {
    /**
     * These helpers serve the team and discipline reads. Both are plain new instances held for the
     * life of this command.
     */
    TeamCmd mTeamCmd = new TeamCmd();
    DisciplineCmd mDisciplineCmd = new DisciplineCmd();

    @Override
    protected DBResponseData handleCommand(DBRequestData cmdData) {
        // A null request gives null. A null mResponseData skips every branch.
        if (cmdData == null) return null;
        int cmdID = cmdData.cmdId;
        SBDebugLog.d("AthleteCmd", "handleCommand(" + cmdID + ")");

        // As in TeamCmd, ids are enum ordinals, so CmdConst.TEAM_DISCIPLINE_DATA order must stay
        // stable.
        if(cmdID == CmdConst.TEAM_DISCIPLINE_DATA.GET_FROM_COMPCODE_TEAM_LIST.ordinal()) {
            if (mResponseData != null) mResponseData.teamDisciplineJoinTableList = getTeamDisciplineDataList(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DISCIPLINE_DATA.GET_FROM_COMPCODE_DISCIPLINE_TEAM_LIST.ordinal()) {
            if (mResponseData != null) mResponseData.teamDisciplineJoinTableList = getTeamDisciplineDataListbyDiscipline(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DISCIPLINE_DATA.SEARCH_FROM_TITLE_LIKE.ordinal()) {
            if (mResponseData != null) mResponseData.teamDisciplineJoinTableList = searchTeamTitleLikeWithDiscipline(cmdData);
        }
        else if(cmdID == CmdConst.TEAM_DISCIPLINE_DATA.SELECT_FROM_COMPCODE_TEAM_NOC_LIST.ordinal()) {
            if (mResponseData != null) mResponseData.teamDisciplineJoinTableList = selectTeamListFromNocCode(cmdData);
        }

        return mResponseData;
    }
///////////////////////////////////////////////////////
    // 팀과 종목을 조인해서 결과를 가져옴
    public ArrayList<TeamDisciplineJoinTable> getTeamDisciplineDataList(DBRequestData cmdData) {

        ArrayList<TeamDisciplineJoinTable> datas = new ArrayList<TeamDisciplineJoinTable>();

        // Gives one join entry per listed code, in list order. Duplicate codes give duplicate
        // entries, and a code with no team still adds an entry.
        if (mOlympicOrmLiteHelper != null && cmdData != null && cmdData.teamCodeList != null){
            List<String> teamCodeList = cmdData.teamCodeList;
            for(String teamCode:teamCodeList) {
                // 조인 실행
                TeamDisciplineJoinTable tdTable = getTeamDiscipline(teamCode);
                datas.add(tdTable);
            }
        }

        return datas;
    }

    public ArrayList<TeamDisciplineJoinTable> getTeamDisciplineDataListbyDiscipline(DBRequestData cmdData) {
        ArrayList<TeamDisciplineJoinTable> datas = new ArrayList<TeamDisciplineJoinTable>();

        if (mOlympicOrmLiteHelper != null && cmdData != null){

            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();

            List<TeamTable> teamTableList = null;

            // 종목 포함되지 않음 조인해서 리스트 만들면 됨
            if(cmdData.disciplineCode == null) {
                 // With no discipline code, the filtered search in TeamCmd does the work. It
                 // applies nocCode, gender and TEAM_USE_YN, and TEAM_USE_YN is defaulted to "Y" on
                 // this same request.
                 teamTableList = mTeamCmd.searchTeamBy(cmdData);

                if (teamTableList!=null) {
                    for (TeamTable table : teamTableList) {
                        // 조인 실행
                        TeamDisciplineJoinTable tdTable = getTeamDiscipline(table.team_code);
                        datas.add(tdTable);
                    }
                }
            } else {
                // A discipline code that DisciplineCmd cannot find leaves the result empty.
                DisciplineTable discipline = mDisciplineCmd.getDisciplineData(cmdData.disciplineCode);

                if(discipline != null){
                    String compCode = PreferenceHelper.getInstance().getCurCompCode();
                    try {
                         // This query has no TEAM_USE_YN condition. Gender and NOC are filtered in
                         // the loop below instead of in SQL.
                         queryBuilder.where()
                                 .eq("COMPETITION_CODE", compCode)
                                 .and().eq("DISCIPLINE_CODE", cmdData.disciplineCode);
                        teamTableList = queryBuilder.query();
					} catch (SQLException e) {
						e.printStackTrace();
					}

                    if(teamTableList != null){
                        for(TeamTable teamTemp:teamTableList ) {
                            TeamDisciplineJoinTable tdTable = new TeamDisciplineJoinTable();

                            // The four branches treat a null field as "any". With gender "M" and
                            // nocCode null, only rows whose gender_code is "M" are kept; with both
                            // set, rows must match both. Here an empty string is a value to match,
                            // not a skipped filter as in searchTeamBy.
                            if(cmdData.gender == null&&cmdData.nocCode == null) {
                                tdTable.setTeamTable(teamTemp);
                                tdTable.setDisciplineTable(getDiscipline(teamTemp.discipline_code));
                                datas.add(tdTable);
                            }else if(cmdData.gender == null&&cmdData.nocCode != null) {
                                if(teamTemp.noc_code.equals(cmdData.nocCode)) {
                                    tdTable.setTeamTable(teamTemp);
                                    tdTable.setDisciplineTable(getDiscipline(teamTemp.discipline_code));
                                    datas.add(tdTable);
                                }
                            }else if(cmdData.gender != null&&cmdData.nocCode == null) {
                                if(teamTemp.gender_code.equals(cmdData.gender)) {
                                    tdTable.setTeamTable(teamTemp);
                                    tdTable.setDisciplineTable(getDiscipline(teamTemp.discipline_code));
                                    datas.add(tdTable);
                                }
                            }else if(cmdData.gender.equals(teamTemp.gender_code)&&cmdData.nocCode.equals(teamTemp.noc_code)) {
                                tdTable.setTeamTable(teamTemp);
                                tdTable.setDisciplineTable(getDiscipline(teamTemp.discipline_code));
                                datas.add(tdTable);

                            }

                        }
                    }


                }
            }
        }

        return datas;
    }

    private DisciplineTable getDiscipline(String disciplineCode) {
        return mDisciplineCmd.getDisciplineData(disciplineCode);
    }

    //////////////////////////////////////////////////
    // 종목 테이블과 팀 테이블을 조인하는 함수
    // 각각의 코드로부터 팀테이블과 종목테이블을 들고와서 하나로 만듬
    public TeamDisciplineJoinTable getTeamDiscipline(String teamCode) {
        // A new join table is always returned, even when the team or the discipline is not found.
        TeamDisciplineJoinTable result = new TeamDisciplineJoinTable();

        if (mOlympicOrmLiteHelper != null) {

            // team,discipline 먼저 가져오고, 그리고 두개 조인...함
            TeamTable team = mTeamCmd.getTeamData(teamCode);
            if (team != null) {
                result.setTeamTable(team);
            }

            DBRequestData requestData = new DBRequestData();
            // The discipline code is read from the join table itself, so the lookup depends on
            // what setTeamTable put into result. The first discipline returned by
            // selectCompetitionDiscipline is used.
            requestData.disciplineCode = result.discipline_code;

            ArrayList<DisciplineTable> disciplines = mDisciplineCmd.selectCompetitionDiscipline(requestData);
            boolean hasDiscipline =  disciplines !=null && disciplines.size() > 0 ? true:false;

            if(hasDiscipline){
                result.setDisciplineTable(disciplines.get(0));
            }

        }
        return result;

    }

    //////////////////////////////////////////////////
    // 선수정보를 가져옴, 캐시에 없으면 DB에서 읽어 캐싱함
    public AthleteDisciplineTable getAthleteDisciplineData(String code) {
        // Returns null when the helper is null, when code is null, or when neither the cache nor
        // the database has a row.
        AthleteDisciplineTable result = null;

        if(mOlympicOrmLiteHelper !=null) {
            if (code == null) return null;

            result = mOlympicDBCacheManager.getAthleteDisciplineTableData(code);

            if (result == null) {
        		SBDebugLog.d(TAG, "getAthleteDisciplineData()::데이터 없음 :: 캐싱 진행:: " + code);
                QueryBuilder<AthleteDisciplineTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getAthleteDisciplineDao().queryBuilder();
                List<AthleteDisciplineTable> athleteDisciplineTableListTemp;
                try {
                    String competitionCode = PreferenceHelper.getInstance().getCurCompCode();
                    Where<AthleteDisciplineTable, Integer> where = queryBuilder.where()
            																	.eq("COMPETITION_CODE", competitionCode)
            																	.and()
                																.eq("ATHLETE_CODE", code);

                    athleteDisciplineTableListTemp = where.query();
                    if (athleteDisciplineTableListTemp != null){
                        // Every matching row is cached under the current competition and athlete
                        // code. When there are several rows, the last one is returned.
                        for (AthleteDisciplineTable table : athleteDisciplineTableListTemp){
                            mOlympicDBCacheManager.putAthleteDisciplineData(competitionCode, table.athlete_code, table);
                            result = table;
                        }
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
    ///////////////////////////////////////////////////////
    // 팀 이름이 주어진 문자열로 시작하는 팀을 검색하고, 각 팀을 종목과 조인해서 가져옴
    public ArrayList<TeamDisciplineJoinTable> searchTeamTitleLikeWithDiscipline(DBRequestData cmdData) {
        ArrayList<TeamDisciplineJoinTable> datas = new ArrayList<TeamDisciplineJoinTable>();

        if (mOlympicOrmLiteHelper != null){

            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();


            try {

                // Prefix match, so "Kor" becomes "Kor%".
                String printName = cmdData.printName + "%";

                // There is no TEAM_USE_YN condition here, but getTeamDiscipline loads each team
                // through getTeamData, which adds TEAM_USE_YN "Y".
                Where<TeamTable, Integer> where = queryBuilder.selectColumns("TEAM_CODE").
                        where().
                        eq("COMPETITION_CODE", getCompetitionCode())
                        .and()
                        .like("TEAM_NAME", printName);

                List<TeamTable> results = where.query();

                // 검색된 팀 코드로 팀과 종목을 조인해서 가져옴
                for(TeamTable temp:results) {
                    TeamDisciplineJoinTable tdjtTable = getTeamDiscipline(temp.team_code);
                    if (tdjtTable!=null) datas.add(tdjtTable);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }
    public ArrayList<TeamDisciplineJoinTable> selectTeamListFromNocCode(DBRequestData cmdData) {
        ArrayList<TeamDisciplineJoinTable> datas = new ArrayList<TeamDisciplineJoinTable>();

        // A null or empty nocCode returns an empty list.
        if (mOlympicOrmLiteHelper != null && !TextUtils.isEmpty(cmdData.nocCode)){

            QueryBuilder<TeamTable, Integer> queryBuilder = mOlympicOrmLiteHelper.getTeamDao().queryBuilder();
            List<TeamTable> teamTables;

            try {

                Where<TeamTable, Integer> where = queryBuilder.where().
                        eq("COMPETITION_CODE", getCompetitionCode()).
                        and().
                        eq("NOC_CODE", cmdData.nocCode);

                // Each team found is read again by code through getTeamDiscipline, which costs one
                // team lookup and one discipline lookup per team.
                teamTables = new ArrayList<TeamTable>(where.query());

                for(TeamTable teamTemp:teamTables) {
                    TeamDisciplineJoinTable tdjtTable = getTeamDiscipline(teamTemp.team_code);
                    if (tdjtTable!=null) datas.add(tdjtTable);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return datas;
    }
}
