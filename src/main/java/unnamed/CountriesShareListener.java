/*
 * Country-data callback that builds a share link for the current country page. It passes the link
 * to the fragment's requestShareSNS with the country name and two share strings, and no image. It
 * goes ahead only when the fragment has a non-empty NOC code and its pager adapter holds a
 * countries-info fragment.
 */
package unnamed;

import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;

import java.util.HashMap;

public class CountriesShareListener implements CountriesUtil.OnCountryDataListener {
    final CountriesDetailFragment fragment;

    public CountriesShareListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnCountryDataListener(String countryName) {
        if(CountriesDetailFragment.getNocCode(this.fragment) != null && !CountriesDetailFragment.getNocCode(this.fragment).isEmpty()) {
            if(CountriesDetailFragment.getPagerAdapter(this.fragment) != null && CountriesDetailFragment.getPagerAdapter(this.fragment).getCountriesInfoFragment() != null) {
                RioPageManager pageManager = new RioPageManager();
                // The page URL carries three parameters: the NOC code, the current tab position as
                // text, and the stored competition code.
                HashMap<String, String> params = new HashMap<>();
                params.put("noccode", CountriesDetailFragment.getNocCode(this.fragment));
                // The tab value is the fragment's current pager position as a string, so position
                // 2 becomes "2".
                params.put("tab", String.valueOf(this.fragment.getCurrentPosition()));
                params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
                // Uri.encode escapes the whole page URL, including its slashes and query
                // separators, so it can be appended as one value to the share website base URL.
                String encodedPage = Uri.encode(pageManager.makeURL("country", params));
                String shareUrl = ServerApiConst.RIO_SHARE_WEBSITE_URL + encodedPage;
                this.fragment.requestShareSNS(shareUrl, this.fragment.getString(R.string.share_dialog_title), countryName, this.fragment.getString(R.string.country_sns_share_msg), null);
            }

        }
    }
}
