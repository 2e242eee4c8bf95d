/*
 * Handles a tap on the athlete favourite button. FavouriteUtil returns a status for the current
 * code, and the button's selected state, the stored favourite body and the follow-up request
 * depend on that status.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.FavouriteSaveStatus;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class AthleteFavouriteClickListener implements View.OnClickListener{
    final AthletesDetailFragment fragment;

    public AthleteFavouriteClickListener(AthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String status = FavouriteUtil.getWizardAthleteStatus(AthletesDetailFragment.getCode(fragment));
        // SAVE_SUCCESS and ALREADY_HAVE both lead to an update. target is true only for
        // SAVE_SUCCESS, so ALREADY_HAVE deselects the button and builds a body with false.
        if (FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status)
                || FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(status)) {
            boolean target = FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status);
            v.setSelected(target);
            String body = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES,target,AthletesDetailFragment.getCode(fragment));
            // The FavouriteRequestTask handed over here calls FavouriteUtil.requestFavourite for
            // athletes when it runs.
            PreferenceHelper.getInstance().setWizardAthletes(body, new FavouriteRequestTask(this));
        } else if (FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(status)) {
            v.setSelected(false);
            if (fragment.mActivity != null)
                Toast.makeText(fragment.mActivity, fragment.getString(R.string.wizard_athletes_max_toast),
                        Toast.LENGTH_SHORT).show();
        }
    }
}
