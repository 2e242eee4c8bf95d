/*
 * Shares the current tablet detail page, for an athlete or a team, through the fragment's
 * requestShareSNS. RioPageManager builds a page path from the current tab, the competition code
 * and the item code, and the share website URL is put in front of it. The image comes from the
 * drawing cache of the profile picture or the country flag. The click is ignored when
 * ViewUtils.isCanClick rejects it or the activity is null.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;

public class ShareClickListener implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;

    public ShareClickListener(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && fragment.mActivity != null) {
            StringBuilder shareMsg = new StringBuilder();
            String pageUrl;
            RioPageManager rioPageManager = new RioPageManager();
            HashMap<String, String> map = new HashMap<>();
            // The tab entry holds the pager's current position as text, for example "2".
            map.put("tab", "" + TabletAthletesDetailFragment.getTabPager(fragment).getCurrentPosition());
            map.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());

            // Athlete pages use the athletecode key and the athlete path; every other detail type
            // takes the team branch here.
            if (TabletAthletesDetailFragment.getDetailType(fragment) == TabletAthletesDetailFragment.ATHLETE_DETAIL_ATHLETE) {
                map.put("athletecode", TabletAthletesDetailFragment.getItemCode(fragment));
                pageUrl = rioPageManager.makeURL("athlete", map);
                if (TabletAthletesDetailFragment.getAthleteInfoFragment(fragment) != null) {
                    shareMsg.append(TabletAthletesDetailFragment.getAthleteInfoFragment(fragment).getShareContents());
                }
            } else {
                map.put("teamcode", TabletAthletesDetailFragment.getItemCode(fragment));
                pageUrl = rioPageManager.makeURL("team", map);
                if (TabletAthletesDetailFragment.getTeamInfoFragment(fragment) != null) {
                    shareMsg.append(TabletAthletesDetailFragment.getTeamInfoFragment(fragment).getShareContents());
                }
            }

            pageUrl = ServerApiConst.RIO_SHARE_WEBSITE_URL + pageUrl;

            // The share call is narrower than the URL step. A type that is neither ATHLETE nor
            // TEAM gets a URL but no share call. A missing name text, profile image, country name
            // or flag also skips the call.
            if (TabletAthletesDetailFragment.getDetailType(fragment) == TabletAthletesDetailFragment.ATHLETE_DETAIL_ATHLETE) {
                if (TabletAthletesDetailFragment.getNameText(fragment) != null) {
                    if (TabletAthletesDetailFragment.getProfileImage(fragment) != null) {
                        // The drawing cache is built just before its bitmap is read and destroyed
                        // right after requestShareSNS returns, so the cache is held only for the
                        // length of that call.
                        TabletAthletesDetailFragment.getProfileImage(fragment).buildDrawingCache(true);

                        fragment.requestShareSNS(
                                pageUrl,
                                fragment.getString(R.string.share_dialog_title),
                                fragment.getString(R.string.athlete_sns_share_title),
                                fragment.getString(R.string.athlete_sns_share_msg),
                                TabletAthletesDetailFragment.getProfileImage(fragment).getDrawingCache());
                        TabletAthletesDetailFragment.getProfileImage(fragment).destroyDrawingCache();
                    }
                }
            } else if (TabletAthletesDetailFragment.getDetailType(fragment) == TabletAthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
                if (TabletAthletesDetailFragment.getCountryName(fragment) != null && TabletAthletesDetailFragment.getCountryFlag(fragment) != null) {
                    // The same build, read and destroy order as the athlete branch, using the flag
                    // view instead.
                    TabletAthletesDetailFragment.getCountryFlag(fragment).buildDrawingCache(true);
                    fragment.requestShareSNS(
                            pageUrl,
                            fragment.getString(R.string.share_dialog_title),
                            fragment.getString(R.string.team_sns_share_title),
                            fragment.getString(R.string.team_sns_share_msg),
                            TabletAthletesDetailFragment.getCountryFlag(fragment).getDrawingCache());
                    TabletAthletesDetailFragment.getCountryFlag(fragment).destroyDrawingCache();
                }
            }
        }
    }
}
