/*
 * Background thread that issues four country-detail requests in sequence through
 * CountriesDetailFragment.requestCountryDataFor: a countries-info path, then paths for athletes,
 * country schedule and country medals.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;

public class CountriesDetailLoadThread extends Thread {
    final CountriesDetailFragment fragment;

    public CountriesDetailLoadThread(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        super.run();
        // This path comes from the CMSApi table, looked up by the CountriesInfo enum ordinal,
        // while the other three are literals.
        CountriesDetailFragment.requestCountryDataFor(this.fragment, CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.CountriesInfo.ordinal()));
        CountriesDetailFragment.requestCountryDataFor(this.fragment, "/athlete/oatDetail");
        CountriesDetailFragment.requestCountryDataFor(this.fragment, "/schedule/countrySchedule");
        CountriesDetailFragment.requestCountryDataFor(this.fragment, "/countries/countriesMedals");
    }
}
