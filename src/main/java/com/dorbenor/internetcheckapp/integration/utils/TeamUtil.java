package com.dorbenor.internetcheckapp.integration.utils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicOrmLiteHelper;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The team disciplines of a competition: the discipline codes that teams in use are entered in,
 * read from the TEAM table in code order. Empty while the master database is not open.
 */
public class TeamUtil {

    public static ArrayList<String> getTeamDisciplineAll() {
        return getTeamDisciplineAll(PreferenceHelper.getInstance().getCurCompCode());
    }

    public static ArrayList<String> getTeamDisciplineAll(String competitionCode) {
        ArrayList<String> codes = new ArrayList<>();
        OlympicOrmLiteHelper helper = OlympicDBManager.getInstance().getOrmLiteHelper();
        if (helper == null) return codes;
        try {
            for (TeamTable team : helper.getTeamDao().queryBuilder().distinct()
                    .selectColumns("DISCIPLINE_CODE").orderBy("DISCIPLINE_CODE", true)
                    .where().eq("COMPETITION_CODE", competitionCode).and().eq("TEAM_USE_YN", "Y").query()) {
                codes.add(team.discipline_code);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return codes;
    }
}
