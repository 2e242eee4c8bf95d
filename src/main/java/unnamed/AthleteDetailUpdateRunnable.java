/*
 * Copies detail data the fragment already holds into its views, using a team or an athlete path.
 * The path is chosen by comparing the fragment's detail type with ATHLETE_DETAIL_TEAM. Each path
 * sets the info data, applies photos from the matching CMS data and, if the child info fragment
 * exists, passes it the same event and CMS data. Both paths then refresh the pager adapter's
 * schedule and notify the tab pager.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;

public class AthleteDetailUpdateRunnable implements Runnable {
    final TabletAthletesDetailFragment fragment;

    public AthleteDetailUpdateRunnable(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any detail type other than ATHLETE_DETAIL_TEAM takes the athlete path, so an unset or
        // unknown type is shown as an athlete.
        if (TabletAthletesDetailFragment.getDetailType(fragment) == TabletAthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
            fragment.setTeamInfoData(TabletAthletesDetailFragment.getOatDetailData(fragment));
            TabletAthletesDetailFragment.applyTeamPhotos(fragment, TabletAthletesDetailFragment.getTeamCmsData(fragment));
            // The child info fragment may not have been created yet. In that case only the
            // parent's own data and photos are updated here.
            if (TabletAthletesDetailFragment.getTeamInfoFragment(fragment) != null){
                TabletAthletesDetailFragment.getTeamInfoFragment(fragment).setTeamEvent(TabletAthletesDetailFragment.getOatDetailData(fragment));
                TabletAthletesDetailFragment.getTeamInfoFragment(fragment).setTeamInfoCMS(TabletAthletesDetailFragment.getTeamCmsData(fragment));
            }

        } else {
            // 아테네 디테일 업데이트
            fragment.setAthleteInfoData(TabletAthletesDetailFragment.getOatDetailData(fragment));
            TabletAthletesDetailFragment.applyAthletePhotos(fragment, TabletAthletesDetailFragment.getAthleteCmsData(fragment));
            if (TabletAthletesDetailFragment.getAthleteInfoFragment(fragment) != null) {
                TabletAthletesDetailFragment.getAthleteInfoFragment(fragment).setAthleteEvent(TabletAthletesDetailFragment.getOatDetailData(fragment));
                TabletAthletesDetailFragment.getAthleteInfoFragment(fragment).setAthleteInfoCMS(TabletAthletesDetailFragment.getAthleteCmsData(fragment));
            }
        }

        // The adapter and tab pager are each checked for null on their own, so either refresh can
        // run without the other.
        if (TabletAthletesDetailFragment.getPagerAdapter(fragment) != null)
            TabletAthletesDetailFragment.getPagerAdapter(fragment).refreshScheduleData();
        if (TabletAthletesDetailFragment.getTabPager(fragment) != null)
            TabletAthletesDetailFragment.getTabPager(fragment).onConfigurationChanged();
    }
}
