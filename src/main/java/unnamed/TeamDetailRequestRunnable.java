/*
 * Team counterpart of AthleteDetailRequestRunnable. When the detail fragment has a non-empty item
 * code and a request object, it requests team detail, event data and schedule for that code. Then
 * it starts the country load whether or not those requests were sent.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.SBString;

public class TeamDetailRequestRunnable implements Runnable {
    final TabletAthletesDetailFragment fragment;

    public TeamDetailRequestRunnable(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!SBString.isEmpty(TabletAthletesDetailFragment.getItemCode(fragment)) && TabletAthletesDetailFragment.getDetailRequest(fragment) != null){
            TabletAthletesDetailFragment.getDetailRequest(fragment).requestTeamDetail(TabletAthletesDetailFragment.getItemCode(fragment), fragment.setReserveKey(this.getClass().getSimpleName()));
            // This key comes from ATHLETE_DETAIL_TEAM, where the athlete runnable uses
            // ATHLETE_DETAIL_ATHLETE.
            TabletAthletesDetailFragment.getDetailRequest(fragment).requestOATDetailInfo(TabletAthletesDetailFragment.getItemCode(fragment), fragment.setReserveKey(String.valueOf(TabletAthletesDetailFragment.ATHLETE_DETAIL_TEAM)));
            TabletAthletesDetailFragment.getDetailRequest(fragment).requestScheduleData(TabletAthletesDetailFragment.getItemCode(fragment), fragment.setReserveKey());
        }

        // This runs outside the guard, so the country load is triggered even when no request was
        // sent.
        TabletAthletesDetailFragment.triggerCountryLoad(fragment);
    }
}
