/*
 * Applies a chosen country to the tablet athlete list. It stores the NOC code as the fragment's
 * country filter, refreshes the label and sort button, then calls reloadAthletes(true).
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;

public class CountrySelectRunnable implements Runnable {
    final TabletAthletesFragment fragment;
    final CountriesCategoryDisciplineInfo countryInfo;

    public CountrySelectRunnable(TabletAthletesFragment fragment, CountriesCategoryDisciplineInfo countryInfo) {
        this.fragment = fragment;
        this.countryInfo = countryInfo;
    }

    @Override
    public void run() {
        // The code is set first so that the label update and the reload that follow see the new
        // country.
        fragment.countryCode = countryInfo.getNocCode();
        fragment.updateCountryFilterLabel();
        fragment.updateSortButtonVisibility();
        fragment.reloadAthletes(true);
    }
}
