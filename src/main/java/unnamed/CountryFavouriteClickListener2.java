/*
 * Handles a tap on a country's favourite toggle. It reads the item and the enabled flag that
 * CountriesAdapter stored on the view as tags, then either shows the limit toast or updates the
 * fragment's selection. In the second case it also stores the wizard country, passing a
 * CountryFavouriteRunnable2 as the callback that requests country favourites.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoCountriesListFragment;

class CountryFavouriteClickListener2 implements View.OnClickListener {
    final CountriesAdapter adapter;

    CountryFavouriteClickListener2(CountriesAdapter countriesAdapter) {
        adapter = countriesAdapter;
    }

    @Override
    public void onClick(View view) {
        boolean allowed = false;
        // A view without an id_data_tag is ignored.
        if (view.getTag(R.id.id_data_tag) != null) {
            if (!((Boolean) view.getTag(R.id.id_data_tag))) {
                if (adapter.fragment.mActivity != null) {
                    Toast.makeText(adapter.fragment.mActivity, adapter.fragment.mActivity.getResources().getString(R.string.wizard_country_max_toast), Toast.LENGTH_SHORT).show();
                }
                // A disabled toggle only shows the toast, and only when the activity exists;
                // nothing else changes.
                return;
            }
            CountryItem2 tag = (CountryItem2) view.getTag();
            if (tag != null) {
                if (TextUtils.isEmpty(tag.nocCode)) {
                    return;
                }
                // The view's selected state sets the direction: an unselected toggle stores this
                // NOC code and sets allowed to true, while a selected one stores an empty code and
                // sets allowed to false.
                boolean selected = view.isSelected();
                String wizardNocCode = "";
                if (!selected) {
                    wizardNocCode = tag.nocCode;
                }
                if (!selected) {
                    allowed = true;
                }
                // id_data_tag is replaced with allowed, so after a deselect the view rejects
                // further taps with the toast until it is bound again.
                view.setTag(R.id.id_data_tag, allowed);
                TabletSportsDetailInfoCountriesListFragment.selectCountry(adapter.fragment, tag);
                PreferenceHelper.getInstance().setWizardCountry(wizardNocCode, new CountryFavouriteRunnable2(this));
            }
        }
    }
}
