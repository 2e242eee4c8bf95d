package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.webkit.URLUtil;

public class VenueDetailsElement$Guide extends BaseElement {

    /** Guide title. */
    public String title;
    /** Guide download URL. */
    public String urlDownload;

    public VenueDetailsElement$Guide() {
        title = "";
        urlDownload = "";
    }

    /**
     * Needs a non-empty title and a URL accepted by URLUtil.isValidUrl. The empty defaults make a
     * fresh Guide invalid.
     */
    public boolean isValid() {
        return title != null && title.isEmpty() == false &&
                urlDownload != null &&
                URLUtil.isValidUrl(urlDownload);
    }

    public boolean isInvalid() {
        return !isValid();
    }
}
