/*
 * Click handler for a country row that opens SubActivity on the country detail screen and passes
 * the row's NOC code under the "noc_code" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountryItemClickListener implements View.OnClickListener {
    final CountriesAdapter adapter;
    final CountryItem2 country;

    CountryItemClickListener(CountriesAdapter countriesAdapter, CountryItem2 item) {
        adapter = countriesAdapter;
        country = item;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while ViewUtils.isCanClick() returns false.
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(adapter.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TABLET_COUNTRIES_DETAIL);
            intent.putExtra("noc_code", country.nocCode);
            // The intent is built from the fragment's activity but is started through the
            // adapter's context.
            adapter.context.startActivity(intent);
        }
    }
}
