/*
 * Applies a chosen sport to the tablet athlete list. It stores the discipline code as the
 * fragment's filter, refreshes the sport label and sort button, then calls reloadAthletes(true).
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;

public class DisciplineSelectRunnable implements Runnable {
    final TabletAthletesFragment fragment;
    final SportsCategoryFragment.ScheduleCategoryDisciplineInfo disciplineInfo;

    public DisciplineSelectRunnable(TabletAthletesFragment fragment, SportsCategoryFragment.ScheduleCategoryDisciplineInfo disciplineInfo) {
        this.fragment = fragment;
        this.disciplineInfo = disciplineInfo;
    }

    @Override
    public void run() {
        // The code is set first so that the label update and the reload that follow see the new
        // discipline.
        fragment.disciplineCode = disciplineInfo.getDisciplineCode();
        fragment.updateSportFilterLabel();
        fragment.updateSortButtonVisibility();
        fragment.reloadAthletes(true);
    }
}
