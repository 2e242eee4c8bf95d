/*
 * Toggles the wizard country when a row's favourite control is tapped. It reads the CountryItem
 * from the view's default tag and an active Boolean from id_data_tag, both set by
 * CountriesListAdapter2. An active tap saves or clears the country through PreferenceHelper and
 * then refreshes the list. An inactive tap only shows the limit toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoCountriesListFragment;

class WizardCountryClickListener implements View.OnClickListener {
    final CountriesListAdapter2 adapter;
    WizardCountryClickListener(CountriesListAdapter2 parent) {
        this.adapter = parent;
    }

    @Override
    public void onClick(View view) {
        // A view the adapter never tagged is ignored; without this check, the unboxing cast below
        // would throw.
        if (view.getTag(R.id.id_data_tag) == null) {
            return;
        }

        if((boolean)view.getTag(R.id.id_data_tag)){
            CountryItem country = (CountryItem) view.getTag();
            if (country != null && !TextUtils.isEmpty(country.nocCode)) {
                boolean selected = view.isSelected();
                // Example: tapping the row that is already selected saves an empty code, which the
                // adapter's isEmpty check reads as no wizard country. Tapping any other active row
                // saves that row's code.
                String nocCode = selected ? "" : country.nocCode;
                // The tag is flipped at once so the view reflects the new state before refreshList
                // redraws the rows.
                view.setTag(R.id.id_data_tag, !selected);
                SportsDetailInfoCountriesListFragment.refreshList(adapter.fragment, country);

                // FavouriteRequestTask3 is passed along so that country favourites can be
                // requested for this choice.
                PreferenceHelper.getInstance().setWizardCountry(nocCode, new FavouriteRequestTask3(this));
            }
        }else{
            // Reached when the adapter marked the row inactive because another country is already
            // chosen; no toast is shown without a host activity.
            if (SportsDetailInfoCountriesListFragment.getHostActivity(adapter.fragment) != null) {
                Toast.makeText(SportsDetailInfoCountriesListFragment.getParentActivity(adapter.fragment), SportsDetailInfoCountriesListFragment.getFragmentActivity(adapter.fragment).getResources().getString(R.string.wizard_country_max_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
