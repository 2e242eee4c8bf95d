/*
 * Extends the discipline table row with list display state: the row kind, an image resource, a
 * count, and favourite and background flags. MainSportsListAdapter reads these flags while binding
 * and overwrites isFavorite. The two argument constructors copy the discipline codes and
 * descriptions, either from a stored DisciplineTable or from a network Sports element. The
 * no-argument constructor leaves every field at its default.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.models;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsListElement.Sports;

public class SportsData extends DisciplineTable {
    public SportsItemType itemType = SportsItemType.Item;
    public int sportsImageRes;
    public int sportsCount = 0;

    public boolean isFirstTopFavorite = false;
    public boolean isWhiteBackground = true;
    public boolean isTopFavorite = false;
    public boolean isFavorite = false;
    public boolean isLastFavoriteItem = false;

    public SportsData() {
    }

    public SportsData(int sportsImageRes, DisciplineTable disciplineTable) {
        this.sportsImageRes = sportsImageRes;
        // A null table still records the image resource but leaves every copied field unset.
        if (disciplineTable != null) {
            this.competitionCode = disciplineTable.competitionCode;
            this.disciplineCode = disciplineTable.disciplineCode;
            this.engDisciplineDesc = disciplineTable.engDisciplineDesc;
            this.fraDisciplineDesc = disciplineTable.fraDisciplineDesc;
            this.porDisciplineDesc = disciplineTable.porDisciplineDesc;
            this.spaDisciplineDesc = disciplineTable.spaDisciplineDesc;
        }
    }

    public SportsData(int sportsImageRes, Sports sports) {
        this.sportsImageRes = sportsImageRes;
        // The competition code comes from the current preference rather than the element; only the
        // English description is filled, and a null element leaves the codes unset.
        this.competitionCode = PreferenceHelper.getInstance().getCurCompCode();
        if (sports != null) {
            this.disciplineCode = sports.discipline_code;
            this.engDisciplineDesc = sports.discipline_nm;
        }
    }

    public String getCompetitionCode() {
        return competitionCode;
    }
}
