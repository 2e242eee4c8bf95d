/*
 * Handles a tap on an athlete row's favourite control. It reads the AthleteItem stored as the
 * view's tag, asks FavouriteUtil for the save status of that athlete code, and acts on the answer.
 * For SAVE_SUCCESS or ALREADY_HAVE it builds a new favourite body, refilters the fragment's
 * athlete list with it, and then stores it in preferences with an AthleteFavouriteRunnable
 * callback. For OVER_MAX_COUNT it shows the maximum-count toast; the adapter supplies the fragment
 * and activity used on both paths.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

// 즐겨찾기 클릭 변경한다.
class AthleteFavouriteClickListener3 implements View.OnClickListener{

    /**
     * Gives access to the list fragment, which is used for filtering and for the activity that
     * shows the toast.
     */
    final AthleteListAdapter2 adapter;

    AthleteFavouriteClickListener3(final AthleteListAdapter2 athleteListAdapter) {
        this.adapter = athleteListAdapter;
    }

    @Override
    public void onClick(final View view) {
        if (ViewUtils.isCanClick()) {
            // The adapter stores the bound AthleteItem as the favourite view's tag on each bind; a
            // view without that tag yields null, and the click then does nothing.
            final AthleteItem thisAthlete = (AthleteItem) view.getTag();
            if (thisAthlete != null && !TextUtils.isEmpty(thisAthlete.athlete_code)) {
                final String athleteCode = thisAthlete.athlete_code;
                // Any status other than the three checked below ends the click with no change and
                // no message.
                final String saveStatus = FavouriteUtil.getWizardAthleteStatus(athleteCode);
                if (CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(
                    saveStatus) || CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus()
                    .equals(saveStatus)) {
                    boolean selected;
                    // SAVE_SUCCESS builds the body with selected true, and ALREADY_HAVE builds it
                    // with selected false.
                    if (CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(
                        saveStatus)) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    final String newFavorite = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES, selected, athleteCode);
                    // Filtering runs before the preference write, so the list reflects the new
                    // body at once instead of waiting for the save callback.
                    TabletSportsDetailInfoAthleteListFragment.filterAthletes(adapter.fragment, newFavorite);
                    PreferenceHelper.getInstance().setWizardAthletes(newFavorite, new AthleteFavouriteRunnable(this));
                } else if (CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(
                    saveStatus)) {
                    // No toast is shown when the fragment has no activity.
                    if (this.adapter.fragment.mActivity != null) {
                        Toast.makeText(
                            this.adapter.fragment.mActivity,
                            RioBaseApplication.getContext().getString(R.string.wizard_athletes_max_toast),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
