/*
 * Runnable that starts the loads for a team detail screen. It sends team detail, OAT detail info
 * and schedule data requests through the fragment's detail request object, then triggers the
 * country load that fills the header. The three requests share the fragment's code and get reserve
 * keys from setReserveKey: the class name, the ATHLETE_DETAIL_TEAM constant and no argument.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.SBString;

public class AthleteDetailLoader implements Runnable{
    final AthletesDetailFragment fragment;

    public AthleteDetailLoader(AthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // An empty code stops everything, the country load included.
        if (!SBString.isEmpty(AthletesDetailFragment.getCode(fragment))) {
            if (AthletesDetailFragment.getDetailRequest(fragment) != null) {
                AthletesDetailFragment.getDetailRequest(fragment).requestTeamDetail(AthletesDetailFragment.getCode(fragment),
                        fragment.setReserveKey(getClass().getSimpleName()));
                AthletesDetailFragment.getDetailRequest(fragment).requestOATDetailInfo(AthletesDetailFragment.getCode(fragment),
                        fragment.setReserveKey(String.valueOf(AthletesDetailFragment.ATHLETE_DETAIL_TEAM)));
                AthletesDetailFragment.getDetailRequest(fragment).requestScheduleData(AthletesDetailFragment.getCode(fragment),
                        fragment.setReserveKey());
            }
            // The team header (country, discipline, gender) loads even when the detail request
            // object is null, as long as the code is non-empty.
            AthletesDetailFragment.triggerCountryLoad(fragment);
        }
    }
}
