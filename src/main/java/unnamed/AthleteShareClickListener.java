/*
 * Builds a share link for the athlete or team on the detail screen and opens the fragment's SNS
 * share with a snapshot image. RioPageManager turns a page name and parameters into a path, which
 * is added to the share website base URL. The parameters are the current tab, the current
 * competition code and the athlete or team code. For an athlete the image comes from the profile
 * image view's drawing cache, and for a team from the country flag's.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;

public class AthleteShareClickListener implements View.OnClickListener {
    final AthletesDetailFragment fragment;

    public AthleteShareClickListener(AthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A false result from ViewUtils.isCanClick makes the tap do nothing.
        if (ViewUtils.isCanClick()) {
            // Both the activity and the pager adapter must be present before any link is built.
            if (fragment.mActivity != null && AthletesDetailFragment.getPagerAdapter(fragment) != null) {
                RioPageManager manager = new RioPageManager();
                HashMap<String, String> param = new HashMap<>();
                param.put("tab", String.valueOf(fragment.getCurrentPosition()));
                param.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
                String path;
                // The detail type chooses both the code key and the page. ATHLETE_DETAIL_ATHLETE
                // gives "athletecode" with "athlete"; any other type gives "teamcode" with "team".
                if (AthletesDetailFragment.getDetailType(fragment) == AthletesDetailFragment.ATHLETE_DETAIL_ATHLETE) {
                    param.put("athletecode", AthletesDetailFragment.getCode(fragment));
                    path = manager.makeURL("athlete", param);
                } else {
                    param.put("teamcode", AthletesDetailFragment.getCode(fragment));
                    path = manager.makeURL("team", param);
                }
                String url = ServerApiConst.RIO_SHARE_WEBSITE_URL + path;

                if (AthletesDetailFragment.getDetailType(fragment) == AthletesDetailFragment.ATHLETE_DETAIL_ATHLETE &&
                        AthletesDetailFragment.getNameText(fragment) != null) {
                    // For an athlete nothing is shared when the profile image view is null, even
                    // with a name present.
                    if (AthletesDetailFragment.getProfileImage(fragment) != null) {
                        // The cache is built just for requestShareSNS and destroyed once it
                        // returns, so the view keeps no cached bitmap afterwards.
                        AthletesDetailFragment.getProfileImage(fragment).buildDrawingCache(true);
                        fragment.requestShareSNS(url, fragment.getString(R.string.share_dialog_title),
                                fragment.getString(R.string.athlete_sns_share_title), fragment.getString(R.string.athlete_sns_share_msg),
                                AthletesDetailFragment.getProfileImage(fragment).getDrawingCache());
                        AthletesDetailFragment.getProfileImage(fragment).destroyDrawingCache();
                    }
                } else if (AthletesDetailFragment.getDetailType(fragment) == AthletesDetailFragment.ATHLETE_DETAIL_TEAM &&
                        AthletesDetailFragment.getCountryName(fragment) != null && AthletesDetailFragment.getCountryFlag(fragment) != null) {
                    AthletesDetailFragment.getCountryFlag(fragment).buildDrawingCache(true);
                    fragment.requestShareSNS(url, fragment.getString(R.string.share_dialog_title),
                            fragment.getString(R.string.team_sns_share_title), fragment.getString(R.string.team_sns_share_msg),
                            AthletesDetailFragment.getCountryFlag(fragment).getDrawingCache());
                    AthletesDetailFragment.getCountryFlag(fragment).destroyDrawingCache();
                }
            }
        }
    }
}
