package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

/**
 * One row of the category list. itemViewType holds a ScheduleCategoryItemType ordinal, and
 * backgroundType holds a drawable resource id.
 */
public class SportsCategoryFragment$ScheduleCategoryDisciplineInfo {
    private int itemViewType;
    boolean checked;
        /**
         * disciplineCode is compared with the fragment's categoryCode to decide the checked state.
         */
        private String disciplineCode;
        private String competitionCode;
        private int backgroundType;
        private boolean underLine = false;
        /**
         * Extra bottom padding in pixels; 0 means none. The fragment sets it only on the last
         * favourite row.
         */
        private int lastPaddingBottom = 0;

    public SportsCategoryFragment$ScheduleCategoryDisciplineInfo(String disCode, String compCode, int viewType) {
            disciplineCode = disCode;
            competitionCode = compCode;
            itemViewType = viewType;
        }

    public String getDisciplineCode() {
            return disciplineCode;
        }

    public void setDisciplineCode(String code) {
            this.disciplineCode = code;
        }

    public String getCompetitionCode() {
            return competitionCode;
        }

    public void setCompetitionCode(String code) {
            this.competitionCode = code;
        }

    public int getItemViewType() {
            return itemViewType;
        }

    public void setItemViewType(int type) {
            this.itemViewType = type;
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

    public boolean isUnderLine() {
            return underLine;
        }

    public void setIsUnderLine(boolean underLine) {
            this.underLine = underLine;
        }

    public int getLastPaddingBottom() {
            return lastPaddingBottom;
        }

    public void setLastPaddingBottom(int bottom) {
            this.lastPaddingBottom = bottom;
        }
    }
