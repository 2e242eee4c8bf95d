/*
 * Toggles the displayed athlete as a favourite from the tablet athlete-detail screen.
 * FavouriteUtil reports a wizard status for the item code. For a saveable status, the view's
 * selection follows it and the favourite body is saved through PreferenceHelper with a
 * FavouriteSaveRunnable callback. An over-limit status clears the selection and shows a toast, and
 * any other status changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class FavouriteClickListener4 implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;

    public FavouriteClickListener4(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String dipcode = SettingsConstants.REQUEST_TYPE_ATHLETES;
        String wizardStatus = FavouriteUtil.getWizardAthleteStatus(TabletAthletesDetailFragment.getItemCode(fragment));
        if (CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(wizardStatus)
                || CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(wizardStatus)) {
            // SAVE_SUCCESS selects the view and ALREADY_HAVE deselects it. The same flag is
            // written into the saved body, so both statuses reach PreferenceHelper.
            boolean isSelected = CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(wizardStatus);
            v.setSelected(isSelected);
            String body = FavouriteUtil.makeFavoriteBody(dipcode, isSelected, TabletAthletesDetailFragment.getItemCode(fragment));
            PreferenceHelper.getInstance().setWizardAthletes(body, new FavouriteSaveRunnable(this));
        } else if (CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(wizardStatus)) {
            v.setSelected(false);
            // The toast needs the fragment's activity. When it is null the view is still
            // deselected but no message appears.
            if (fragment.mActivity != null) {
                Toast.makeText(fragment.mActivity, fragment
                        .getString(R.string.wizard_athletes_max_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
