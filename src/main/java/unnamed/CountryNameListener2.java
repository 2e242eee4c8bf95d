/*
 * Receives a country name for an athlete list header and writes it upper-cased into the header's
 * subtitle. An empty or null name, or a header without a subtitle view, leaves the subtitle
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;

class CountryNameListener2 implements CountriesUtil.OnCountryDataListener {

    final AthleteListAdapter2 adapter;
    final AthleteHeaderViewHolder headerHolder;

    CountryNameListener2(final AthleteListAdapter2 adapter, final AthleteHeaderViewHolder headerHolder) {
        this.adapter = adapter;
        this.headerHolder = headerHolder;
    }

    @Override
    public void setOnCountryDataListener(final String countryName) {
        if (headerHolder.subTitleView != null && !TextUtils.isEmpty(countryName)) {
            headerHolder.subTitleView.setText(countryName.toUpperCase());
        }
    }
}
