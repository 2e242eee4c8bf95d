/*
 * Holds one athlete for the tablet athlete list: the athlete columns copied from an AthleteTable
 * or an AthleteDisciplineJoinTable, plus display flags that AthleteListAdapter2 reads on every
 * bind. Only the join-row path fills the discipline. The public constructors delegate to private
 * copy constructors and do not keep their listener or callback arguments.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

public class AthleteItem extends AthleteTable {
    /**
     * Stays null for items built from a plain AthleteTable; the adapter then looks the discipline
     * up by athlete code.
     */
    DisciplineTable discipline;
    /**
     * Recomputed from the adapter's favourite codes on each bind, and also set from stored
     * preferences by AthleteListDbListener4.
     */
    boolean favourite = false;
    /**
     * Disabled or highlighted rows get a separate background and an always-activated favourite
     * control in the adapter; disabled rows that are not highlighted also show the divider line.
     */
    public boolean disabled = false;
    /**
     * When true, the adapter gives the row a bottom margin of R.dimen._30px; otherwise the bottom
     * margin is zero.
     */
    public boolean withMargin = false;
    public boolean highlighted = false;
    /**
     * Chooses between the two backgrounds used for normal rows; defaults to true.
     */
    boolean firstInGroup = true;

    public AthleteItem() {}
    
    public AthleteItem(final AthleteTable table, final AthleteListDbListener4 listener) {
        this(table);
    }

    /**
     * Built from a join row, so the discipline comes with the athlete.
     */
    public AthleteItem(final AthleteDisciplineJoinTable table, final DisciplineAthleteCallback callback) {
        this(table);
    }

    /**
     * Copies the same ten athlete columns as the AthleteTable constructor, then the discipline
     * code and its three language descriptions from the join row.
     */
    private AthleteItem(final AthleteDisciplineJoinTable table) {
        athlete_code = table.athlete_code;
        competition_code = table.competition_code;
        noc_code = table.noc_code;
        tv_initial_name = table.tv_initial_name;
        tv_name = table.tv_name;
        print_name = table.print_name;
        print_initial_name = table.print_initial_name;
        gender_code = table.gender_code;
        athlete_url = table.athlete_url;
        athlete_use_yn = table.athlete_use_yn;

        if (this.discipline == null) this.discipline = new DisciplineTable();
        this.discipline.disciplineCode = table.discipline_code;
        this.discipline.engDisciplineDesc = table.engDisciplineDesc;
        this.discipline.porDisciplineDesc = table.porDisciplineDesc;
        this.discipline.fraDisciplineDesc = table.fraDisciplineDesc;
    }

    private AthleteItem(final AthleteTable table) {
        athlete_code = table.athlete_code;
        competition_code = table.competition_code;
        noc_code = table.noc_code;
        tv_initial_name = table.tv_initial_name;
        tv_name = table.tv_name;
        print_name = table.print_name;
        print_initial_name = table.print_initial_name;
        gender_code = table.gender_code;
        athlete_url = table.athlete_url;
        athlete_use_yn = table.athlete_use_yn;
    }
}
