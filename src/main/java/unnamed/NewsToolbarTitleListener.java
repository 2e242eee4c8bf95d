/*
 * Receives a country from CountriesUtil and shows it in the toolbar title. The country is prefixed
 * with "#" and passed, together with the fragment's host activity, to StringUtils.getToolbarTitle.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.news.NewsFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

public class NewsToolbarTitleListener implements CountriesUtil.OnCountryDataListener {

    final NewsFragment fragment;
    final Toolbar toolbar;

    public NewsToolbarTitleListener(NewsFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public void setOnCountryDataListener(String country) {
        // For example, a country of "BRA" gives the tag "#BRA", and a null country gives "#null"
        // through string concatenation.
        String tag = "#" + country;
        toolbar.setTitle(StringUtils.getToolbarTitle(NewsFragment.getHostActivity(fragment) , tag));
    }
}
