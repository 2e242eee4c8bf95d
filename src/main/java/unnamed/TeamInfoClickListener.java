/*
 * Click handler that shows team information in a dialog. It creates a new TeamInfoPopupFragment
 * and stores it on the detail fragment. It then passes the athlete name in the arguments and the
 * team CMS data, if present, before wrapping the popup in a CustomDialogFragment. The dialog is
 * shown through the detail fragment's manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoPopupFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TeamInfoClickListener implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;
    public TeamInfoClickListener(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            // Each click replaces the stored popup with a new instance. The reads from
            // getTeamInfoPopup below all refer to this new instance.
            TabletAthletesDetailFragment.setTeamInfoPopup(fragment, new TeamInfoPopupFragment());
            Bundle arg = new Bundle();
            // The name is read from the detail fragment at click time and passed under the
            // "athlete_name" key.
            arg.putString("athlete_name", TabletAthletesDetailFragment.getAthleteName(fragment));
            TabletAthletesDetailFragment.getTeamInfoPopup(fragment).setArguments(arg);
            // When team CMS data is still null, the popup opens without it.
            if (TabletAthletesDetailFragment.getTeamCmsData(fragment) != null)
                TabletAthletesDetailFragment.getTeamInfoPopup(fragment).setTeamInfoCMS(TabletAthletesDetailFragment.getTeamCmsData(fragment));
            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(TabletAthletesDetailFragment.getTeamInfoPopup(fragment));
            dialogFragment.setConfigChangedDismissFlag(true);
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            // The dialog tag is the detail fragment's simple class name, unlike the category
            // dialogs, which are tagged with TabletAthleteInfoFragment's name.
            dialogFragment.show(fragment.getFragmentManager(), TabletAthletesDetailFragment.class.getSimpleName());
        }
    }
}
