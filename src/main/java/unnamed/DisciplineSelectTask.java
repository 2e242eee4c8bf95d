/*
 * Applies a chosen discipline to the tablet teams screen. It stores the discipline code on the
 * fragment first, then refreshes the sport filter and sort button, and finally reloads the teams
 * with the flag true.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamsFragment;

public class DisciplineSelectTask implements Runnable {
    final TabletTeamsFragment fragment;

    final SportsCategoryFragment.ScheduleCategoryDisciplineInfo info;

    public DisciplineSelectTask(TabletTeamsFragment fragment, SportsCategoryFragment.ScheduleCategoryDisciplineInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        TabletTeamsFragment.setDisciplineCode(fragment, info.getDisciplineCode());
        TabletTeamsFragment.refreshSportFilter(fragment);
        TabletTeamsFragment.refreshSortButton(fragment);
        TabletTeamsFragment.reloadTeams(fragment, true);
    }
}
