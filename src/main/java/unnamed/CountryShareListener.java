/*
 * Country data callback that builds a share link for the shown country page and passes it to the
 * fragment's requestShareSNS. The link carries the NOC code, the current tab and the current
 * competition code. No image is attached.
 */
package unnamed;

import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

import java.util.HashMap;

public class CountryShareListener implements CountriesUtil.OnCountryDataListener {
    final TabletCountriesDetailFragment fragment;

    public CountryShareListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setOnCountryDataListener(String noc) {
        // Nothing is shared when the fragment has no NOC code, has an empty one, or has no info
        // fragment.
        if (TabletCountriesDetailFragment.getNocCode(fragment) == null || TabletCountriesDetailFragment.getNocCode(fragment).isEmpty() || TabletCountriesDetailFragment.getInfoFragment(fragment) == null)
            return;
        RioPageManager rioPageManager = new RioPageManager();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("noccode", TabletCountriesDetailFragment.getNocCode(fragment));
        // The tab is the pager's current position written in decimal, so position 2 becomes "2".
        params.put("tab", String.valueOf(TabletCountriesDetailFragment.getSlideTabViewPager(fragment).getCurrentPosition()));
        params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
        // Uri.encode percent-encodes the whole page URL, including ':' and '/', so it can be
        // appended as one value after the share website prefix.
        String rioPageURL = Uri.encode(rioPageManager.makeURL("country", params));
        String shareUrl = ServerApiConst.RIO_SHARE_WEBSITE_URL + rioPageURL;
        String title =
                fragment.getString(R.string.share_dialog_title);

        // The noc from the callback goes in as its own argument, separate from the fragment's NOC
        // code used in the link; the final argument is null.
        TabletCountriesDetailFragment.requestShareSNS(fragment, shareUrl, title, noc, fragment.getString(R.string.country_sns_share_msg), null);
    }
}
