/*
 * Sliding-tab listener that reloads schedule data when the tab at position 1 becomes selected. It
 * shows progress, records that progress is showing, and requests the country schedule path. It
 * then resets the schedule fragment to the calendar's selected date when the pager adapter and
 * that fragment exist.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabListener;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;

public class CountriesDetailTabListener implements SlidingTabListener {
    final CountriesDetailFragment fragment;

    public CountriesDetailTabListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onTabClick(int position, boolean selected) {
        // Clicks on any other position, or a click on tab 1 that is not selected, do nothing.
        if(position == 1 && selected) {
            this.fragment.showProgress();
            CountriesDetailFragment.setProgressShowing(this.fragment, true);
            CountriesDetailFragment.requestCountryDataFor(this.fragment, "/schedule/countrySchedule");
            // Both null checks guard against an absent pager adapter or schedule page.
            if(CountriesDetailFragment.getPagerAdapter(this.fragment) != null && CountriesDetailFragment.getPagerAdapter(this.fragment).getScheduleFragment() != null) {
                CountriesDetailFragment.getPagerAdapter(this.fragment).getScheduleFragment().setSelectedDate(TimeUtility.getCalendarSelectedDate(), false);
            }
        }

    }
}
