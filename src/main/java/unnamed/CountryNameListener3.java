/*
 * Receives a country string from CountriesUtil and writes it, upper-cased, into the header
 * holder's subtitle view.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletDetailSportsListAdapter;

public class CountryNameListener3 implements CountriesUtil.OnCountryDataListener {
    final TabletDetailSportsListAdapter adapter;
    final TabletDetailHeaderHolder holder;

    public CountryNameListener3(TabletDetailSportsListAdapter adapter, TabletDetailHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void setOnCountryDataListener(String countryString) {
        // A missing subtitle view or a null or empty string leaves the subtitle as it was; "Kenya"
        // would show as "KENYA".
        if (this.holder.subtitleText != null && !TextUtils.isEmpty(countryString)) {
            this.holder.subtitleText.setText(countryString.toUpperCase());
        }
    }
}
