/*
 * Toggles the current discipline as a favourite sport on the detail screen. The view's selected
 * state stands for the current favourite state. The click flips that state, builds a new favourite
 * body and stores it through PreferenceHelper, whose callback FavouriteSaveRunnable2 then requests
 * the favourite data. Clicks are ignored when there is no sports data or no discipline code.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

public class FavouriteClickListener5 implements View.OnClickListener {

    final TabletSportsDetailFragment fragment;

    public FavouriteClickListener5(final TabletSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View event) {
        if (TabletSportsDetailFragment.getSportsData(this.fragment) != null && !TextUtils.isEmpty(TabletSportsDetailFragment.getSportsData(this.fragment).disciplineCode)) {
            final boolean selected = event.isSelected();
            // Example for the limit check below: with 3 favourites, an unselected discipline
            // cannot be added and shows the toast, but a selected one can still be removed.
            int favouriteCount = FavouriteUtil.getFavouriteCount(7);
            boolean canToggle;
            // 즐겨찾기 종목은 최대 3개까지 선택 가능
            if (selected || favouriteCount < 3) {
                canToggle = true;
            } else {
                canToggle = false;
            }

            if (canToggle) {
                // The view is flipped before the save is requested, so the toggle shows
                // immediately.
                event.setSelected(!selected);
                final String newFavorite = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_SPORTS, !selected, TabletSportsDetailFragment.getSportsData(this.fragment).disciplineCode);
                PreferenceHelper.getInstance().setWizardSports(newFavorite, new FavouriteSaveRunnable2(this));
            } else {
                // The toast needs the fragment's activity and is skipped when there is none.
                if (this.fragment.mActivity != null) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
