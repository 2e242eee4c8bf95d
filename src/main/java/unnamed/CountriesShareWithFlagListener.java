/*
 * Country-data callback that builds the same country-page share link as the plain share listener,
 * but attaches the country's flag as a bitmap. It goes ahead only when the fragment has a
 * non-empty NOC code and its pager adapter holds a countries-info fragment. The link is built from
 * the NOC code, current tab position and stored competition code, then encoded and appended to the
 * share base URL.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;

import java.util.HashMap;

public class CountriesShareWithFlagListener implements CountriesUtil.OnCountryDataListener {
    final CountriesDetailFragment fragment;

    public CountriesShareWithFlagListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnCountryDataListener(String countryName) {
        if(CountriesDetailFragment.getNocCode(this.fragment) != null && !CountriesDetailFragment.getNocCode(this.fragment).isEmpty()) {
            if(CountriesDetailFragment.getPagerAdapter(this.fragment) != null && CountriesDetailFragment.getPagerAdapter(this.fragment).getCountriesInfoFragment() != null) {
                RioPageManager pageManager = new RioPageManager();
                HashMap<String, String> params = new HashMap<>();
                params.put("noccode", CountriesDetailFragment.getNocCode(this.fragment));
                // The current pager position becomes text, so position 1 is sent as "1".
                params.put("tab", String.valueOf(this.fragment.getCurrentPosition()));
                params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
                // Encoding the page URL as a whole keeps its own query characters from being read
                // as part of the outer share URL.
                String encodedPage = Uri.encode(pageManager.makeURL("country", params));
                String shareUrl = ServerApiConst.RIO_SHARE_WEBSITE_URL + encodedPage;
                // The flag is decoded from app resources, using the id that
                // CountriesUtil.getFlagImageRes returns for the NOC code. It is decoded again on
                // every call rather than kept between shares.
                this.fragment.requestShareSNS(shareUrl, this.fragment.getString(R.string.share_dialog_title), countryName, this.fragment.getString(R.string.country_sns_share_msg), BitmapFactory.decodeResource(RioBaseApplication.getContext().getResources(), CountriesUtil.getFlagImageRes(CountriesDetailFragment.getNocCode(this.fragment))));
            }

        }
    }
}
