/*
 * Worker thread that issues the country detail requests one after another on itself rather than on
 * the starting thread. The order is country info from the CMS API index, then the athlete, country
 * schedule and country medals paths.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

public class CountryDataLoadThread extends Thread {
    final TabletCountriesDetailFragment fragment;

    public CountryDataLoadThread(TabletCountriesDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The thread was built with no Runnable, so Thread.run does nothing here and the requests
        // below do all the work.
        super.run();
        TabletCountriesDetailFragment.requestData(fragment, CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.CountriesInfo.ordinal()));
        TabletCountriesDetailFragment.requestData(fragment, "/athlete/oatDetail");
        TabletCountriesDetailFragment.requestData(fragment, "/schedule/countrySchedule");
        TabletCountriesDetailFragment.requestData(fragment, "/countries/countriesMedals");
    }
}
