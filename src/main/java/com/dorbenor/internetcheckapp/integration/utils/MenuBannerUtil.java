package com.dorbenor.internetcheckapp.integration.utils;

import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;

/**
 * What a menu screen shares: a title, a description, the share page address and the app link.
 */
public class MenuBannerUtil {

    public static class MenuBanner {
        public String title = "";
        public String description = "";
        public String shortUrl = "";
        public String shortAppUrl = "";
    }

    /**
     * The venues screen: its app link and the share page that opens it. The title stays empty, so
     * the screen uses its own.
     */
    public static MenuBanner getVenues() {
        MenuBanner banner = new MenuBanner();
        banner.shortAppUrl = new RioTorchPageManager().makeURL(TorchPageConsts.TORCH_VENUES, null);
        banner.shortUrl = ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(banner.shortAppUrl);
        return banner;
    }
}
