package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * Image URLs at several sizes. All start null.
 */
public class TorchVenuesDetailElement$HeaderElem extends BaseElement {

    public String urlImages;
    public String urlImageSmall;
    public String urlImageMedium;
    public String urlImageLarge;

}
