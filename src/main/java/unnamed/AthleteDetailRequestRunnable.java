/*
 * Runs on the detail fragment to start loading one athlete's data. When the fragment has a
 * non-empty item code and a request object, it issues three requests for that code: athlete
 * detail, event data and schedule. Each request carries a key from fragment.setReserveKey. The
 * bind step at the end runs whether or not any request was sent.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.SBString;

public class AthleteDetailRequestRunnable implements Runnable {
    final TabletAthletesDetailFragment fragment;
    public AthleteDetailRequestRunnable(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both conditions are needed because every request below takes the item code and goes
        // through the same request object.
        if (!SBString.isEmpty(TabletAthletesDetailFragment.getItemCode(fragment)) && TabletAthletesDetailFragment.getDetailRequest(fragment) != null) {
            // 아테네 디테일
            TabletAthletesDetailFragment.getDetailRequest(fragment).requestAthleteDetail(TabletAthletesDetailFragment.getItemCode(fragment), fragment.setReserveKey(this.getClass().getSimpleName()));
            // 아테네 이벤트 데이터
            TabletAthletesDetailFragment.getDetailRequest(fragment).requestOATDetailInfo(TabletAthletesDetailFragment.getItemCode(fragment), fragment.setReserveKey(String.valueOf(TabletAthletesDetailFragment.ATHLETE_DETAIL_ATHLETE)));
            // 아테네 일정
            TabletAthletesDetailFragment.getDetailRequest(fragment).requestScheduleData(TabletAthletesDetailFragment.getItemCode(fragment), fragment.setReserveKey());
        }
        // This sits outside the guard, so the fragment binds even when the item code is empty or
        // the request object is null.
        TabletAthletesDetailFragment.triggerAthleteBind(fragment);
    }
}
