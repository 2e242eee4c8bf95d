/*
 * Holds one row of the wizard's athlete list, which can show one or two competitors: the left one
 * in the fields inherited from WizardBaseData and the right one in the "Right" fields declared
 * here. Each constructor copies codes and names from an athlete table row or a team table row.
 * isTeamData records which kind was used: athlete rows fill printName and athleteUrl, and team
 * rows fill teamName and disciplineCode instead. The pair constructors set hasRightItem only when
 * a second row is given. The boolean constructors build a single-item row and take its background
 * shade.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.models;

import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

public class WizardAthletesData extends WizardBaseData {
    public String competitorCodeRight;
    public String nocCodeRight;
    public String printNameRight;
    public String athleteUrlRight;

    public String teamName;
    public String teamNameRight;

    public String disciplineCode;
    public String disciplineCodeRight;

    public boolean isTeamData = false;
    public boolean isChecked = false;
    public boolean isRightChecked = false;
    public boolean isDarkBackground = false;
    public boolean hasRightItem = false;

    /**
     * A null left row leaves the inherited fields null while the right side is still filled, so
     * callers can pass a row with only a right item.
     */
    public WizardAthletesData(AthleteTable athleteTable, AthleteTable athleteTableRight) {
        isTeamData = false;
        if (athleteTable != null) {
            this.competitorCode = athleteTable.athlete_code;
            this.nocCode = athleteTable.noc_code;
            this.printName = athleteTable.print_name;
            this.athleteUrl = athleteTable.athlete_url;
        }
        if (athleteTableRight != null) {
            hasRightItem = true;
            this.competitorCodeRight = athleteTableRight.athlete_code;
            this.nocCodeRight = athleteTableRight.noc_code;
            this.printNameRight = athleteTableRight.print_name;
            this.athleteUrlRight = athleteTableRight.athlete_url;
        }
    }

    /**
     * When athleteTable is null nothing is assigned, so the object keeps its defaults and
     * isDarkBackground stays false whatever was passed.
     */
    public WizardAthletesData(AthleteTable athleteTable, boolean isDarkBackground) {
        if (athleteTable != null) {
            this.isTeamData = false;
            this.hasRightItem = false;
            this.competitorCode = athleteTable.athlete_code;
            this.nocCode = athleteTable.noc_code;
            this.printName = athleteTable.print_name;
            this.athleteUrl = athleteTable.athlete_url;
            this.isDarkBackground = isDarkBackground;
        }
    }

    /**
     * isTeamData is set before the null checks, so it is true even when both rows are null.
     */
    public WizardAthletesData(TeamTable teamTable, TeamTable teamTableRight) {
        isTeamData = true;
        if (teamTable != null) {
            this.competitorCode = teamTable.team_code;
            this.nocCode = teamTable.noc_code;
            this.teamName = teamTable.team_name;
            this.disciplineCode = teamTable.discipline_code;
        }
        if (teamTableRight != null) {
            hasRightItem = true;
            this.competitorCodeRight = teamTableRight.team_code;
            this.nocCodeRight = teamTableRight.noc_code;
            this.teamNameRight = teamTableRight.team_name;
            this.disciplineCodeRight = teamTableRight.discipline_code;
        }
    }

    /**
     * Unlike the pair constructor, a null teamTable leaves isTeamData at its default of false.
     */
    public WizardAthletesData(TeamTable teamTable, boolean isDarkBackground) {
        if (teamTable != null) {
            this.isTeamData = true;
            this.hasRightItem = false;
            this.competitorCode = teamTable.team_code;
            this.nocCode = teamTable.noc_code;
            this.teamName = teamTable.team_name;
            this.disciplineCode = teamTable.discipline_code;
            this.isDarkBackground = isDarkBackground;
        }
    }
}
