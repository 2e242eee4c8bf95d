/*
 * Callback that stores an athlete name delivered through CountriesUtil into the
 * CountriesMedalsData object given at construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesMedalsFragment;

public class CountryAthleteNameListener implements CountriesUtil.OnCountryDataListener {

    final CountriesMedalsFragment fragment;
    final CountriesMedalsFragment.CountriesMedalsData data;

    public CountryAthleteNameListener(CountriesMedalsFragment fragment, CountriesMedalsFragment.CountriesMedalsData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void setOnCountryDataListener(String athleteName) {
        // Replaces any earlier name on the same data object, storing the value exactly as given,
        // even null.
        this.data.athleteName = athleteName;
    }
}
