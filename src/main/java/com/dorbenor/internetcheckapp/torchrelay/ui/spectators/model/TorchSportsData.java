/*
 * A discipline table row copied and extended with an image resource and display flags that
 * describe how the row looks in a sports list.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model;

import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

public class TorchSportsData extends DisciplineTable {

    public int sportsImageRes;
    /**
     * Rows count as plain items unless a caller sets another type.
     */
    public TorchSportsItemType itemType = TorchSportsItemType.Item;
    public int sportsCount = 0;
    public boolean isFirstTopFavorite = false;


    public boolean isWhiteBackground = true;
    public boolean isTopFavorite = false;
    public boolean isFavorite = false;
    public boolean isLastFavoriteItem = false;

    public TorchSportsData() {
    }

    /**
     * Copies only the competition code, discipline code and three descriptions from the source
     * row; any other inherited field keeps its default value.
     */
    public TorchSportsData(int sportsImageRes, DisciplineTable disciplineData) {
        this.sportsImageRes = sportsImageRes;

        this.competitionCode = disciplineData.competitionCode;
        this.disciplineCode = disciplineData.disciplineCode;
        this.engDisciplineDesc = disciplineData.engDisciplineDesc;
        this.fraDisciplineDesc = disciplineData.fraDisciplineDesc;
        this.porDisciplineDesc = disciplineData.porDisciplineDesc;
    }

}
