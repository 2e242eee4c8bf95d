/*
 * Toggles the current sport as a favourite: the clicked view's selected state is the on/off flag,
 * a favourite limit is checked, and the new state is saved through PreferenceHelper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class FavouriteClickListener3 implements View.OnClickListener {
    final SportsDetailFragment fragment;

    public FavouriteClickListener3(SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without sports data carrying a non-empty disciplineCode, since that code
        // identifies the favourite being saved.
        if (SportsDetailFragment.getSportsData(fragment) != null && !TextUtils.isEmpty(SportsDetailFragment.getSportsData(fragment).disciplineCode)) {
            boolean isSelected = v.isSelected();
            int favouriteCount = FavouriteUtil.getFavouriteCount(7);
            // Adding is refused once three favourites exist; removing is always allowed
            boolean canFavorite = isSelected || favouriteCount < 3;
            if (canFavorite) {
                // The view is flipped before saving, and !isSelected is the new state passed to
                // makeFavoriteBody; e.g. an unselected view with two favourites becomes selected
                // and an add body is sent.
                v.setSelected(!isSelected);
                String favouriteBody = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_SPORTS, !isSelected, SportsDetailFragment.getSportsData(fragment).disciplineCode);
                PreferenceHelper.getInstance().setWizardSports(favouriteBody, new SportsFavouriteRunnable(this));
            } else if (fragment.mActivity != null) {
                Toast.makeText(fragment.mActivity, fragment.getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
