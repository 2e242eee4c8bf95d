/*
 * Runnable that sends the loads for an athlete detail screen: athlete detail, OAT detail info and
 * schedule data, all for the fragment's code. It follows the team loader but uses
 * ATHLETE_DETAIL_ATHLETE for the OAT reserve key and starts no country load.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.SBString;

public class AthleteDetailRefresher implements Runnable{
    final AthletesDetailFragment fragment;

    public AthleteDetailRefresher(AthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing is sent when the code is empty or the detail request object is null.
        if (!SBString.isEmpty(AthletesDetailFragment.getCode(fragment))) {
            if (AthletesDetailFragment.getDetailRequest(fragment) != null) {
                AthletesDetailFragment.getDetailRequest(fragment).requestAthleteDetail(AthletesDetailFragment.getCode(fragment),
                        fragment.setReserveKey(getClass().getSimpleName()));
                AthletesDetailFragment.getDetailRequest(fragment).requestOATDetailInfo(AthletesDetailFragment.getCode(fragment),
                        fragment.setReserveKey(String.valueOf(AthletesDetailFragment.ATHLETE_DETAIL_ATHLETE)));
                AthletesDetailFragment.getDetailRequest(fragment).requestScheduleData(AthletesDetailFragment.getCode(fragment),
                        fragment.setReserveKey());
            }
        }
    }
}
