/*
 * Mutable holder for one selectable entry that pairs a NOC code and name with a competition code
 * and some display state. The constructor sets those three values and the view type. By Java
 * defaults, checked starts false and backgroundType starts at 0, and lastFavoriteItem is
 * explicitly false. nocName has no setter, so it keeps its constructed value even after setNocCode
 * replaces the code.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.models;

public class CountriesCategoryDisciplineInfo {
    /**
     * Country Category Discipline Info
     */

    private String nocCode;
    private String nocName;
    private String competitionCode;
    private boolean checked;
    /**
     * Stored as given with no range check; what each value means is up to the code that reads it.
     */
    private int itemViewType;
    private int backgroundType;
    private boolean lastFavoriteItem = false;

    /**
     * nocCode               noc code
     * nocName               noc name
     * competitionCode       competition code
     * itemViewType          view item type
     */
    public CountriesCategoryDisciplineInfo(String nocCode, String nocName, String competitionCode, int itemViewType) {
        this.nocCode = nocCode;
        this.nocName = nocName;
        this.competitionCode = competitionCode;
        this.itemViewType = itemViewType;
    }

    public String getNocCode() {
        return nocCode;
    }

    public String getNocName() {
        return nocName;
    }

    public void setNocCode(String newNocCode) {
        nocCode = newNocCode;
    }

    public String getCompetitionCode() {
        return competitionCode;
    }

    public void setCompetitionCode(String competitionCode) {
        this.competitionCode = competitionCode;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    public boolean isLastFavoriteItem() {
        return lastFavoriteItem;
    }

    public void setIsLastFavoriteItem(boolean lastFavoriteItem) {
        this.lastFavoriteItem = lastFavoriteItem;
    }
}
