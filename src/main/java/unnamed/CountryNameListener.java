/*
 * Receives a country's full name for the adapter's header row and writes it, upper-cased, into the
 * header's subtitle. An empty name, or a header with no subtitle view, leaves the text as it was.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;

class CountryNameListener
  implements CountriesUtil.OnCountryDataListener
{
  final SportsDetailHeaderViewHolder headerHolder;
  final AthleteListAdapter adapter;

  CountryNameListener(AthleteListAdapter adapter, SportsDetailHeaderViewHolder holder)
  {
    this.adapter = adapter;
    this.headerHolder = holder;
  }

  public void setOnCountryDataListener(String countryName) {
    if ((this.headerHolder.subTitleView == null) || (TextUtils.isEmpty(countryName)))
      return;
    this.headerHolder.subTitleView.setText(countryName.toUpperCase());
  }
}
