/*
 * Applies a chosen country to the tablet teams screen. It stores the chosen NOC code on the
 * fragment first, then refreshes the country filter and sort button, and finally reloads the teams
 * with the flag true.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamsFragment;

public class CountrySelectTask implements Runnable {
    final CountriesCategoryDisciplineInfo info;

    final TabletTeamsFragment fragment;

    public CountrySelectTask(TabletTeamsFragment fragment, CountriesCategoryDisciplineInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        TabletTeamsFragment.setNocCode(fragment, info.getNocCode());
        TabletTeamsFragment.refreshCountryFilter(fragment);
        TabletTeamsFragment.refreshSortButton(fragment);
        TabletTeamsFragment.reloadTeams(fragment, true);
    }
}
