/*
 * Click handler on a selected sport chip that unchecks the sport, removes its code from the
 * favourites, updates the adapter and header, and stores the new selection.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardSportsFragment;

public class SportsChipClickListener implements View.OnClickListener
{
    final WizardSportsFragment fragment;

    public SportsChipClickListener(WizardSportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The chip view must carry its discipline code and list position as tags; a missing
        // position tag makes the int unboxing throw.
        String code = (String) v.getTag(R.id.id_string_tag);
        int pos = (int) v.getTag(R.id.id_position);

        if(!TextUtils.isEmpty(code) && WizardSportsFragment.getSportsData(fragment) != null && pos >=0 && pos < WizardSportsFragment.getSportsData(fragment).size()) {
            ((WizardSportsData) WizardSportsFragment.getSportsData(fragment).get(pos)).setCheck(false);
            // The count is taken before the code is removed: with 3 favourites the max flag is
            // cleared, with fewer the adapter is simply refreshed.
            if(WizardSportsFragment.getFavouriteCodes(fragment).size() >= 3) {
                WizardSportsFragment.getAdapter(fragment).setIsAchieveMax(false);
            }
            else {
                WizardSportsFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            WizardSportsFragment.getFavouriteCodes(fragment).remove(code);
            // Removing the last code restores the default subtitle.
            if(WizardSportsFragment.getFavouriteCodes(fragment).size() <= 0) {
                WizardSportsFragment.getHeaderView(fragment).setSubTitleText(fragment.getString(WizardSportsFragment.getSubTitleRes(fragment)));
            }

            WizardSportsFragment.storeWizardSports(fragment);
        }
    }
}
