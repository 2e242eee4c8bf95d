/*
 * Removes an athlete from the favourites when its remove control is clicked, then refreshes the
 * adapter and the header subtitle.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;

public class WizardAthletesRemoveClickListener implements View.OnClickListener {
    final WizardAthletesFragment fragment;

    public WizardAthletesRemoveClickListener(WizardAthletesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view's string tag holds fields separated by '|' and the first one is the identifier
        // passed to updateFavourite; a tag "A1|x" gives "A1".
        String furi = ((String) v.getTag(R.id.id_string_tag)).split("[|]")[0];
        // The size is read before the removal: at five or more favourites the adapter's max flag
        // is cleared.
        if (WizardAthletesFragment.getFavouriteList(fragment).size() >= 5) {
            if (WizardAthletesFragment.getAdapter(fragment) != null) {
                WizardAthletesFragment.getAdapter(fragment).setIsAchieveMax(false);
            }
        }
        WizardAthletesFragment.updateFavourite(fragment, furi, false);
        WizardAthletesFragment.getAdapter(fragment).notifyDataSetChanged();
        // An empty list restores the fragment's default subtitle resource; otherwise the has-item
        // subtitle is shown.
        if (WizardAthletesFragment.getFavouriteList(fragment).size() <= 0) {
            WizardAthletesFragment.getHeaderView(fragment).setSubTitleText(fragment.getString(WizardAthletesFragment.getSubTitleResId(fragment)));
        } else {
            WizardAthletesFragment.getHeaderView(fragment).setSubTitleText(fragment.getString(R.string.wizard_athletes_sub_title_has_item));
        }
    }
}
