/*
 * Maps the ATHLETE table through ORMLite annotations, with one row per athlete within a
 * competition. Rows are unique on COMPETITION_CODE and ATHLETE_CODE together, so the same athlete
 * code may recur across competitions. Besides the persisted columns, the class carries one field
 * that lives only in memory.
 */
package com.lanleno.simba.android.framework.module.database.tb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "ATHLETE")
public class AthleteTable extends BaseElement {

    @DatabaseField(columnName = "COMPETITION_CODE", uniqueCombo = true)
    public String competition_code;
    @DatabaseField(columnName = "ATHLETE_CODE", uniqueCombo = true)
    public String athlete_code;
    @DatabaseField(columnName = "NOC_CODE")
    public String noc_code;
    @DatabaseField(columnName = "TV_INITIAL_NAME")
    public String tv_initial_name;
    @DatabaseField(columnName = "TV_NAME")
    public String tv_name;
    @DatabaseField(columnName = "PRINT_NAME")
    public String print_name;
    @DatabaseField(columnName = "PRINT_INITIAL_NAME")
    public String print_initial_name;
    @DatabaseField(columnName = "GENDER_CODE")
    public String gender_code;
    @DatabaseField(columnName = "ATHLETE_URL")
    public String athlete_url;
    @DatabaseField(columnName = "ATHLETE_USE_YN")
    public String athlete_use_yn;

    // 추가된 field. DB 컬럼이 아님
    public String discipline_Code;

    /**
     * ORMLite needs this no-argument constructor to create an instance for each row it reads.
     */
    public AthleteTable() {
    }

    /**
     * Sets every persisted column in declared order; discipline_Code is left null.
     */
    public AthleteTable(String competition_code, String athlete_code, String noc_code,
            String tv_initial_name, String tv_name, String print_name, String print_initial_name,
            String gender_code, String athlete_url, String athlete_use_yn) {
        this.competition_code = competition_code;
        this.athlete_code = athlete_code;
        this.noc_code = noc_code;
        this.tv_initial_name = tv_initial_name;
        this.tv_name = tv_name;
        this.print_name = print_name;
        this.print_initial_name = print_initial_name;
        this.gender_code = gender_code;
        this.athlete_url = athlete_url;
        this.athlete_use_yn = athlete_use_yn;
    }
}
