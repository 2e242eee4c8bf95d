/*
 * On a click that ViewUtils.isCanClick() permits, calls the countries detail fragment's static
 * loadCountryName for that fragment with the flag true.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountryActionClickListener implements View.OnClickListener {
    final TabletCountriesDetailFragment fragment;

    public CountryActionClickListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick())
            TabletCountriesDetailFragment.loadCountryName(fragment, true);
    }
}
