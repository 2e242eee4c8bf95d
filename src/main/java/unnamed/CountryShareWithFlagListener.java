/*
 * Country data callback that builds the same country page share link as the plain share listener.
 * It hands the link to the fragment's forwardShareSNS together with a bitmap of the country's
 * flag. The link carries the NOC code, the current pager tab and the current competition code, and
 * the whole page URL is percent-encoded before the share website prefix is added.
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
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;

import java.util.HashMap;

public class CountryShareWithFlagListener implements CountriesUtil.OnCountryDataListener {
    final TabletCountriesDetailFragment fragment;

    public CountryShareWithFlagListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setOnCountryDataListener(String noc) {
        // The guard returns without sharing when the NOC code is null or empty or the info
        // fragment is missing, which also keeps the flag lookup below from getting a null code.
        if (TabletCountriesDetailFragment.getNocCode(fragment) == null
                || TabletCountriesDetailFragment.getNocCode(fragment).isEmpty()
                || TabletCountriesDetailFragment.getInfoFragment(fragment) == null)
            return;
        RioPageManager rioPageManager = new RioPageManager();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("noccode", TabletCountriesDetailFragment.getNocCode(fragment));
        // The current tab is written as a decimal string, for example position 1 becomes "1".
        params.put("tab", String.valueOf(TabletCountriesDetailFragment.getSlideTabViewPager(fragment).getCurrentPosition()));
        params.put("competitionCode",
                PreferenceHelper.getInstance().getCurCompCode());
        String rioPageURL = Uri.encode(rioPageManager.makeURL(
                "country", params));
        String shareUrl =
                ServerApiConst.RIO_SHARE_WEBSITE_URL + rioPageURL;
        String title =
                fragment.getString(R.string.share_dialog_title);

        // The flag resource is chosen from the fragment's NOC code, not the callback's noc. The
        // bitmap is decoded fresh on each share, and BitmapFactory.decodeResource returns null if
        // the resource cannot be decoded.
        TabletCountriesDetailFragment.forwardShareSNS(fragment, shareUrl, title,
                noc, fragment.getString(R.string.country_sns_share_msg),
                BitmapFactory.decodeResource(
                        RioBaseApplication.getContext().getResources(),
                        CountriesUtil.getFlagImageRes(TabletCountriesDetailFragment.getNocCode(fragment))));
    }
}
