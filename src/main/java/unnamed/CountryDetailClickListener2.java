/*
 * Opens the country detail screen when a country row is tapped. It starts SubActivity with the
 * COUNTRIES_DETAIL fragment name and the row's NOC code as extras, using the country captured when
 * the adapter bound the row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountryDetailClickListener2 implements View.OnClickListener {
    final CountriesListAdapter2 adapter;
    final CountryItem country;

    CountryDetailClickListener2(CountriesListAdapter2 adapter, CountryItem country) {
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public void onClick(View view) {

        // Nothing happens on a tap that ViewUtils.isCanClick rejects.
        if (ViewUtils.isCanClick()) {
            // The intent is built from the fragment's activity, but it is started through the
            // adapter's context.
            Intent intent = new Intent(adapter.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.COUNTRIES_DETAIL);
            intent.putExtra("noc_code" , country.nocCode);
            adapter.context.startActivity(intent);
        }
    }
}
