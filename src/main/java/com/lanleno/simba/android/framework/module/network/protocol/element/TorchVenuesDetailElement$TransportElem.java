package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * descriptionHtml holds HTML. Both fields start null.
 */
public class TorchVenuesDetailElement$TransportElem extends BaseElement {

    public String type;
    public String descriptionHtml;

}
