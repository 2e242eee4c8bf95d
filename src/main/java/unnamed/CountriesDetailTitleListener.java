/*
 * Country-data callback that writes the resolved country name into the fragment's flag label. When
 * the fragment has an activity and a toolbar, it also sets the name as the toolbar title.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;

public class CountriesDetailTitleListener implements CountriesUtil.OnCountryDataListener {
    final CountriesDetailFragment fragment;

    public CountriesDetailTitleListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnCountryDataListener(String countryName) {
        CountriesDetailFragment.getFlagNameView(this.fragment).setText(countryName);
        // The flag label is always set, but the toolbar step is skipped when mActivity is null or
        // getToolbar returns null.
        if(this.fragment.mActivity != null) {
            Toolbar toolbar = this.fragment.getToolbar();
            if(toolbar != null) {
                toolbar.setTitle(countryName);
            }
        }

    }
}
