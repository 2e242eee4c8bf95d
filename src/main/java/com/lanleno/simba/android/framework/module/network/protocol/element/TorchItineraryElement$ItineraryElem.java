package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * datetime is kept as unparsed text. Both fields start null.
 */
public class TorchItineraryElement$ItineraryElem extends BaseElement {

    public String locationName;
    public String datetime;

}
