/*
 * Carries out the scroll that ScheduleAutoScrollRunnable posts 300 ms after the list is filled,
 * reaching the task and fragment through that runnable. Both branches target the adapter's
 * right-now item position. Both also offset it by the fragment's tab height plus toolbar height,
 * so 48 and 56 give 104.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

class ScheduleDelayedScrollRunnable implements Runnable {

    final ScheduleAutoScrollRunnable autoScrollRunnable;

    ScheduleDelayedScrollRunnable(ScheduleAutoScrollRunnable autoScrollRunnable) {
        this.autoScrollRunnable = autoScrollRunnable;
    }

    @Override
    public void run() {
        // on tablets with the flag set, jump to the current event
        if (BuildConst.IS_TABLET && autoScrollRunnable.task.showEmptyState) {
            // This branch is reachable because the posting runnable admits tablets whatever
            // showEmptyState is. It skips the screen-type and date checks and calls
            // scrollToPosition, while the other branch uses smoothScrollTo.
            if (ScheduleFragment.getListAdapter(autoScrollRunnable.task.fragment) != null) {
                ScheduleFragment.scrollToPosition(autoScrollRunnable.task.fragment, ScheduleFragment.getListAdapter(autoScrollRunnable.task.fragment).getRightNowItemPosition(), autoScrollRunnable.task.fragment.mTabHeight + autoScrollRunnable.task.fragment.mToolbarHeight);

            }
        } else {
            // otherwise scroll to the current event on athlete screens, or on dated screens
            // when the selected day is today and within the Olympic period.
            if ((ScheduleFragment.ScreenType.Athlete.equals(ScheduleFragment.getScreenType(autoScrollRunnable.task.fragment)) ||
                    ((ScheduleFragment.ScreenType.Main.equals(ScheduleFragment.getScreenType(autoScrollRunnable.task.fragment)) ||
                            ScheduleFragment.ScreenType.Sports.equals(ScheduleFragment.getScreenType(autoScrollRunnable.task.fragment)) ||
                            ScheduleFragment.ScreenType.Countries.equals(ScheduleFragment.getScreenType(autoScrollRunnable.task.fragment)) ||
                            ScheduleFragment.ScreenType.VenueDetail.equals(ScheduleFragment.getScreenType(autoScrollRunnable.task.fragment))) &&
                            TimeUtility.isToday(ScheduleFragment.getSelectedCalendar(autoScrollRunnable.task.fragment)) &&
                            TimeUtility.isInOlympicPeriod(ScheduleFragment.getSelectedCalendar(autoScrollRunnable.task.fragment))))
                    && ScheduleFragment.getListAdapter(autoScrollRunnable.task.fragment) != null) {
                // Athlete screens scroll on any selected date, while Main, Sports, Countries and
                // VenueDetail also need the selected calendar to pass both TimeUtility checks.
                // Team and EventDetail screens never scroll here, and a null adapter stops the
                // scroll in either branch.
                ScheduleFragment.smoothScrollTo(autoScrollRunnable.task.fragment, ScheduleFragment.getListAdapter(autoScrollRunnable.task.fragment).getRightNowItemPosition(), autoScrollRunnable.task.fragment.mTabHeight + autoScrollRunnable.task.fragment.mToolbarHeight);

            }
        }
    }
}
