package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.webkit.URLUtil;

public class VenueDetailsElement$HeaderImage extends BaseElement {

    public String urlImage;

    public VenueDetailsElement$HeaderImage() {
        urlImage = "";
    }

    /**
     * Only the URL is checked. The empty default fails, so a fresh instance is invalid.
     */
    public boolean isValid() {
        return urlImage != null && URLUtil.isValidUrl(urlImage);
    }

    public boolean isInvalid() {
        return !isValid();
    }
}
