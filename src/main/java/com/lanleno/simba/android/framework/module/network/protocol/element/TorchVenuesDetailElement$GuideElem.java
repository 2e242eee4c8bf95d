package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * title and urlDownload start null and are not validated here.
 */
public class TorchVenuesDetailElement$GuideElem extends BaseElement {

    public String title;
    public String urlDownload;

}
