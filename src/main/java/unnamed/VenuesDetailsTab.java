/*
 * Lists the tabs of the venue-details screen in declaration order, which fixes their ordinal
 * values. Each tab pairs a title string resource with three fragment classes: one for its main
 * content, one for its no-information state and one for its timeout state. All are exposed through
 * the getters.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.ScheduleFailedFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAboutDetailsFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesDetailsVisitorsInfoFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesNoInfoFragment;

public enum VenuesDetailsTab {
    /**
     * All three tabs use the same VenuesNoInfoFragment and TimeoutFragment for their fallback
     * states.
     */
    VISITORS_INFO(R.string.venues_visitors_info_title_tab, VenuesDetailsVisitorsInfoFragment.class,
            VenuesNoInfoFragment.class, TimeoutFragment.class),
    /**
     * SCHEDULE's first fragment is ScheduleFailedFragment; the other two tabs use their own
     * content fragment in that slot.
     */
    SCHEDULE(R.string.venues_schedule_title_tab, ScheduleFailedFragment.class, VenuesNoInfoFragment.class,
            TimeoutFragment.class),
    ABOUT(R.string.venues_about_title_tab, VenuesAboutDetailsFragment.class, VenuesNoInfoFragment.class,
            TimeoutFragment.class);

    /**
     * A string resource id, so it has to be resolved through a Context before display.
     */
    private final int titleRes;
    private final Class<? extends Fragment> firstFragment;
    private final Class<? extends Fragment> noInfoFragment;
    private final Class<? extends Fragment> timeoutFragment;

    VenuesDetailsTab(final int titleRes, final Class<? extends Fragment> firstFragment,
                     final Class<? extends Fragment> noInfoFragment,
                     final Class<? extends Fragment> timeoutFragment) {
        this.titleRes = titleRes;
        this.firstFragment = firstFragment;
        this.noInfoFragment = noInfoFragment;
        this.timeoutFragment = timeoutFragment;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Returns a class, not an instance; the caller has to create the fragment itself.
     */
    public Class<? extends Fragment> getFirstFragment() {
        return firstFragment;
    }

    public Class<? extends Fragment> getNoInfoFragment() {
        return noInfoFragment;
    }

    public Class<? extends Fragment> getTimeoutFragment() {
        return timeoutFragment;
    }
}
