/*
 * Receives a country name from CountriesUtil's country data callback and writes it, upper-cased,
 * into the subtitle view of the sports list header.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.DetailSportsListAdapter;

public class CountryDataTextUpdater implements CountriesUtil.OnCountryDataListener {
    final DetailSportsListAdapter adapter;
    final SportsHeaderViewHolder holder;

    public CountryDataTextUpdater(DetailSportsListAdapter adapter, SportsHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void setOnCountryDataListener(String countryName) {
        // Does nothing if the header has no subtitle view or the name is null or empty; otherwise,
        // for example, "france" is shown as "FRANCE".
        if (holder.subTitleView!=null&&!TextUtils.isEmpty(countryName)) {
            holder.subTitleView.setText(countryName.toUpperCase());
        }
    }
}
