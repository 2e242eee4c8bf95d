/*
 * Country data callback that writes the given noc text into the fragment's flag name view and,
 * while the fragment has an activity, into its toolbar title.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

public class CountryTitleListener implements CountriesUtil.OnCountryDataListener {
    final TabletCountriesDetailFragment fragment;

    public CountryTitleListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setOnCountryDataListener(String noc) {
        // The flag name view is set unconditionally, so getFlagNameView must not return null here.
        TabletCountriesDetailFragment.getFlagNameView(fragment).setText(noc);
        // The toolbar is only touched while the fragment has an activity, and only if a toolbar is
        // present.
        if (fragment.mActivity != null) {
            Toolbar toolbar = TabletCountriesDetailFragment.getFragmentToolbar(fragment);
            if (toolbar != null)
                toolbar.setTitle(noc);
        }
    }
}
