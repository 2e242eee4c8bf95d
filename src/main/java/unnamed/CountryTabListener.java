/*
 * Handles tab clicks on the countries detail screen. Only a user click on the first tab does
 * anything: it shows progress, requests the country schedule again, and moves the schedule page to
 * the calendar's selected date.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabListener;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

public class CountryTabListener implements SlidingTabListener {
    final TabletCountriesDetailFragment fragment;

    public CountryTabListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int position, boolean fromUser) {
        // Programmatic selections and every other tab are ignored, so switching tabs in code does
        // not start a request.
        if (position == 0 && fromUser) {
            fragment.showProgress();
            TabletCountriesDetailFragment.requestData(fragment, "/schedule/countrySchedule");
            // The adapter or its schedule page may not exist yet; then only the data request is
            // made.
            if (TabletCountriesDetailFragment.getPagerAdapter(fragment) != null && TabletCountriesDetailFragment.getPagerAdapter(fragment).getScheduleFragment() != null)
                TabletCountriesDetailFragment.getPagerAdapter(fragment).getScheduleFragment().setSelectedDate(TimeUtility.getCalendarSelectedDate(), false);
        }
    }
}
