/*
 * Receives a country name from CountriesUtil and makes it the toolbar title, prefixed with a hash.
 * The title text is formatted by StringUtils.getToolbarTitle using the news fragment's activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

public class NewsCountryDataListener implements CountriesUtil.OnCountryDataListener {
  final TabletNewsFragment fragment;
  final Toolbar toolbar;

  public NewsCountryDataListener(TabletNewsFragment fragment, Toolbar toolbar) {
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  public void setOnCountryDataListener(String countryName) {
    // For the country name Kenya, the text passed to getToolbarTitle is #Kenya.
    this.toolbar.setTitle(StringUtils.getToolbarTitle(this.fragment.mActivity, "#" + countryName));
  }
}
