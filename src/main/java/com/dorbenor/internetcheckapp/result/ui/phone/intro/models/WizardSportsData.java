/*
 * Extends a sports list entry with a selection flag plus the discipline and competition codes of
 * the discipline row it was built from, so the wizard's sports step can track which entries are
 * picked.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.models;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

public class WizardSportsData extends SportsData {
    private boolean check = false;
    private String disciplineCode = "";
    private String competitionCode = "";

    /**
     * data must be non-null, because its fields are read here after it is handed to the
     * superclass.
     */
    public WizardSportsData(int position, DisciplineTable data) {
        super(position, data);
        disciplineCode = data.disciplineCode;
        competitionCode = data.competitionCode;
    }

    /**
     * Returns the code copied at construction or set later, in place of the superclass's value.
     */
    @Override
    public String getCompetitionCode() {
        return competitionCode;
    }

    public void setCompetitionCode(String competitionCode) {
        this.competitionCode = competitionCode;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    /**
     * Selection state for the wizard; starts false and changes only through setCheck.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean isCheck) {
        check = isCheck;
    }
}
