/*
 * Team record extended with a category type (default 0) and a favorite flag (default false). The
 * copy constructor copies eight TeamTable fields but leaves both extras at their defaults.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.models;

import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

public class TeamData extends TeamTable {
    public int    categoryType = 0;
    public boolean favorite = false;

    public TeamData() {
    }
    public TeamData(TeamTable teamTable) {
        competition_code = teamTable.competition_code;
        team_code = teamTable.team_code;
        noc_code = teamTable.noc_code;
        team_name = teamTable.team_name;
        team_number = teamTable.team_number;
        discipline_code = teamTable.discipline_code;
        gender_code = teamTable.gender_code;
        team_use_yn = teamTable.team_use_yn;
    }
}
