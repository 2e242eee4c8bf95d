/*
 * Handles a click on the tablet athlete-detail screen by building a fresh athlete-info popup and
 * showing it inside a custom dialog. The popup is stored back on the owning fragment through its
 * static accessors. It gets the athlete name as an argument and, when the fragment holds CMS data,
 * that data too. It is then wrapped in the dialog with fixed widths and paddings.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoPopupFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class AthleteInfoPopupClickListener implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;

    public AthleteInfoPopupClickListener(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ViewUtils.isCanClick gates the whole handler, so a rejected click creates no popup and
        // shows nothing.
        if (ViewUtils.isCanClick()) {
            // A new popup replaces any earlier one on each click. The later lines read it back
            // through getAthleteInfoPopup, so this step must come first.
            TabletAthletesDetailFragment.setAthleteInfoPopup(fragment, new AthleteInfoPopupFragment());
            Bundle bundle = new Bundle();
            bundle.putString("athlete_name", TabletAthletesDetailFragment.getAthleteName(fragment));
            TabletAthletesDetailFragment.getAthleteInfoPopup(fragment).setArguments(bundle);
            if (TabletAthletesDetailFragment.getAthleteCmsData(fragment) != null) {
                TabletAthletesDetailFragment.getAthleteInfoPopup(fragment).setAthleteInfoCMS(TabletAthletesDetailFragment.getAthleteCmsData(fragment));
            }
            CustomDialogFragment dialog = new CustomDialogFragment();
            dialog.setContentsFragment(TabletAthletesDetailFragment.getAthleteInfoPopup(fragment));
            // The dialog is dismissed on configuration change. Landscape and portrait widths both
            // use the 520px dimension, while the top and bottom padding is 40px horizontally and
            // 140px vertically.
            dialog.setConfigChangedDismissFlag(true);
            dialog.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialog.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialog.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialog.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            dialog.show(fragment.getFragmentManager(), TabletAthletesDetailFragment.class.getSimpleName());
        }
    }
}
